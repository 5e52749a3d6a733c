/*
 * Draws a rectangle filling the whole view, with rounded corners in a single color. Color and
 * radius come from XML attributes or from the setters, and each setter triggers a redraw.
 */
package com.braberio.watermelon.core.base.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.braberio.watermelon.core.base.R

/**
 * Bar filled with a single color and rounded corners.
 */
class ColorBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Anti-aliasing smooths the curved corner edges.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var barColor: Int = Color.BLUE
    /**
     * The 20 dp default is converted to pixels. For example, at density 3 it is 60 px.
     */
    private var cornerRadius: Float = 20f.dp()

    init {
        attrs?.let {
            // Attributes are read only when the view is inflated from XML. Views created in code
            // keep blue and 20 dp.
            val ta = context.obtainStyledAttributes(it, R.styleable.ColorBarView)
            barColor = ta.getColor(R.styleable.ColorBarView_barColor, Color.BLUE)
            cornerRadius = ta.getDimension(R.styleable.ColorBarView_cornerRadius, 20f.dp())
            ta.recycle()
        }
        paint.color = barColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The rectangle spans the full width and height and ignores padding.
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    /** 动态设置颜色 */
    fun setBarColor(color: Int) {
        barColor = color
        paint.color = color
        invalidate()
    }

    /** 动态设置圆角 */
    fun setCornerRadius(radius: Float) {
        // `radius` is used in raw pixels and is not converted from dp, so `setCornerRadius(10f)`
        // gives 10 px corners.
        cornerRadius = radius
        invalidate()
    }

    private fun Float.dp(): Float = this * resources.displayMetrics.density
}
