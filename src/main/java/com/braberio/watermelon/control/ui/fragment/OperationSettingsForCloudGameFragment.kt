/*
 * Builds a cloud-game control settings panel where the player picks a game control mode, a
 * mouse/equipment mode, key transparency, mouse sensitivity and touch vibration. Each control
 * reads its starting value from the activity-scoped view model or a settings manager. On a change
 * it pushes the new value to the view model or posts an EventBus event, then calls
 * saveControlSettings with the game ID. initView wires the lists and sliders first, then the
 * hide-pad switch, then observes currentSelectKeyboard so the mode list and switch follow changes
 * made elsewhere. A keyKind of -1 is the shared marker for a hidden pad.
 */
package com.braberio.watermelon.control.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.braberio.watermelon.control.R
import com.braberio.watermelon.control.adapter.EquipmentOperationModeForCloudGameAdapter
import com.braberio.watermelon.control.adapter.GameOperationModeForCloudGameAdapter
import com.braberio.watermelon.control.data.event.GameSettingEvent
import com.braberio.watermelon.control.data.event.KeyTransparencyEvent
import com.braberio.watermelon.control.data.event.MouseSensitivityEvent
import com.braberio.watermelon.control.data.event.MouseTypeEvent
import com.braberio.watermelon.control.databinding.FragmentOperationSettingsForCloudGameBinding
import com.braberio.watermelon.control.utils.GridSpacingItemDecoration
import com.braberio.watermelon.control.utils.KeybordControlUtils
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.control.viewmodel.OperationSettingsViewModel
import com.braberio.watermelon.core.base.utils.PriviLioSdk
import com.braberio.watermelon.core.common.manage.KeyTransparencyManage
import com.braberio.watermelon.core.common.manage.MouseSensitivityManage
import com.braberio.watermelon.core.common.manage.TouchFeedbackManage
import com.hjq.toast.Toaster
import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import me.jessyan.autosize.internal.CustomAdapt
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseBindingFragment::class)
class OperationSettingsForCloudGameFragment : Hilt_OperationSettingsForCloudGameFragment<FragmentOperationSettingsForCloudGameBinding>(), CustomAdapt {

    private val viewModel by viewModels<OperationSettingsViewModel>()

    /**
     * Scoped to the host activity, so keyKind, hiddenKeyKind and mouseType outlive this fragment
     * and are shared with other fragments of that activity.
     */
    private val kaoPuActivityViewModel: KaoPuYunActivityViewModel by activityViewModels()

    /**
     * This is read on first use. It throws if PriviLioSdk.gameBean is null at that moment.
     */
    private val gameID by lazy { PriviLioSdk.gameBean!!.gameID }

    /**
     * The init calls must run before the switch listener and observer below, because both cast
     * binding.gameOperationModeList.adapter, which initGameOperationMode sets.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initGameOperationMode()
        initEquipmentOperation()
        initKeyTransparency()
        initMouseSensitivity()
        initTouchFeedback()
        // Hiding the pad clears the selected mode row and sets keyKind to -1, keeping the mode it
        // had; showing it again restores that mode. The observer below uses -1 to mean the pad is
        // hidden.
        binding.hideKeyboardSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                kaoPuActivityViewModel.setGameSettingEvent(GameSettingEvent.EVENT_HIDE_GAME_PAD)
                val adapter = binding.gameOperationModeList.adapter as GameOperationModeForCloudGameAdapter
                adapter.select(-1)
                // The guard stops hiddenKeyKind from being overwritten with -1 when the switch
                // turns on while already hidden, for example when the observer checks it, so the
                // earlier mode survives.
                if (kaoPuActivityViewModel.keyKind != -1) kaoPuActivityViewModel.hiddenKeyKind = kaoPuActivityViewModel.keyKind
                kaoPuActivityViewModel.keyKind = -1
            } else {
                kaoPuActivityViewModel.setGameSettingEvent(GameSettingEvent.EVENT_SHOW_GAME_PAD)
                if (kaoPuActivityViewModel.keyKind == -1) {
                    kaoPuActivityViewModel.keyKind = kaoPuActivityViewModel.hiddenKeyKind
                    (binding.gameOperationModeList.adapter as GameOperationModeForCloudGameAdapter).select(kaoPuActivityViewModel.keyKind)
                }
            }
            // Runs on both branches, so every toggle is persisted.
            kaoPuActivityViewModel.saveControlSettings(gameID)
        }

        // The emitted value is ignored and keyKind is read instead. Setting isChecked below fires
        // the switch listener only when the state actually changes.
        kaoPuActivityViewModel.currentSelectKeyboard.observe(viewLifecycleOwner) {
            val mode = kaoPuActivityViewModel.keyKind
            val adapter = binding.gameOperationModeList.adapter as? GameOperationModeForCloudGameAdapter
            adapter?.select(mode)
            binding.hideKeyboardSwitch.isChecked = mode == -1
        }
    }

    private fun initGameOperationMode() {
        // keyKind seeds the adapter's initial selection.
        val index = kaoPuActivityViewModel.keyKind
        val list = viewModel.getGameOperationModeList()
        val adapter = GameOperationModeForCloudGameAdapter(index)
        // For positions 0 and 1, the keyboard-open flag is set before the common handling.
        // Position 2 is selected only if a custom gamepad exists; otherwise a toast is shown and
        // nothing is selected or saved. Other positions select the row and apply it through
        // setKeyBoardAndType. Unchecking the hide switch then runs its listener, which posts the
        // show-pad event.
        adapter.setOnItemClickListener { _, _, position ->

            when(position) {
                0 -> { //强制开启
                    KeybordControlUtils.setKeyboardOpen(gameID, true)
                }
                1 -> { //强制关闭
                    KeybordControlUtils.setKeyboardOpen(gameID, false)
                }
            }

            // The custom-gamepad path neither unchecks the hide switch nor calls
            // saveControlSettings here.
            if (position == 2) {
                if (kaoPuActivityViewModel.customGamePadExists()) {
                    kaoPuActivityViewModel.apply {
                        setCustomGamepad()
                    }
                    adapter.select(position)
                } else {
                    Toaster.show("当前游戏还没有配置自定义键盘,请先点击设置按钮为当前游戏去配置")
                }
            } else {
                adapter.select(position)
                kaoPuActivityViewModel.setKeyBoardAndType(position)
                if (binding.hideKeyboardSwitch.isChecked) {
                    binding.hideKeyboardSwitch.isChecked = false
                }
                kaoPuActivityViewModel.saveControlSettings(gameID)
            }
        }
        // The row's settings button requests keyboard editing and, when hosted inside
        // OperationSettingsFragment, dismisses that parent so the editor is not covered.
        adapter.addOnItemChildClickListener(R.id.equipment_operation_mode_setting) { _, _, _ ->
            kaoPuActivityViewModel.setGameSettingEvent(GameSettingEvent.EVENT_KEYBOARD_EDIT)
            if (parentFragment is OperationSettingsFragment) {
                (parentFragment as OperationSettingsFragment).dismiss()
            }
        }

        binding.gameOperationModeList.let {
            // list.size is passed together with an 11dp gap converted to pixels for the current
            // density.
            val spacing = GridSpacingItemDecoration(list.size, AutoSizeUtils.dp2px(context, 11.0f), false)
            it.addItemDecoration(spacing)
            it.setHasFixedSize(true)
            it.adapter = adapter
            adapter.submitList(list)
        }
    }

    private fun initEquipmentOperation() {
        val list = viewModel.getEquipmentOperationList()

        // mouseType is stored as a type code, while the adapter works with list indices, so it is
        // converted here and back in the click handler.
        val mouseType = transToIndex(kaoPuActivityViewModel.mouseType)

        val adapter = EquipmentOperationModeForCloudGameAdapter(mouseType)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelect(position)
            val mType = transToType(position)
            // The event is posted before the view model is updated and saved.
            EventBus.getDefault().post(MouseTypeEvent(mType))
            kaoPuActivityViewModel.mouseType = mType
            kaoPuActivityViewModel.saveControlSettings(gameID)
        }

        binding.equipmentOperationModeList.let {
            val spacing = GridSpacingItemDecoration(list.size, AutoSizeUtils.dp2px(context, 11.0f), false)
            it.addItemDecoration(spacing)
            it.setHasFixedSize(true)
            it.adapter = adapter
            adapter.submitList(list)
        }
    }

    /**
     * Maps type 2 to index 1, type 4 to index 2, and everything else to 0, including 1 and unknown
     * codes. An unknown code of 3 therefore shows row 0 and is saved as 1 after the next click.
     */
    private fun transToIndex(type: Int): Int {
        return when (type) {
            2 -> 1
            4 -> 2
            else -> 0
        }
    }

    /**
     * This is the inverse of transToIndex: index 1 becomes 2, index 2 becomes 4, and any other
     * index becomes 1. Types 1, 2 and 4 round-trip unchanged.
     */
    private fun transToType(index: Int): Int {
        return when (index) {
            1 -> 2
            2 -> 4
            else -> 1
        }
    }

    private fun initKeyTransparency() {
        val keyTransparency = KeyTransparencyManage.keyTransparency
        // The label is set directly because the listener is not attached yet.
        binding.keyTransparencyAdjust.progress = keyTransparency
        binding.transparencyPercentage.text = "$keyTransparency%"
        binding.keyTransparencyAdjust.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.transparencyPercentage.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Only releasing the thumb commits the value. Dragging just updates the label, so each
            // drag produces one event and one save.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    val progress = it.progress
                    EventBus.getDefault().post(KeyTransparencyEvent(progress))
                    KeyTransparencyManage.saveKeyTransparency(progress)
                    kaoPuActivityViewModel.saveControlSettings(gameID)
                }

            }

        })
    }

    private fun initMouseSensitivity() {
        val mouseSensitivity = MouseSensitivityManage.getMouseSensitivityGear()
        // max is set before progress so the stored gear is shown against a 0–60 range. The label
        // shows gear divided by 10, so gear 25 reads "2.5" and the full range is 0.0 to 6.0.
        binding.mouseSensitivityAdjust.max = 60
        binding.mouseSensitivityAdjust.progress = mouseSensitivity
        binding.mouseSensitivityPercentage.text = "${mouseSensitivity / 10f}"
        binding.mouseSensitivityAdjust.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val p = progress / 10f
                binding.mouseSensitivityPercentage.text = "${p}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // A null seekBar falls back to gear 10, which is sensitivity 1.0.
                val gear = seekBar?.progress ?: 10
                MouseSensitivityManage.saveMouseSensitivityGear(gear)
                val e = MouseSensitivityEvent()
                // The event carries the divided value, while the manager stores the raw gear.
                e.newMouseSensitivity = gear / 10f
                EventBus.getDefault().post(e)
                kaoPuActivityViewModel.saveControlSettings(gameID)
            }

        })
    }

    private fun initTouchFeedback() {
        // The saved state is also applied to the video view when the panel opens, not only on
        // change. A null video view skips the call.
        val status = TouchFeedbackManage.isTouchFeedbackEnabled()
        binding.vibrationSwitch.isChecked = status
        PriviLioSdk.priviLioVideoView?.enableTouchFeedback(status)
        binding.vibrationSwitch.setOnCheckedChangeListener { _, isChecked ->
            PriviLioSdk.priviLioVideoView?.enableTouchFeedback(isChecked)
            TouchFeedbackManage.saveTouchFeedback(isChecked)
            kaoPuActivityViewModel.saveControlSettings(gameID)
        }
    }

    /**
     * AutoSize scales this fragment by height against a 667dp design size, since isBaseOnWidth
     * returns false.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun getSizeInDp(): Float {
        return 667f
    }

    companion object {
        fun newInstance() : OperationSettingsForCloudGameFragment {
            return OperationSettingsForCloudGameFragment()
        }
    }

}
