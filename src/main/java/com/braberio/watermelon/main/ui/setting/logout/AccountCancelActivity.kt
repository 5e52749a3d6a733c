/*
 * Shows the account-cancellation confirmation screen. The back button and the cancel button both
 * just close it. The confirm button collects the results of
 * AccountCancelViewModel.cancellationSubmit. A true result opens AccountCancelResultActivity and
 * finishes this screen, and a false one shows a failure toast.
 */
package com.braberio.watermelon.main.ui.setting.logout

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.common.constant.AppConstant
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.main.databinding.ActivityAccountCancelBinding
import com.braberio.watermelon.main.ui.setting.AccountCancelViewModel
import com.hjq.toast.Toaster
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_AccountCancelActivity as a subclass of BaseActivity, so the binding type is
 * passed through that generated class.
 */
@AndroidEntryPoint(BaseActivity::class)
class AccountCancelActivity : Hilt_AccountCancelActivity<ActivityAccountCancelBinding>() {
    internal val viewModel: AccountCancelViewModel by viewModels()
    override fun initView(savedInstanceState: Bundle?) {

        //状态栏适配
        BarUtils.addMarginTopEqualStatusBarHeight(this, binding.toolbar)
        // Passing true asks for dark status-bar icons on a light background.
        BarUtils.setStatusBarLightMode(this, true)

        binding.toolbarBack.setOnClickListener {
            finish()
        }

        // The tip string is a format resource that gets the app name as its argument.
        binding.cancelTitle.text = getString(R.string.cancel_account_submit_tips_first,AppConstant.appName)

        binding.cancel.setOnClickListener {
                finish()
        }


        binding.confirmCancelAccount.setOnClickListener {
            // Because this uses lifecycleScope, collection is cancelled if the activity is
            // destroyed before the submit finishes.
            lifecycleScope.launch {
                viewModel.cancellationSubmit().collect { result ->
                    if (result) {
                        val intent = Intent(
                            this@AccountCancelActivity, AccountCancelResultActivity::class.java
                        )
                        startActivity(intent)
                        // Finishing here means that Back from the result screen does not return to
                        // this confirmation screen.
                        finish()
                    } else {
                        Toaster.show("注销申请失败!")
                    }
                }

            }
        }


    }

}
