/*
 * Runs the system settings screen, with a back button, a logout button and a list of setting rows
 * that are built from tagged entities. Logout collects the view model's logout flow; each emission
 * clears the token, the user info and the listed MMKV keys and then returns to the main screen,
 * and a failure also returns to the main screen. A click on a row is dispatched on the row's tag
 * to an activity, a router path or a web page. The account cancellation check shows a loading
 * state, asks the view model for a boolean state and then opens one of two screens.
 */
package com.braberio.watermelon.main.ui.setting

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.common.constant.AppConstant
import com.braberio.watermelon.core.common.constant.toWebPage
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.common.constant.MMKVTag
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.ActivitySystemSettingBinding
import com.braberio.watermelon.main.ui.setting.about.AboutUsActivity
import com.braberio.watermelon.main.ui.setting.adapter.SettingItemAdapter
import com.braberio.watermelon.main.ui.setting.entity.SettingItemEntity
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelActivity
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelResultActivity
import com.braberio.watermelon.main.ui.setting.personalized.PersonalizedContentRecommendationActivity
import com.hjq.toast.Toaster
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint(BaseActivity::class)
class SystemSettingActivity: Hilt_SystemSettingActivity<ActivitySystemSettingBinding>() {

    /**
     * Assigned only in initSettingAdapter, so addKeyBoardEditItem must not run before initView has
     * called it.
     */
    private lateinit var settingItemAdapter: SettingItemAdapter

    private val viewModel: AccountCancelViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(this, binding.toolbar)
        BarUtils.setStatusBarLightMode(this, false)

        binding.toolbarBack.setOnClickListener {
            finish()
        }
        binding.btnLogout.setOnClickListener {
            lifecycleScope.launch {
                // runCatching wraps the whole collect, so an exception thrown by the flow or by
                // the collector body lands in onFailure, and the user is still sent to the main
                // screen.
                runCatching {
                    viewModel.loginOut()
                        .collect {
                            TokenManager.clearToken()
                            UserManager.clearUserInfo()
                            // Removes only the keys listed in CLEAR_TAG, so other MMKV values
                            // survive logout.
                            MMKV.defaultMMKV().removeValuesForKeys(MMKVTag.CLEAR_TAG)
                            MainServiceProvider.toMain(this@SystemSettingActivity)
                            Logger.i("退出登录成功")
                        }
                }.onFailure {
                    Logger.e(it, "退出登录出错：${it.message}")
                    MainServiceProvider.toMain(this@SystemSettingActivity)
                }
            }
        }
        initSettingAdapter()
    }


    private fun initSettingAdapter(){
        val itemEntitys = getSystemSettingItemEntitys()
        settingItemAdapter = SettingItemAdapter(itemEntitys)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = settingItemAdapter
        // The position is used to read the row back from the adapter. A null item or an unmatched
        // tag falls through the when and does nothing.
        settingItemAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            when(item?.tag){
                "about_us" -> {
                    AboutUsActivity.start(this)
                }
                "keyboard_select" -> {
                    ARouter.getInstance().build("/control/keyboard_select").navigation()
                }
                "keyboard_edit" -> {
                    ARouter.getInstance().build("/control/keyboard_edit").navigation()
                }
                "authentication" -> {

                }
                "Personalized" -> {
                    PersonalizedContentRecommendationActivity.start(this)
                }
                "privacy" -> {
                    toWebPage(AppConstant.WebUrl.PRIVACY_AGREEMENT,true,"隐私政策")
                }
                "AccountCancel" -> {
                    checkCancellationState()
                }
            }
        }
    }

    /**
     * Builds two rows, privacy first and then about_us. The keyboard rows are added only by
     * addKeyBoardEditItem.
     */
    private fun getSystemSettingItemEntitys():ArrayList<SettingItemEntity>{
        val itemEntitys = arrayListOf(
            SettingItemEntity(R.mipmap.img_setting_privacy,"隐私政策", "privacy"),
            SettingItemEntity(com.braberio.watermelon.core.res.R.drawable.svg_about_us,"关于我们", "about_us"),
        )
        return itemEntitys
    }

    /**
     * Appends the edit row and then the select row after the rows already in the adapter. Both
     * rows share one icon, and their tags match the router branches in the click handler.
     */
    private fun addKeyBoardEditItem(){
        val itemEdit = SettingItemEntity(R.mipmap.img_setting_keyboard_config, "编辑键盘", "keyboard_edit")
        val itemSelect = SettingItemEntity(R.mipmap.img_setting_keyboard_config, "选择键盘", "keyboard_select")
        settingItemAdapter.addAll(arrayListOf(
            itemEdit,
            itemSelect
        ))
    }

    private fun checkCancellationState(){
        // Loading is shown before the coroutine starts. The error callback and the collector each
        // dismiss it, so either outcome clears it.
        showLoading()
        lifecycleScope.launch {
            viewModel.checkCancellationState {
                // runBlocking on Dispatchers.Main runs the dismiss and the toast on the main
                // thread and blocks the callback's thread until they finish.
                runBlocking(Dispatchers.Main){
                    dismissLoading()
                    Toaster.show("网络异常,请稍后再试")
                }
            }.collect{
                dismissLoading()
                // A true state opens AccountCancelResultActivity and a false state opens
                // AccountCancelActivity. The collector runs once per emitted value, so each
                // emission starts a screen.
                val cancelDoneActivity = if (it){
                    Intent(this@SystemSettingActivity,AccountCancelResultActivity::class.java)
                }else{
                    Intent(this@SystemSettingActivity,AccountCancelActivity::class.java)
                }
                startActivity(cancelDoneActivity)
            }
        }
    }
}
