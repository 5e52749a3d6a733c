package com.braberio.watermelon.core.base.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A dialog fragment whose theme, layout, views and window come from a DialogLayoutCallback given to
 * init before show.
 */
open class BaseDialogFragment : DialogFragment() {

    private lateinit var mActivity: FragmentActivity
    private var mDialogLayoutCallback: DialogLayoutCallback? = null

    open fun init(context: Context, listener: DialogLayoutCallback): BaseDialogFragment {
        mActivity = context as FragmentActivity
        mDialogLayoutCallback = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), mDialogLayoutCallback?.bindTheme() ?: 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        mDialogLayoutCallback?.let { inflater.inflate(it.bindLayout(), container, false) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDialogLayoutCallback?.initView(this, view)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { mDialogLayoutCallback?.setWindowStyle(it) }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        mDialogLayoutCallback?.onCancel(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mDialogLayoutCallback?.onDismiss(this)
    }

    fun show() {
        show(mActivity.supportFragmentManager, javaClass.simpleName)
    }
}
