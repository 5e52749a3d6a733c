/*
 * Copies launch extras into a KeyboardEditActivity. inject casts the target to that activity, then
 * reads five extras by key. A missing extra, or a missing extras bundle, leaves the field's
 * current value in place.
 */
package com.braberio.watermelon.control.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `KeyboardEditActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    (target as KeyboardEditActivity).apply {
      keyboard = (intent.extras?.getString("keyboard", keyboard) ?: keyboard)
      KeyboardName = intent.extras?.getString("keyboard_name", KeyboardName) ?: KeyboardName
      // getIntExtra already falls back to the given default when the key is absent, so no null
      // handling is needed here.
      keyboardType = intent.getIntExtra("keyboard_type", keyboardType)
      keyboardSavePath = intent.extras?.getString("keyboard_save_path", keyboardSavePath) ?: keyboardSavePath
      gameId = intent.extras?.getString("game_id", gameId) ?: gameId
    }
  }
}
