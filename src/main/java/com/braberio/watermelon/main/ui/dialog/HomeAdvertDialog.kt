/*
 * Shows a centered advert image that can come from a local file or a URL. Tapping the image closes
 * the popup and then runs onAdvertClick; the close icon only closes it. The static show() builds
 * the popup, which the back key can close but an outside tap cannot, and runs the caller's
 * onDismiss after any dismissal. It returns the instance so the caller can close it later.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import android.util.Log
import coil.load
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.blankj.utilcode.util.ClickUtils
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.DialogHomeAdvertBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import java.io.File

class HomeAdvertDialog(
    context: Context,
    private val imageUrl: String,
    private val imageFile: File?,
    private val onAdvertClick: () -> Unit
) : CenterPopupView(context) {

    private lateinit var binding: DialogHomeAdvertBinding

    override fun getImplLayoutId() = R.layout.dialog_home_advert

    override fun onCreate() {
        binding = DialogHomeAdvertBinding.bind(popupImplView)

        loadImage()

        // Global debouncing shares one window across all views, so a tap on the close icon right
        // after an image tap is also ignored.
        ClickUtils.applyGlobalDebouncing(binding.ivAdvertImage) {
            // The popup is dismissed before the callback, so any screen the callback opens is not
            // covered by the advert.
            dismiss()
            onAdvertClick.invoke()
        }

        ClickUtils.applyGlobalDebouncing(binding.ivAdvertClose) {
            dismiss()
        }
    }

    private fun loadImage() {
        // An existing local file wins, and imageUrl is then ignored. A file that is null or has
        // been deleted falls through to the URL.
        if (imageFile != null && imageFile.exists()) {
            binding.ivAdvertImage.setImageURI(android.net.Uri.fromFile(imageFile))
            return
        }

        // With no usable file and an empty URL, nothing is loaded and the view keeps whatever the
        // layout gives it.
        if (imageUrl.isNotEmpty()) {
            Log.i("HomeAdvertDialog", "loading image from url: $imageUrl")
            // Coil loads with memory and disk caching and a 300 ms fade. The listener only logs
            // success and errors and does not change the view.
            binding.ivAdvertImage.load(imageUrl) {
                crossfade(300)
                memoryCachePolicy(CachePolicy.ENABLED)
                diskCachePolicy(CachePolicy.ENABLED)
                listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        Log.e("HomeAdvertDialog", "image load error: ${result.throwable?.message}")
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        Log.i("HomeAdvertDialog", "image loaded successfully")
                    }

                    override fun onCancel(request: ImageRequest) {
                    }
                })
            }
        }
    }

    companion object {
        @JvmStatic
        fun show(
            context: Context,
            imageUrl: String,
            imageFile: File?,
            onAdvertClick: () -> Unit,
            onDismiss: () -> Unit
        ): HomeAdvertDialog {
            val dialog = HomeAdvertDialog(context, imageUrl, imageFile, onAdvertClick)
            // The cast holds because asCustom is given a HomeAdvertDialog.
            return XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        onDismiss.invoke()
                    }
                })
                .asCustom(dialog)
                .show() as HomeAdvertDialog
        }
    }
}
