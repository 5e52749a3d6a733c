/*
 * Turns gamepad-style input ops into normalized touch events, using a button mapping parsed from
 * server metadata. setConfig must run first so that hmInputMappings and hmInputOpDirection are
 * set. sendInputOp then looks up each op's value in the mapping and picks one of three paths: a
 * joystick-like circle for direction entries (type 2), a point stepped by a fixed offset for view
 * entries (type 3), or a plain event at a fixed position for everything else. The direction path
 * keeps its state in keyboardX/keyboardY, and the view path keeps its state in the inputOpViewMove
 * and oriInputOpView fields. Touch output goes to one InputOpModelListener, with a flag telling
 * keyboard events from motion events, and each op's outcome goes to the caller's
 * HmInputOpListener.
 */
package com.privilin.hmcp.model;

import android.text.TextUtils;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.HmInputMappingContent;
import com.privilin.hmcp.beans.HmInputMappings;
import com.privilin.hmcp.beans.HmInputOp;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.listeners.HmInputOpListener;
import com.privilin.hmcp.listeners.InputOpModelListener;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.TouchUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds mutable per-session state and has no synchronization, so ops from several threads would
 * interleave on the same fields.
 */
public class InputOpModel {
    private static final String TAG = InputOpModel.class.getSimpleName();
    public static final String HM_INPUT_OP_TAG = "HmInputOp-->";
    /**
     * Null means no mapping is configured, and sendInputOp then fails the whole batch.
     */
    protected HmInputMappings hmInputMappings;
    /**
     * The circle centre and radii used by direction ops, derived from hmInputMappings in
     * setConfig. processDirectionHmInputOp may write default radii into this same object.
     */
    protected PointCoord hmInputOpDirection = null;
    //当前HmInputOp view 偏移量
    protected float inputOpViewOffset = 0.005f;

    /**
     * The start point recorded when a view opens; the moving point jumps back here when it leaves
     * the open (0,1) range.
     */
    protected float oriInputOpViewX = 0;
    protected float oriInputOpViewY = 0;
    /**
     * The current position of the view point, carried between ops and zeroed when the view closes.
     */
    protected float inputOpViewMoveX = 0f;
    protected float inputOpViewMoveY = 0f;
    private InputOpModelListener listener;
    /**
     * Accumulated direction steps, one unit per press on each axis; (0,0) means the stick is at
     * the centre.
     */
    private int keyboardX = 0;
    private int keyboardY = 0;

    /**
     * 发送HmInputOp,重点！！！
     *
     * @param ops
     * @param hmInputOpListener
     */
    public void sendInputOp(ArrayList<HmInputOp> ops, HmInputOpListener hmInputOpListener) {
        // A null or empty batch produces one onSendFail with a null op.
        if (ops != null && !ops.isEmpty()) {
            //判断是否配置了有效的HmInputMapping
            if (hmInputMappings == null || hmInputMappings.mapping == null) {
                LogUtils.d(TAG, HM_INPUT_OP_TAG + "sendInputOp: fail, cause is not config hm input mapping");
                // 通知用户未配置hmInputConfig
                if (hmInputOpListener != null) {
                    hmInputOpListener.onSendFail(null, "not config hm input op mapping");
                }
                // Returns before any op runs, so a missing mapping fails the batch once rather
                // than once per op.
                return;
            }

            LogUtils.d(TAG, HM_INPUT_OP_TAG + "sendInputOp: ops " + Arrays.toString(ops.toArray()));
            // Ops run in list order, and a null or unsupported op is reported and skipped without
            // stopping the rest.
            for (HmInputOp hmInputOp : ops) {
                if (hmInputOp == null) {
                    //空对象
                    if (hmInputOpListener != null) {
                        hmInputOpListener.onSendFail(hmInputOp, "HmInputOp is null");
                    }
                    continue;
                }

                //无效值不发送任何事件
                if (hmInputOp.value == 888) {
                    if (hmInputOpListener != null) {
                        hmInputOpListener.onSendFail(hmInputOp, "not support input op value: " + hmInputOp.value);
                    }

                    continue;
                }

                // A value missing from the map yields null, which fails both type checks and falls
                // through to processHmInputOp, where it is reported as not configured.
                HmInputMappingContent hmInputMappingContent = hmInputMappings.mapping.get(hmInputOp.value);

                //判断是否是HmInputOp方向类型
                if (isInputOpDirection(hmInputMappingContent)) {
                    processDirectionHmInputOp(hmInputOp, hmInputMappingContent,
                            hmInputOpListener);
                } else if (isInputOpView(hmInputMappingContent)) {
                    // The offset is reloaded from the config before every view op, replacing the
                    // 0.005 default, so a config change takes effect on the next step.
                    inputOpViewOffset = (float) hmInputMappings.viewMoveOffset;
                    processHmInputView(hmInputOp, hmInputMappingContent,
                            hmInputOpListener);
                } else {
                    processHmInputOp(hmInputOp, hmInputMappingContent,
                            hmInputOpListener);
                }
            }

        } else {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "sendInputOp: inputOps is null or empty");
            if (hmInputOpListener != null) {
                hmInputOpListener.onSendFail(null, "no HmInputOp can be send");
            }
        }
    }

    //接收服务端下发的配置,解析得到对应的手柄配置
    public void setConfig(HashMap<String, String> meta) {

        // Clearing both fields makes hasMapping return false and makes sendInputOp fail until a
        // valid config arrives.
        if (meta == null) {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "onReceiveMetaInfos: hm input op not config");
            hmInputMappings = null;
            hmInputOpDirection = null;
            return;
        }
        // The mapping is read from this single metadata key, and an empty or missing value clears
        // the config just like null meta.
        String hmInputOpMappingContent = meta.get("key_input_op_mapping_content");
        if (!TextUtils.isEmpty(hmInputOpMappingContent)) {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "onReceiveMetaInfos: hm input op config = " + hmInputOpMappingContent);
            hmInputMappings = ButtonMappingUtil.getHmInputOpMappings(hmInputOpMappingContent);
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "onReceiveMetaInfos: parsed hm input op config = " + hmInputMappings);
            // The direction circle is derived from the freshly parsed mappings, so it always
            // matches the current config.
            hmInputOpDirection = ButtonMappingUtil.getHmInputOpDirection(hmInputMappings);
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "onReceiveMetaInfos: get hm input op direction = " + hmInputOpDirection);

        } else {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "onReceiveMetaInfos: hm input op not config");
            hmInputMappings = null;
            hmInputOpDirection = null;
        }
    }

    /**
     * Both the parsed mappings and the direction must be present; a config without a direction
     * entry therefore counts as unconfigured here.
     */
    public boolean hasMapping() {
        if (hmInputMappings == null || hmInputOpDirection == null) {
            LogUtils.i(TAG, HM_INPUT_OP_TAG + "setButtonMappingMode: GAMEPAD_MODE_INPUT_OP fail, not config");
            return false;
        }
        return true;
    }

    public void setListener(InputOpModelListener listener) {
        this.listener = listener;
    }

    /**
     * 处理HmInputOp方向类型
     *
     * @param hmInputOp
     * @param hmInputMappingContent
     * @param hmInputOpListener
     */
    private void processDirectionHmInputOp(HmInputOp hmInputOp, HmInputMappingContent hmInputMappingContent,
                                           HmInputOpListener hmInputOpListener) {
        // Direction ops treat the stick as a circle, and each press or release moves the touch
        // point around its centre.
        if (hmInputMappingContent == null) {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "processDirectionHmInputOp: process fail, not config. HmInputOp = " + hmInputOp);
            if (hmInputOpListener != null) {
                hmInputOpListener.onSendFail(hmInputOp, "input op value is not config");
            }

            return;
        }

        // The step this single op contributes on each axis, from -1 to +1.
        int x = 0;
        int y = 0;

        //判断手柄方向键是否配置,未配置则不处理
        PointCoord direction = this.hmInputOpDirection;
        // Without a parsed direction the op is reported as failed and nothing is sent.
        if (direction == null) {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "processDirectionHmInputOp: process fail, direction not config. HmInputOp = " + hmInputOp);
            if (hmInputOpListener != null) {
                hmInputOpListener.onSendFail(hmInputOp, "input op direction is not config");
            }
            return;
        }

        //未配置半径时使用默认值
        if (direction.rx == 0) {
            // The defaults are written into the shared direction object, so they persist for every
            // later direction op.
            direction.rx = Constants.KEYBOARD_RX;
        }
        if (direction.ry == 0) {
            direction.ry = Constants.KEYBOARD_RY;
        }

        // As used in this class, action 1 is down, 2 is up and 3 is move.
        int action = hmInputOp.actionType;

        //判断方向类型
        int hmInputDirection = hmInputMappingContent.direction;
        switch (hmInputDirection) {
            //上
            case 1:
                if (action == 1) {
                    // Only a press moves the point: with action 1, 1*2-3 = -1, so up lowers y by
                    // one unit, and down's 3-1*2 = +1 raises it.
                    y += action * 2 - 3;
                }
                break;
            //左
            case 2:
                if (action == 1) {
                    x += action * 2 - 3;
                }
                break;
            //下
            case 3:
                if (action == 1) {
                    y += 3 - action * 2;
                }
                break;
            //右
            case 4:
                if (action == 1) {
                    x += 3 - action * 2;
                }
                break;
            default:
                break;
        }

        // When the stick is at the centre, the op's own action is first sent at the centre, so a
        // first press puts a finger down at the centre before moving off it.
        if (keyboardX == 0 && keyboardY == 0) {
            //当前位于圆心,发送当前动作事件
            sendMotionEvent(action, hmInputOpDirection);
        }

        LogUtils.d(TAG, HM_INPUT_OP_TAG + "processDirectionHmInputOp: keyboardX = " + keyboardX + ", keyboardY = " +
                keyboardY + ", tmpx = " + x + ", tmpy = " + y);

        // Steps accumulate, so pressing up and then left gives (-1,-1), a diagonal.
        keyboardX += x;
        keyboardY += y;

        if (action == 1) {
            // TouchUtil.getDirectionPoint turns the accumulated offsets and the circle into a
            // touch point; a null result skips the move but still reports success.
            float[] point = TouchUtil.getDirectionPoint(hmInputOpDirection, keyboardX, keyboardY, 0, 0);
            if (point != null) {
                PointCoord pointCoord = new PointCoord();
                pointCoord.x = point[0];
                pointCoord.y = point[1];
                sendMotionEvent(3, pointCoord);
            }

        } else if (action == 2) {
            // Any release resets both axes, so letting go of one of two held keys ends the whole
            // gesture at the centre.
            keyboardX = keyboardY = 0;
            //回到圆心位置，再将圆心 up
            sendMotionEvent(3, hmInputOpDirection);

            sendMotionEvent(2, hmInputOpDirection);
        }


        // Success is reported even for action codes that changed nothing.
        if (hmInputOpListener != null) {
            hmInputOpListener.onSendSuccess(hmInputOp);
        }

        LogUtils.d(TAG, HM_INPUT_OP_TAG + "processDirectionHmInputOp: process success. HmInputOp = " + hmInputOp);
    }

    /**
     * 处理HmInputOp view类型
     *
     * @param hmInputOp
     * @param hmInputMappingContent
     * @param hmInputOpListener
     */
    private void processHmInputView(HmInputOp hmInputOp, HmInputMappingContent hmInputMappingContent, HmInputOpListener hmInputOpListener) {
        if (hmInputMappingContent == null) {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "processHmInputView: process fail, not config. HmInputOp = " + hmInputOp);
            if (hmInputOpListener != null) {
                hmInputOpListener.onSendFail(hmInputOp, "input op value is not config");
            }

            return;
        }

        // Only type 3 entries are accepted, which matches the isInputOpView check that routes ops
        // here.
        if (hmInputMappingContent.type != 3) {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "processHmInputView: process fail, is not view type");
            if (hmInputOpListener != null) {
                hmInputOpListener.onSendFail(hmInputOp, "require type is 3, but find type is " + hmInputMappingContent.type);
            }

            return;
        }

        LogUtils.d(TAG, HM_INPUT_OP_TAG + "processHmInputView: hmInputOp = " + hmInputOp + ", hmInputMappingContent = " + hmInputMappingContent);

        // A snapshot of the current position before this op changes it; the over-limit branch
        // lifts the finger at this point.
        float moveX = inputOpViewMoveX;
        float moveY = inputOpViewMoveY;
        // Opening presses down at the configured position and records it as the origin to reset
        // to.
        if (hmInputMappingContent.viewState == 1) {
            //开启View,并记录初始view点
            inputOpViewMoveX = oriInputOpViewX = (float) hmInputMappingContent.posX;
            inputOpViewMoveY = oriInputOpViewY = (float) hmInputMappingContent.posY;
            PointCoord pointCoord = new PointCoord();
            pointCoord.x = inputOpViewMoveX;
            pointCoord.y = inputOpViewMoveY;
            sendKeyboardEvent(1, pointCoord);

        } else if (hmInputMappingContent.viewState == 2) {
            //实际为up,还原点位，并恢复view状态为未开启
            PointCoord pointCoord = new PointCoord();
            // Closing moves to the last position and lifts there, then zeroes the position so the
            // next open starts fresh.
            pointCoord.x = inputOpViewMoveX;
            pointCoord.y = inputOpViewMoveY;
            sendKeyboardEvent(3, pointCoord);
            sendKeyboardEvent(2, pointCoord);
            inputOpViewMoveX = 0f;
            inputOpViewMoveY = 0f;
        } else {
            // Any other viewState nudges the point one offset in the entry's direction; for
            // example, with offset 0.005 and y 0.500, up gives y 0.495.
            float newMoveX = moveX;
            float newMoveY = moveY;

            //判断方向类型
            int hmInputDirection = hmInputMappingContent.direction;
            switch (hmInputDirection) {
                //上
                case 1:
                    newMoveY = moveY - inputOpViewOffset;
                    break;
                case 2:
                    newMoveX = moveX - inputOpViewOffset;
                    break;
                case 3:
                    newMoveY = moveY + inputOpViewOffset;
                    break;
                case 4:
                    newMoveX = moveX + inputOpViewOffset;
                    break;
                default:
                    break;
            }

            // The bounds are exclusive, so a point exactly at 0 or 1 counts as over the limit.
            boolean isOverLimit = isOverLimit(newMoveX, newMoveY);
            if (isOverLimit) {
                //当x或y超过1或小于0 则先up原来的点，再 down还原后的点
                LogUtils.d(TAG, HM_INPUT_OP_TAG + "processHmInputView: x or y point is over limit");
                LogUtils.d(TAG, HM_INPUT_OP_TAG + String.format(Locale.CHINA, "processHmInputView: move point [%.4f, %.4f] is over limit ",
                        newMoveX, newMoveY));
                //原点位置
                PointCoord pointCoord = new PointCoord();
                pointCoord.x = moveX;
                pointCoord.y = moveY;
                // The finger lifts at the old point, goes down again at the origin, and the step
                // is redone from the origin. For example, with origin (0.5,0.5) and x 0.998,
                // moving right gives 1.003, so the new x becomes 0.505.
                sendKeyboardEvent(2, pointCoord);

                LogUtils.d(TAG, HM_INPUT_OP_TAG + String.format(Locale.CHINA, "processHmInputView: up point = [%.4f, %.4f]",
                        moveX, moveY));

                newMoveX = oriInputOpViewX;
                newMoveY = oriInputOpViewY;
                moveX = oriInputOpViewX;
                moveY = oriInputOpViewY;

                pointCoord = new PointCoord();
                pointCoord.x = moveX;
                pointCoord.y = moveY;
                sendKeyboardEvent(1, pointCoord);

                LogUtils.d(TAG, HM_INPUT_OP_TAG + String.format(Locale.CHINA, "processHmInputView: down point [%.4f, %.4f]",
                        moveX, moveY));

                //重新处理当前移动时的坐标
                switch (hmInputDirection) {
                    //上
                    case 1:
                        newMoveY = moveY - inputOpViewOffset;
                        break;
                    case 2:
                        newMoveX = moveX - inputOpViewOffset;
                        break;
                    case 3:
                        newMoveY = moveY + inputOpViewOffset;
                        break;
                    case 4:
                        newMoveX = moveX + inputOpViewOffset;
                        break;
                    default:
                        break;
                }
            }

            // The new position is stored before the move event is sent, so the next op steps from
            // here.
            PointCoord pointCoord = new PointCoord();
            inputOpViewMoveX = newMoveX;
            pointCoord.x = newMoveX;

            inputOpViewMoveY = newMoveY;
            pointCoord.y = newMoveY;

            sendKeyboardEvent(3, pointCoord);
        }

        //view事件发送完毕,并回调结果
        if (hmInputMappingContent.viewState == 1
                && inputOpViewMoveX == 0 && inputOpViewMoveY == 0) {
            // An open op whose configured position is (0,0) is reported as "view off", even though
            // its down event was already sent.
            if (hmInputOpListener != null) {
                hmInputOpListener.onSendFail(hmInputOp, "view off");
            }

            LogUtils.d(TAG, HM_INPUT_OP_TAG + "processHmInputView: process success. HmInputOp = " + hmInputOp);
        } else {
            if (hmInputOpListener != null) {
                hmInputOpListener.onSendSuccess(hmInputOp);
            }

            LogUtils.d(TAG, HM_INPUT_OP_TAG + "processHmInputView: process success. HmInputOp = " + hmInputOp);
        }
    }

    /**
     * Plain buttons pass the op's actionType straight through as the keyboard action at the
     * entry's fixed position, without the press and release bookkeeping the other paths do.
     */
    private void processHmInputOp(HmInputOp hmInputOp, HmInputMappingContent hmInputMappingContent,
                                  HmInputOpListener hmInputOpListener) {
        if (hmInputMappingContent == null) {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "processHmInputOp: process fail, not config. HmInputOp = " + hmInputOp);
            if (hmInputOpListener != null) {
                hmInputOpListener.onSendFail(hmInputOp, "input op value is not config");
            }

            return;
        }

        //发送事件
        PointCoord pointCoord = new PointCoord();
        pointCoord.x = (float) hmInputMappingContent.posX;
        pointCoord.y = (float) hmInputMappingContent.posY;
        sendKeyboardEvent(hmInputOp.actionType, pointCoord);

        if (hmInputOpListener != null) {
            hmInputOpListener.onSendSuccess(hmInputOp);
        }

        LogUtils.d(TAG, HM_INPUT_OP_TAG + "processHmInputOp: process success. HmInputOp = " + hmInputOp);
    }

    /**
     * 是否是HmInputOp方向类型
     *
     * @param hmInputMappingContent
     * @return
     */
    protected boolean isInputOpDirection(HmInputMappingContent hmInputMappingContent) {
        // Besides type, entries carrying the unsupported value 888 are excluded from the direction
        // path.
        if (hmInputMappingContent == null || hmInputMappingContent.value == 888) {
            //无效的HmInputOp需过滤
            return false;
        }

        return hmInputMappingContent.type == 2;
    }

    /**
     * 是否是view类型
     *
     * @param hmInputMappingContent
     * @return
     */
    protected boolean isInputOpView(HmInputMappingContent hmInputMappingContent) {
        if (hmInputMappingContent == null) {
            return false;
        }

        return hmInputMappingContent.type == 3;
    }

    /**
     * 当前点坐标x或y超过[0,1]
     *
     * @param moveX
     * @param moveY
     * @return
     */
    protected boolean isOverLimit(float moveX, float moveY) {
        // True when either coordinate is outside the open interval (0,1).
        return moveX <= 0 || moveX >= 1f || moveY <= 0 || moveY >= 1f;
    }

    /**
     * 发送触屏事件
     *
     * @param action
     * @param pointCoord (pointCoord:坐标点(0,1)之间)
     */
    private void sendMotionEvent(int action, PointCoord pointCoord) {
        if (pointCoord == null) {
            LogUtils.d(TAG, "sendMotionEvent fail, cause pointCoord is null");
            return;
        }
        if (listener != null) {
            // The false flag marks a motion (stick) event, as opposed to the keyboard events
            // below.
            listener.onInputOpEvent(action, new FPoint(pointCoord.x, pointCoord.y), false);
        }
    }

    /**
     * 发送虚拟键盘触屏事件
     *
     * @param action
     * @param pointCoord (pointCoord:坐标点(0,1)之间)
     */
    private void sendKeyboardEvent(int action, PointCoord pointCoord) {
        if (pointCoord == null) {
            LogUtils.d(TAG, "sendKeyboardEvent fail, cause pointCoord is null");
            return;
        }
        if (listener != null) {
            // The true flag marks a virtual keyboard event; coordinates are passed through as
            // given, in normalized 0 to 1 space.
            listener.onInputOpEvent(action, new FPoint(pointCoord.x, pointCoord.y), true);
        }
    }
}
