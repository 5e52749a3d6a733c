/*
 * Displays a name and an ID card string taken from intent extras, with a toolbar back button. An
 * update link opens AuthenticationPhoneActivity and closes this screen. Because the extra keys are
 * private, start is the only way to fill them with the keys this activity reads.
 */
package com.braberio.watermelon.main.ui.setting.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.main.databinding.ActivityAuthenticationInfoBinding

class AuthenticationInfoActivity : BaseActivity<ActivityAuthenticationInfoBinding>(){
    override fun showFlotBallAd(): Boolean {
        return false
    }
    override fun initView(savedInstanceState: Bundle?) {
        // 添加状态栏距离
        BarUtils.addMarginTopEqualStatusBarHeight(this, binding.toolbar)
        BarUtils.setStatusBarLightMode(this,false)

        binding.toolbarBack.setOnClickListener { finish() }

        binding.authenticationUpdateInfoTv.setOnClickListener {
            AuthenticationPhoneActivity.start(this)
            // Closing this screen means backing out of the phone screen skips past the info view.
            finish()
        }

        // A missing extra gives null, which leaves that text view empty.
        binding.authenticationInfoNameTv.text = intent?.getStringExtra(EXTRA_NAME)
        binding.authenticationInfoCardTv.text = intent?.getStringExtra(EXTRA_ID_CARD)
    }

    companion object {
        private const val EXTRA_NAME = "extra_name"
        /**
         * The two keys follow different naming, so both the writer in start and the readers in
         * initView must use these constants.
         */
        private const val EXTRA_ID_CARD = "idCard"
        /**
         * 启动到实名信息页面
         */
        fun start(context: Context, name: String, idCard: String) {
            val intent = Intent(context, AuthenticationInfoActivity::class.java)
            intent.putExtra(EXTRA_NAME, name)
            intent.putExtra(EXTRA_ID_CARD, idCard)
            context.startActivity(intent)
        }
    }


}
