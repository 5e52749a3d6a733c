/*
 * Shows a full-width dialog with a transparent background holding a text field and a confirm
 * button, which hands the trimmed, non-empty text to an OnTextSendListener and closes. Showing the
 * dialog raises the soft keyboard after a short delay, and the overridden dismiss() hides it
 * again, so each way of closing (BACK on the field, a tap outside or on the inner panel, confirm,
 * cancel) ends with the keyboard hidden.
 */
package com.privilin.hmcp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privilin.hmcp.R;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.view.EditTextPreIme;

public class InputEditDialog extends Dialog {

    private static final String TAG = InputEditDialog.class.getSimpleName();
    private EditTextPreIme messageTextView;
    private OnTextSendListener mOnTextSendListener;
    protected InputMethodManager inputManager;
    /**
     * The field passes key events to this listener; a BACK key code dismisses the dialog.
     */
    private EditTextPreIme.KeyEventPreImeListener mKeyEventPreImeListener = new EditTextPreIme.KeyEventPreImeListener() {
        @Override
        public void onEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                dismiss();
            }
        }
    };
    private RelativeLayout rlDlg;
    private Button confirmBtn;
    /**
     * A second handle to the same input-method service as inputManager; this one hides the
     * keyboard and is returned by getInputMethodManager, while inputManager serves only the
     * delayed show.
     */
    private InputMethodManager mInputMethodManager;
    private Context mContext;

    public InputEditDialog(Context context, View.OnKeyListener onKeyListener, TextView.OnEditorActionListener onEditorActionListener, String hintStr) {
        super(context, R.style.privilin_hmcp_virtual_dialog);
        mContext = context;
        setContentView(R.layout.hm_dialog_input_edit);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        messageTextView = findViewById(R.id.et_input_message);
        messageTextView.setKeyEventListener(mKeyEventPreImeListener);
        messageTextView.setInputType(InputType.TYPE_CLASS_TEXT);
        messageTextView.setHint(hintStr);
        confirmBtn = findViewById(R.id.confrim_btn);
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        confirmBtn.setOnClickListener(view -> {
            String msg = messageTextView.getText().toString().trim();
            // Text is trimmed first, so "  hi " is sent as "hi" and a field holding only spaces
            // takes the toast branch; setOnTextSendListener must be called before a non-empty
            // confirm, since the listener is invoked without a null check.
            if (!TextUtils.isEmpty(msg)) {
                mOnTextSendListener.onTextSend(msg);
                mInputMethodManager.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                mInputMethodManager.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                messageTextView.setText("");
                dismiss();
            } else {
                Toast.makeText(mContext.getApplicationContext(),
                        ResourceManager.getString(R.string.privilin_hmcp_input_content_empty),
                        Toast.LENGTH_SHORT).show();
            }
            // Runs in both branches, so a rejected whitespace-only entry is cleared as well.
            messageTextView.setText(null);
        });
        messageTextView.setOnEditorActionListener(onEditorActionListener);
        messageTextView.setSoftKeyListener(HmIMEManager.getInstance().getCurrentActivity(), onKeyListener);
        // Both keyboard callbacks return false and the other two are empty; only the hide event is
        // logged.
        messageTextView.setHmKeyBoardListener(new HmIMEManager.HmKeyBoardListener() {
            @Override
            public boolean onKeyBoardShowHeight(int i) {
                return false;
            }

            @Override
            public boolean onKeyBoardHide() {
                LogUtils.e(TAG, "==onKeyBoardHide====");
                return false;
            }

            @Override
            public void onKeyBoardFlowMode() {

            }

            @Override
            public void onError() {
            }
        });
        rlDlg = findViewById(R.id.rl_outside_view);
        rlDlg.setOnClickListener(v -> {
            if (v.getId() != R.id.rl_inputdlg_view)
                dismiss();
        });
        LinearLayout rldlgview = findViewById(R.id.rl_inputdlg_view);

        // Cancellation by outside touch or back goes through Dialog.cancel(), which ends in the
        // overridden dismiss() and so also hides the keyboard.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        rldlgview.setOnClickListener(v -> {
            mInputMethodManager.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
            dismiss();
        });
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Runs after super.dismiss() and uses the field's window token, so the keyboard is hidden
        // whichever path closed the dialog.
        mInputMethodManager.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
    }

    @Override
    public void show() {
        // Sets the soft input mode before super.show() so the window opens with the keyboard
        // visible and resizes around it.
        super.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showSoftKeyboard(messageTextView);
        super.show();
    }

    private void showSoftKeyboard(EditText et) {
        if (et == null) {
            return;
        }
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // showSoftKeyboard is called before super.show(), so the 50 ms post lets the request run
        // after the dialog window is showing.
        et.postDelayed(() -> inputManager.showSoftInput(et, InputMethodManager.SHOW_FORCED), 50);
    }

    public EditText getMessageEditText() {
        return messageTextView;
    }
    public InputMethodManager getInputMethodManager() {
        return mInputMethodManager;
    }


    /**
     * Receives only trimmed, non-empty text from the confirm button.
     */
    public interface OnTextSendListener {
        void onTextSend(String text);
    }
}
