/*
 * Hosts an editor for an on-screen controller layout. initView reads the launch extras, builds a
 * column of control buttons and places a GameController beneath them, then loads the passed
 * configuration into that controller. Edit mode is shared through the global
 * GameConstants.controllerStatus, which is reset to Normal on start and in onDestroy. Saved
 * layouts come back through the controller's updateKeyboardData callback. That callback either
 * writes the layout to keyboardSavePath and returns it as the activity result, or opens
 * SaveKeyboardConfigDialog when no path was given.
 */
package com.braberio.watermelon.control.ui.activity

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.privilio.keyboard.sa.GameController
import com.privilio.keyboard.sa.KeyInfo
import com.privilio.keyboard.sa.callback.ControllerEventCallback
import com.privilio.keyboard.sa.constants.AppVirtualOperateType
import com.privilio.keyboard.sa.constants.ControllerStatus
import com.privilio.keyboard.sa.constants.GameConstants
import com.privilio.keyboard.sa.model.ControllerInfo
import com.blankj.utilcode.util.ScreenUtils
import com.braberio.watermelon.control.databinding.ActivityKeyboardEditBinding
import com.braberio.watermelon.control.ui.dialog.SaveKeyboardConfigDialog
import com.google.gson.JsonObject
import com.hjq.toast.Toaster
import com.braberio.watermelon.core.base.ui.activity.BaseControlActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import me.jessyan.autosize.AutoSizeCompat

@AndroidEntryPoint(BaseControlActivity::class)
class KeyboardEditActivity : Hilt_KeyboardEditActivity<ActivityKeyboardEditBinding>() {
    /**
     * Raw JSON layout to edit, taken from the launch extra. loadInitialController trims it and
     * only shows a toast when it is blank.
     */
    @JvmField
    var keyboard: String = ""

    @JvmField
    var KeyboardName: String = ""

    /**
     * Only TYPE_GAMEPAD is treated as a gamepad; any other value is normalized to TYPE_KEYBOARD
     * before use.
     */
    @JvmField
    var keyboardType: Int = TYPE_KEYBOARD

    /**
     * When non-empty, saved layouts are written to this file and returned as the activity result
     * instead of opening the save dialog.
     */
    @JvmField
    var keyboardSavePath: String = ""

    @JvmField
    var gameId: String = ""

    /**
     * Set by initButtonList and initGamePad. loadInitialController touches both gameController and
     * showButton, so it must run after those two.
     */
    private lateinit var gameController: GameController
    private lateinit var buttonList: LinearLayout
    private lateinit var editButton: Button
    private lateinit var showButton: Button

    /**
     * Gates the save button. It becomes true only after a non-empty layout has parsed and loaded.
     */
    private var controllerLoaded = false
    private var gamePadShowing = false
    /**
     * Edit mode can be on only while the controller is showing. switchEditStatus and
     * showCustomGamePad keep these two flags consistent.
     */
    private var gamePadEditShowing = false
    private var customGamePadCfg: String = ""

    companion object {
        const val EXTRA_KEYBOARD = "keyboard"
        const val EXTRA_KEYBOARD_NAME = "keyboard_name"
        const val EXTRA_KEYBOARD_TYPE = "keyboard_type"
        const val EXTRA_KEYBOARD_SAVE_PATH = "keyboard_save_path"
        const val EXTRA_GAME_ID = "game_id"

        const val RESULT_KEYBOARD_CONFIG = "keyboard_config"
        const val RESULT_KEYBOARD_TYPE = "keyboard_type"

        const val TYPE_KEYBOARD = 2
        const val TYPE_GAMEPAD = 1
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run first, because loadInitialController reads keyboard and keyboardType, which
        // this injection fills.
        ARouter.getInstance().inject(this)
        GameConstants.controllerStatus = ControllerStatus.Normal

        initButtonList()
        initGamePad()
        loadInitialController()
    }

    private fun initButtonList() {
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        buttonList = LinearLayout(this).apply {
            layoutParams = lp
            orientation = LinearLayout.VERTICAL
        }

        editButton = Button(this).apply {
            text = "编辑虚拟按键"
            setBackgroundColor(0x64)
            layoutParams = lp
            // Has no effect while the controller is hidden, because switchEditStatus returns
            // early.
            setOnClickListener { switchEditStatus(!gamePadEditShowing) }
        }
        showButton = Button(this).apply {
            text = "隐藏虚拟按键"
            setBackgroundColor(0x64)
            layoutParams = lp
            setOnClickListener { showCustomGamePad(!gamePadShowing) }
        }
        val saveButton = Button(this).apply {
            text = "保存"
            setBackgroundColor(0x64)
            layoutParams = lp
            // Until a layout has loaded there is nothing to save, so only a toast is shown.
            setOnClickListener {
                if (!controllerLoaded) {
                    Toaster.show("暂无可保存键位配置")
                } else {
                    gameController.saveKeyConfig()
                }
            }
        }
        val finishButton = Button(this).apply {
            text = "退出页面"
            setBackgroundColor(0x64)
            layoutParams = lp
            setOnClickListener { finish() }
        }

        buttonList.addView(editButton)
        buttonList.addView(showButton)
        buttonList.addView(saveButton)
        buttonList.addView(finishButton)
        binding.renderViewParent.addView(buttonList)
    }

    private fun initGamePad() {
        gameController = GameController(this)
        gameController.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        gameController.setControllerCallback(
            object : ControllerEventCallback {
                // These data requests are deliberate no-ops; the layout comes only from the
                // keyboard extra.
                override fun getKeyboardData() = Unit

                override fun getGamepadData() = Unit

                override fun getDefaultGamepadData() = Unit

                override fun getDefaultKeyboardData() = Unit

                override fun updateKeyboardData(data: JsonObject) {
                    // A payload such as {"keyboard":[...],"type":1} keeps just the array text. A
                    // payload without a "keyboard" key is stored whole.
                    val cfg = when {
                        data.has("keyboard") -> data.getAsJsonArray("keyboard").toString()
                        else -> data.toString()
                    }
                    // The payload's type wins over the launch type, and both are normalized. For
                    // example, a payload type of 3 becomes TYPE_KEYBOARD (2).
                    val resultKeyboardType = if (data.has("type")) {
                        normalizeKeyboardType(data.get("type").asInt)
                    } else {
                        normalizeKeyboardType(keyboardType)
                    }
                    customGamePadCfg = cfg

                    if (keyboardSavePath.isNotEmpty()) {
                        val saved = writeKeyboardToPath(cfg, keyboardSavePath)
                        if (saved) {
                            setResult(RESULT_OK, Intent()
                                .putExtra(RESULT_KEYBOARD_CONFIG, cfg)
                                .putExtra(RESULT_KEYBOARD_TYPE, resultKeyboardType)
                                .putExtra(EXTRA_GAME_ID, gameId))
                            Toaster.show("自定义键位已保存")
                            finish()
                        } else {
                            Toaster.show("保存失败")
                        }
                        // Returning here skips the dialog even when the write failed, so the user
                        // stays on the page with only the failure toast.
                        return
                    }
                    SaveKeyboardConfigDialog.show(
                        this@KeyboardEditActivity,
                        KeyboardName,
                        cfg
                    )
                }
            }
        )
        // Index 0 puts the controller below the already-added button column, so the buttons stay
        // on top and clickable.
        binding.renderViewParent.addView(gameController, 0)
    }

    private fun loadInitialController() {
        // Trimming makes a whitespace-only extra count as empty.
        customGamePadCfg = keyboard.trim()
        if (customGamePadCfg.isEmpty()) {
            Toaster.show("暂无可编辑键位配置")
            return
        }
        val cfg: List<KeyInfo> = gameController.parseJsonCfg(customGamePadCfg)
        // A non-empty string that parses to no keys is rejected the same way, so controllerLoaded
        // stays false.
        if (cfg.isEmpty()) {
            Toaster.show("键位配置为空，无法编辑")
            return
        }
        val type = normalizeKeyboardType(keyboardType)
        val controllerInfo = ControllerInfo().apply {
            keyboard = cfg
            this.type = type
        }
        // TYPE_GAMEPAD selects the stick layout; every other normalized type selects the keyboard
        // layout.
        gameController.setControllerType(
            if (type == TYPE_GAMEPAD) {
                AppVirtualOperateType.APP_STICK_XBOX
            } else {
                AppVirtualOperateType.APP_KEYBOARD
            }
        )
        gameController.setControllerData(controllerInfo)
        controllerLoaded = true
        // The controller view is visible by default, so the flag and the button label are synced
        // to match it.
        gamePadShowing = true
        showButton.text = "隐藏虚拟按键"
    }

    private fun switchEditStatus(enable: Boolean) {
        // Enabling edit while hidden is ignored, which avoids setting the global status to Edit
        // with no visible controller.
        if (!gamePadShowing) return
        GameConstants.controllerStatus =
            if (enable) ControllerStatus.Edit else ControllerStatus.Normal
        gamePadEditShowing = enable
        editButton.text = if (enable) "完成编辑" else "编辑虚拟按键"
    }

    private fun showCustomGamePad(enable: Boolean) {
        // Hiding while editing leaves edit mode first, so the global status does not stay Edit
        // behind a gone view.
        if (!enable && gamePadEditShowing) {
            switchEditStatus(false)
        }
        gameController.visibility = if (enable) View.VISIBLE else View.GONE
        gamePadShowing = enable
        showButton.text = if (enable) "隐藏虚拟按键" else "显示虚拟按键"
    }

    override fun showFlotBallAd(): Boolean = false

    override fun onFirstFrameRenderedSuccess() = Unit

    override fun setRemoteInfo(fps: String, rtt: String, bytesReceivedOnLine: Long) = Unit

    override fun onDestroy() {
        // The status is global, so it is reset here to avoid leaving Edit mode active after this
        // screen closes.
        GameConstants.controllerStatus = ControllerStatus.Normal
        super.onDestroy()
    }

    override fun getResources(): Resources {
        // Density is adjusted only on the main thread. Calls from other threads get the unadjusted
        // resources, and the size passed depends on the current orientation.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (ScreenUtils.isLandscape()) {
                AutoSizeCompat.autoConvertDensity(super.getResources(), 667f, true)
            } else {
                AutoSizeCompat.autoConvertDensity(super.getResources(), 360f, true)
            }
        }
        return super.getResources()
    }

    private fun normalizeKeyboardType(type: Int): Int {
        // Example: 1 stays 1; 0, 2 or 5 all become 2.
        return if (type == TYPE_GAMEPAD) TYPE_GAMEPAD else TYPE_KEYBOARD
    }

    private fun writeKeyboardToPath(cfg: String, path: String): Boolean {
        // Any exception, including an I/O or permission error, turns into false. A bare file name
        // has no parent, so the mkdirs call is skipped, and a failed mkdirs shows up as a failing
        // writeText.
        return runCatching {
            val file = File(path)
            file.parentFile?.mkdirs()
            file.writeText(cfg)
            true
        }.isSuccess
    }
}
