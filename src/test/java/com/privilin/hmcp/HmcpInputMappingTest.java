package com.privilin.hmcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.ButtonMapContent;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.beans.TouchesMappingConfig;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.device.input.utils.Json2BeanUtil;
import com.privilin.hmcp.listeners.ArmMouseModelListener;
import com.privilin.hmcp.listeners.JoystickInputModelListener;
import com.privilin.hmcp.model.ArmMouseModel;
import com.privilin.hmcp.model.JoystickInputModel;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.widgets.AbsIjkVideoView;
import com.privilin.hmcp.widgets.JoystickMappingHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Gamepad mapping of touch drags and the ARM mouse model's fire-key rule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HmcpInputMappingTest {

    @Test
    public void touchDragIsSentAsAClampedLeftStickAndRecentersOnRelease() throws Exception {
        List<GSSDK.InputOPData> sent = new ArrayList<>();
        AbsIjkVideoView view = new AbsIjkVideoView(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean sendEvent(byte[] data) {
                try {
                    // 14-byte frame header, then the protobuf body
                    sent.add(GSSDK.InputOPData.parseFrom(Arrays.copyOfRange(data, 14, data.length)));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                return true;
            }
        };
        TouchesMappingConfig touches = new TouchesMappingConfig();
        touches.sensitivity = 2;
        touches.touchesMapperType = 2;
        JoystickMappingHandler handler = new JoystickMappingHandler(view, null, touches, false);

        handler.handleJoystickMapping(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        handler.handleJoystickMapping(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 80, 0));
        handler.handleJoystickMapping(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 230, 80, 0));
        handler.handleJoystickMapping(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 230, 80, 0));

        assertEquals(3, sent.size());
        GSSDK.OneInputOPData firstX = sent.get(0).getOpList(0);
        assertEquals(GSSDK.OneInputOPData.InputOP.OP_XINPUT_THUMB_LX, firstX.getInputOp());
        // (30, -20) px at sensitivity 2 is (0.6, -0.4) of the stick radius; screen up is stick up
        assertEquals((int) (0.6F * Short.MAX_VALUE), firstX.getValue());
        assertEquals((int) (0.4F * Short.MAX_VALUE), sent.get(0).getOpList(1).getValue());
        long x = sent.get(1).getOpList(0).getValue();
        long y = sent.get(1).getOpList(1).getValue();
        assertTrue(x * x + y * y <= (long) Short.MAX_VALUE * Short.MAX_VALUE + 2L * Short.MAX_VALUE);
        assertEquals(0, sent.get(2).getOpList(0).getValue());
        assertEquals(0, sent.get(2).getOpList(1).getValue());
    }

    @Test
    public void aCancelledTwoFingerDragRecentersTheStick() {
        List<GSSDK.InputOPData> sent = new ArrayList<>();
        AbsIjkVideoView view = new AbsIjkVideoView(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean sendEvent(byte[] data) {
                try {
                    sent.add(GSSDK.InputOPData.parseFrom(Arrays.copyOfRange(data, 14, data.length)));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                return true;
            }
        };
        TouchesMappingConfig touches = new TouchesMappingConfig();
        touches.sensitivity = 2;
        touches.touchesMapperType = 2;
        JoystickMappingHandler handler = new JoystickMappingHandler(view, null, touches, false);

        handler.handleJoystickMapping(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        handler.handleJoystickMapping(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100));
        handler.handleJoystickMapping(twoFingers(MotionEvent.ACTION_MOVE, 130, 80));
        assertTrue(sent.get(sent.size() - 1).getOpList(0).getValue() != 0);
        // a parent takes the gesture over: both fingers are gone, so the stick recenters
        handler.handleJoystickMapping(twoFingers(MotionEvent.ACTION_CANCEL, 130, 80));

        GSSDK.InputOPData last = sent.get(sent.size() - 1);
        assertEquals(0, last.getOpList(0).getValue());
        assertEquals(0, last.getOpList(1).getValue());
    }

    /** Finger 0 at (x0, y0) and finger 1 resting at (300, 300). */
    private static MotionEvent twoFingers(int action, float x0, float y0) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
        }
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = 300;
        coords[1].y = 300;
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void leftMouseButtonFiresOnlyInSightBeadMode() {
        Context context = RuntimeEnvironment.getApplication();
        ResourceManager.getInstance().init(context, null);
        List<String> sent = new ArrayList<>();
        PointCoord fire = new PointCoord();
        fire.x = 0.8F;
        fire.y = 0.6F;
        fire.keyCode = -2;
        ArmMouseModel model = new ArmMouseModel(context);
        model.setListener(new ArmMouseModelListener() {
            @Override
            public void onSendSceneMessage(String scene, String extraData) {
                sent.add(scene + " " + extraData);
            }

            @Override
            public void onSendMotionEventContent(int actionType, String eventContent) {
                sent.add(eventContent);
            }

            @Override
            public PointCoord onGetFireCoord() {
                return fire;
            }
        });

        assertFalse(model.onTouchEvent(leftButton(MotionEvent.ACTION_DOWN)));
        model.clickSightBeadButton();
        assertTrue(model.onTouchEvent(leftButton(MotionEvent.ACTION_DOWN)));
        assertTrue(model.onTouchEvent(leftButton(MotionEvent.ACTION_UP)));

        assertTrue(sent.get(0).startsWith("usb_mouse_change ") && sent.get(0).contains("\"usb_mouse_operation_mode\":1"));
        assertEquals(Arrays.asList("mouse:1:0.8000,0.6000", "mouse:2:0.8000,0.6000"), sent.subList(1, sent.size()));
    }

    /** In plain input type 1 a gamepad's up cross key goes out as the vertical hat, and its release centres that hat. */
    @Test
    public void crossKeyUpIsSentAsTheVerticalHat() {
        List<String> sent = new ArrayList<>();
        JoystickInputModel model = new JoystickInputModel();
        model.setListener((JoystickInputModelListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{JoystickInputModelListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onInputType")) {
                        return 1;
                    }
                    if (method.getName().equals("onGamePadNumInBattle")) {
                        return args[0];
                    }
                    if (method.getName().equals("onEventSend")) {
                        return sent.add((String) args[0]);
                    }
                    return null;
                }));

        model.sendGamepadKeyEvent(997, MotionEvent.ACTION_DOWN, 0, 0, 0, 0);
        model.sendGamepadKeyEvent(997, MotionEvent.ACTION_UP, 0, 0, 0, 0);

        assertEquals(Arrays.asList("gamePad:ABS_HAT0Y:-1.0000", "gamePad:ABS_HAT0Y:0.0000"), sent);
    }

    private static MotionEvent leftButton(int action) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        return MotionEvent.obtain(0, 0, action, 1, new MotionEvent.PointerProperties[]{properties},
                new MotionEvent.PointerCoords[]{coords}, 0,
                action == MotionEvent.ACTION_DOWN ? MotionEvent.BUTTON_PRIMARY : 0, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0);
    }

    @Test
    public void buttonMappingsOfTheDeviceConfigAreRead() {
        ButtonMapContent content = Json2BeanUtil.parseButtonMapContent(
                "{\"version\":\"2\",\"buttonMappingsList\":[{\"mappingName\":\"pad\",\"buttonA\":{\"x\":0.25,\"keyCode\":96}}]}");

        assertEquals("pad", content.buttonMappingsList.get(0).mappingName);
        assertEquals(96, content.buttonMappingsList.get(0).buttonA.keyCode);
        assertEquals(0.25F, content.buttonMappingsList.get(0).buttonA.x, 0F);
    }
}
