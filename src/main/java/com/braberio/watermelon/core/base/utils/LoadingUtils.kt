/*
 * Wraps one XPopup loading dialog per instance, created on the first showLoading and reused
 * afterwards. Both methods do nothing when the context is a finishing Activity.
 */
package com.braberio.watermelon.core.base.utils

import android.app.Activity
import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

class LoadingUtils(private val mContext: Context) {
    private var loadingPopup: LoadingPopupView? = null
    fun showLoading(txt: String?) {
        if (loadingPopup == null) {
            // The text from the first call is passed into the popup builder; later texts reach the
            // popup only through setTitle.
            loadingPopup = XPopup.Builder(mContext).asLoading(txt)
        }
        // A popup that is already visible is dismissed before being shown again.
        if (loadingPopup?.isShow == true) {
            loadingPopup?.dismiss()
        }

        // A null or empty text keeps the previous title.
        if (!txt.isNullOrEmpty()) {
            loadingPopup?.setTitle(txt)
        }

        //Activity销毁时，不显示出来
        if (mContext is Activity) {
            if (mContext.isFinishing) {
                return
            }
        }

        loadingPopup?.show()
    }

    fun dismissLoading() {
        //Activity销毁时，直接返回
        if (mContext is Activity) {
            if (mContext.isFinishing) {
                return
            }
        }

        if (loadingPopup?.isShow == true) {
            loadingPopup?.dismiss()
        }
    }
}
