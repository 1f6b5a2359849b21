/*
 * Animation that hands its interpolated progress to the layout's moveToStart on every frame.
 */
package app.refresher.indicator

import android.view.animation.Animation
import android.view.animation.Transformation
import me.fenteza.refresher.IGRefreshLayout

class PullAnimation(private val layout: IGRefreshLayout) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        layout.moveToStart(interpolatedTime)
    }
}
