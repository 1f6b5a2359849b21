/*
 * When a layout animation finishes, stops the layout's indicator and saves the target view's
 * current top as the layout's offset.
 */
package app.refresher.indicator

import android.view.animation.Animation
import me.fenteza.refresher.IGRefreshLayout

class AnimationEndListener(private val layout: IGRefreshLayout) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        layout.indicatorView.stop()
        layout.currentOffsetTop = layout.target!!.top
    }

    override fun onAnimationRepeat(animation: Animation) {

    }

    override fun onAnimationStart(animation: Animation) {

    }

}
