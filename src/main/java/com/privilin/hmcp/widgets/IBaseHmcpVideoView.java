/*
 * Declares the operations a cloud-game video view offers to its host: playback and lifecycle
 * control, resolution and stream switching, queueing, live streaming, cloud file transfer, message
 * sending, and forwarding of keyboard, mouse, gamepad and text input. Optional features such as
 * sensitivities, virtual sticks, gyroscope, camera capture and image enhancement have default
 * bodies that do nothing and report false, zero or a fixed enum constant, so an implementation
 * overrides only what it supports. Many methods return void and report back through a listener or
 * callback parameter instead. A setter and getter pair with default bodies stores nothing, so the
 * getter keeps its fixed value unless both are overridden.
 */
package com.privilin.hmcp.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.ColorMode;
import com.privilin.hmcp.beans.Control;
import com.privilin.hmcp.beans.ControlInfo;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.GameArchitectureType;
import com.privilin.hmcp.beans.HMInputOpData;
import com.privilin.hmcp.beans.HmInputOp;
import com.privilin.hmcp.beans.IntentExtraData;
import com.privilin.hmcp.beans.InternalJoinBattle;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.PlayTestData;
import com.privilin.hmcp.beans.RelaunchGameBean;
import com.privilin.hmcp.beans.RemoteCaptureParameters;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.ResolutionInfoExtra;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.device.input.enums.KeyType;
import com.privilin.hmcp.enums.CloudFileProtocol;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.DownloadMode;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.GamepadType;
import com.privilin.hmcp.enums.GyroscopeActivateMode;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.enums.StreamingMode;
import com.privilin.hmcp.enums.TouchMode;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.listeners.AudioRecordSourceCallback;
import com.privilin.hmcp.listeners.BatchCloudOperationListener;
import com.privilin.hmcp.listeners.CancelCallback;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.ColorModeListener;
import com.privilin.hmcp.listeners.DownloadCallback;
import com.privilin.hmcp.listeners.FrameCaptureCallback;
import com.privilin.hmcp.listeners.GetCloudIMECallback;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmInputOpListener;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.HmcpUIListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.listeners.ISeiListener;
import com.privilin.hmcp.listeners.IStreamingModeCallback;
import com.privilin.hmcp.listeners.IVideoDelayCallback;
import com.privilin.hmcp.listeners.OnCloudImageListListener;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnEnableHighBitrateListener;
import com.privilin.hmcp.listeners.OnJoinBattleListener;
import com.privilin.hmcp.listeners.OnLivingListener;
import com.privilin.hmcp.listeners.OnRelaunchGameListener;
import com.privilin.hmcp.listeners.OnRequestAliveListener;
import com.privilin.hmcp.listeners.OnSendMessageListener;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;
import com.privilin.hmcp.listeners.OnStreamTypeChangeListener;
import com.privilin.hmcp.listeners.OnSwitchStreamTypeListener;
import com.privilin.hmcp.listeners.OnUpdataGameUIDListener;
import com.privilin.hmcp.listeners.OnUpdateInstanceTimeListener;
import com.privilin.hmcp.listeners.QueryCallback;
import com.privilin.hmcp.listeners.RemoteCaptureListener;
import com.privilin.hmcp.listeners.SearchCallback;
import com.privilin.hmcp.listeners.StartRecordStreamListener;
import com.privilin.hmcp.listeners.StopRecordStreamListener;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.listeners.SwitchIMECallback;
import com.privilin.hmcp.listeners.UpdateCallback;
import com.privilin.hmcp.listeners.WorkingFileCallback;
import com.privilin.hmcp.rtmp.widgets.IHmcpIJKVideoView;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import com.privilin.hmcp.widgets.virtualkey.VirtualKeyboardSurfaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.privilin.ijk.media.player.IMediaPlayer;

public interface IBaseHmcpVideoView {

    /**
     * Default reports 0.0F, unlike getFunctionSensitivity below which reports 1.0F, so a view
     * without overrides gives different baselines for the two sensitivities.
     */
    default float getMouseSensitivity() {
        return 0.0F;
    }

    /**
     * No-op by default, so setMouseSensitivity(2.0F) followed by getMouseSensitivity() still
     * returns 0.0F unless both methods are overridden.
     */
    default void setMouseSensitivity(float sensitivity) {
    }

    /**
     * Same pairing as the mouse sensitivity: the default setter stores nothing and
     * getFunctionSensitivity keeps returning 1.0F.
     */
    default void setFunctionSensitivity(float sensitivity) {
    }

    default float getFunctionSensitivity() {
        return 1.0F;
    }

    /**
     * Default alpha is 0.0F, and the default setVirtualStickAlpha further down does not change
     * what this returns.
     */
    default float getVirtualDeviceAlpha() {
        return 0.0F;
    }

    /**
     * Default returns false whatever status is passed, so a view without an override never reports
     * the detection as switched.
     */
    default boolean switchBandWidthDetection(boolean status) {
        return false;
    }

    /**
     * Reading counterpart of setHandleInputEvent; it has no default, so each implementation
     * decides how the flag is kept.
     */
    boolean isHandleInputEvent();

    /**
     * 是否处理输入事件，此方法不影响游戏内键鼠映射和虚拟按键
     *
     * @param ishandle true处理输入事件，否则不处理
     * @return 操作结果，true操作成功，false操作失败
     */
    boolean setHandleInputEvent(boolean ishandle);

    void setHmFrameCallback(HmFrameCallback hmFrameCallback);

    /**
     * 设置播发器监听
     *
     * @param hmcpPlayerListener 播发器监听
     */
    void setHmcpPlayerListener(HmcpPlayerListener hmcpPlayerListener);

    /**
     * Takes a plain int named isPlayerState; the interface puts no range on it.
     */
    void setPlayerState(int isPlayerState);

    /**
     * 设置返回游戏
     *
     */
    void backToGame();

    boolean isTurnOffVideo();

    void stopAndDismiss(Activity activity, int waitTimeSec);

    /**
     * 设置自定义渲染形式
     *
     * @param customVideoView 分装解码器视图
     */
    void setCustomVideoView(IHmcpIJKVideoView customVideoView);

    ScreenOrientation getScreenOrientation();

    /**
     * 设置需要渲染到的屏幕的方向，如竖屏或者横屏
     *
     * @param orientation 屏幕显示的方向
     */
    void setScreenOrientation(ScreenOrientation orientation);

    /**
     * 设置渲染窗口宽高
     *
     * @param width  屏幕宽
     */
    void setScreenWidth(int width);

    /**
     * Pairs with setScreenWidth above and with getScreenWidth and getScreenHeight further down,
     * all of which are abstract.
     */
    void setScreenHeight(int height);

    /***
     * 重启游戏
     * @param delayedTime  重启游戏的延迟
     */
    void restartGame(int delayedTime);

    /**
     * 继续游戏
     */
    void relaunchGame(OnRelaunchGameListener listener);


    /**
     * 继续遊戲
     *
     * @param relaunchGameOptions 继续游戏选项
     * @param onRelaunchGameListener
     */
    void relaunchGame(RelaunchGameBean relaunchGameOptions, OnRelaunchGameListener onRelaunchGameListener);

    /**
     * 设置禁止震动
     *
     * @param disableVibrator
     */
    void disableVibrator(boolean disableVibrator);

    /**
     * CloudGame UID
     *
     * @param bundle
     */
    void updateGameUID(Bundle bundle, OnUpdataGameUIDListener onUpdataGameUIDListener);

    /**
     * 设置界面图像基本信息
     *
     */
    void setImageSize();

    /**
     * 设置光标大小
     *
     */
    void setCursorSize(int width, int height);

    /**
     * 使能内部触屏手柄摇杆
     *
     * @param enable 内部摇杆是否使能
     */
    void enableVirtualKeyBoardView(boolean enable);

    /**
     * Default does nothing and returns false for both true and false.
     */
    default boolean showVirtualKeyboard(boolean show) {
        return false;
    }

    void setVirtualBaseScale(float alpha);

    /**
     * 构建VirtualKeyboardSurfaceView
     *
     * @param surfaceViewKeyboard
     */
    default void setVirtualKeyboardSurfaceView(VirtualKeyboardSurfaceView surfaceViewKeyboard) {
    }

    /**
     * 设置鼠标偏移
     */
    void setMouseOffSet(int mouseOffSetX, int mouseOffSetY);

    /**
     * 设置鼠标偏移系数
     */
    void setMouseOffSetRatio(float mouseOffSetxRatio, float mouseOffSetyRatio);

    /**
     * 设置是否显示Loading进度条
     *
     * @param showLoading
     */
    void setLoadingShow(boolean showLoading);

    /**
     * 设置禁止输出声音
     *
     * @param mute 是否禁用音频输出
     */
    void setAudioMute(boolean mute);

    /**
     * 设置鼠标位图
     */
    void setMouseBitmap(Bitmap bitmap);

    /**
     * The seven String arguments after the exit code are positional and share one type, so
     * swapping two of them still compiles.
     */
    void reportFinishInfo(int exitcode,String token, String ts, String sessionId, String instanceId, String gameKey, String macAddress, String fromGameKey);

    /**
     * Takes the cursor image as a String with an int position, unlike setMouseBitmap which takes a
     * Bitmap.
     */
    void setMouseIcon(String mouseBitmap, int position);

    /**
     * 设置视频时钟或者上报延迟回调
     *
     * @param cb 延迟回调
     */
    void setVideoDelayCallback(IVideoDelayCallback cb);

    /**
     * 获取上报延迟数据
     *
     * @return 延迟数据
     */
    VideoDelayInfo getReportDelayInfo();

    /**
     * 设置用户信息
     *
     * @param userInfo
     */
    void setUserInfo(UserInfo userInfo);

    /**
     * 获取输入的url
     *
     * @return
     */
    String getInputUrl();

    /**
     * 获取拉流域名
     *
     * @return
     */
    String getStreamingDomain();

    /**
     * 获取排队二维码base64
     *
     * @return
     */
    String getQRCodeData();

    /**
     * 主动排队
     *
     */
    void entryQueue();

    /**
     * 退出排队
     */
    void exitQueue();

    /**
     * 设置流编码类型改变监听
     *
     * @param onStreamTypeChangeListener
     */
    void setStreamTypeChangeListener(OnStreamTypeChangeListener onStreamTypeChangeListener);

    /**
     * 获取推流URL
     *
     * @return
     */
    String getStreamUrl();

    /**
     * 获取排队Tips
     *
     * @return
     */
    List<TipsInfo> getTipsInfo();

    /**
     * Returns a raw ArrayList, so element types are unchecked and callers must cast each element
     * they read.
     */
    ArrayList getNetText();

    /**
     * 发送踢人消息
     *
     * @param tipse
     * @param reportInfoKey
     */
    void sendSceneStopMessage(long tipse, String reportInfoKey);

    IntroImageInfo getIntroImageInfo();

    /**
     * 设置服务器返回的信息，用于切换画质时获取游戏信息之用
     *
     * @param configInfo 服务器返回的配置信息
     */
    void setConfigInfo(String configInfo);

    /**
     * 连接代理
     *
     * @param ip                 IP代理地址
     * @param port
     * @param baseUsername
     * @param basePasswordString
     */
    void connectAccProxy(String ip, int port, String baseUsername, String basePasswordString);

    /**
     * 断开代理
     */
    void disconnectAccProxy();

    /**
     * 图片增强
     *
     * @param enhancement         是否需要图片增强
     * @param enhancementStrength 图片增强强度
     */
    default void imageEnhancement(boolean enhancement, float enhancementStrength) {
    }

    /**
     * 设置键盘开关状态
     *
     * @param keyType true为打开，false为关闭
     * @return
     */
    default boolean switchKeyboard(boolean keyType) {
        // Default returns false for both values of keyType, so a view without an override cannot
        // toggle the keyboard.
        return false;
    }

    /**
     * 设置本地设置键盘开关状态，强制设置键盘的状态
     *
     * @param keyboardType true为打开，false为关闭
     * @return
     */
    default boolean switchLocalKeyboard(boolean keyboardType) {
        // Default returns false as well, so the forced local switch has no effect unless
        // overridden.
        return false;
    }

    /**
     * 以json格式导入到CloudKeyBoardMapper显示
     *
     * @param json
     */
    boolean loadKeyboardConfigFromJson(String json, boolean fromInit);

    /**
     * No-op default, like setTouchesMoveMapperRockerEnable below; enabling either has no effect on
     * a view that does not override it.
     */
    default void setKeyboardMapperGamepadEnable(boolean enable) {
    }

    default void setTouchesMoveMapperRockerEnable(boolean enable) {
    }

    /**
     * 修改虚拟键盘按键按下的震动
     *
     * @param keypressedvibrator
     */
    default void setKeyPressedVibrator(boolean keypressedvibrator) {
    }

    /**
     * 设置文字输入
     *
     * @param text
     */
    boolean inputText(String text);

    /**
     * 设置模板按键效果
     *
     * @param mappings 模板配置
     */
    void setButtonMapping(ButtonMappings mappings);

    /**
     * 设置按键类型
     *
     * @param mode
     */
    boolean setButtonMappingMode(int mode);

    /**
     * 获取按键类型
     *
     * @return
     */
    int getButtonMappingMode();

    /**
     * 获取虚拟按键配置
     */
    List getButtonMappings();

    /**
     * 修改鼠标移动速度
     *
     * @param step
     * @return
     */
    boolean setMouseMoveStep(int step);


    /**
     * 是否使用pc鼠标模式
     *
     * @param pcMouseMode
     */
    default void setPCMouseMode(boolean pcMouseMode) {
    }


    /**
     * 开启直播
     *
     * @param livingName 直播间ID
     * @param streamKey
     * @param mLivingListener
     */
    void startLiving(String livingName, String streamKey, OnLivingListener mLivingListener);


    /**
     * 停止直播
     *
     * @param liveId
     * @param mLivingListener
     */
    void stopLiving(String liveId, OnLivingListener mLivingListener);


    /**
     * Abstract, like getReportDelayInfo above; both return VideoDelayInfo but are separate calls
     * that each implementation fills.
     */
    VideoDelayInfo getClockDiffVideoLatencyInfo();

    /***
     *
     * @param type    KeyType.BACK：BACK按键
     *                KeyType.MENU：MENU按键
     *                KeyType.HOME: HOME按键
     */
    void sendKeyEvent(KeyType type);

    /**
     * 上传文件
     *
     * @param file
     */
    void upload(CloudFile file);

    /**
     * 上传文件
     *
     * @param file
     */
    void upload(CloudFile file, CloudOperationListener listener);

    /**
     * 下载文件
     *
     * @param cloudFile
     */
    void download(CloudFile cloudFile);

    /**
     * 下载文件
     *
     * @param cloudFile
     * @param listener
     */
    void download(CloudFile cloudFile, CloudOperationListener listener);

    /**
     * 批量上传文件
     *
     * @param files
     * @param listener
     */
    void batchUpload(List<CloudFile> files, BatchCloudOperationListener listener);


    /**
     * 取消上传文件
     */
    void cancelUpload();


    /**
     * 取消下载文件
     */
    void cancelDownload();


    /**
     * 取消下载文件
     *
     * @param cloudFile 需要取消的文件
     * @param listener  取消回调
     */
    void cancelDownload(CloudFile cloudFile, CancelCallback listener);

    /**
     * Empty default, so an alpha set here is not reflected by getVirtualDeviceAlpha unless an
     * implementation links the two.
     */
    default void setVirtualStickAlpha(float a) {

    }

    /**
     * @return 当前输入模式
     */
    int getCurrentInputMode();

    /**
     * 设置官方UI监听
     *
     * @param privilinUIListener
     */
    void setUIListener(HmcpUIListener privilinUIListener);

    /**
     * 返回快照
     *
     * @return 返回快照
     */
    Bitmap getShortcut();

    /**
     * 图片格式校验
     *
     * @param bitmap      本地抓图
     * @param blankFilter 黑屏占比阈值
     * @return 校验结果
     */
    int checkBitmap(Bitmap bitmap, float blankFilter);

    /**
     * 退出游戏
     */
    void onExitGame();

    TransferHelper getTransferDelegate();

    /**
     * The parameters are named Energy and energyType as they stand; the method returns void, so
     * the listener is the only way a result comes back.
     */
    void requestKeepAlive(long Energy, OnRequestAliveListener energyType);


    /**
     * Counterpart of requestKeepAlive and reports through its own listener argument.
     */
    void requestStopKeepAlive(OnRequestAliveListener onRequestAliveListener);


    /**
     * 设置游戏信息
     *
     * @param streamExtraData
     */
    void setExtraData(IntentExtraData streamExtraData);


    void setDevicePixelRatio(int rotation);

    /**
     * A third release call besides release() and release(String); none of them has a default, so
     * their relation is left to the implementation.
     */
    void releaseNotStop();

    String getCloudPlayStatusCode();

    CloudPlayInfo getCloudPlayInfo();

    void setCloseStream(boolean closeStream);

    /**
     * 切换码流码率方案
     *
     * @param streamType 码流码率类型
     * @param data
     */
    void changeStreamType(int streamType, PlayStreamPayloadData data);

    /**
     * 更新cKey的时间戳信息
     *
     * @param cKey C_Key
     * @param ts   时间戳
     * @return 时间戳更新成功与否
     */
    boolean updateCTokenTimeStamp(String cKey, Long ts);

    /**
     * 匹配队伍/加入offLine 队伍
     *
     * @param battle
     * @param listener
     */
    void joinBattle(InternalJoinBattle battle, final OnJoinBattleListener listener);


    /**
     * Uses the same OnContronListener type as distributeControlPermit, getPinCode and controlPlay,
     * so one listener object can serve all four calls.
     */
    void queryControlUsers(final OnContronListener listener);

    /**
     * 同意/拒绝控制器请求码
     *
     * @param controlInfos
     * @param listener
     */
    void distributeControlPermit(List<ControlInfo> controlInfos, final OnContronListener listener);

    /**
     * 获取pinCode
     *
     * @param listener
     */
    void getPinCode(final OnContronListener listener);

    void controlPlay(Control control, final OnContronListener listener);

    void turnOnSound();

    void turnOffSound();

    /**
     * 启动试玩
     *
     * @param playTestData 试玩参数
     */
    void playForTesting(PlayTestData playTestData);

    boolean isVirtualKeyBoardViewVisible();

    /**
     * 切换不同的画质分辨率
     */
    void onSwitchResolution(String switchTo);

    /**
     * No-op default, so a key-frame request is dropped by any view that does not override it.
     */
    default void requestKeyFrame() {
    }

    /**
     * 获取游戏名称
     *
     * @return
     */
    String getAppName();

    /**
     * Overload of release() further down that takes a stream id; the interface does not say
     * whether one calls the other.
     */
    void release(String streamId);

    /**
     * <ul>
     * <li>当前清晰度</li>
     */
    int getBitRate();

    ResolutionInfo getCurResolution();


    /**
     * <ul>
     * <li>获取网络状态</li>
     */
    boolean isNetworkOk();

    /**
     * Default returns false and shows nothing; isVirtualStickShow below also returns false, so
     * showVirtualStick(true) then isVirtualStickShow() gives false and false.
     */
    default boolean showVirtualStick(boolean v) {
        return false;
    }

    default boolean isVirtualStickShow() {
        return false;
    }

    /**
     * <ul>
     * <li>隐藏软键盘</li>
     */

    void hideKeyboard();

    void pauseGame();

    /**
     * The gyroscope hooks from here to setYAxisReverse all default to no-ops, so activation mode,
     * X and Y sensitivity and axis reversal take effect only if an implementation overrides them.
     */
    default void enableGyroscope(GyroscopeActivateMode gyroscopeActivateMode) {
    }

    default void disableGyroscope() {
    }

    default void setGyroToMouseXSensitivity(int sensitivity) {
    }

    default void setGyroToMouseYSensitivity(int sensitivity) {
    }

    default void setXAxisReverse(boolean xaxis) {
    }

    default void setYAxisReverse(boolean yaxis) {
    }

    /**
     * Default false, and the setter below is a no-op, so enabling enhancement on a view without
     * overrides still reads false.
     */
    default boolean isImageEnhancementEnabled() {
        return false;
    }

    /**
     * 是否打开/关闭图像增强
     *
     * @param imageEnhancementEnabled
     */

    default void setImageEnhancementEnabled(boolean imageEnhancementEnabled) {
    }

    /**
     * 设置是否自动拉起输入键盘
     *
     * @param autoShowIME
     */

    default void setAutoShowIME(boolean autoShowIME) {
    }

    void setAudioRecordCallback(AudioRecordSourceCallback audioRecordCallback);

    void startRecord();

    boolean isSwitchAuto();

    void stopRecord();

    /**
     * 播放游戏
     */
    void startPlay();

    /**
     * Bundle variant of play(); startPlay(), startPlay(boolean) and play() are further entry
     * points with no default, so each implementation defines how they relate.
     */
    void play(Bundle bundle);

    /**
     * 发送消息
     *
     */
    boolean sendMessage(String msg_type, MessageType msgType, OnSendMessageListener onSendMessageListener);

    void startPlay(boolean isFull);

    /**
     * isPress is an int rather than a boolean, and the three trailing floats follow speed in X, Y,
     * RY order, so the argument order must match exactly.
     */
    void sendGamepadKeyEvent(int keyCode, int isPress, float speed, float padkeyX, float padkeyY, float padkeyRY);

    /**
     * No-op default; relative mouse positioning is ignored unless overridden.
     */
    default void setMouseRelativePosition(int dampingX, int dampingY) {
    }

    void release();

    /**
     * 发送鼠标消息
     *
     * @param motionEvent
     */
    void sendMotionEvent(int action, FPoint motionEvent);

    /**
     * Reading counterpart of setLoadingShow; it has no default.
     */
    boolean isLoadingShow();

    /**
     * Keyboard events here are typed by a String and an int key code, unlike sendKeyEvent which
     * takes the KeyType enum.
     */
    void sendKeyboardEvent(String type, int keyCode);

    /**
     * IM文字输入监听
     *
     * @param sendWsMessageListener
     */
    void setWsMessageListener(OnSendWsMessageListener sendWsMessageListener);

    /**
     * 发送IM文字
     *
     * @param msg_type
     * @param sendWsMessageListener
     */
    boolean sendWsMessage(String msg_type, WsMessageType wsMessageType,
                          OnSendWsMessageListener sendWsMessageListener);

    ELivingCapabilityStatus getLivingCapabilityStatus();

    /**
     * Default false, so no vibration is reported for virtual keys without an override.
     */
    default boolean getVirtualKeyVibrate() {
        return false;
    }

    /**
     * Default NONE; enterVirDeviceEditMode below is also a no-op by default, so the reported type
     * stays NONE after entering an edit mode.
     */
    default VirtualOperateType getOperateType() {
        return VirtualOperateType.NONE;
    }

    void onRestart(int switchMode);

    default void setPhysicalMouseViewOnSensitivity(float physicalMouseViewOnSensitivity) {
    }

    default void setStretch(boolean isStretch) {
    }

    void setColorMode(ColorMode colorMode, ColorModeListener colorModeListener);

    /**
     * Abstract single-step form; the two-argument overload below is a no-op by default and takes
     * boxed Float values, so null arguments compile but are ignored by the default.
     */
    void setDpadMouseMoveStep(float dpadMouseMoveStep);

    default void setDpadMouseMoveStep(final Float mouseDpadStep, final Float mouseTouchPadStep) {
    }

    /**
     * No-op default, like setMousePositionCallbackEnabled below; neither moves the cursor nor
     * enables callbacks unless overridden.
     */
    default void setMouseAbsolutePosition(int x, int y) {
    }

    default void setMousePositionCallbackEnabled(boolean enabled) {
    }

    /**
     * A void overload that shares the getter's name; the default discards the float and returns
     * nothing, unlike getMouseSensitivity() which returns a value.
     */
    default void getMouseSensitivity(float pintchMoveRate) {
    }

    default void enterVirDeviceEditMode(VirtualOperateType operateType, boolean dis) {
    }

    /**
     * Default never invokes csCallback, so a caller waiting on it receives no snapshot unless the
     * method is overridden.
     */
    default void takeSnapshot(FrameCaptureCallback csCallback) {
    }

    /**
     * 开始视频数据采集
     *
     * @param width  采集窗口宽度
     * @param height 采集窗口高度
     * @param fps    帧率
     * @return 是否成功
     */
    default boolean startVideoCapture(int width, int height, int fps, String apiHandle) {
        // Default capture always fails with false whatever width, height, fps or handle is given,
        // and stopVideoCapture below does nothing.
        return false;
    }

    /**
     * 关闭视频数据采集
     */
    default void stopVideoCapture() {
    }

    /**
     * Camera controls here and in the next two methods also default to false, so switching,
     * flipping or resizing the camera reports failure on a view without overrides.
     */
    default boolean switchCamera(){
        return false;
    }

    default boolean setCameraFlip(boolean updownflip, boolean leftrightflip){
        return false;
    }

    default boolean switchVideoCamera(int width, int height, int framerate){
        return false;
    }

    /**
     * Default TOUCH_MODE_NONE, and the default setTouchMode below returns false without changing
     * it, so the mode reads NONE after any set.
     */
    default TouchMode getTouchMode() {
        return TouchMode.TOUCH_MODE_NONE;
    }

    default boolean setTouchMode(TouchMode mode) {
        return false;
    }

    default void setShowVirtualRawKey(boolean showRawKey) {
    }

    /**
     * Default ARM whatever game is running; isX86Game further down is abstract and independent of
     * this default.
     */
    default GameArchitectureType getGameArchitectureType() {
        return GameArchitectureType.ARM;
    }

    /**
     * Default never calls callback, so a remote capture request gets no answer unless overridden.
     */
    default void remoteCapture(RemoteCaptureParameters requestParameters, RemoteCaptureListener callback) {
    }

    /**
     * Default false, and setPCMouseMode above is a no-op, so the mode never reads true on a view
     * that overrides neither.
     */
    default boolean isPCMouseMode() {
        return false;
    }

    default void setControlListener(OnContronListener controlListener) {
    }

    /**
     * No-op default that never invokes the IStreamingModeCallback, so the mode is not changed and
     * no result arrives.
     */
    default void setStreamingMode(StreamingMode mode, IStreamingModeCallback callback) {
    }

    default void setFixedGamepadType(GamepadType fixedGamepadType) {
    }

    void disconnectWSTest();

    /**
     * Batch download over a list with a DownloadMode, separate from the single-file download
     * overloads above.
     */
    void download(List<CloudFile> files, DownloadMode mode, DownloadCallback callback);

    void enableHighBitrate(boolean enable, OnEnableHighBitrateListener listener);

    /**
     * Returns an int status for an operation and protocol pair; the interface defines no values
     * for it.
     */
    int getCloudFileStatus(CloudOperation operation, CloudFileProtocol protocol);

    void getCloudImeType(GetCloudIMECallback callback);

    HmcpPlayerListener getHmcpPlayerListener();

    /**
     * The boolean is the only input; the interface does not say whether false may yield null.
     */
    IMediaPlayer getIMediaPlayer(boolean create);

    String getInstanceAccessUrl();

    long getLastUserOperationTimestamp();

    HashMap<String, String> getMetaInfos();

    /**
     * Takes the list and two ids; the interface sets no rule for an id missing from the list or
     * for an empty list.
     */
    ResolutionInfo getResolution(List<ResolutionInfo> resolutions, String resolutionId, String defaultId);

    ResolutionInfo getResolutionInfo();

    List<ResolutionInfo> getResolutionList();

    int getScreenHeight();

    int getScreenWidth();

    ResolutionInfo getSetResolution();

    int getVideoLatency();

    void getWorkingFile(CloudOperation operation, WorkingFileCallback callback);

    void handlePermissionResult(String permission, boolean granted);

    boolean isNativeDpadGame();

    boolean isOnSound();

    boolean isX86Game();

    void loadSwitchStreamTypeData(SwitchStreamTypeData data);

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    /**
     * These int-level overloads return boolean, unlike onSwitchResolution(String) above which
     * returns void; the four-argument form adds a ResolutionInfoExtra.
     */
    boolean onSwitchResolution(int level, ResolutionInfo resolutionInfo, int rate);

    boolean onSwitchResolution(int level, ResolutionInfo resolutionInfo, int rate, ResolutionInfoExtra extra);

    void play();

    void queryCloudFile(QueryCallback queryCallback);

    void reconnection();

    void refreshTransferToken(int type, String token);

    boolean requestRemoteImageList(int start, int count, OnCloudImageListListener listener);

    /**
     * Both resetInputTimer forms return int; the interface does not say whether the no-argument
     * form behaves like force set to false.
     */
    int resetInputTimer();

    int resetInputTimer(boolean force);

    void searchCloudFile(SearchCallback searchCallback);

    /**
     * Raw byte array; the interface fixes no audio format or length.
     */
    void sendAudioData(byte[] data);

    boolean sendCustomKeycode(HMInputOpData data);

    void sendInputOp(ArrayList<HmInputOp> inputOps, HmInputOpListener listener);

    /**
     * isBinary is a boxed Boolean, so null can be passed; the three-argument sendMessage above has
     * no such flag.
     */
    boolean sendMessage(String msg_type, MessageType msgType, OnSendMessageListener onSendMessageListener, Boolean isBinary);

    void setAttachContext(Context context);

    void setChangeStreamStatus(boolean changing);

    void setCloudOperationListener(CloudOperationListener listener);

    void setHmStreamerIPCallback(HmStreamerIPCallback callback);

    /**
     * Returns boolean so a caller can tell whether the initial point was taken.
     */
    boolean setInitMousePoint(float x, float y);

    void setOperationDelayCallback(IOperationDelayCallback callback);

    void setSeiListener(ISeiListener listener);

    void setStreamingCallback(StreamingCallback callback);

    void startRecordStream(StartRecordStreamListener listener);

    boolean startStreaming();

    void stopRecordStream(StopRecordStreamListener listener);

    void switchIME(SwitchIMECallback switchIMECallback);

    void switchInputMode();

    void switchMobileNetworkTransport(boolean enable);

    void switchStreamType(StreamType streamType, OnSwitchStreamTypeListener listener);

    void updateCloudFile(CloudOperation operation, List<CloudFile> files, UpdateCallback callback);

    void updateInstanceTime(int playingTime, int type, OnUpdateInstanceTimeListener listener);
}
