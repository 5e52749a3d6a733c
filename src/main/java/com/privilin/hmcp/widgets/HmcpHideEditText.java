package com.privilin.hmcp.widgets;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

import com.privilin.hmcp.utils.HmIMEManager;

/**
 * 本地输入法用的隐藏输入框：按键先交给 OnHmKeyListener（返回 true 表示已处理），
 * 输入法被返回键收起时通知 HmKeyBoardListener。
 */
public class HmcpHideEditText extends EditText {
    private OnHmKeyListener mOnHmKeyListener;
    private HmIMEManager.HmKeyBoardListener mKeyBoardListener;

    public HmcpHideEditText(Context context) {
        super(context);
    }

    public void setOnHmKeyListener(OnHmKeyListener listener) {
        mOnHmKeyListener = listener;
    }

    public void setKeyBoardListener(HmIMEManager.HmKeyBoardListener listener) {
        mKeyBoardListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mOnHmKeyListener != null && mOnHmKeyListener.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mOnHmKeyListener != null && mOnHmKeyListener.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mKeyBoardListener != null) {
            mKeyBoardListener.onKeyBoardHide();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void release() {
        mOnHmKeyListener = null;
        mKeyBoardListener = null;
    }

    public interface OnHmKeyListener {
        boolean onKeyDown(int keyCode, KeyEvent keyEvent);

        boolean onKeyUp(int keyCode, KeyEvent keyEvent);
    }
}
