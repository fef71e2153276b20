/*
 * Hosts the player controls by adding a PlayerControlFragment that fills the content view.
 */
package com.calravel.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.calravel.pma.feature.player.view.PlayerControlFragment

class InitialActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored state already holds the fragment, so adding it again would stack a second
        // copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, PlayerControlFragment())
                .commit()
        }
    }
}
