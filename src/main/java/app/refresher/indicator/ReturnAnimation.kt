/*
 * On each frame, moves the target toward refreshOffset and eases the drag percent toward 1,
 * updating the indicator.
 */
package app.refresher.indicator

import android.view.animation.Animation
import android.view.animation.Transformation
import me.fenteza.refresher.IGRefreshLayout

class ReturnAnimation(private val layout: IGRefreshLayout) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val targetTop = layout.fromOffset + ((layout.refreshOffset - layout.fromOffset) * interpolatedTime).toInt()
        val offset = targetTop - layout.target!!.top
        // Goes from fromDragPercent to 1; for example, 1.4 at half time gives 1.2, so 120 is
        // passed to setPercent.
        layout.currentDragPercent = layout.fromDragPercent - (layout.fromDragPercent - 1) * interpolatedTime
        layout.indicatorView.setPercent(100 * layout.currentDragPercent)
        layout.setTargetOffsetTop(offset)
    }
}
