package com.privilio.keyboard.sa.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.privilio.keyboard.sa.GameController;
import com.privilio.keyboard.sa.callback.ControllerEventCallback;
import com.privilio.keyboard.sa.constants.AppVirtualOperateType;
import com.privilio.keyboard.sa.constants.ControllerStatus;
import com.privilio.keyboard.sa.constants.GameConstants;

/**
 * 键位编辑页：bookId 为键位配置 id，chapterId 1 为手柄、2 为键鼠；保存后把配置交给监听并关闭
 */
public class KeyboardEditActivity extends Activity {
    private static final String EXTRA_BOOK_ID = "bookId";
    private static final String EXTRA_CHAPTER_ID = "chapterId";
    private static OnKeyboardEditListener onKeyboardEditListener;

    public static void setOnKeyboardEditListener(OnKeyboardEditListener listener) {
        onKeyboardEditListener = listener;
    }

    public static void start(Context context, String bookId, int chapterId) {
        Intent intent = new Intent(context, KeyboardEditActivity.class)
                .putExtra(EXTRA_BOOK_ID, bookId)
                .putExtra(EXTRA_CHAPTER_ID, chapterId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        int chapterId = getIntent().getIntExtra(EXTRA_CHAPTER_ID, 2);
        GameController controller = new GameController(this);
        GameConstants.controllerStatus = ControllerStatus.Edit;
        controller.setControllerType(chapterId == 1 ? AppVirtualOperateType.APP_STICK_XBOX : AppVirtualOperateType.APP_KEYBOARD);
        controller.setControllerCallback(new ControllerEventCallback() {
            @Override
            public void getKeyboardData() {
            }

            @Override
            public void getDefaultKeyboardData() {
            }

            @Override
            public void getGamepadData() {
            }

            @Override
            public void getDefaultGamepadData() {
            }

            @Override
            public void updateKeyboardData(JsonObject data) {
                if (onKeyboardEditListener != null) {
                    onKeyboardEditListener.onKeyboardSaved(data.toString(), chapterId);
                }
                finish();
            }
        });
        setContentView(controller);
    }

    @Override
    protected void onDestroy() {
        GameConstants.controllerStatus = ControllerStatus.Normal;
        super.onDestroy();
    }
}
