/*
 * Builds a settings panel of four selectable lists (clarity, frame rate, resolution and picture
 * size), each filled from this fragment's own view model. For each list, the value stored in
 * ScreenSettingManage decides which row starts highlighted. A tap posts a ScreenSettingEvent on
 * the default EventBus, stores the new value through ScreenSettingManage and moves the highlight.
 * Only the clarity list also asks the activity-scoped view model to save control settings for the
 * current game. The layout is scaled by AutoSize against screen height rather than width.
 */
package com.braberio.watermelon.control.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.braberio.watermelon.control.adapter.ResolutionSettingAdapter
import com.braberio.watermelon.control.adapter.ScreenSettingAdapter
import com.braberio.watermelon.control.adapter.ScreenSettingForVipAdapter
import com.braberio.watermelon.control.data.event.ScreenSettingEvent
import com.braberio.watermelon.control.databinding.FragmentScreenSettingsBinding
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.control.viewmodel.ScreenSettingsFragmentViewModel
import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment
import com.braberio.watermelon.core.base.utils.PriviLioSdk
import com.braberio.watermelon.core.common.manage.ScreenSettingManage
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus

class ScreenSettingsFragment : BaseBindingFragment<FragmentScreenSettingsBinding>(), CustomAdapt {

    companion object {
        fun newInstance() = ScreenSettingsFragment()
    }

    private val viewModel: ScreenSettingsFragmentViewModel by viewModels()

    //将viewModel声明成共享
    private val kaoPuActivityViewModel: KaoPuYunActivityViewModel by activityViewModels()

    /**
     * The four init calls are independent: each reads its own list, its own stored value and its
     * own binding view.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initClarity()
        initFpsMode()
        initResolution()
        initPictureSize()
    }

    /**
     * 清晰度
     */
    private fun initClarity() {
        val clarityModeList = viewModel.getDefinitionModeList()
        val definitionModeAdapter = ScreenSettingForVipAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val clarityEvent = ScreenSettingEvent.Event.CLARITY
                val screenSettingForVipBean = this.getItem(position)
                // Stores the type from the view model's list, while the event below uses the
                // adapter's item. Both come from the same submitted list.
                ScreenSettingManage.saveClarity(clarityModeList[position].type)
                // If the adapter returns no item for the position, the event carries 500 instead.
                val screenSettingEvent = ScreenSettingEvent(clarityEvent, screenSettingForVipBean?.type ?: 500)
                EventBus.getDefault().post(screenSettingEvent)
                this.setItemSelect(position)

                // With no current game bean, settings are saved under an empty game id.
                val gameId = PriviLioSdk.gameBean?.gameID ?: ""
                //保存配置
                kaoPuActivityViewModel.saveControlSettings(gameId)
            }
        }
        binding.definitionModeList.adapter = definitionModeAdapter
        definitionModeAdapter.submitList(clarityModeList)
        val clarity = ScreenSettingManage.clarity
        //如果没找到就用-1的值
        val index = clarityModeList.indexOfFirst { it.type == clarity }
        // For example, a stored clarity that matches no row's type gives index -1, so no row is
        // highlighted.
        definitionModeAdapter.setItemSelect(index)
    }

    /**
     * 流畅度/fps
     */
    private fun initFpsMode() {
        val fpsModeList = viewModel.getFpsModeList()
        val fpsModeAdapter = ScreenSettingForVipAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val fpsEvent = ScreenSettingEvent.Event.FPS
                // Rows map to fixed values rather than the item's type: row 0 gives 30 and row 1
                // gives 60. Any other position posts and saves nothing but is still highlighted.
                when (position) {
                    0 -> {
                        val screenSettingEvent = ScreenSettingEvent(fpsEvent, 30)
                        EventBus.getDefault().post(screenSettingEvent)
                        ScreenSettingManage.saveFps(30)
                    }

                    1 -> {
                        val screenSettingEvent = ScreenSettingEvent(fpsEvent, 60)
                        EventBus.getDefault().post(screenSettingEvent)
                        ScreenSettingManage.saveFps(60)
                    }
                }
                this.setItemSelect(position)
            }
        }
        val fps = ScreenSettingManage.fps
        //同样先找一下之前存储的fps是多少
        val indexOfFirst = fpsModeList.indexOfFirst { it.type == fps }
        // Here the selection is set before the adapter is attached and the list submitted, the
        // reverse of the clarity order.
        fpsModeAdapter.setItemSelect(indexOfFirst)

        binding.fpsModeList.adapter = fpsModeAdapter
        fpsModeAdapter.submitList(fpsModeList)
    }

    /**
     * 分辨率
     */
    private fun initResolution() {
        val resolutionList = viewModel.getResolutionList()
        val resolutionAdapter = ResolutionSettingAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val resolutionEvent = ScreenSettingEvent.Event.RESOLUTION
                // Rows carry fixed resolution codes: row 0 posts and saves 19201080 and row 1
                // posts and saves 1280720. Other positions only move the highlight.
                when (position) {
                    0 -> {
                        val screenSettingEvent = ScreenSettingEvent(resolutionEvent, 19201080)
                        EventBus.getDefault().post(screenSettingEvent)
                        ScreenSettingManage.saveResolution(19201080)
                    }

                    1 -> {
                        val screenSettingEvent = ScreenSettingEvent(resolutionEvent, 1280720)
                        EventBus.getDefault().post(screenSettingEvent)
                        ScreenSettingManage.saveResolution(1280720)
                    }
                }
                this.setItemSelect(position)
            }
        }
        //找到之前缓存下来的进行展示
        val resolution = ScreenSettingManage.resolution
        val index = resolutionList.indexOfFirst { it.type == resolution }
        // This adapter takes its initial selection through the selPosition property instead of
        // setItemSelect.
        resolutionAdapter.selPosition = index

        binding.resolutionList.adapter = resolutionAdapter
        resolutionAdapter.submitList(resolutionList)
    }

    /**
     * 图片大小
     */
    private fun initPictureSize() {
        val sizeList = viewModel.getPictureSizeList()
        val screenSettingAdapter = ScreenSettingAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val pictureSizeEvent = ScreenSettingEvent.Event.PICTURE_SIZE
                // Row 0 sends and stores 2049 and row 1 sends and stores 2050, whatever each
                // item's type says.
                when (position) {
                    0 -> {
                        val screenSettingEvent = ScreenSettingEvent(pictureSizeEvent, 2049)
                        EventBus.getDefault().post(screenSettingEvent)
                        ScreenSettingManage.savePictureSize(2049)
                    }

                    1 -> {
                        val screenSettingEvent = ScreenSettingEvent(pictureSizeEvent, 2050)
                        EventBus.getDefault().post(screenSettingEvent)
                        ScreenSettingManage.savePictureSize(2050)
                    }
                }
                this.setItemSelect(position)
            }
        }
        //上次选中的项目拿出来高亮显示
        val pictureSize = ScreenSettingManage.pictureSize
        // This match only works if the list items' types hold the same codes that the click
        // handler saves.
        val indexOfFirst = sizeList.indexOfFirst { it.type == pictureSize }

        screenSettingAdapter.setItemSelect(indexOfFirst)
        binding.pictureSizeList.adapter = screenSettingAdapter
        screenSettingAdapter.submitList(sizeList)
    }

    /**
     * 以高度为基准进行适配
      */
    override fun isBaseOnWidth(): Boolean {
        // Returning false makes AutoSize scale this screen by height.
        return false
    }

    /**
     * 当前页面设计稿的dp大小
      */
    override fun getSizeInDp(): Float {
        // The design height in dp that AutoSize scales against, since isBaseOnWidth is false.
        return 667F
    }
}
