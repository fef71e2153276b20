/*
 * Binds the expanded player control layout and looks up the buffer progress ring by id; bind
 * throws if the view lacks that id.
 */
package com.calravel.databinding

import android.view.View
import com.calravel.R
import stubs.HoloCircularProgressBar

class PlayerControlExpandedBinding(
    val root: View,
    val holoCircularBufferProgress: HoloCircularProgressBar
) {
    companion object {
        fun bind(root: View) =
            PlayerControlExpandedBinding(root, root.findViewById(R.id.holo_circular_buffer_progress)!!)
    }
}
