/*
 * Shows a switch for personalized content recommendations and keeps its state in the default MMKV
 * store under "key_personalized". The stored value is read once when the view is set up, and every
 * later toggle writes it straight back.
 */
package com.braberio.watermelon.main.ui.setting.personalized

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.main.databinding.ActivityPersonalizedContentRecommendationBinding
import com.tencent.mmkv.MMKV

import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class PersonalizedContentRecommendationActivity : Hilt_PersonalizedContentRecommendationActivity<ActivityPersonalizedContentRecommendationBinding>() {

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context,PersonalizedContentRecommendationActivity::class.java))
    }

    override fun initView(savedInstanceState: Bundle?) {

        BarUtils.addMarginTopEqualStatusBarHeight(this,binding.toolbar)
        BarUtils.setStatusBarLightMode(this,true)

        binding.toolbarBack.setOnClickListener {
            finish()
        }

        // Read before the listener is attached, so setting isChecked here does not trigger a
        // redundant write; a missing key yields false.
        val personalizedStatus = MMKV.defaultMMKV().getBoolean("key_personalized", false)
        binding.personalizedSwitch.isChecked = personalizedStatus

        // Each toggle persists immediately, with no save step and no rollback.
        binding.personalizedSwitch.setOnCheckedChangeListener { _, isChecked ->
            MMKV.defaultMMKV().putBoolean("key_personalized", isChecked)
        }

    }

}
