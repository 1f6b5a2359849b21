/*
 * Draws a circular refresh indicator: a light track ring with a darker arc on top. While not
 * loading, the arc grows clockwise from the top by 3.6 degrees per percent given to setPercent, so
 * 100 closes the ring. While loading, startAnimation spins a fixed 85-degree arc by animating its
 * start angle from 0 to 360 every 500 ms, restarting at each end. stop clears the listeners before
 * cancelling, so the spin does not restart.
 */
package app.refresher.indicator

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import me.fenteza.refresher.IGRefreshLayout

class ArcIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicatorView(context, attrs, defStyleAttr) {

    val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var trackColor = Color.LTGRAY
    var progressColor = Color.GRAY
    var strokeWidth = dpToPx(4).toFloat()
    /**
     * Angle in degrees, clockwise from 3 o'clock, where the loading arc begins; the animator
     * rewrites it each frame.
     */
    var startAngle = 0f
    var sweepAngle = 85f
    /**
     * Size in pixels; the ring is drawn in a square half this size.
     */
    private var size: Int = 0

    private var animator: ValueAnimator? = null
    var bounds: RectF? = RectF()

    init {
        size = dpToPx(80)
        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        trackPaint.color = trackColor
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = strokeWidth
    }


    override fun stop() {
        loading = false
        animator?.apply {
            // Cancel also reports an end, so the listeners are removed first to keep
            // onAnimationEnd from starting a new spin.
            removeAllListeners()
            cancel()
        }
        animator = null
    }

    fun startAnimation() {
        animator?.apply {
            if (isRunning) {
                cancel()
            }
        }
        animator = ValueAnimator.ofFloat(0f, 360f)
        animator?.duration = 500
        animator?.interpolator = LinearInterpolator()
        animator?.addUpdateListener { valueAnimator ->
            startAngle = valueAnimator.animatedValue as Float
            invalidate()
        }
        animator?.start()
        // Restart the spin each time a cycle ends
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                startAnimation()
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }

        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bounds?.let { rect ->
            rect.left = ((width - size / 2)/2).toFloat()
            rect.top = mParent.DRAG_MAX_DISTANCE / 3f
            rect.right = rect.left + size / 2
            rect.bottom = rect.top + size / 2
        }
        canvas?.drawArc(bounds!!, 270f, 360f, false, trackPaint)

        if (loading) {
            canvas?.drawArc(bounds!!, startAngle, sweepAngle, false, progressPaint)
        } else {
            // Starts at 270, the top, and sweeps mPercent * 3.6, so 50 draws a half ring.
            canvas!!.drawArc(bounds!!, 270f, mPercent * 3.6f, false, progressPaint)
        }
    }

    override fun setParent(parent: IGRefreshLayout) {
        mParent = parent
    }

    override fun setPercent(percent: Float) {
        // Clamped so the sweep never passes 360 degrees; for example, 130 becomes 100.
        if (percent >= 100) {
            mPercent = 100f
        } else {
            mPercent = percent
        }
        invalidate()
    }

    /**
     * Set size for indicator view
     * @param size size of view in dp
     */
    fun setSize(size: Int) {
        // Stored in pixels; onDraw rebuilds the bounds from it, so the change shows at the next
        // redraw.
        this.size = (size * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Set stroke width
     * @param strokeWidth stroke width in dp
     */
    fun setBorderWidth(strokeWidth: Int) {
        progressPaint.strokeWidth = dpToPx(strokeWidth).toFloat()
        trackPaint.strokeWidth = dpToPx(strokeWidth).toFloat()
    }

}
