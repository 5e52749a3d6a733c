package com.braberio.watermelon.core.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.braberio.watermelon.core.base.R

/**
 * TextView without the font's extra top and bottom padding.
 */
class NoPaddingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        includeFontPadding = false
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.NoPaddingTextView)
            if (ta.hasValue(R.styleable.NoPaddingTextView_textSize)) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(R.styleable.NoPaddingTextView_textSize, textSize))
            }
            ta.recycle()
        }
    }
}
