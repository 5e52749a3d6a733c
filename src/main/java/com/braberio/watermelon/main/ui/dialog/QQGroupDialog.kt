/*
 * A center popup that shows a QQ group's number and QR image from a QQGroupConfig, plus a button
 * that tries to open QQ to join the group by its key. The companion show turns off dismissal by
 * outside touch and by the back key, so only the close icon closes it. Joining hands a deep-link
 * intent to the system. If no app accepts it, startActivity throws, the error is caught and a
 * short toast reports the failure, and the popup stays open.
 */
package com.braberio.watermelon.main.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.core.model.config.QQGroupConfig
import com.braberio.watermelon.main.R
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class QQGroupDialog(context: Context, private val qqGroupConfig: QQGroupConfig) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_qq_group

    /**
     * Views are looked up by id in the inflated layout rather than through a binding.
     */
    override fun onCreate() {
        findViewById<View>(R.id.btn_add_qq_group).setOnClickListener {
            val joinQQGroup = joinQQGroup(qqGroupConfig.qqGroupKey)
            if (joinQQGroup.not()) {
                Toaster.showShort(com.braberio.watermelon.core.res.R.string.add_qq_group_failed)
            }
        }
        findViewById<View>(R.id.iv_close_dialog).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_qq_group_number).let {
            // The group number is inserted into a formatted string resource.
            it.text = it.context.getString(
                com.braberio.watermelon.core.res.R.string.qq_group_number,
                qqGroupConfig.qqGroupNumber
            )
        }
        findViewById<ImageView>(R.id.iv_qr_code).let {
            val data = qqGroupConfig.qqGroupQRCode
            // Coil's load fetches the image asynchronously into the ImageView from whatever value
            // qqGroupQRCode holds.
            it.load(data)
        }
    }

    /**
     * Fixed width of 275 dp, converted to pixels for the current screen density.
     */
    override fun getPopupWidth(): Int {
        return SizeUtils.dp2Px(context, 275)
    }

    /**
     * Returns true as soon as startActivity accepts the intent; the key is placed into the query
     * string as it is, with no further encoding.
     */
    private fun joinQQGroup(key: String): Boolean {
        val intent = Intent()
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        // Any exception gives false, including ActivityNotFoundException when no installed app
        // handles the scheme.
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    companion object {

        fun show(context: Context, qqGroupConfig: QQGroupConfig): QQGroupDialog {
            return XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(QQGroupDialog(context, qqGroupConfig))
                .show() as QQGroupDialog
        }
    }
}
