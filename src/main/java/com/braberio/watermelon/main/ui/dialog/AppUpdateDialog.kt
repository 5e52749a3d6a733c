/*
 * Shows an update popup for an AppUpgrade record, downloads the APK it points to and hands the
 * finished file to the installer. onCreate fills in the version badge and the HTML changelog, sets
 * up the buttons according to forceUpdate, and sends primary clicks to onPrimaryClicked. That
 * method either starts a FileDownloader task into a fixed cache path or installs a file that is
 * already there. The listener callbacks share downloadId and the last byte counts, switch between
 * the progress and action sections, and relabel the primary button. The companion show builds the
 * popup, and onDismiss pauses any task that was started.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.DialogLxAppUpdateBinding
import com.hjq.toast.Toaster
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.orhanobut.logger.Logger
import java.util.Locale
import kotlin.math.min

/**
 * 新版本更新 Dialog（更新类型取自 [AppUpgrade.forceUpdate]）：
 * - [AppUpgrade.forceUpdate] == 1：强制更新（仅保留「立即升级」，「稍后再说」隐藏）
 * - 其他：普通更新（「稍后再说」+「立即升级」）
 */
class AppUpdateDialog(
    context: Context,
    private val dataInfo: AppUpgrade,
) : CenterPopupView(context) {
    /**
     * Bound in onCreate, so every method that touches the views must run after it.
     */
    private lateinit var binding: DialogLxAppUpdateBinding

    /**
     * -1 means no task has been created yet; startDownload stores the id returned by
     * FileDownloader, and onPrimaryClicked and onDismiss check it against -1.
     */
    private var downloadId: Int = -1
    /**
     * Byte counts from the latest pending or progress callback, kept because completed receives no
     * counts and still needs a size to show.
     */
    private var lastDownloadSoFar: Int = 0
    private var lastDownloadTotal: Int = 0

    private fun isMandatoryUpdate(): Boolean = dataInfo.forceUpdate == 1

    override fun getImplLayoutId(): Int = R.layout.dialog_lx_app_update

    /**
     * Caps the popup at 336dp and leaves 16dp on each side, e.g. density 3 on a 1080px screen
     * gives min(1008, 1080 - 96) = 984px.
     */
    override fun getPopupWidth(): Int {
        val d = context.resources.displayMetrics.density
        val widthDp = 336f
        val maxPx = (widthDp * d).toInt()
        val margin = 16
        val shortMarginPx = (margin * 2 * d).toInt()
        val fit = context.resources.displayMetrics.widthPixels - shortMarginPx
        return min(maxPx, fit)
    }

    override fun onCreate() {
        // Must run before startDownload calls FileDownloader.getImpl().create.
        FileDownloader.setup(context)
        binding = DialogLxAppUpdateBinding.bind(popupImplView)
        binding.lxUpdateVersionBadge.text = "v${dataInfo.version}"
        // A blank changelog falls back to a default line, and the HTML is rendered in compact
        // mode.
        binding.lxUpdateLogText.text = HtmlCompat.fromHtml(
            dataInfo.content.ifBlank { "发现新版本" },
            HtmlCompat.FROM_HTML_MODE_COMPACT,
        )
        // Lets links inside the rendered changelog respond to taps.
        binding.lxUpdateLogText.movementMethod = LinkMovementMethod.getInstance()

        configureUpdateMode()

        binding.lxUpdateProgressSection.isVisible = false
        binding.lxUpdateActionSection.isVisible = true
        resetPrimaryButtonForUpgrade()

        ClickUtils.applyGlobalDebouncing(binding.lxUpdateBtnUpgrade) { onPrimaryClicked() }
        ClickUtils.applyGlobalDebouncing(binding.lxUpdateBtnIgnore) { dismiss() }
    }

    private fun configureUpdateMode() {
        // 强制更新（forceUpdate=1）时隐藏「稍后再说」，仅保留主按钮
        binding.lxUpdateBtnIgnore.isVisible = !isMandatoryUpdate()
        binding.lxUpdateBtnIgnore.text = "稍后再说"
        applyPrimaryButtonLayout(mandatory = isMandatoryUpdate())
        // The decor badge is restyled only for optional updates; mandatory updates keep the
        // layout's own badge.
        if (!isMandatoryUpdate()) {
            binding.lxUpdateDecor.text = "推荐更新"
            binding.lxUpdateDecor.setTextColor(
                ContextCompat.getColor(context, R.color.lx_app_update_optional_text),
            )
            binding.lxUpdateDecor.setBackgroundResource(R.drawable.lx_app_update_optional_badge_bg)
            binding.lxUpdateDecor.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun applyPrimaryButtonLayout(mandatory: Boolean) {
        val lp = binding.lxUpdateBtnUpgrade.layoutParams as LinearLayout.LayoutParams
        lp.width = 0
        // The width is 0 so the weight decides it; alone in a mandatory row it fills the space,
        // otherwise it takes 1.55 shares beside the ignore button.
        lp.weight = if (mandatory) 1f else 1.55f
        lp.marginStart = 0
        binding.lxUpdateBtnUpgrade.layoutParams = lp
    }

    private fun resetPrimaryButtonForUpgrade() {
        binding.lxUpdateBtnUpgrade.text = context.getString(R.string.lx_app_update_upgrade_now)
    }

    private fun onPrimaryClicked() {
        // Once a task exists, its status for the same path decides the action: -3 installs the
        // file, -1 downloads again, and any other status leaves the click with no effect.
        if (downloadId != -1) {
            val stat = FileDownloader.getImpl().getStatus(downloadId, getDownloadPath())
            if (stat == (-3).toByte()) {
                val file = getDownloadPath()
                Logger.i("installApp:${file}")
                AppUtils.installApp(file)
            } else if (stat == (-1).toByte()) {
                startDownload()
            }
        } else {
            startDownload()
        }
    }

    private fun startDownload() {
        // A blank URL stops here, so downloadId and the visible sections are left unchanged.
        if (dataInfo.downloadUrl.isBlank()) {
            Toaster.show(context.getString(R.string.lx_app_update_invalid_url))
            return
        }
        // Resets the cached counts and the progress UI so a retry does not start from the previous
        // attempt's figures.
        lastDownloadSoFar = 0
        lastDownloadTotal = 0
        binding.lxUpdateProgressSection.isVisible = true
        binding.lxUpdateActionSection.isVisible = false
        binding.lxUpdateProgress.progress = 0
        binding.lxUpdatePercent.text = "0%"
        binding.lxUpdateSizeDetail.text = "0M / 0M"

        val download = getDownloadPath()
        // Deletes any earlier file at the path first, so each attempt starts from zero bytes.
        FileUtils.delete(download)
        downloadId = FileDownloader.getImpl().create(dataInfo.downloadUrl)
            .setPath(download)
            .setListener(object : FileDownloadSampleListener() {
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    lastDownloadSoFar = soFarBytes
                    lastDownloadTotal = totalBytes
                    binding.lxUpdatePercent.text = "0%"
                    binding.lxUpdateSizeDetail.text = formatSizePair(soFarBytes, totalBytes)
                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    lastDownloadSoFar = soFarBytes
                    lastDownloadTotal = totalBytes
                    // Falls back to 0 when the total is not positive, e.g. 5242880 of 20971520
                    // bytes gives 25.
                    val pct = if (totalBytes > 0) {
                        ((soFarBytes.toFloat() / totalBytes) * 100f).toInt().coerceIn(0, 100)
                    } else {
                        0
                    }
                    binding.lxUpdateProgress.progress = pct
                    binding.lxUpdatePercent.text = "$pct%"
                    binding.lxUpdateSizeDetail.text = formatSizePair(soFarBytes, totalBytes)
                }

                override fun completed(task: BaseDownloadTask?) {
                    binding.lxUpdateProgress.progress = 100
                    binding.lxUpdatePercent.text = "100%"
                    // Uses the larger of the two counts so an unknown or zero total still shows
                    // the bytes received, e.g. total 0 and 3145728 received shows "3.00M / 3.00M".
                    val tot = lastDownloadTotal.coerceAtLeast(lastDownloadSoFar)
                    binding.lxUpdateSizeDetail.text = formatSizePair(tot, tot)
                    // 下载完成后恢复操作区，主按钮改为「点击安装」
                    binding.lxUpdateActionSection.isVisible = true
                    // Restores the ignore-button visibility and primary layout before the label
                    // changes to install.
                    configureUpdateMode()
                    binding.lxUpdateBtnUpgrade.text = context.getString(R.string.lx_app_update_tap_install)
                    ToastUtils.showShort(context.getString(R.string.lx_app_update_download_ok))
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    // Returns to the action section with a retry label; the next click sees a
                    // status of -1 and calls startDownload again.
                    binding.lxUpdateProgressSection.isVisible = false
                    binding.lxUpdateActionSection.isVisible = true
                    configureUpdateMode()
                    binding.lxUpdateBtnUpgrade.text = context.getString(R.string.lx_app_update_retry_download)
                    Toaster.show(context.getString(R.string.lx_app_update_download_fail))
                }
            }).start()
    }

    private fun formatSizePair(soFar: Int, total: Int): String {
        // Converts bytes to binary megabytes, e.g. 1048576 becomes "1.00M", with a US locale so
        // the decimal point stays a dot.
        val a = soFar / 1024f / 1024f
        val b = total / 1024f / 1024f
        return String.format(Locale.US, "%.2fM / %.2fM", a, b)
    }

    /**
     * A single fixed path serves as the download target, the status lookup key and the install
     * source.
     */
    private fun getDownloadPath(): String {
        val externalAppCachePath = PathUtils.getExternalAppCachePath()
        return "$externalAppCachePath/download/update_app.apk"
    }

    override fun onDismiss() {
        super.onDismiss()
        // Pauses the task only if one was created.
        if (downloadId != -1) {
            FileDownloader.getImpl().pause(downloadId)
        }
    }

    companion object {
        @JvmStatic
        fun show(
            context: Context,
            updateDataInfo: AppUpgrade,
            onDismiss: () -> Unit,
        ): AppUpdateDialog {
            // For mandatory updates, touching outside the popup or pressing back does not close
            // it, so it closes only through dismiss() in code.
            val mandatory = updateDataInfo.forceUpdate == 1
            val popupView = XPopup.Builder(context)
                .dismissOnTouchOutside(!mandatory)
                .dismissOnBackPressed(!mandatory)
                .setPopupCallback(
                    object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView) {
                            onDismiss.invoke()
                        }
                    },
                )
                .asCustom(AppUpdateDialog(context, updateDataInfo))
                .show()
            // asCustom received an AppUpdateDialog, so this cast matches the view that was shown.
            return popupView as AppUpdateDialog
        }
    }
}
