/*
 * Shows the signed-in user's profile page: ID, masked phone, nickname, remaining play time,
 * day-card expiry and avatar, plus a four-column grid of service entries whose clicks are
 * dispatched by each item's tag. User data arrives from three places: the cached UserManager value
 * in initData, the UserManager.userLiveData observer bound to the view lifecycle, and a fresh
 * fetch on every onResume whose result is stored back into UserManager. Sticky MineRedBadgeStatus
 * events from EventBus toggle the badges. EventBus registration in initView is undone in
 * onDestroyView, and it comes after the adapter is built because a sticky event can be delivered
 * during register.
 */
package com.braberio.watermelon.main.ui.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import coil.util.CoilUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.braberio.watermelon.channel.Channel
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.common.constant.AppConstant
import com.braberio.watermelon.core.common.constant.toMemberPrivilegePage
import com.braberio.watermelon.core.common.constant.toWebPage
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.core.model.config.MineRedBadgeStatus
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.login.ui.BindPhoneActivity
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.databinding.FragmentMineBinding
import com.braberio.watermelon.main.ui.mine.adapter.MineItemAdapter
import com.braberio.watermelon.main.ui.mine.adapter.NewPlayAdapter
import com.braberio.watermelon.main.ui.mine.viewmodel.MineFragmentViewModel
import com.hjq.toast.Toaster
import com.orhanobut.logger.Logger
import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(BaseBindingFragment::class)
class MineFragment : Hilt_MineFragment<FragmentMineBinding>() {

    /**
     * Scoped to this fragment by viewModels(); it supplies the grid's item list and the user-info
     * flow.
     */
    private val viewModel: MineFragmentViewModel by viewModels()

    /**
     * Assigned in initMoreServiceRecyclerView and read by onMineRedBadgeStatus; reading it before
     * assignment throws.
     */
    private lateinit var mineItemAdapter: MineItemAdapter

    /**
     * 新品推荐
     */
    private var newPlayAdapter: NewPlayAdapter? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {

        // Adds a top margin equal to the status bar height to the toolbar; this is skipped when
        // the fragment is detached and activity is null.
        activity?.let { BarUtils.addMarginTopEqualStatusBarHeight(it, binding.toolBar) }

        binding.buttonPay.setOnClickListener {

            toMemberPrivilegePage(Channel.getDefault().isFreeTimeChannel())
        }

        binding.ivSystemMessage.setOnClickListener {
            ARouter.getInstance().build("/main/activity/message_center").navigation()
        }

        initMoreServiceRecyclerView()

        createObservable()

        // Must stay after initMoreServiceRecyclerView, because a sticky event delivered here reads
        // mineItemAdapter.
        EventBus.getDefault().register(this)
    }


    override fun initData() {

        // Renders any cached user at once. When the cache is null the views stay empty until the
        // observer or the onResume fetch supplies data.
        UserManager.userInfo?.let {
            refreshUserInfo(it)

        }
    }

    /**
     * Integer division splits the minutes into whole hours and a remainder, and a zero part is
     * dropped. For example, 125 gives 2 hours 5 minutes, 120 gives hours only, and 45 or 0 gives
     * minutes only.
     */
    fun minutesToHMCompact(minutes: Int): String {
        val hours = minutes / 60
        val mins = minutes % 60

        return if (hours > 0 && mins > 0) {
            "${hours}小时${mins}分钟"
        } else if (hours > 0) {
            "${hours}小时"
        } else {
            "${mins}分钟"
        }
    }


    /**
     * The argument is compared against the current clock in epoch milliseconds. At or past expiry
     * the result is the expired label. Otherwise whole days are shown, then whole hours when under
     * a day. For example, a diff of 90,000,000 ms gives 1 day, 7,200,000 ms gives 2 hours, and
     * 1,800,000 ms gives the under-one-hour label.
     */
    fun formatExpire(expireMillis: Long): String {
        val now = System.currentTimeMillis()

        val diff = expireMillis - now

        if (diff <= 0) return "已过期"

        val oneDayMs = 24 * 60 * 60 * 1000L
        val oneHourMs = 60 * 60 * 1000L

        // 计算完整天数
        val days = diff / oneDayMs
        // 计算剩余小时（不足一天的部分）
        val hours = (diff % oneDayMs) / oneHourMs

        return when {
            days >= 1 -> "还剩${days}天"
            hours >= 1 -> "还剩${hours}小时"
            else -> "不足1小时"
        }
    }


    override fun onResume() {

        Logger.i("MineFragment onResume")

        super.onResume()

        activity?.let { BarUtils.setStatusBarLightMode(it, true) }

        // Without a token no fetch happens. With one, the profile is refetched on each resume and
        // any error text is shown as a toast. Each emitted user is only saved to UserManager, not
        // bound to views here.
        TokenManager.getToken()?.let {
            lifecycleScope.launch {
                viewModel.getUserInfo(it) { toast ->
                    Toaster.show(toast)

                }.collect { userInfo ->
                    UserManager.saveUserInfo(userInfo)
                    Logger.i("MineFragment onResume.getUserInfo: $userInfo")
                }

            }
        }


        // Registered again on each resume and tied to viewLifecycleOwner. Back on this page
        // switches MainActivity to its home tab, and the lambda returns true.
        addOnBackPressed(viewLifecycleOwner) {

            (activity as? MainActivity)?.switchToHome()

            true
        }
    }


    private fun initMoreServiceRecyclerView() {

        val mineItemList = viewModel.getMineItemEntitys()

        mineItemAdapter = MineItemAdapter(mineItemList).apply {

            // Routing is by the item's tag string; getItem returning null for the position skips
            // the click.
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let { item ->
                    when (item.tag) {

                        /**
                         * 绑定新手机主机
                         */
                        "bind_channel" -> {

                            ARouter.getInstance().build("/main/activity/bind_channel")
                                .navigation()
                        }

                        /**
                         * 绑定手机号
                         */
                        "bind_phone" -> {

                            // The bind screen opens only when the stored phone is null or empty;
                            // otherwise a toast reports it is already bound.
                            val phone = UserManager.userInfo?.phone

                            if (phone.isNullOrEmpty()) BindPhoneActivity.start(
                                requireContext(),
                                false
                            )
                            else {

                                Toaster.show("已绑定手机号")
                            }
                        }

                        /**
                         * 退出登录
                         */
                        "exit_login" -> {

                            // Credentials are cleared before the activity finishes and main is
                            // relaunched, so the new screen starts without the old token or user.
                            TokenManager.clearToken()

                            UserManager.clearUserInfo()

                            activity?.finish()

                            MainServiceProvider.toMain(requireContext())
                        }

                        /**
                         * 设置
                         */
                        "system_setting" -> {

                            ARouter.getInstance().build("/main/activity/system_setting").navigation()

                        }

                        "task_center" -> {

                            ToastUtils.showShort("付费后开启")
                        }

                        /**
                         * 胖达币
                         */
                        "pangda_coin" -> {

                            toWebPage("/appH5/index.html#/coinGoods")
                        }

                        /**
                         * 卡券商城
                         */
                        "card_mall" -> {

                            toWebPage("/h5Android/index.html#/shopCard")
                        }

                        /**
                         * 兑换码
                         */
                        "redemption_code" -> {

                            ARouter.getInstance().build("/main/activity/redemption_code").navigation()
                        }

                        /**
                         * 联系客服
                         */
                        "contact_customer_service" -> {

                            toWebPage(AppConstant.WebUrl.CUSTOMER_SERVICE)

                        }

                        /**
                         * 意见反馈
                         */
                        "feedback" -> {
                        }

                        "test" -> {

                            ARouter.getInstance().build("/main/activity/test").navigation()

                        }

                        else -> {

                            // Any tag not matched above navigates to this route with the activity
                            // and a request code.
                            ARouter.getInstance().build("/control/kaopuyun").navigation(activity, 123456)
                        }
                    }
                }
            }
        }

        binding.recyclerViewMoreService.apply {

            // Four columns per row.
            val layoutManager = GridLayoutManager(requireContext(), 4)

            setLayoutManager(layoutManager)

            setHasFixedSize(true)

            adapter = mineItemAdapter
        }
    }


    private fun createObservable() {

        // Bound to the view lifecycle, so the observer is removed with the view. Null values leave
        // the current views unchanged.
        UserManager.userLiveData.observe(viewLifecycleOwner) {

            if (it != null) {
                refreshUserInfo(it)
            }
        }
    }


    private fun refreshUserInfo(userInfo: UserInfo) {

        // Keeps the first three and last four digits of an 11-digit run and masks the middle four,
        // so 13812345678 becomes 138****5678. A phone with no such run is shown unchanged.
        val phone = userInfo.phone.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")

        binding.tvUserId.text = "ID: ${userInfo.userId}"
        binding.tvUserPhone.text = phone
        binding.tvUserNickname.text = userInfo.nickname

        Logger.i("MineFragment refreshUserInfo: $userInfo")

        // 畅玩时长
        binding.tvRemainingTime.text = minutesToHMCompact(userInfo.duration)

        // 天卡
        binding.tvDayCard.text = "天卡：${formatExpire(userInfo.expires)}"



        // With a null or empty avatar no load is started, so the image view keeps whatever it
        // already shows.
        if (!userInfo.avatar.isNullOrEmpty()) {

            binding.ivAvatar.load(userInfo.avatar)

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancels any in-flight Coil request for the avatar, since the view is being torn down.
        CoilUtils.dispose(binding.ivAvatar)

        binding.apply {
            tvUserPhone.text = null
            tvUserNickname.text = null
            // Detaching both adapters drops the RecyclerViews' references to them when the view is
            // destroyed.
            recyclerViewMoreService.adapter = null
            recyclerViewNewPlay.adapter = null
        }

        // Pairs with the register call in initView, so each view lifecycle subscribes once.
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMineRedBadgeStatus(event: MineRedBadgeStatus) {
        if (event.taskCenter) {
            // INVISIBLE hides the badge but keeps its layout space.
            binding.viewBadge.visibility = View.INVISIBLE
        } else {
            binding.viewBadge.visibility = View.VISIBLE
        }

        val isSystemMessage = event.systemMessage

        // Finds the task_center entry; when it is absent indexOfFirst gives -1 and nothing
        // changes. Otherwise its badge flag is set to the inverse of systemMessage, and only that
        // row is rebound.
        mineItemAdapter.items.indexOfFirst { it.tag == "task_center" }.let { position ->
            if (position != -1) {
                mineItemAdapter.items[position].showRedBadge = !isSystemMessage
                mineItemAdapter.notifyItemChanged(position)
            }
        }
    }


}
