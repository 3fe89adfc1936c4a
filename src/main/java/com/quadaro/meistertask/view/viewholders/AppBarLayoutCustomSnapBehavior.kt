/*
 * Sends each AppBarLayout vertical offset into a one-slot channel and collects it on the main
 * thread as a debounced flow that decides whether to expand or collapse. The offset listener is
 * attached to the first AppBarLayout seen in onStartNestedScroll. Detaching cancels the collector
 * and removes the listener. The collector is started once, from init.
 */
package com.quadaro.meistertask.view.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Once the AppBarLayout offset stops changing between the fully expanded and the fully collapsed
 * state, this behaviour snaps it to expanded when at least half of it is visible, else to collapsed.
 */
class AppBarLayoutCustomSnapBehavior(context: Context, attrs: AttributeSet) :
    AppBarLayout.Behavior(context, attrs), CoroutineScope {

    /**
     * Starts as a plain Job, then startJob replaces it with the collector's own Job, so listener
     * sends launched later become its children and one cancel stops them all.
     */
    private var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private var snapEnabled: Boolean = true
    /**
     * Holds one offset; further sends suspend in their own coroutines until the collector takes
     * it.
     */
    private val offsetChannel = Channel<Int>(1)

    private var anchorLayout: AppBarLayout? = null
    private val offsetListener = AppBarLayout
        .OnOffsetChangedListener { _, verticalOffset -> launch { offsetChannel.send(verticalOffset) } }

    init {
        startJob()
    }

    /**
     * The listener is removed so the layout stops launching sends into a cancelled scope.
     */
    override fun onDetachedFromLayoutParams() {
        job.cancel()
        anchorLayout?.removeOnOffsetChangedListener(offsetListener)
        super.onDetachedFromLayoutParams()
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        val started = super.onStartNestedScroll(
            parent,
            child,
            directTargetChild,
            target,
            nestedScrollAxes,
            type
        )

        // Only the first AppBarLayout to start a nested scroll is tracked, so the listener is
        // added once.
        if (anchorLayout == null) {
            anchorLayout = child
            anchorLayout?.addOnOffsetChangedListener(offsetListener)
        }

        return started
    }

    private fun startJob() {
        job = launch {
            offsetChannel.receiveAsFlow()
                .debounce(70)
                .filter { snapEnabled }
                // only offsets in between fully collapsed and fully expanded need snapping
                .filter { currentOffset ->
                    val layout = anchorLayout
                    // Offset is 0 when fully expanded and -totalScrollRange when fully collapsed.
                    // With totalScrollRange 200, an offset of -80 passes and maps to true (-80 >=
                    // -100), so the bar expands; -150 maps to false, so it collapses.
                    layout != null && currentOffset != -layout.totalScrollRange && currentOffset != 0

                }
                .map { currentOffset ->
                    anchorLayout?.let { currentOffset >= -(it.totalScrollRange / 2f) } ?: false

                }
                .collect {
                    // ignore the offsets caused by the snap itself
                    snapEnabled = false
                    anchorLayout?.setExpanded(it)
                    delay(70)
                    snapEnabled = true
                }
        }
    }
}
