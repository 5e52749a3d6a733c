/*
 * Shows a panel for saving a keyboard configuration under a name the user types, with the
 * configuration text and a suggested name passed in through the fragment arguments. Saving writes
 * the text to a file named after that name in a customKeyboard folder under the app's internal
 * data path. The same folder is listed newest first so the user can reuse a name (tap) or delete a
 * file (long press). Uploading is shown only to users who pass the view model's whitelist check
 * and only when categories exist; it saves locally first and then sends the text with the chosen
 * category id. The host gets closing callbacks through the listener given to setListener.
 */
package com.braberio.watermelon.control.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.control.R
import com.braberio.watermelon.control.databinding.DialogSaveKeyboardDialogBinding
import com.braberio.watermelon.control.ui.dialog.SaveKeyboardConfigDialog
import com.braberio.watermelon.control.viewmodel.SaveKeyboardConfigViewModel
import com.braberio.watermelon.core.model.game.KeyboardCategory
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * The Hilt-generated Hilt_SaveKeyboardConfigFragment is the direct superclass, and the annotation
 * argument makes it extend BaseBindingFragment.
 */
@AndroidEntryPoint(BaseBindingFragment::class)
class SaveKeyboardConfigFragment : Hilt_SaveKeyboardConfigFragment<DialogSaveKeyboardDialogBinding>(){

    /**
     * Index into keyboardCategoryList chosen in the category popup; it starts at 0 so the first
     * category is used unless the user picks another.
     */
    private var categoryIndex:Int = 0

    /**
     * Called on close, after a successful save and after a successful upload; cleared in
     * onDestroyView.
     */
    private var dialogListener: SaveKeyboardConfigDialog.DialogListener? = null
    private val viewModel: SaveKeyboardConfigViewModel by viewModels()

    private val keyboardCategoryList = mutableListOf<KeyboardCategory>()

    /**
     * Category names for the popup, filled in the same loop as keyboardCategoryList so popup
     * positions match list indices.
     */
    private var keyboardCategoryArray: Array<String> = arrayOf()

    /**
     * Only TYPE_VIRTUAL_HANDLE_KEY changes behaviour here, by adding the gamepad suffix to the
     * saved name.
     */
    private var keyboardType:Int = TYPE_KEYBOARD

    /**
     * Kept so getKeyboardCategoryList can reapply the whitelist result when it sets the upload
     * group's visibility.
     */
    private var isUserWhite = false

    companion object {
        private const val EXTRA_CONFIG = "extra_config"
        private const val EXTRA_CONFIG_NAME = "extra_config_name"
        const val TYPE_KEYBOARD = 1369890
        const val TYPE_VIRTUAL_HANDLE_KEY = 2

        /**
         * The name only prefills the edit field; the config string becomes the file body on save
         * and the payload on upload.
         */
        fun newInstance(KeyboardName: String, keyboardConfig: String): SaveKeyboardConfigFragment {
            val saveKeyboardConfigFragment = SaveKeyboardConfigFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_CONFIG_NAME, KeyboardName)
            bundle.putString(EXTRA_CONFIG, keyboardConfig)
            saveKeyboardConfigFragment.arguments = bundle
            return saveKeyboardConfigFragment
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        binding.ivCloseDialog.setOnClickListener {
            dialogListener?.dialogDismiss()
        }
        binding.layoutEditCategory.setOnClickListener {
            showAsAttachListDialog(it)
        }

        // Missing arguments fall back to an empty field.
        binding.editKeyboardName.setText(arguments?.getString(EXTRA_CONFIG_NAME,"")?:"")

        binding.tvDefine.setOnClickListener {
            val keyboardName = binding.editKeyboardName.text.toString()
            if (keyboardName.isNotEmpty()) {
                // Gamepad layouts are saved with a "(手柄)" suffix
                val keyboardConfig = if(keyboardType == TYPE_VIRTUAL_HANDLE_KEY && !keyboardName.endsWith("(手柄)"))
                    keyboardName + "(手柄)" else keyboardName
                // An empty config argument makes the save return false, so the failure toast shows
                // even when a name was typed.
                val success = saveCustomKeyboardConfig2File(arguments?.getString(EXTRA_CONFIG,"")?:"", keyboardConfig)
                if (success) {
                    ToastUtils.showShort(com.braberio.watermelon.core.res.R.string.save_success)
                    dialogListener?.dialogDismiss()
                } else {
                    ToastUtils.showShort(com.braberio.watermelon.core.res.R.string.save_failed)
                }
            } else {
                Toaster.show(com.braberio.watermelon.core.res.R.string.input_config_name)
            }
        }

        binding.tvUpload.setOnClickListener {
            var keyboardName = binding.editKeyboardName.text.toString()
            if (keyboardName.isNotEmpty()) {
                if (keyboardType == TYPE_VIRTUAL_HANDLE_KEY && !keyboardName.endsWith("(手柄)")) {
                    keyboardName += "(手柄)"
                }
                val keyboardConfig = arguments?.getString(EXTRA_CONFIG,"")?:""
                // A failed local write ends the upload path silently: no request and no toast.
                val success = saveCustomKeyboardConfig2File(keyboardConfig, keyboardName)
                if (success) {
                    // With no loaded category (empty list, or an index past its end) the click
                    // returns after the local file has already been written, so nothing is
                    // uploaded.
                    val categoryId = keyboardCategoryList.getOrNull(categoryIndex)?.id ?: return@setOnClickListener
                    lifecycleScope.launch {
                        // Every value the flow emits produces a toast, and true also triggers
                        // dialogDismiss.
                        viewModel.uploadKeyboard(categoryId,keyboardConfig,keyboardName)
                            .collect{
                                if (it) {
                                    dialogListener?.dialogDismiss()
                                    Toaster.show(com.braberio.watermelon.core.res.R.string.upload_success)
                                } else {
                                    Toaster.show(com.braberio.watermelon.core.res.R.string.upload_failed)
                                }
                            }
                    }
                }
            } else {
                Toaster.show(com.braberio.watermelon.core.res.R.string.input_config_name)
            }
        }

        initKeyboardRecyclerView()

        // Each collect suspends until its flow completes, so the category list loads only after
        // the whitelist flow finishes, and isUserWhite is set before it is read.
        lifecycleScope.launch {
            checkUserExistsWhite()
            getKeyboardCategoryList()
        }
    }

    private suspend fun checkUserExistsWhite(){
        viewModel.checkUserExistsWhite().collect {
            isUserWhite = it
            // A false result leaves the group as it was; hiding is left to
            // getKeyboardCategoryList.
            if (it) {
                binding.groupUpload.visibility = View.VISIBLE
            }
        }
    }

    private fun initKeyboardRecyclerView(){
        val saveKeyboardConfigAdapter = object :BaseQuickAdapter<File,QuickViewHolder>(){
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: File?) {
                // The file name shown is the exact config name used when saving.
                holder.setText(R.id.tv_keyboard_name,item?.name)
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                return QuickViewHolder(
                    R.layout.item_save_local_keyboard_name,parent
                )
            }
        }

        saveKeyboardConfigAdapter.setOnItemLongClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            // The file is deleted from disk with no confirmation; returning true consumes the long
            // press so the click listener does not also fire.
            FileUtils.delete(item)
            adapter.removeAt(position)
            true
        }

        saveKeyboardConfigAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            val name = item?.name
            if (!name.isNullOrEmpty()) {
                // Reusing a listed name makes the next save replace that file, since the save
                // deletes any old file first.
                binding.editKeyboardName.setText(name)
                binding.editKeyboardName.setSelection(name.length)
            }
        }


        binding.recyclerViewKeyboard.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Each row gets 16dp of space on its left, right and bottom.
                outRect.left = AutoSizeUtils.dp2px(context, 16f)
                outRect.right = AutoSizeUtils.dp2px(context, 16f)
                outRect.bottom = AutoSizeUtils.dp2px(context, 16f)
            }
        })

        binding.recyclerViewKeyboard.adapter = saveKeyboardConfigAdapter

        // Newest files first
        val keyboardConfigs = FileUtils.listFilesInDir(getCacheKeyboardPath()) {
            o1, o2 ->
            (o2?.lastModified()?:0L).compareTo(o1?.lastModified()?:0L)
        }
        // The folder is read once when the view is built and is not re-read after a save.
        saveKeyboardConfigAdapter.submitList(keyboardConfigs)
    }

    /**
     * Together with the whitelist result this decides the final visibility of groupUpload, so with
     * no categories it hides the upload group even if the whitelist check showed it.
     */
    private suspend fun getKeyboardCategoryList(){
        viewModel.getKeyboardCategoryList().collect {
            it.forEach { item->
                keyboardCategoryArray = keyboardCategoryArray.plus(item.name)
            }
            keyboardCategoryList.clear()
            if(keyboardCategoryArray.isNotEmpty()){
                keyboardCategoryList.addAll(it)
                binding.groupUpload.visibility = if (isUserWhite) View.VISIBLE else View.GONE
                // The label shows the first name, which matches the default categoryIndex of 0.
                binding.layoutEditCategoryName.text = keyboardCategoryArray.firstOrNull()
            }else{
                binding.groupUpload.visibility = View.GONE
            }
        }
    }

    private fun showAsAttachListDialog(view: View){
        // The list pops up under the tapped view, centred and with no animation; choosing an entry
        // stores its position in categoryIndex and shows its text.
        XPopup.Builder(context)
            .hasShadowBg(false)
            .popupPosition(PopupPosition.Bottom)
            .isDarkTheme(true)
            .isViewMode(true)
            .popupAnimation(PopupAnimation.NoAnimation)
            .isCenterHorizontal(true)
            .atView(view)
            .asAttachList(keyboardCategoryArray, intArrayOf(),
                { position, text ->
                    categoryIndex = position
                    binding.layoutEditCategoryName.text = text
                }, 0, R.layout.item_upload_keyboard_category).show()
    }

    private fun saveCustomKeyboardConfig2File(config: String,configName:String):Boolean{
        var isSave = false
        // Both strings must be non-empty, or nothing is written and false is returned.
        if (config.isNotEmpty() && configName.isNotEmpty()) {
            val customKeyboardPath = getCacheKeyboardPath()
            // For a name "Racing" the target is the folder path followed by "Racing"; any existing
            // file there is deleted and recreated before the text is written.
            FileUtils.createFileByDeleteOldFile(customKeyboardPath + configName)
            isSave = FileIOUtils.writeFileFromString(customKeyboardPath + configName, config)
        }
        return isSave
    }

    private fun getCacheKeyboardPath():String{
        // The trailing slash is needed because callers append the config name directly.
        return "${PathUtils.getInternalAppDataPath()}/customKeyboard/"
    }

    fun setListener(dialogListener: SaveKeyboardConfigDialog.DialogListener) {
        this.dialogListener = dialogListener
    }

    override fun onDestroyView() {
        // Detaching the adapter drops the RecyclerView's reference to it, and its click listeners
        // capture this fragment's binding.
        binding.recyclerViewKeyboard.adapter = null
        super.onDestroyView()
        // Clearing the listener stops later callbacks from reaching a host whose view is gone.
        this.dialogListener = null
    }
}
