/*
 * Shows a full-screen announcement popup that loads an image from the bean's url and has a close
 * button and a debounced action button. The action depends on payKind: 1 opens a web page, 2 and 3
 * open the pay web bottom dialog, and any other value does nothing. Each of these runs only after
 * the popup has dismissed. The companion show is the entry point, and it blocks outside taps and
 * the back key so that only the two buttons close the popup.
 */
package com.braberio.watermelon.core.base.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import coil.Coil
import coil.request.ImageRequest

import com.blankj.utilcode.util.ClickUtils
import com.braberio.watermelon.core.common.constant.toWebPage
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.core.res.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 公告广告弹框
 */
class AdvertCommonDialog(
    context: Context,
    private val payEntranceAppBean: PayEntranceAppBean
) : FullScreenPopupView(context) {
    /**
     * The inflated layout must contain image_close, dialog_advert_common_iv and
     * dialog_advert_common_click_tv, because onCreate looks up all three by ID.
     */
    override fun getImplLayoutId() = R.layout.dialog_advert_common

    override fun onCreate() {
        findViewById<ImageView>(R.id.image_close).setOnClickListener {
            dismiss()
        }
        with(findViewById<ImageView>(R.id.dialog_advert_common_iv)) {
            // The image load is enqueued asynchronously, so the ImageView stays empty until Coil
            // delivers the image into it.
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context)
                    .data(payEntranceAppBean.url)
                    .target(this)
                    .build()
            )
        }

        // Global debouncing ignores taps that come within 500 ms of a previous debounced click,
        // which keeps a double tap from opening the target twice.
        ClickUtils.applyGlobalDebouncing(findViewById<View>(R.id.dialog_advert_common_click_tv), 500) {
            when (payEntranceAppBean.payKind) {
                //弹框链接
                1 -> {
                    // dismissWith runs the block after the popup has finished dismissing, so the
                    // web page opens with the popup already gone.
                    dismissWith { payEntranceAppBean.toWebPage() }
                }
                // The empty dismiss, buySuccess and trailing callbacks mean this popup does
                // nothing further when the pay dialog closes or a purchase succeeds.
                2 -> {
                    dismissWith {
                        MainServiceProvider.showPayWebBottomDialog(
                            context,
                            payEntranceAppBean,
                            dismiss = {
                            }, buySuccess = {
                            }) {
                        }
                    }
                }
                3 -> {
                    dismissWith {
                        MainServiceProvider.showPayWebBottomDialog(
                            context,
                            payEntranceAppBean,
                            dismiss = {
                            }, buySuccess = {
                            }) {
                        }
                    }
                }
                else -> return@applyGlobalDebouncing
            }
        }
    }

    companion object {
        fun show(
            context: Context,
            payEntranceAppBean: PayEntranceAppBean,
            callback: SimpleCallback? = null
        ) {

            // No animation, a white light navigation bar and a shadow background are applied. The
            // optional callback receives the popup's lifecycle events.
            XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .navigationBarColor(
                    ContextCompat.getColor(context, R.color.white)
                )
                .isLightNavigationBar(true)
                .setPopupCallback(callback)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .asCustom(
                    AdvertCommonDialog(
                        context,
                        payEntranceAppBean
                    )
                )
                .show()
        }
    }
}
