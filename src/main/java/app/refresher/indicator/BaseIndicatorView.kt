package app.refresher.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import me.fenteza.refresher.IGRefreshLayout

abstract class BaseIndicatorView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {


    /**
     * Set through setParent; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var mParent: IGRefreshLayout
    var mPercent: Float = 0.toFloat()
    var loading: Boolean = false

    /**
     * Convert dp to pixels
     */
    fun dpToPx(dp: Int): Int {
        // Truncates toward zero, e.g. 3 dp at density 1.5 gives 4 px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Stop animation
     */
    abstract fun stop()

    /**
     * Set parent IGRefreshLayout instance
     * @param parent IGRefreshLayout instance
     */
    abstract fun setParent(parent: IGRefreshLayout)

    /**
     * Set loading percentage
     * @param percent percentage
     */
    abstract fun setPercent(percent: Float)
}
