/*
 * Shows a settings dialog with a menu list on the left and a paged content area on the right.
 * Tapping a menu item highlights it and jumps the pager to the same index without animation, so
 * the menu entries and the page fragments must stay in the same order. On load, it collects the
 * user's details and shows the remaining time as hours and minutes.
 */
package com.braberio.watermelon.control.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.braberio.watermelon.control.adapter.SettingMenuAdapter
import com.braberio.watermelon.control.data.bean.SettingMenuBean
import com.braberio.watermelon.control.databinding.DialogOperationSettingsMenuBinding
import com.braberio.watermelon.control.viewmodel.OperationSettingsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseDialogFragment::class)
class OperationSettingsFragment : Hilt_OperationSettingsFragment<DialogOperationSettingsMenuBinding>() {

    private val viewModel by viewModels<OperationSettingsViewModel>()

    companion object {
        fun newInstance() = OperationSettingsFragment()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Touching outside the dialog does not dismiss it; the close button calls dismiss.
        dialog?.setCanceledOnTouchOutside(false)
        binding.settingClose.setOnClickListener {
            dismiss()
        }

        //左边菜单列表
        val datas = createSettingMenuBean()
        val menuAdapter = SettingMenuAdapter(datas)
        binding.operationSettingsList.adapter = menuAdapter
        menuAdapter.setOnItemClickListener { _, itemView, position ->
            menuAdapter.setItemSelect(itemView, position)
            // The menu position is used directly as the page index, so menu order and fragment
            // order must match.
            binding.rightContent.setCurrentItem(position,false)
        }
        (binding.operationSettingsList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false

        //右边内容
        val fragments = ArrayList<Fragment>()
        fragments.add(OperationSettingsForCloudGameFragment.newInstance())
        fragments.add(ScreenSettingsFragment.newInstance())

        // Swiping is turned off so pages change only through the menu, which keeps the highlighted
        // item in step with the visible page.
        binding.rightContent.isUserInputEnabled = false
        binding.rightContent.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.rightContent.let {
            it.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {

                override fun getItemCount() = fragments.size

                override fun createFragment(position: Int) = fragments[position]
            }
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            try {
                viewModel.getUserDetail().collect {
                    // Each coin counts as 12 seconds; for example, 400 coins gives 4800 s, which
                    // shows as 1 hour and 20 minutes.
                    val seconds = (it.residueCoin + it.residueCyCoin) * 12
                    val hour = seconds / 3600
                    val minute = seconds % 3600 / 60
                    binding.remainDuration.text = "$hour 小时 $minute 分"
                }
            } catch (throwable: Throwable) {
                // Any error from the flow is only printed, so the label keeps its previous text.
                throwable.printStackTrace()
            }
        }
    }


    private fun createSettingMenuBean(): List<SettingMenuBean> {
        val list = ArrayList<SettingMenuBean>()

        // Index 0 opens the operation page and index 1 opens the screen page.
        list.add(SettingMenuBean("操作设置", 1))
        list.add(SettingMenuBean("画面设置", 2))

        return list
    }
}
