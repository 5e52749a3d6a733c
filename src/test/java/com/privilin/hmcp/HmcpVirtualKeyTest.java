package com.privilin.hmcp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.braberio.watermelon.core.base.utils.HmcpSdk;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.bean.HmKeyItemData;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.dialogs.HmVirInputKBDialog;
import com.privilin.hmcp.virtual.views.HmDrawerKeyItemView;
import com.privilin.hmcp.virtual.views.HmVirtualTextureView;
import com.privilin.hmcp.widgets.HmcpVideoView;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The virtual keys: the full-keyboard dialog hands the screen back to the virtual keyboard, whose keys and the X86 input switch go out as GSSDK input frames. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HmcpVirtualKeyTest {

    private final List<byte[]> sent = new ArrayList<>();

    /** An X86 play view whose default control is the virtual keyboard; what it sends is recorded instead of reaching a stream. */
    private HmcpVideoView x86View(Activity activity) {
        HmcpSdk.INSTANCE.configure("bid", "key", "channel");
        HmcpSdk.INSTANCE.init(activity.getApplication(), r -> null);
        return new HmcpVideoView(activity) {
            {
                mGamePlatformType = GamePlatformType.X86;
                mDefaultOperateType = VirtualOperateType.VIRTUAL_KEYBOARD;
            }

            @Override
            public boolean sendEvent(byte[] data) {
                return sent.add(data);
            }
        };
    }

    @Test
    public void closingTheFullKeyboardShowsTheVirtualKeyboardWhoseKeysAreSent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HmcpVideoView view = x86View(activity);
        HmVirInputKBDialog dialog = new HmVirInputKBDialog(activity, view);
        dialog.show();
        dialog.dismiss();

        HmVirtualTextureView overlay = (HmVirtualTextureView) view.getChildAt(view.getChildCount() - 1);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.viewListener.onBtnTouchEvent(0, Collections.singletonList(new HmVirtualViewBean.KeysDTO("A", 65)), 1, HmVirtualDeviceManager.KEY_TYPE_ONE);
        assertArrayEquals(ProtoBufUtil.sendKeyboard(GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_A, GSSDK.OneInputOPData.InputState.OP_STATE_DOWN), sent.get(0));

        dialog.show();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void inputSwitchFollowsTheMetaStrategy() {
        HmcpVideoView view = x86View(Robolectric.buildActivity(Activity.class).setup().get());
        view.mGlobalConfig.configs = new HashMap<>();
        view.mGlobalConfig.configs.put("x86_input_switch_strategy", "{\"mode\":\"key_combo\",\"keyCombo\":[17,16]}");
        view.sendX86InputSwitch();
        view.mGlobalConfig.configs.put("x86_input_switch_strategy", "{\"mode\":\"proto\"}");
        view.sendX86InputSwitch();

        assertEquals(5, sent.size());
        assertArrayEquals(ProtoBufUtil.sendKeyboard(GSSDK.OneInputOPData.InputOP.OP_KEY_VK_SHIFT, GSSDK.OneInputOPData.InputState.OP_STATE_UP), sent.get(2));
        assertArrayEquals(ProtoBufUtil.getChineseEnglishInputToggleData(0), sent.get(4));
    }

    @Test
    public void clearingADrawerKeyTellsItsListenerTheKeyIsGone() {
        HmDrawerKeyItemView item = new HmDrawerKeyItemView(Robolectric.buildActivity(Activity.class).setup().get());
        List<Boolean> hasData = new ArrayList<>();
        item.setOnKeyDataChangeListener(hasData::add);
        item.setKeyData(new HmKeyItemData("A", 65, 1));
        item.setKeyData(null);

        assertEquals(Arrays.asList(true, false), hasData);
    }
}
