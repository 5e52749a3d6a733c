/*
 * Shows a full-screen popup whose content is a SaveKeyboardConfigFragment, created from the
 * keyboard name and configuration string. In onCreate the fragment is placed in the popup's frame
 * layout through the hosting activity's FragmentManager and added to the back stack under the
 * fragment class's simple name. The fragment closes the popup through DialogListener. On dismiss
 * that back stack entry is popped or, if the activity has already saved its state, the fragment is
 * removed in a way that tolerates state loss.
 */
package com.braberio.watermelon.control.ui.dialog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.braberio.watermelon.control.ui.fragment.SaveKeyboardConfigFragment
import com.braberio.watermelon.core.res.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView

class SaveKeyboardConfigDialog(context: Context,
                               private val KeyboardName: String,
                               private val keyboardConfig: String) :
    FullScreenPopupView(context) {
    companion object {
        /**
         * Returns nothing, so callers get no handle to the popup; closing is left to the
         * fragment's listener.
         */
        fun show(
             context: Context,
             KeyboardName: String,
             keyboardConfig: String
        ) {
             XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isViewMode(true)
                .hasNavigationBar(false)
                .hasStatusBar(true)
                .asCustom(
                    SaveKeyboardConfigDialog(
                        context,
                        KeyboardName,
                        keyboardConfig
                    )
                )
                .show()
        }
    }

    /**
     * Implemented by the popup and handed to the fragment so the fragment can ask for the popup to
     * be dismissed.
     */
    interface DialogListener {
        fun dialogDismiss()
    }

    /**
     * Assigned in onCreate; onDismiss relies on that having happened first.
     */
    private lateinit var fragment: SaveKeyboardConfigFragment

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_frame_layout
    }

    override fun onCreate() {
        fragment = SaveKeyboardConfigFragment.newInstance(KeyboardName, keyboardConfig)
        fragment.setListener(object : SaveKeyboardConfigDialog.DialogListener {
            override fun dialogDismiss() {
                dismiss()
            }
        })

        // The context must be a FragmentActivity, otherwise this cast throws a ClassCastException.
        val transaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()

        // The back stack name set here is the same one onDismiss pops, so the two have to stay
        // equal.
        transaction
            .replace(R.id.frame_layout, fragment)
            .setReorderingAllowed(true)
            .addToBackStack(SaveKeyboardConfigFragment::class.java.simpleName)
            .commit()
    }

    override fun onDismiss() {
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        // popBackStack throws an IllegalStateException once the activity's state has been saved,
        // so it is only used while that has not happened.
        if (!fragmentManager.isStateSaved) {
            fragmentManager.popBackStack(
                SaveKeyboardConfigFragment::class.java.simpleName,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            return
        }
        // Fallback after the state has been saved: the fragment is removed with
        // commitAllowingStateLoss instead of being popped.
        val transaction = fragmentManager.beginTransaction()

        transaction
            .remove(fragment)
            .commitAllowingStateLoss()
    }


}
