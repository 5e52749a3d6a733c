/*
 * Shows a confirmation dialog for going off the machine: cancel only closes it, while confirm
 * closes it and then calls the listener's getOff. When the default channel is not a free-time
 * channel, it asks the view model for user info using the stored token. It fills one text view
 * with the remaining play time and another with the day-card expiry. The listener comes from
 * setListener and is cleared in onDestroyView, so confirm does nothing beyond dismissing unless a
 * listener is set.
 */
package com.braberio.watermelon.control.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.braberio.watermelon.channel.Channel
import com.braberio.watermelon.control.databinding.DialogOffMachineSettlementBinding
import com.braberio.watermelon.control.viewmodel.OperationSettingsViewModel
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.model.login.UserInfo
import com.hjq.toast.Toaster
import com.orhanobut.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseDialogFragment::class)
class OffMachineSettlementFragment : Hilt_OffMachineSettlementFragment<DialogOffMachineSettlementBinding>() {

    private var dialogListener: DialogListener? = null

    private val viewModel by viewModels<OperationSettingsViewModel>()

    private val defaultFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun initView(view: View, savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(false)
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.confirm.setOnClickListener {
            dismiss()
            dialogListener?.getOff()
        }
        defaultFormat.timeZone = TimeZone.getTimeZone("UTC")
        lifecycleScope.launch {
            // On free-time channels no lookup runs, so both text views keep whatever the layout
            // gives them.
            if (!Channel.getDefault().isFreeTimeChannel()) {

                Logger.i("OffMachineSettlementFragment getUserDetail")
                // Failures while loading the user info are swallowed
                runCatching {
                    // A null token throws here, and runCatching catches it, leaving the texts
                    // unchanged.
                    viewModel.getUserInfo(TokenManager.token!!){
                        // The error callback shows its message as a toast.
                        Toaster.show(it)
                    }.collect(object : FlowCollector<UserInfo> {
                        override suspend fun emit(value: UserInfo) {
                            Logger.i("gameDetail: 下机：getUserInfo: " + value)
                            // 使用 setText 方法给 TextView 设置值
                            binding.leftDur.setText("游戏剩余时长："+minutesToHMCompact(value.duration))
                            binding.leftDayCard.setText("游戏天卡："+formatExpire(value.expires))
                        }
                    })
                }
            }
        }
    }

    /**
     * Example: 135 minutes gives h = 2 and m = 15, shown as hours plus minutes, while 45 gives h =
     * 0, so only minutes are shown.
     */
    fun minutesToHMCompact(minutes: Int): String {
        val h = minutes / 60
        val m = minutes % 60
        return if (h > 0) {
            "${h}小时${m}分钟"
        } else {
            "${m}分钟"
        }
    }


    /**
     * Counts time to expiry against the device clock. For example, 30 hours ahead gives days = 1,
     * 5 hours gives hours = 5, and 30 minutes falls to the under-one-hour text.
     */
    fun formatExpire(expireMillis: Long): String {
        val now = System.currentTimeMillis()
        val diff = expireMillis - now

        // An expiry equal to now or earlier is reported as expired.
        if (diff <= 0) {
            return "已过期"
        }

        // The Int product 86,400,000 fits without overflow and is widened to Long in the division.
        val days = diff / (1000 * 60 * 60 * 24)
        val hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)

        return when {
            days >= 1 -> {
                "还剩" + days + "天"
            }

            hours >= 1 -> {
                "还剩" + hours + "小时"
            }

            else -> {
                "不足1小时"
            }
        }
    }

    fun setListener(dialogListener: DialogListener) {
        this.dialogListener = dialogListener
    }

    interface DialogListener {
        fun getOff()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the listener here keeps the fragment from holding it after its view is gone.
        dialogListener = null
    }

    companion object {
        val TAG: String = OffMachineSettlementFragment::class.java.simpleName
        fun newInstance(): OffMachineSettlementFragment {
            return OffMachineSettlementFragment()
        }
    }
}
