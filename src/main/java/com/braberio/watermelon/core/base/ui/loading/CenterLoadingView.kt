/*
 * Shows a modal dialog with a spinning image and an optional message. The constructor builds the
 * layout and the rotation, `show` starts the spin and `dismiss` stops it.
 */
package com.braberio.watermelon.core.base.ui.loading

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.core.res.databinding.DialogLoadingBinding

/**
 * 文件描述:中间loading
 */
class CenterLoadingView : Dialog {

    private lateinit var mBinding: DialogLoadingBinding
    private var animation: Animation? = null

    constructor(context: Context, themeResId: Int) : super(context, R.style.loading_dialog) {
        // The title feature must be requested before `setContentView`, because window features are
        // fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogLoadingBinding.inflate(LayoutInflater.from(context))
        setContentView(mBinding.root)
        initAnim()
    }

    private fun initAnim() {
        // Both pivots are 0.5 relative to the view itself, so `ivImage` turns around its own
        // centre.
        animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        animation?.duration = 2000
        // One run plus 40 repeats gives 41 turns of 2000 ms, about 82 seconds. After that,
        // `fillAfter` holds the last frame.
        animation?.repeatCount = 40
        animation?.fillAfter = true
    }

    override fun show() {
        super.show()
        mBinding.ivImage.startAnimation(animation)
    }

    override fun dismiss() {
        super.dismiss()
        mBinding.ivImage.clearAnimation()
    }

    override fun setTitle(title: CharSequence?) {
        // A null or empty title leaves the current message text unchanged.
        if (title != null && title.isNotEmpty()) {
            mBinding.tvMsg.text = title
        }
    }

}
