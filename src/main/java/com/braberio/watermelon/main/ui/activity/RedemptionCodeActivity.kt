/*
 * Screen where the user types a redemption code and submits it. The submit handler sends non-empty
 * text to RedemptionCodeViewModel and collects the returned flow, showing each emitted message as
 * a toast. Failures come back through the error callback and are also shown as toasts. The
 * keyboard is raised shortly after each resume and hidden on each pause.
 */
package com.braberio.watermelon.main.ui.activity

import android.os.Bundle
import android.text.InputFilter
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.base.utils.SpaceFilter
import com.braberio.watermelon.main.databinding.ActivityRedemptionCodeBinding
import com.hjq.toast.Toaster
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class RedemptionCodeActivity : Hilt_RedemptionCodeActivity<ActivityRedemptionCodeBinding>() {

    private val viewModel: RedemptionCodeViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // Moves the toolbar down by the status bar height so it is not drawn under the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(this, binding.toolbar)
        BarUtils.setStatusBarLightMode(this, false)
        binding.toolbarBack.setOnClickListener {
            finish()
        }

        // Assigning the array replaces any filters declared in the layout, leaving SpaceFilter as
        // the only one.
        binding.editRedemptionCode.filters = arrayOf<InputFilter>(SpaceFilter())

        binding.btnSubmit.setOnClickListener {
            val redemptionCode = binding.editRedemptionCode.text.toString()
            // Empty text never reaches the view model; a short toast is shown instead.
            if (redemptionCode.isNotEmpty()) {
                // Collection runs in lifecycleScope, so it is cancelled once the activity is
                // destroyed.
                lifecycleScope.launch {
                    viewModel.redeemCode(redemptionCode) { errorMessage ->
                        Toaster.show(errorMessage)
                    }.collect {
                        // Each string the flow emits becomes its own toast.
                        Toaster.show(it)
                    }
                }
            } else {
                Toaster.showShort("兑换码不能为空")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard so it does not stay open once the screen loses the foreground.
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // The 200 ms delay gives the field time to be attached and focused, because showSoftInput
        // may be ignored for a view that does not yet have focus.
        binding.editRedemptionCode.postDelayed({
            binding.editRedemptionCode.requestFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.editRedemptionCode, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }
}
