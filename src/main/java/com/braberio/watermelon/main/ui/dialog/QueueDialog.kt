/*
 * A bottom popup that serves only as a container for a QueueFragment, which draws the queue UI
 * inside a frame layout. onCreate creates the fragment with the initial queue info, gives it a
 * listener that closes the popup, and adds it through the activity's fragment manager; onDismiss
 * removes it again. The context must be a FragmentActivity, and updateQueueData reaches the
 * fragment only after onCreate has run.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.main.ui.queue.QueueFragment
import com.lxj.xpopup.core.BottomPopupView

class QueueDialog(context: Context, private val dispatchQueueInfo: DispatchQueueInfo?) :
    BottomPopupView(context) {

    private var queueFragment: QueueFragment? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_frame_layout

    override fun onCreate() {
        val frameLayout = findViewById<FrameLayout>(R.id.frame_layout)
        val layoutParams = frameLayout.layoutParams
        // WRAP_CONTENT lets the sheet's height follow the fragment's content.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        frameLayout.layoutParams = layoutParams
        queueFragment = QueueFragment.newInstance(dispatchQueueInfo)
        queueFragment?.setDialogListener(object : QueueFragment.DialogListener {
            // The fragment calls this to close the popup, and its block runs only after the
            // dismissal has finished.
            override fun dismissWith(block: () -> Unit) {
                // Dismiss the dialog itself, not this listener
                this@QueueDialog.dismissWith {
                    block.invoke()
                }
            }
        })
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.frame_layout, queueFragment!!)
        transaction.setReorderingAllowed(true)
        transaction.commit()
    }

    fun updateQueueData(dispatchQueueInfo: DispatchQueueInfo?) {
        // Before onCreate the fragment is null, so the update is dropped, not stored for later.
        if (queueFragment != null) {
            queueFragment?.updateQueueData(dispatchQueueInfo)
        }
    }

    override fun onDismiss() {
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, where a plain commit would throw.
        fragmentManager.beginTransaction().remove(queueFragment!!).commitAllowingStateLoss()
    }
}
