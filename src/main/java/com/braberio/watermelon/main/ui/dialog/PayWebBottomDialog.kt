/*
 * Shows a bottom popup hosting a WebFragment that loads the URL stored in its bundle under
 * "extra_url". Two factories fill the bundle: one with a plain URL and an adjustable height, one
 * that builds a payment URL and locks the popup against drag, outside taps and the back key.
 * onCreate puts the fragment into fragment_container through the host activity's support
 * FragmentManager, recorded on the back stack, and onDismiss removes it again. The context must be
 * a FragmentActivity, or the casts throw ClassCastException. The fragment's back, buySuccess and
 * info events are forwarded to the optional listener, and each one then closes the popup.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.braberio.watermelon.channel.Channel
import com.braberio.watermelon.core.common.constant.PayWebDialogListener
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.main.ui.web.WebFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation
import me.jessyan.autosize.utils.AutoSizeUtils

class PayWebBottomDialog(
    context: Context, private val bundle: Bundle,
    private val payWebBottomDialogListener: PayWebDialogListener? = null
) : BottomPopupView(context) {
    private lateinit var webFragment: WebFragment


    companion object {
        /**
         * This variant can be closed by dragging, an outside tap or the back key. The height is in
         * dp and defaults to 398. Both factories use view mode, which places the popup in the
         * activity's views, where the fragment container can be found.
         */
        fun showPayDialog(
            context: Context, webUrl: String, dialogHeight: Float = 398f,
            payWebBottomDialogListener: PayWebDialogListener? = null
        ): PayWebBottomDialog {
            return XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .enableDrag(true)
                .dismissOnBackPressed(true)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(PayWebBottomDialog(context, Bundle().apply {
                    putString("extra_url", webUrl)
                    putFloat("dialog_height", dialogHeight)
                }, payWebBottomDialogListener))
                .show() as PayWebBottomDialog
        }


         fun showPayDialog(
             context: Context, payEntranceAppBean: PayEntranceAppBean,
            payWebBottomDialogListener: PayWebDialogListener? = null,head:Int=0): PayWebBottomDialog {
            // Needs a logged-in user, or the !! throws NullPointerException. Each value is added
            // with a leading '&', so payUrl must already carry a query string; user_type is always
            // sent empty. ASCII punctuation and spaces in the name are percent-encoded so that they
            // cannot break the query; other characters go as they are.
            val title = payEntranceAppBean.payName.replace(Regex("[\\p{Punct}\\s]")) { Uri.encode(it.value) }
            // For example, a payName of "Gold & VIP" becomes "Gold%20%26%20VIP", so the '&' cannot
            // start a new parameter.
            val finalWebUrl =
                "${payEntranceAppBean.payUrl}&userid=${UserManager.userInfo!!.userId}&user_type=&id=${payEntranceAppBean.activeId}&head=${head}&title=${title}&channel_id=${Channel.getDefault().channel}&position=${payEntranceAppBean.position}&adId=${payEntranceAppBean.id}"
            return XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .isViewMode(true)
                .dismissOnBackPressed(false)
                .hasNavigationBar(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(PayWebBottomDialog(context, Bundle().apply {
                    putString("extra_url", finalWebUrl)
                    // The height is fixed at 540 dp. Since drag, outside taps and the back key
                    // cannot close it, only a fragment callback or a direct dismiss() ends it.
                    putFloat("dialog_height", 540f)
                    putParcelable(
                        "PAY_ENTRANCE_APP_DATA", payEntranceAppBean
                    )
                }, payWebBottomDialogListener))
                .show() as PayWebBottomDialog
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_pay_web_bottom

    override fun onCreate() {
        // A missing URL gives the fragment an empty string rather than null.
        val finalWebUrl = bundle.getString("extra_url") ?: ""

        webFragment =
            WebFragment.newInstance(finalWebUrl, 1)
                .apply {
                    // Every callback notifies the listener first and then dismisses, and dismissal
                    // triggers onDismiss, which tears the fragment down.
                    setDialogListener(object : WebFragment.DialogListener {
                        override fun back() {
                            payWebBottomDialogListener?.closeDialog()
                            this@PayWebBottomDialog.dismiss()
                        }

                        override fun buySuccess() {
                            payWebBottomDialogListener?.buySuccess()
                            this@PayWebBottomDialog.dismiss()

                        }

                        override fun info(info: String) {
                            payWebBottomDialogListener?.info(info)
                            this@PayWebBottomDialog.dismiss()

                        }
                    })
                }

        (context as FragmentActivity).supportFragmentManager.beginTransaction()
            .apply {
                replace(R.id.fragment_container, webFragment)
                setReorderingAllowed(true)
                // The back stack name here is the one onDismiss pops by, so the two must stay the
                // same.
                addToBackStack(WebFragment::class.simpleName)
                // commit() is asynchronous, so the fragment is attached only after the transaction
                // runs.
                commit()
            }

    }

    /**
     * The stored dp value is converted to pixels, for example 540 dp at the current density. A
     * missing key makes getFloat return 0, which falls back to super.getPopupHeight().
     */
    override fun getMaxHeight(): Int =
        bundle.getFloat("dialog_height")
            .takeIf { it != 0f }?.let { AutoSizeUtils.dp2px(context, it) } ?: super.getPopupHeight()

    override fun onDismiss() {
        val fm = (context as FragmentActivity).supportFragmentManager
        // After the activity has saved its state, popping the back stack would throw
        // IllegalStateException, so the fragment is removed with a commit that allows state loss.
        // Otherwise the pop is inclusive and removes the named entry along with any entries added
        // above it.
        if (fm.isStateSaved) fm.beginTransaction().remove(webFragment).commitAllowingStateLoss()
        else fm.popBackStack(WebFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }




}
