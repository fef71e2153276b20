/*
 * An RxJava consumer that, on every tick, advances a shared counter by step and sets the
 * fragment's circular buffer progress to counter divided by count.
 */
package com.calravel.pma.feature.player.view

import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.atomic.AtomicInteger

internal class BufferProgressAnimationConsumer(
    private val progress: AtomicInteger,
    private val step: Int,
    private val count: Int,
    private val fragment: PlayerControlFragment
) :
    Consumer<Long> {

    override fun accept(tick: Long) {
        // getAndAdd returns the value before adding, so with step 5 and count 100 the ticks show
        // 0, 0.05, 0.10; the tick value itself is ignored.
        val next: Float = progress.getAndAdd(step) / count.toFloat()
        fragment.expanded.holoCircularBufferProgress.progress = next
    }

}
