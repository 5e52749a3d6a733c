/*
 * Keeps the state of a two-player battle session in one shared BattleMode, which holds a player
 * role of 1 or 2 and a Battle with its mode and game pad, and connects that state to the host
 * through a TvBattleModelListener. handBattleBundle sets up player 1 and joinBattle sets up player
 * 2. handleSaasResponse and handleSaasOperation then update the state from numeric status and op
 * codes, and report changes to the host as scene JSON. Other methods read the state to choose a
 * game pad prefix. Once setConfig has loaded mapping data, D-pad key events become
 * "gamePad<pad>:<action>" strings sent through the listener.
 */
package com.privilin.hmcp.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;

import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.Battle;
import com.privilin.hmcp.beans.BattleMode;
import com.privilin.hmcp.beans.InternalJoinBattle;
import com.privilin.hmcp.beans.JoinBattle;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.listeners.OnJoinBattleListener;
import com.privilin.hmcp.listeners.TvBattleModelListener;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most outward effects, such as scene messages, join requests, release and sent events, are passed
 * to the listener. Without a listener those calls only log, and the boolean queries fall back to
 * false.
 */
public class TvBattleModel {
    private static final String TAG = TvBattleModel.class.getSimpleName();
    /**
     * Player 0, or any value other than 1 or 2, counts as not in battle, as isBattle shows.
     * setBattleMode can replace this with null, which is why many readers check for null first.
     */
    private BattleMode mBattleMode = new BattleMode();
    private TvBattleModelListener listener;
    private ButtonMappingUtil buttonMappingUtil;
    /**
     * Starts empty and keyed by Android key code. It is replaced by the mapping utility's map only
     * when initDpadBattleMappingData gets through all of its checks.
     */
    private ConcurrentHashMap<Integer, PointCoord> mappingEventMap = new ConcurrentHashMap<>();

    public void handBattleBundle(Bundle bundle) {
        // The reset runs before any validation, so a null, malformed or mode-2 bundle still leaves
        // the model reset rather than holding an earlier battle.
        mBattleMode.reset();

        if (bundle == null) {
            LogUtils.d(TAG, "tv_battle->the bundle is null");
            return;
        }

        if (!bundle.containsKey("battle")) {
            LogUtils.d(TAG, "tv_battle->do not have battle date");
            return;
        }

        Serializable battleData = bundle.getSerializable("battle");
        if (!(battleData instanceof Battle)) {
            LogUtils.d(TAG, "tv_battle->the BATTLE`s value is not match class type");
            return;
        }

        Battle battle = (Battle) battleData;
        // Modes 1 and 2 both pass this check, but mode 2 is turned away by the next one. Only mode
        // 1 reaches the state update.
        if ((battle.mode != 1) && (battle.mode != 2)) {
            LogUtils.d(TAG, "tv_battle->Battle.mode is not validate: " + battle.mode);
            return;
        }

        if (battle.mode == 2) {
            LogUtils.d(TAG, "tv_battle->do not need handle local battle");
            return;
        }

        // The stored Battle is the same object that came out of the bundle. The game pad fix below
        // therefore also changes what mBattleMode.battle holds.
        mBattleMode.battle = battle;
        mBattleMode.player = 1;

        // Any game pad outside 1..2 falls back to 1 for player 1. For example, 0 or 3 becomes 1,
        // while 2 is kept.
        if ((battle.gamePad < 1) || (battle.gamePad > 2)) {
            battle.gamePad = 1;
        }

        LogUtils.d(TAG, "tv_battle->play(bundle) init battle info: " + mBattleMode);
        CountlyUtil.recordEvent("12806");
    }

    public void specialPlayRequest(Bundle battleBundle) {
        if (battleBundle == null) {
            return;
        }

        // Only the role set by handBattleBundle, player 1 with a mode-1 battle, writes its Battle
        // back into the outgoing bundle. After joinBattle the player is 2, so nothing is added.
        boolean isMasterPlayer = (mBattleMode.player == 1);
        boolean isNetworkBattle = (mBattleMode.battle != null) && (mBattleMode.battle.mode == 1);
        if (isMasterPlayer && isNetworkBattle) {
            battleBundle.putSerializable("battle", mBattleMode.battle);
            LogUtils.d(TAG, "tv_battle->playRequest battle info: " + mBattleMode);
        } else {
            LogUtils.d(TAG, "tv_battle->playRequest battle info fail");
        }
    }

    /**
     * 加入对战游戏
     *
     * @param internalJoinBattle 对战信息
     * @param listener           回调接口
     */
    public void joinBattle(InternalJoinBattle internalJoinBattle, OnJoinBattleListener listener) {
        LogUtils.d(TAG, "tv_battle->join battle api called");

        // Checks run in a fixed order: listener, background, SDK init, parameters, user info. Each
        // failure records an analytics event. With no callback there is nobody to tell, so this
        // first case only records the failure; every later failure also reports false with a
        // message string.
        if (listener == null) {
            String message = "OnJoinBattleListener is null when api called";
            LogUtils.d(TAG, "tv_battle->" + message);
            CountlyUtil.recordEvent("12809", message);
            return;
        }

        // isBackground returns false when no TvBattleModelListener is set, so this check passes
        // without one. hasUserinfo below then returns false, and the join fails with the parameter
        // error.
        if (this.isBackground()) {
            String message = "join battle fail, cause in background when api called";
            LogUtils.d(TAG, "tv_battle->" + message);
            CountlyUtil.recordEvent("12809", message);
            listener.onJoinBattle(false, ResourceManager.getString(R.string.privilin_hmcp_in_background));
            return;
        }

        if (!HmcpManager.INIT_SUCCESS) {
            String message = "join battle fail, cause not init when api called";
            LogUtils.d(TAG, "tv_battle->" + message);
            CountlyUtil.recordEvent("12809", message);
            listener.onJoinBattle(false, ResourceManager.getString(R.string.Error_000003));
            return;
        }

        if (internalJoinBattle == null || internalJoinBattle.joinBattle == null) {
            String message = "join battle fail, cause JoinBattle is null when api called";
            LogUtils.d(TAG, "tv_battle->" + message);
            CountlyUtil.recordEvent("12809", message);
            listener.onJoinBattle(false, ResourceManager.getString(R.string.privilin_hmcp_sdk_params_error));
            return;
        }
        if (!this.hasUserinfo()) {
            String message = "join battle fail, cause UserInfo is null when api called";
            LogUtils.d(TAG, "tv_battle->" + message);
            CountlyUtil.recordEvent("12809", message);
            listener.onJoinBattle(false, ResourceManager.getString(R.string.privilin_hmcp_sdk_params_error));
            return;
        }

        JoinBattle joinBattle = internalJoinBattle.joinBattle;
        // The listener callback runs before the game pad default below, so the check applies to
        // whatever gamePad holds after the callback.
        this.initJoinBattleData(joinBattle);

        // A joiner defaults to pad 2, while handBattleBundle defaults the first player to pad 1.
        // For example, gamePad 0 becomes 2.
        if ((joinBattle.gamePad != 1) && (joinBattle.gamePad != 2)) {
            joinBattle.gamePad = 2;
        }

        // A fresh mode-1 Battle replaces any earlier one, and the role becomes player 2. This
        // happens before the request is handed to the listener, and nothing here undoes it if the
        // join later fails.
        Battle battle = new Battle();
        battle.mode = 1;
        battle.gamePad = joinBattle.gamePad;
        mBattleMode.player = 2;
        mBattleMode.battle = battle;

        this.toJoinBattle(internalJoinBattle, listener);
    }

    /**
     * Returns true only when a status 7 or status 6 payload was fully handled. Status 2 returns
     * false at once without logging, and any other status falls through to false.
     */
    public boolean handleSaasResponse(int status, String data) {
        if (status == 2) {
            return false;
        }
        LogUtils.d(TAG, "tv_battle->handle battle info: " + data);

        if (status == 7) {
            if (TextUtils.isEmpty(data)) {
                LogUtils.e(TAG, "tv_battle->can`t handle battle info, cause errorInfo is null or empty");
                return false;
            }

            // The payload is a comma-separated "player[,gamePad]". For example, "2,1" sets player
            // 2 with a server pad of 1, and "1" sets player 1 with no server pad.
            String[] datas = data.split(",");
            if (TextUtils.isEmpty(datas[0])) {
                LogUtils.e(TAG, "tv_battle->can`t handle battle info, cause player data is empty");
                return false;
            }

            try {
                // The parsed player is stored before its range is checked. A value like "3" is
                // therefore written first, and then reset at the role check below.
                mBattleMode.player = Integer.parseInt(datas[0]);
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, "tv_battle->battle`s type is not number: " + datas[0]);
                return false;
            }

            int instanceGamePad = 0;
            if (datas.length > 1 && !TextUtils.isEmpty(datas[1])) {
                // 获取实例对战手柄
                try {
                    // A non-numeric pad is only logged. instanceGamePad stays 0, which the code
                    // below treats as "no server pad".
                    instanceGamePad = Integer.parseInt(datas[1]);
                } catch (NumberFormatException e) {
                    LogUtils.e(TAG, "tv_battle->battle`s game pad is not number: " + datas[1]);
                }
            }

            boolean isMasterPlayer = (mBattleMode.player == 1);
            boolean isJoiner = (mBattleMode.player == 2);
            if (!isMasterPlayer && !isJoiner) {
                LogUtils.d(TAG, "tv_battle->handle battle info, player type is not validate: " + mBattleMode.player);
                mBattleMode.reset();
                return false;
            }

            // The game pad is chosen in order: an existing non-zero pad wins, then the server pad,
            // then a default by role. With pad 0, "2,1" gives 1 and "2" gives 2. With pad already
            // 1, "2,2" keeps 1.
            mBattleMode.battle.mode = 1;
            if (mBattleMode.battle.gamePad == 0 && instanceGamePad != 0) {
                mBattleMode.battle.gamePad = instanceGamePad;
                LogUtils.d(TAG, "tv_battle->handle battle info, game pad is from server set");
            } else if (mBattleMode.battle.gamePad == 0) {
                mBattleMode.battle.gamePad = isMasterPlayer ? 1 : 2;
                LogUtils.d(TAG, "tv_battle->handle battle info, game pad is default set");
            } else {
                LogUtils.d(TAG, "tv_battle->handle battle info, game pad is already set");
            }

            LogUtils.d(TAG, "tv_battle->after handle battle info: " + mBattleMode);
            return true;
        } else if (status == 6) {
            if (TextUtils.isEmpty(data)) {
                LogUtils.d(TAG, "tv_battle->handle instance apply status, data is empty");
                return false;
            }

            // "0" counts as success. The scene action is then 1 for player 1 and 2 for player 2,
            // and any other payload gives action 3. For example, player 2 with data "5" sends
            // {"player":2,"action":3}.
            boolean isSuccess = data.equals("0");
            // Any non-zero player is accepted here, not only 1 or 2. A zero player means there is
            // no battle to report, and the method returns false.
            if ((mBattleMode != null) && (mBattleMode.player != 0)) {
                int action;
                if (isSuccess) {
                    action = mBattleMode.player == 1 ? 1 : 2;
                } else {
                    action = 3;
                }

                String scene = ResourceManager.getString(R.string.privilin_hmcp_scene_battle);
                JSONObject dataJson = new JSONObject();
                // A JSON failure is only logged. The message is still sent with whatever fields
                // were added before the failure.
                try {
                    dataJson.put("player", mBattleMode.player);
                    dataJson.put("action", action);
                } catch (JSONException e) {
                    LogUtils.e(TAG, "tv_battle->handle instance apply status data, json data error");
                }

                String sceneData = dataJson.toString();
                LogUtils.d(TAG, "tv_battle->handle instance apply status data, battle scene: " + sceneData);
                this.sendSceneChangedMessage(scene, sceneData);
                return true;
            } else {
                LogUtils.d(TAG, "tv_battle->handle instance apply status data, is not in battle");
                return false;
            }
        }

        return false;
    }

    public void handleSaasOperation(int opFromServer, String dataFromServer) {
        // processBattleOperation both validates the op and turns it into the player number to
        // report, with 0 meaning rejected. For any rejected op, including unknown codes, this
        // method records an error event.
        int player = this.processBattleOperation(opFromServer, mBattleMode);
        if (player == 0) {
            String message = "handle battle op error, cause bad battle play: " + player;
            CountlyUtil.recordErrorEvent(message);
            LogUtils.e(TAG, "tv_battle->" + message);
            return;
        }

        // The analytics event id is chosen by the returned player number.
        CountlyUtil.recordEvent(player == 1 ? "12810" : "12813");

        String scene = ResourceManager.getString(R.string.privilin_hmcp_scene_battle);
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("player", player);
            // Op 48 reports action 2, and ops 46 and 47 report action 4. For example, a player 1
            // receiving 47 sends {"player":2,"action":4}.
            dataJson.put("action", opFromServer == 48 ? 2 : 4);
        } catch (JSONException e) {
            LogUtils.e(TAG, "tv_battle->handle op, json data error");
        }

        String sceneData = dataJson.toString();
        this.sendSceneChangedMessage(scene, sceneData);

        // Op 46 is only accepted for player 2, as processBattleOperation shows. After its scene
        // message is sent, the session is released through the listener.
        if (opFromServer == 46) {
            this.release("master out of battle");
        }
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        LogUtils.i(TAG, "tv_battle->handleKeyEvent called: keyCode = " + keyCode + ", event = " + event);
        // event must not be null. Any action other than ACTION_DOWN, such as ACTION_UP or
        // ACTION_MULTIPLE, goes to the key-up path.
        return event.getAction() == KeyEvent.ACTION_DOWN ? onKeyDown(keyCode, event) : onKeyUp(keyCode, event);
    }

    /**
     * paramMap must not be null. A missing entry gives null, which initDpadBattleMappingData
     * treats as "D-pad mapping off".
     */
    public void setConfig(HashMap<String, String> paramMap) {
        // 初始化dpad2battle相关的键值映射
        this.initDpadBattleMappingData(paramMap.get("dpad_battle_map_content"));
    }

    /**
     * This is the opposite of isBattle: a null mode or any player other than 1 or 2 means stop.
     */
    public boolean needStopWhenRemoved() {
        if (mBattleMode == null) {
            return true;
        } else {
            return ((mBattleMode.player != 1) && (mBattleMode.player != 2));
        }
    }

    /**
     * Only player 2 avoids a stop on release. Player 1, no battle and a null mode all return true.
     */
    public boolean needStopWhenRelease() {
        if (mBattleMode == null) {
            return true;
        } else {
            return (mBattleMode.player != 2);
        }
    }

    public void setListener(TvBattleModelListener listener) {
        this.listener = listener;
    }

    public void setBattleMode(BattleMode battleMode) {
        this.mBattleMode = battleMode;
    }

    public BattleMode getBattleMode() {
        return mBattleMode;
    }

    public boolean isBattle() {
        if (mBattleMode == null) {
            return false;
        } else {
            return (mBattleMode.player == 1) || (mBattleMode.player == 2);
        }
    }

    /**
     * Returns true as soon as validation passes, whether or not the listener accepted the message.
     * The send result only controls the log line.
     */
    public boolean sendBattleGamePadStart(BattleMode battleMode) {
        if (battleMode == null) {
            String message = "tv_battle->send battle game pad start fail, cause BattleMode is null";
            LogUtils.d(TAG, message);
            return false;
        }
        if (battleMode.player != 1 && battleMode.player != 2) {
            String message = "tv_battle->send battle game pad start fail, cause play is not validate: " + battleMode.player;
            LogUtils.d(TAG, message);
            return false;
        }
        if (battleMode.battle == null) {
            String message = "tv_battle->send battle game pad start fail, cause BattleMode.battle is null";
            LogUtils.d(TAG, message);
            return false;
        }
        if (battleMode.battle.gamePad != 1 && battleMode.battle.gamePad != 2) {
            String message = "tv_battle->send battle game pad start fail, cause game pad is not validate: " + battleMode.battle.gamePad;
            LogUtils.d(TAG, message);
            return false;
        }

        // Pad 1 has an empty suffix and pad 2 uses "2", giving "startGamePad:" or
        // "startGamePad2:".
        String keyPort = battleMode.battle.gamePad == 1 ? "" : String.valueOf(battleMode.battle.gamePad);
        String message = String.format("startGamePad%s:", keyPort);
        boolean isSend = sendGamePadStart(message);
        if (isSend) {
            String msg = "tv_battle->battle game pad start send";
            LogUtils.d(TAG, msg);
        }

        return true;
    }

    /**
     * Only "" and "2" are candidates for rewriting; any other value, including null, comes back
     * unchanged. In a valid mode-1 battle the result depends only on battle.gamePad, not on the
     * input. For example, pad 2 with input "" gives "2", and pad 1 with input "2" gives "".
     */
    public String getGamePadNumInBattle(String sourcePadNum) {
        LogUtils.d(TAG, "tv_battle->convert game pad number, gamePadNum=" + sourcePadNum + "; BattleMode=" + mBattleMode);

        if (!"".equals(sourcePadNum) && !"2".equals(sourcePadNum)) {
            return sourcePadNum;
        }

        if (mBattleMode == null) {
            LogUtils.d(TAG, "tv_battle->convert game pad number, BattleMode is null");
            return sourcePadNum;
        }

        if ((mBattleMode.battle == null) || (mBattleMode.battle.mode != 1)) {
            LogUtils.d(TAG, "tv_battle->local battle do not convert game pad number");
            return sourcePadNum;
        }

        if (mBattleMode.player != 1 && mBattleMode.player != 2) {
            LogUtils.d(TAG, "tv_battle->convert game pad number, player is not in battle");
            return sourcePadNum;
        }

        // When the pad is invalid, the role decides instead: player 1 gets "" and player 2 gets
        // "2".
        if (mBattleMode.battle.gamePad != 1 && mBattleMode.battle.gamePad != 2) {
            LogUtils.d(TAG, "tv_battle->convert game pad number, game pad is not validate: " + mBattleMode.battle.gamePad);
            return mBattleMode.player == 1 ? "" : "2";
        }

        String destPadNum = (mBattleMode.battle.gamePad == 1 ? "" : "2");
        LogUtils.d(TAG, "tv_battle->after convert game pad number: gamePadNum=" + sourcePadNum);

        return destPadNum;
    }

    /**
     * Returns -1 for any missing or invalid piece: mode, player, battle, battle mode other than 1,
     * or a pad outside 1..2. Otherwise it returns the pad, 1 or 2.
     */
    public int getGamePadForQRCode(BattleMode battleMode) {
        if (battleMode == null) {
            return -1;
        }

        if (battleMode.player != 1 && battleMode.player != 2) {
            return -1;
        }

        if (battleMode.battle == null) {
            return -1;
        }

        if (battleMode.battle.mode != 1) {
            return -1;
        }

        if (battleMode.battle.gamePad != 1 && battleMode.battle.gamePad != 2) {
            return -1;
        }

        return battleMode.battle.gamePad;
    }

    public ButtonMappingUtil getButtonMappingUtil() {
        return buttonMappingUtil;
    }

    public int getBattlePlayer() {
        return mBattleMode != null ? mBattleMode.player : 0;
    }

    /**
     * Returns null when the key code has no mapping. In that case getMappingContents receives a
     * null PointCoord.
     */
    public PointCoord getMappingEvent(int keyCode) {
        if (mappingEventMap != null) {
            return mappingEventMap.get(keyCode);
        }
        return null;
    }

    /**
     * Handles key down only for D-pad sources while the listener does not report a keyboard input
     * state. The event counts as handled only when both the down list and the up list are
     * non-empty, so each press sent has a matching release.
     */
    private boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean mappingDataValidation = false;
        // 判断按键事件是否来自方向键设备
        int source = event.getSource();
        // All bits of SOURCE_DPAD must be present in the source, not just some of them.
        boolean isDpadDevice = (source & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD;
        if (isDpadDevice && !this.isKeyboardInputState()) {
            PointCoord pointCoord = getMappingEvent(keyCode);
            int player = getBattlePlayer();
            // Action code 1 asks for the key-down list and 2 for the key-up list. With no mapping
            // utility both are null, so the key is left unhandled.
            String[] eventDownArr = getMappingContents(1, pointCoord, player);
            String[] eventUpArr = getMappingContents(2, pointCoord, player);

            if ((eventDownArr != null && eventDownArr.length > 0) && (eventUpArr != null && eventUpArr.length > 0)) {
                mappingDataValidation = true;
            }
            LogUtils.d(TAG, "tv_battle->mapping data validation is: "
                + mappingDataValidation + "，" + " when key down event");

            if (mappingDataValidation) {
                String padKey = getGamePadNumInBattle("");
                // 逐个发送映射数组中的event指令
                for (String action : eventDownArr) {
                    // The pad prefix comes from getGamePadNumInBattle(""). For example, pad 2 and
                    // an action string a give "gamePad2:a", and pad 1 gives "gamePad:a".
                    String controlKey = String.format(Locale.ENGLISH, "gamePad%s:%s", padKey, action);
                    sendMappingEvent(controlKey);
                }
                // 记录按下的映射指令，多个指令时记为gamePadABS
                if (eventDownArr.length == 1) {
                    putDownEventMap(pointCoord.joypad.keyCodeEvent, eventDownArr[0]);
                } else {
                    putDownEventMap("gamePadABS", "");
                }
            }
        }

        return mappingDataValidation;
    }

    /**
     * Mirrors onKeyDown, with the same source, keyboard-state and both-lists-non-empty checks, but
     * sends the key-up list.
     */
    private boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean mappingDataValidation = false;
        // 判断按键事件是否来自方向键设备
        int source = event.getSource();
        boolean isDpadDevice = (source & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD;
        if (isDpadDevice && !this.isKeyboardInputState()) {
            PointCoord pointCoord = getMappingEvent(keyCode);
            int player = getBattlePlayer();
            String[] eventDownArr = getMappingContents(1, pointCoord, player);
            String[] eventUpArr = getMappingContents(2, pointCoord, player);

            if ((eventUpArr != null && eventUpArr.length > 0) && (eventDownArr != null && eventDownArr.length > 0)) {
                mappingDataValidation = true;
            }
            LogUtils.d(TAG, "tv_battle->mapping data validation is: "
                + mappingDataValidation + "，" + " when key up event");

            if (mappingDataValidation) {
                String padKey = getGamePadNumInBattle("");
                // 逐个发送映射数组中的event指令
                for (String action : eventUpArr) {
                    String controlKey = String.format(Locale.ENGLISH, "gamePad%s:%s", padKey, action);
                    sendMappingEvent(controlKey);
                }
                // 移除按下时记录的映射指令
                if (eventUpArr.length == 1 && pointCoord != null) {
                    removeDownEventMap(pointCoord.joypad.keyCodeEvent, eventUpArr[0]);
                } else {
                    removeDownEventMap("gamePadABS", "");
                }
            }
        }

        return mappingDataValidation;
    }

    private void sendSceneChangedMessage(String scene, String extraData) {
        if (listener != null) {
            listener.onSceneChangedMessage(scene, extraData);
        } else {
            LogUtils.d(TAG, "tv_battle->sendSceneChangedMessage fail");
        }
    }

    private boolean isBackground() {
        // False without a listener, so joinBattle's background check does not block in that case.
        return listener != null && listener.isBackground();
    }

    /**
     * False without a listener, which makes joinBattle fail with the parameter error.
     */
    private boolean hasUserinfo() {
        return listener != null && listener.hasUserInfo();
    }

    private void initJoinBattleData(JoinBattle joinBattle) {
        if (listener != null) {
            listener.onInitData(joinBattle);
        } else {
            LogUtils.d(TAG, "tv_battle->initJoinBattleData fail");
        }
    }

    private void toJoinBattle(InternalJoinBattle internalJoinBattle, OnJoinBattleListener onJoinBattleListener) {
        if (listener != null) {
            listener.requestJoinBattle(internalJoinBattle, onJoinBattleListener);
        } else {
            LogUtils.d(TAG, "tv_battle->toJoinBattle fail");
        }
    }

    private void setInputType(int type) {
        if (listener != null) {
            listener.setInputType(type);
        } else {
            LogUtils.d(TAG, "tv_battle->configData fail");
        }
    }

    /**
     * Mapping stays off unless content names isDpad2JoypadInBattle, parses with a version, and the
     * parsed flag is true. The substring check avoids parsing text that cannot pass the flag
     * check.
     */
    private void initDpadBattleMappingData(String content) {
        // content为空，不使用dpad to battle功能
        if (TextUtils.isEmpty(content)) {
            LogUtils.d(TAG, "tv_battle->init dpad battle mapping data fail, cause contents is empty or null");
            return;
        }
        if (!content.contains("isDpad2JoypadInBattle")) {
            LogUtils.d(TAG, "tv_battle->init dpad battle mapping data fail, not found isDpad2JoypadInBattle");
            return;
        }
        // The new utility is stored before the version and flag checks. If either check fails,
        // getButtonMappingUtil and getMappingContents still use this instance, while
        // mappingEventMap and the input type keep their earlier values.
        buttonMappingUtil = new ButtonMappingUtil();
        buttonMappingUtil.initButtonMappings(content);
        String version = buttonMappingUtil.getVersion();
        if (TextUtils.isEmpty(version)) {
            LogUtils.d(TAG, "tv_battle->init dpad battle mapping data fail, not found version");
            return;
        }
        if (!buttonMappingUtil.isDpad2JoypadInBattle()) {
            LogUtils.d(TAG, "tv_battle->init dpad battle mapping data fail, cause isDpad2JoypadInBattle is false");
            return;
        }
        mappingEventMap = buttonMappingUtil.getMappingEventMap();
        LogUtils.d(TAG, "tv_battle->init dpad battle mapping data success");
        // The input type is set to 1 through the listener only after mapping succeeds.
        setInputType(1);
    }

    /**
     * Accepts ops 46, 47 and 48 only for a mode-1 battle with player 1 or 2. Player 1 may receive
     * 47 or 48, and player 2 may receive 46. Every other combination returns 0. The value returned
     * is always the other role: 2 for player 1 and 1 for player 2.
     */
    private int processBattleOperation(int opFromServer, BattleMode battleMode) {
        // An unknown op returns 0 without logging here. The caller still records it as an error.
        if (opFromServer != 47
            && opFromServer != 46
            && opFromServer != 48) {
            return 0;
        }

        if (battleMode == null) {
            LogUtils.d(TAG, "tv_battle->handle op, BattleMode is null");
            return 0;
        }

        if (battleMode.battle == null) {
            String message = "handle op, BattleMode.battle is null";
            LogUtils.d(TAG, "tv_battle->" + message);
            CountlyUtil.recordErrorEvent(message);
            return 0;
        }
        if (battleMode.battle.mode != 1) {
            String message = "handle op, battle is not NETWORK_BATTLE: " + battleMode.battle.mode;
            LogUtils.d(TAG, "tv_battle->" + message);
            CountlyUtil.recordErrorEvent(message);
            return 0;
        }
        if (battleMode.player != 1 && battleMode.player != 2) {
            String message = "handle op, not battle player: " + battleMode.player;
            LogUtils.d(TAG, "tv_battle->" + message);
            CountlyUtil.recordErrorEvent(message);
            return 0;
        }
        if (opFromServer == 46 && battleMode.player == 1) {
            String message = "handle op, receive master out message when player is master";
            LogUtils.d(TAG, "tv_battle->" + message);
            CountlyUtil.recordErrorEvent(message);
            return 0;
        }
        if (battleMode.player == 2
            && (opFromServer == 47 || opFromServer == 48)) {
            String message = "handle op, receive joiner out message when player is joiner";
            LogUtils.d(TAG, "tv_battle->" + message);
            CountlyUtil.recordErrorEvent(message);
            return 0;
        }

        // Only accepted combinations reach this switch. Op 46 therefore yields 1, and ops 47 and
        // 48 yield 2.
        switch (opFromServer) {
            case 46:
            case 47:
                return opFromServer == 46 ? 1 : 2;
            case 48:
                return 2;
            default:
                break;
        }

        return 0;
    }


    private void release(String reason) {
        if (listener != null) {
            listener.onRelease(reason);
        } else {
            LogUtils.d(TAG, "tv_battle->release fail");
        }
    }

    private boolean sendGamePadStart(String message) {
        if (listener != null) {
            // Returns the listener's own result for sending the message, or false when there is no
            // listener.
            return listener.onEvent(message);
        }
        LogUtils.d(TAG, "tv_battle->sendGamePadStart fail");
        return false;
    }

    private boolean isKeyboardInputState() {
        if (listener != null) {
            // With no listener this returns false, so key events are not blocked here. The sends
            // that follow then fail and only log.
            return listener.onKeyboardInputState();
        }
        LogUtils.d(TAG, "tv_battle->isKeyboardInputState fail");
        return false;
    }

    private String[] getMappingContents(int action, PointCoord pointCoord, int player) {
        if (buttonMappingUtil == null) return null;
        // Returns null when no mapping utility has been created. Both key paths then treat the key
        // as unmapped.
        return buttonMappingUtil.getDpad2JoypadMappingData(action, pointCoord, player);
    }

    private boolean sendMappingEvent(String controlKey) {
        if (listener != null) {
            // Returns false without a listener. The key handlers ignore this result and still
            // report the event as handled.
            return listener.onEvent(controlKey);
        }
        LogUtils.i(TAG, "tv_battle->sendMappingEvent fail");
        return false;
    }

    private void putDownEventMap(String keycode, String controlKey) {
        if (listener != null) {
            // Records the pressed mapping through the listener. onKeyUp later asks for the same
            // entry to be removed.
            listener.onPutDownEventMap(keycode, controlKey);
        } else {
            LogUtils.i(TAG, "tv_battle->putDownEventMap fail");
        }
    }

    private void removeDownEventMap(String keycode, String controlKey) {
        if (listener != null) {
            listener.onRemoveDownEventMap(keycode, controlKey);
        } else {
            LogUtils.i(TAG, "tv_battle->removeDownEventMap fail");
        }
    }
}
