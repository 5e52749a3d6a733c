/*
 * Gives a full-screen popup its own ViewModelStore so ViewModels can be scoped to the popup, and
 * clears that store once the popup's lifecycle reaches ON_DESTROY.
 */
package com.braberio.watermelon.control.ui.dialog

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * 主要新增ViewModel支持.
 */
open class FullScreenPopupViewExt(context: Context) : FullScreenPopupView(context),
    ViewModelStoreOwner {
    /**
     * One store per popup instance; ViewModels obtained through this owner live until the
     * ON_DESTROY observer clears them.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()

    init {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    viewModelStore.clear()
                    // The observer removes itself after clearing, so the clear runs once per
                    // popup.
                    lifecycle.removeObserver(this)
                }
            }

        })
    }
}
