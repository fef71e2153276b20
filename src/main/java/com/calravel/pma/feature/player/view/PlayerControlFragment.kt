/*
 * Shows the expanded player controls and animates their buffer ring. onViewCreated binds the view,
 * then starts a main-thread timer ticking every 50 ms, and each tick goes to
 * BufferProgressAnimationConsumer along with a counter from 0, a step of 5, a limit of 100 and
 * this fragment. The binding and the timer exist only between onViewCreated and onDestroyView.
 */
package com.calravel.pma.feature.player.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.calravel.R
import com.calravel.databinding.PlayerControlExpandedBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class PlayerControlFragment : Fragment(R.layout.player_control_expanded) {
    private var binding: PlayerControlExpandedBinding? = null
    /**
     * Throws when read before onViewCreated or after onDestroyView, because the binding is null
     * then.
     */
    internal val expanded get() = binding!!
    private var bufferProgress: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // take(100 / 5 + 1) stops the timer after 21 ticks, about 1.05 seconds at 50 ms each.
        binding = PlayerControlExpandedBinding.bind(view)
        // One tick for each step of 5 from 0 to 100 fills the ring.
        bufferProgress = Observable.interval(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .take(100 / 5 + 1)
            .subscribe(BufferProgressAnimationConsumer(AtomicInteger(0), 5, 100, this))
    }

    override fun onDestroyView() {
        // Disposing before clearing the binding keeps later ticks from reaching the consumer once
        // the view is gone.
        bufferProgress?.dispose()
        binding = null
        super.onDestroyView()
    }
}
