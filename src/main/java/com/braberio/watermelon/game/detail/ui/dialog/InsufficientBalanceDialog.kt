/*
 * Shows a dialog telling the user their play time is under one minute and the game cannot start,
 * offering a cancel button and a recharge button. onCreate gets a fragment-scoped view model and
 * asks it to load. init(context) gives the base class a layout callback that supplies the theme,
 * layout and view setup. The recharge click reads the view model's pay-entrance bean to choose a
 * destination, then closes the dialog.
 */
package com.braberio.watermelon.game.detail.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.braberio.watermelon.channel.Channel
import com.braberio.watermelon.core.base.ui.dialog.BaseDialogFragment
import com.braberio.watermelon.core.base.ui.dialog.DialogLayoutCallback
import com.braberio.watermelon.core.common.constant.toMemberPrivilegePage
import com.braberio.watermelon.core.common.constant.toWebPage
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.detail.databinding.DialogInsufficientBalanceNormalBinding

import dagger.hilt.android.AndroidEntryPoint

@Deprecated("已迁移到 LxGameDetailActivity", level = DeprecationLevel.WARNING)
@AndroidEntryPoint(BaseDialogFragment::class)
class InsufficientBalanceDialog : Hilt_InsufficientBalanceDialog() {
    /**
     * Assigned in initView once the content view exists; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogInsufficientBalanceNormalBinding
    /**
     * Set in onCreate and read by the recharge click handler, so clicks rely on onCreate having
     * run first.
     */
    private lateinit var viewModel: InsufficientBalanceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the provider to this fragment keeps the same view model across configuration
        // changes.
        viewModel = ViewModelProvider(this)[InsufficientBalanceViewModel::class.java]
        viewModel.getInsufficientBalance()
    }

    /**
     * Returns this fragment so a caller can chain init with showing the dialog.
     */
    fun init(context: Context): BaseDialogFragment {
        super.init(context, object : DialogLayoutCallback {
            override fun bindTheme(): Int = R.style.CommonContentDialogStyle

            override fun bindLayout(): Int = com.braberio.watermelon.detail.R.layout.dialog_insufficient_balance_normal

            override fun initView(dialog: BaseDialogFragment, contentView: View) {
                // Touches outside the dialog do not close it, so the user has to pick one of the
                // buttons.
                dialog.dialog?.setCanceledOnTouchOutside(false)
                binding = DialogInsufficientBalanceNormalBinding.bind(contentView)
                binding.run {
                    tvDialogTitle.text = "游戏时长不足"
                    val ssb = SpannableStringBuilder()
                    ssb.append("因你的游戏时长不足1分钟\n无法启动游戏")
                    // Here "\n" is at index 12, so the span below covers indices 13 to 19, which
                    // is just the second line; with no line break indexOf is -1 and the whole text
                    // would be coloured.
                    val indexOf = ssb.indexOf("\n")
                    // INCLUSIVE_INCLUSIVE means text inserted at either edge of the range would
                    // also take the colour.
                    ssb.setSpan(
                        ForegroundColorSpan(context.getColor(R.color.color_d19626)),
                        indexOf + 1,
                        ssb.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    tvDialogMsg.text = ssb
                    btnCancel.setOnClickListener { dismiss() }
                    btnToPay.setOnClickListener {
                        // 拿不到支付入口时跳会员特权页兜底。
                        val bean = viewModel.payEntranceAppBean
                        // A bean with payKind 1 opens its own web page; any other kind, or no
                        // bean, opens the member privilege page, flagged by whether the default
                        // channel is a free-time channel.
                        if (bean != null) {
                            if (bean.payKind == 1) {
                                bean.toWebPage()
                            } else {
                                toMemberPrivilegePage(Channel.getDefault().isFreeTimeChannel())
                            }
                        } else {
                            toMemberPrivilegePage(Channel.getDefault().isFreeTimeChannel())
                        }

                        // Dismisses after navigating, whichever branch ran.
                        dismiss()
                    }

                    tvPositiveBtn.text = "立即充值"

                    ivDialogImg.setImageResource(com.braberio.watermelon.detail.R.mipmap.img_dialog_insufficient_balance)
                }
            }

            override fun setWindowStyle(window: Window?) {
                // Uses the context passed to init rather than the fragment's own.
                window?.navigationBarColor = ContextCompat.getColor(context, R.color.white)
            }

            override fun onCancel(dialog: BaseDialogFragment) {
            }

            override fun onDismiss(dialog: BaseDialogFragment) {
            }

        })

        return this
    }

    override fun onStart() {
        super.onStart()
        // Applies the white navigation bar again each time the fragment starts; requireContext
        // throws if the fragment is not attached.
        dialog?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.white)
    }

}
