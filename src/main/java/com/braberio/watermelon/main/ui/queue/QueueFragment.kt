/*
 * Shows a dispatch queue screen: the wait count, the total count and how many wait in the fast
 * queue, read from a DispatchQueueInfo passed in the arguments and later pushed in again through
 * updateQueueData. A centre image spins while the view exists, and the title switches on whether
 * the current user has fast play. The fast play button and the quit dialog both lead to
 * clickFastQueue, which picks a path from the payKind of the view model's advertising space.
 * Leaving the queue always goes through DialogListener.dismissWith, so nothing exits until the
 * host has set a listener and runs the block.
 */
package com.braberio.watermelon.main.ui.queue

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.ClickUtils
import com.braberio.watermelon.channel.Channel
import com.braberio.watermelon.core.base.utils.PriviLioSdk
import com.braberio.watermelon.core.base.utils.hasFastPlay
import com.braberio.watermelon.core.common.constant.toWebPage
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.common.provider.IDispatchServiceProvider
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.main.databinding.DialogQueueBinding
import com.braberio.watermelon.main.ui.dialog.QueueQuitStayDialog
import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

/**
 * With the class argument form, Hilt generates Hilt_QueueFragment as a subclass of
 * BaseBindingFragment, and this class extends that generated class.
 */
@AndroidEntryPoint(BaseBindingFragment::class)
class QueueFragment :
    Hilt_QueueFragment<DialogQueueBinding>() {

    private val viewModel by viewModels<QueueViewModel>()

    /**
     * Holds the last info that updateQueueData accepted, after its lifecycle checks passed.
     */
    private var dispatchQueueInfo: DispatchQueueInfo? = null

    /**
     * Set by the host through setDialogListener and cleared in onDestroyView; every call uses ?.,
     * so with no listener the exit paths do nothing.
     */
    private var dialogListener: DialogListener? = null

    var adAccelerationState = 0

    /**
     * Subtracted from waitNum before display, lowering the shown position.
     */
    private var adAccelerationNumber = 0
    /**
     * Kept so onDestroyView can dismiss the dialog if it is still showing.
     */
    private var queueQuitStayDialog: QueueQuitStayDialog? = null
    private var isRewardValid  = false

    companion object {
        const val EXTRA_QUEUE_INFO = "queue_info"

        /**
         * @param dispatchQueueInfo 进入队列的排队信息
         */
        fun newInstance(dispatchQueueInfo: DispatchQueueInfo?): QueueFragment {
            val queueFragment = QueueFragment()
            val args = Bundle()
            // Stored in the arguments so it survives fragment recreation; a null value is allowed,
            // and updateQueueData then returns early.
            args.putParcelable(EXTRA_QUEUE_INFO, dispatchQueueInfo)
            queueFragment.arguments = args
            return queueFragment
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.btnExit.setOnClickListener {
            showQueueQuitStayDialog()
        }

        // This local shadows the field; updateQueueData assigns the field only once its checks
        // pass.
        val dispatchQueueInfo = arguments?.getParcelable<DispatchQueueInfo>(EXTRA_QUEUE_INFO)
        updateQueueData(dispatchQueueInfo)
        // One full turn every 5000 ms.
        startRotateAnimation(
            5000,
        )
        binding.btnFloat.visibility= View.GONE


        // Requested up front because clickFastQueue does nothing while
        // viewModel.fastQueueAdvertisingSpace is null.
        viewModel.getFastQueueAdvertisingSpaceState()

        // Clicks closer than 200 ms apart are dropped, so the view model or dialog is not
        // triggered twice.
        ClickUtils.applyGlobalDebouncing(
            binding.layoutFastPlay,
            200,
        ) {
            if (Channel.getDefault().isFreeTimeChannel) {
                viewModel.useDurationFastPlay()
            } else {
                clickFastQueue()
            }
        }
        setTitle()
        // Bound to viewLifecycleOwner, so the observer is removed with the view; each emission
        // retries dispatch and re-reads the user's fast play state.
        viewModel.refreshState.observe(viewLifecycleOwner) {
            IDispatchServiceProvider.retryDispatch()
            setTitle()
        }
    }

    private fun setTitle() {
        // Missing user info counts as no fast play, which gives the normal queue title.
        val hasFastPlay = UserManager.getUserInfo()?.hasFastPlay() ?: false

        if (hasFastPlay) {
            binding.tvTitle.text = "秒进队列"
            binding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            binding.tvTitle.text = "普通队列"
            binding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    fun updateQueueData(dispatchQueueInfo: DispatchQueueInfo?) {
        if (dispatchQueueInfo==null)return
        // The method touches binding and requireContext, so calls before creation or after
        // destruction are ignored.
        val currentState = lifecycle.currentState
        if (currentState == Lifecycle.State.INITIALIZED || currentState == Lifecycle.State.DESTROYED) {
            return
        }
        this.dispatchQueueInfo = dispatchQueueInfo

        // The count never goes below 1: waitNum 5 with 2 subtracted shows "3", while waitNum 2
        // with 3 subtracted gives -1 and shows "1".
        binding.tvQueueWaitNum.text = if (dispatchQueueInfo.waitNum - adAccelerationNumber <= 0) {
            "1"
        } else {
            (dispatchQueueInfo.waitNum - adAccelerationNumber).toString()
        }
        binding.tvQueueTotalNum.text = requireContext().getString(R.string.queue_total_num, dispatchQueueInfo.totalNum)
        binding.tvFastQueueCount.text = "${dispatchQueueInfo.waitFastQueueNum}人排队中"

    }

    /**
     * 播放排队出圈动画
     * @param duration 动画执行时间：毫秒
     */
    private fun startRotateAnimation(
        duration: Long,
    ) {
        // Pivots at the view's centre; stopping at 359 degrees keeps the repeat from drawing the 0
        // and 360 positions as two identical frames.
        val rotateAnimation = RotateAnimation(
            0f,
            359f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
        )
        val lin = LinearInterpolator() // 匀速
        rotateAnimation.interpolator = lin
        rotateAnimation.duration = duration
        rotateAnimation.repeatCount = Animation.INFINITE
        // Keeps the last transformed frame after the animation ends rather than snapping back.
        rotateAnimation.fillAfter = true
        // Attached to the view so stopRotateAnimation can read it back from the same view and
        // cancel it.
        binding.ivQueueCenterNormalQueue2.animation = rotateAnimation
    }

    /**
     * 取消排队出圈动画
     */
    private fun stopRotateAnimation() {
        val animation = binding.ivQueueCenterNormalQueue2.animation
        animation?.cancel()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView(), while binding is still read by stopRotateAnimation.
        if (queueQuitStayDialog?.isShow == true) {
            queueQuitStayDialog?.dismiss()
        }
        MainServiceProvider.dismissPayWebBottomDialog()
        stopRotateAnimation()
        super.onDestroyView()
        dialogListener = null
    }

    fun setDialogListener(mDialogListener: DialogListener) {
        dialogListener = mDialogListener
    }

    private fun showQueueQuitStayDialog() {
        // Inside the quit callback, the host closes first and then runs the block that exits
        // dispatch with reason "exit_queue", leaves the PriviLioSdk queue and refreshes user info
        // with true.
        queueQuitStayDialog = QueueQuitStayDialog.show(requireContext())
        queueQuitStayDialog?.setButtonClickListener(
            quitQueue = {
                dialogListener?.dismissWith {
                    IDispatchServiceProvider.exitDispatch("exit_queue")
                    PriviLioSdk.leaveQueue()
                    viewModel.refreshUserInfo(true)
                }
            },
            userFastQueue = {
                clickFastQueue()
            },
        )
    }

    private fun clickFastQueue() {
        viewModel.fastQueueAdvertisingSpace ?.let {
            // Kind 1 and any unknown kind exit dispatch and open the space's web page once the
            // host has closed; kinds 2 and 3 keep the queue and open a pay sheet over the
            // activity.
            when (it.payKind) {
                1 ,-> {
                    dialogListener?.dismissWith {
                        IDispatchServiceProvider.exitDispatch()
                        it.toWebPage()
                    }
                }

                2, 3 -> {
                    // With no attached activity, nothing is shown.
                    activity?.let { context ->

                        MainServiceProvider.showPayWebBottomDialog(context,
                         it,{

                         },
                         {
                             // The second callback refreshes user info whenever it fires; the
                             // third does so only when its JSON string has cmd "use_card", and a
                             // string that is not JSON makes the JSONObject constructor throw.
                             viewModel.refreshUserInfo()

                         },{ info ->

                             JSONObject(info).optString("cmd").takeIf { cmd ->
                                 cmd == "use_card"
                             }?.let {
                                 viewModel.refreshUserInfo()
                             }
                         })

                    }
                }

                else -> {
                    dialogListener?.dismissWith {
                        IDispatchServiceProvider.exitDispatch()
                        it.toWebPage()
                    }
                }
            }
        }
    }


    /**
     * Implemented by the host, which dismisses itself and then runs block; every exit from the
     * queue in this fragment is deferred through it.
     */
    interface DialogListener {
        fun dismissWith(block: () -> Unit)
    }
}
