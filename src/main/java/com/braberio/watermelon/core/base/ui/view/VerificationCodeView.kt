package com.braberio.watermelon.core.base.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.braberio.watermelon.core.base.R

/**
 * A row of one-character boxes for an SMS code. Typing moves to the next box, delete moves back;
 * the listener gets the whole code on each change and once every box is filled.
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnCodeFinishListener {
        fun onTextChange(view: View?, content: String?)
        fun onComplete(view: View?, content: String?)
    }

    private var onCodeFinishListener: OnCodeFinishListener? = null
    private val boxes = ArrayList<EditText>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val ta = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView)
        val number = ta.getInteger(R.styleable.VerificationCodeView_vcv_et_number, 4)
        val boxWidth = ta.getDimensionPixelSize(R.styleable.VerificationCodeView_vcv_et_width, 120)
        val spacing = ta.getDimensionPixelSize(R.styleable.VerificationCodeView_vcv_et_spacing, 0)
        val textColor = ta.getColor(R.styleable.VerificationCodeView_vcv_et_text_color, Color.BLACK)
        val textSize = ta.getDimension(R.styleable.VerificationCodeView_vcv_et_text_size, 48f)
        val background = ta.getResourceId(R.styleable.VerificationCodeView_vcv_et_bg, 0)
        val cursorVisible = ta.getBoolean(R.styleable.VerificationCodeView_vcv_et_cursor_visible, false)
        val type = when (ta.getInt(R.styleable.VerificationCodeView_vcv_et_inputType, 0)) {
            1 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            2 -> InputType.TYPE_CLASS_TEXT
            3 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            else -> InputType.TYPE_CLASS_NUMBER
        }
        ta.recycle()
        for (i in 0 until number) {
            val box = EditText(context)
            box.layoutParams = LayoutParams(boxWidth, boxWidth).apply { if (i > 0) marginStart = spacing }
            box.gravity = Gravity.CENTER
            box.filters = arrayOf(InputFilter.LengthFilter(1))
            box.inputType = type
            box.setTextColor(textColor)
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            box.isCursorVisible = cursorVisible
            if (background != 0) box.setBackgroundResource(background)
            box.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (!s.isNullOrEmpty() && i < number - 1) boxes[i + 1].requestFocus()
                    val content = boxes.joinToString("") { it.text }
                    onCodeFinishListener?.onTextChange(this@VerificationCodeView, content)
                    if (content.length == number) onCodeFinishListener?.onComplete(this@VerificationCodeView, content)
                }
            })
            box.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && box.text.isEmpty() && i > 0) {
                    boxes[i - 1].text.clear()
                    boxes[i - 1].requestFocus()
                    true
                } else false
            }
            boxes.add(box)
            addView(box)
        }
    }

    fun setOnCodeFinishListener(listener: OnCodeFinishListener) {
        onCodeFinishListener = listener
    }
}
