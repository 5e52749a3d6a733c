/*
 * Plays one cloud stream as two separate IjkMediaPlayer instances, one for the video URL and one
 * for the audio URL, and draws the video into a surface- or texture-based render view placed
 * inside a host AbsIjkVideoView. The host view holds the current and target playback states, the
 * resolution list and the UI callbacks, so most methods read and write state through it.
 * initVideoView must run first because it creates mHandler, stores mAppContext and builds the
 * render view. After that, callers set the meta map, turn the stream hosts into IP addresses with
 * one of the convert methods, then call startPlay, which opens both players and arms a first-frame
 * watchdog. Native callbacks arriving through CcallJava report frame delay, the first frame and
 * playback statistics, and can push the host to a lower resolution; stopPlay and release tear both
 * players down again.
 */
package com.privilin.hmcp.rtmp.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.FrameDelayInfo;
import com.privilin.hmcp.beans.ReportBaseFailed;
import com.privilin.hmcp.beans.ReportStartPlayStream;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.dns.DnsManager;
import com.privilin.hmcp.dns.interfaces.DnsConvertCallback;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmcpVideoPlayerListener;
import com.privilin.hmcp.rtc.widgets.IRenderView;
import com.privilin.hmcp.utils.CcallJava;
import com.privilin.hmcp.utils.ConfigUtil;
import com.privilin.hmcp.utils.ConnectivityCheck;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.utils.TimeUtil;
import com.privilin.hmcp.utils.Utils;
import com.privilin.hmcp.utils.VolumeUtils;
import com.privilin.hmcp.widgets.AbsIjkVideoView;
import com.privilin.hmcp.widgets.CountDownTimer;
import com.sellemex.LDNetDiagnoService.NetworkDetector;

import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import tv.privilin.ijk.media.player.IMediaPlayer;
import tv.privilin.ijk.media.player.IjkMediaPlayer;
import tv.privilin.ijk.media.player.IjkTimedText;
import tv.privilin.ijk.media.player.ijkFrameRenderingStartedCallback;

/**
 * Implementing MediaController.MediaPlayerControl lets a stock media controller drive this object,
 * while the CcallJava listener interface is how the native side delivers frame-delay reports, the
 * first-frame signal and playback statistics.
 */
public class RtmpPlayer implements MediaController.MediaPlayerControl,
        CcallJava.RtmpOnFrameDelayListener {
    private static final String TAG = RtmpPlayer.class.getSimpleName();
    /**
     * 默认为空视图
     */
    public static final int RENDER_NONE = 0;
    /**
     * 表面视图
     */
    public static final int RENDER_SURFACE_VIEW = 1;
    /**
     * 纹理视图
     */
    public static final int RENDER_TEXTURE_VIEW = 2;
    /**
     * 空闲状态
     */
    public static final int STATE_IDLE = 0;
    /**
     * These states are stored on the host view through setmCurrentState and setmTargetState;
     * isInPlaybackState treats ERROR, IDLE and PREPARING as states in which the video player must
     * not be queried or started.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Passed as both what and extra to onVideoError when the watchdog expires, which lets
     * listeners tell a first-frame timeout apart from error codes reported by the player.
     */
    private static final int FIRST_FRAME_TIMEOUT_ERROR = -1;

    public static final int APK_TYPE_POOL_NON_BINTANG = 2;
    public static final int APK_TYPE_POOL_BINTANG = 1;
    public static final int APK_TYPE_NON_POOL = 3;
    public static final int ROM_ORIENTATION_HANDSTAND = 2;
    public static final int ROM_ORIENTATION_PORTRAIT = 3;
    protected static final int SCENE_NO = 0;
    protected static final int SCENE_YES = 1;
    public static final int ROM_ORIENTATION_PORTRAIT_NAGTIVE = 1;

    /**
     * Both contexts are assigned only in initVideoView; the constructor does not store them, so
     * any call that needs a system service or a data source must come after initVideoView.
     */
    protected Context mContext;
    protected Context mAppContext;

    /**
     * The resolved stream URLs; start, openVideoAndAudio and the teardown part of stopPlay all
     * return early unless both are non-empty, and stopPlay sets both back to null.
     */
    private String mVideoPath;
    private String mAudioPath;

    protected Timer mTimer;
    /**
     * Created in initVideoView on the calling thread's looper; native callbacks and DNS failures
     * post their work here, so it must exist before any of them fire.
     */
    protected android.os.Handler mHandler;


    protected IRenderView mRenderView;
    /**
     * Set by onSurfaceCreated and cleared by onSurfaceDestroyed; openVideoAndAudio binds a new
     * video player to it only if a surface already exists at that moment.
     */
    protected IRenderView.ISurfaceHolder mSurfaceHolder = null;
    /**
     * Only the video player drives playback state; isInPlaybackState also requires the audio
     * player to be non-null, so both must be open before start, seekTo or getDuration act.
     */
    protected IMediaPlayer mMediaPlayer = null;
    private IMediaPlayer mAudioPlayer = null;

    /**
     * Video size and sample aspect ratio read back from the player; setRenderView copies them onto
     * a newly attached render view when they are positive.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mVideoRotationDegree;

    /**
     * Last surface size from onSurfaceChanged, compared with the video size when the render view
     * reports that it should wait for a resize.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    /**
     * Last sizes seen by the one-shot layout listener in setRenderView, kept only to decide
     * whether a size event is worth recording.
     */
    private int mMeasuredWidth;
    private int mMeasuredHeight;
    private int mWidth;
    private int mHeight;

    public int mBitRate;
    /**
     * Peak bitrate text of the lowest resolution, recomputed on every frame-delay report and
     * compared with the selected resolution's peak bitrate.
     */
    protected String mMinResolutionLevel;
    /**
     * Decode time and frame size from the statistics callback: statistics type 2 fills the decode
     * time and type 0 fills the frame size.
     */
    protected long mPlayerDecodeTime;
    protected String mPlayerFrameSize;
    public JSONObject object;

    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private int mCurrentBufferPercentage;
    private int mSeekWhenPrepared;  // recording the seek position while preparing

    private boolean mCanPause = true;
    private boolean mCanSeekBack = true;
    private boolean mCanSeekForward = true;

    /**
     * On a null context the constructor returns before storing the host view and request manager,
     * leaving ijkVideoView null; most methods check for that and then do nothing.
     */
    public RtmpPlayer(Context context, AbsIjkVideoView ijkVideoView, HmcpRequest hmcpRequest) {
        if (context == null) {
            LogUtils.e(TAG, "rtmpPlayer init fail, context is null");
            CountlyUtil.recordEvent("12200", "rtmpPlayer init fail, context is null");
            return;
        }
        this.ijkVideoView = ijkVideoView;
        mRequestManager = hmcpRequest;
    }

    public ScreenOrientation getScreenOrientation() {
        // Falls back to landscape when there is no host view, which also sets rotation to 0 in
        // createPlayer.
        if (ijkVideoView == null) return ScreenOrientation.LANDSCAPE;
        return ijkVideoView.getScreenOrientation();
    }

    public String getStreamUrl() {
        return mVideoPath;
    }


    /**
     * Host and port of the video URL from the last conversion; getPort gives -1 when the URL has
     * no explicit port, and a failed conversion resets them to null and -1, which stops
     * onVideoError from running its DNS and connectivity checks.
     */
    private String mVideoHost;
    private int mVideoPort;
    /**
     * Only the video address is kept, because onVideoError reports DNS failure and runs the
     * connectivity check for the video host alone.
     */
    private String mVideoResloveIp;//Rtmp视频播放地址解析IP，用于分析播放失败原因

    /**
     * 将视频域名转换为IP地址，用Callback的形式回调
     *
     * @param videoPath
     * @param audioPath
     * @param callBack
     */
    protected void convertVideoAndAudioPathASync(String videoPath, String audioPath, DnsConvertCallback callBack) {
        try {
            URI videoUri = new URI(videoPath);
            final String videoHost = videoUri.getHost();
            mVideoHost = videoHost;
            mVideoPort = videoUri.getPort();

            URI audioUri = new URI(audioPath);
            final String audioHost = audioUri.getHost();

            List<String> hosts = new ArrayList<>();
            hosts.add(videoHost);
            hosts.add(audioHost);
            // The result is a map keyed by host name; mVideoResloveIp is only set when the video
            // path is actually rewritten.
            DnsManager.getInstance().getHostAddressListASync(mAppContext, "convertVideoAndAudioPath", hosts, ips -> {
                LogUtils.d(TAG, "convertVideoAndAudioPathASync with DnsManager result:" + ips);

                // The path is rewritten unless the host is empty or the resolver returned the
                // host text itself, as happens when the host already is an IP literal.
                // String.replace swaps every occurrence of the host text in the path.
                if (!TextUtils.isEmpty(videoHost) && !videoHost.equalsIgnoreCase(ips.get(videoHost))) {
                    String videoIP = ips.get(videoHost);
                    mVideoResloveIp = videoIP;
                    boolean isIPV4 = Utils.isIpv4Address(videoIP);
                    if (!isIPV4) {
                        videoIP = Utils.getIpv6AddressStyle(videoIP);
                    }
                    mVideoPath = videoPath.replace(videoHost, videoIP);

                } else {
                    mVideoPath = videoPath;
                }

                if (!TextUtils.isEmpty(audioHost) && !audioHost.equalsIgnoreCase(ips.get(audioHost))) {
                    String audioIP = ips.get(audioHost);
                    boolean isIPV4 = Utils.isIpv4Address(audioIP);
                    if (!isIPV4) {
                        audioIP = Utils.getIpv6AddressStyle(audioIP);
                    }
                    mAudioPath = audioPath.replace(audioHost, audioIP);
                } else {
                    mAudioPath = audioPath;
                }

                // Each path is URL-encoded before it goes into the event text, so slashes, colons
                // and query characters arrive as a single encoded value.
                CountlyUtil.recordEvent("12512", String.format(Locale.US, "convertVideoAndAudioPathASync videoPath %s -> %s, audioPath %s -> %s",
                        URLEncoder.encode(videoPath), URLEncoder.encode(mVideoPath), URLEncoder.encode(audioPath), URLEncoder.encode(mAudioPath)));
                LogUtils.ifmt(TAG, "convertVideoAndAudioPathASync with DnsManager mVideoHost: %s, mVideoPort: %s, videoPath %s -> %s, audioPath %s -> %s"
                        , mVideoHost
                        , mVideoPort
                        , videoPath
                        , mVideoPath
                        , audioPath
                        , mAudioPath
                );

                // Called only after both paths are final, so the callback can go straight to
                // startPlay.
                if (callBack != null) {
                    LogUtils.d(TAG, "setVideoAndAudioPathAsync success then convertFinish");
                    callBack.convertFinish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CountlyUtil.recordErrorEvent("setVideoAndAudioPathAsync with DnsManager got Exception: "
                    + Utils.exceptionStackTrace(e));
            mVideoPath = videoPath;
            mAudioPath = audioPath;
            mVideoHost = null;
            mVideoPort = -1;

            // The callback is delivered through mHandler after this method returns, which needs
            // initVideoView to have created mHandler already.
            mHandler.post(() -> {
                if (callBack != null) {
                    LogUtils.e(TAG, "convertVideoAndAudioPath happened exception then convertFinish");
                    callBack.convertFinish();
                }
            });
        }
    }

    /**
     * 将视频域名转换为IP地址，有阻塞行为。
     *
     * @param videoPath
     * @param audioPath
     */
    protected void convertVideoAndAudioPathSync(String videoPath, String audioPath) {
        try {
            URI videoUri = new URI(videoPath);
            final String videoHost = videoUri.getHost();
            mVideoHost = videoHost;
            mVideoPort = videoUri.getPort();

            URI audioUri = new URI(audioPath);
            final String audioHost = audioUri.getHost();

            List<String> hosts = new ArrayList<>();
            hosts.add(videoHost);
            hosts.add(audioHost);
            List<String> ips = DnsManager.getInstance().getHostAddressListSync(hosts);
            LogUtils.ifmt(TAG, "convertVideoAndAudioPathSync with DnsManager hosts: %s -> ips: %s", hosts, ips);

            mVideoResloveIp = ips.get(0);
            if (TextUtils.isEmpty(videoHost) || !videoHost.equalsIgnoreCase(ips.get(0))) {
                String videoIP = ips.get(0);
                boolean isIPV4 = Utils.isIpv4Address(videoIP);
                if (!isIPV4) {
                    videoIP = Utils.getIpv6AddressStyle(videoIP);
                }
                mVideoPath = videoPath.replace(videoHost, videoIP);
            } else {
                mVideoPath = videoPath;
            }

            if (TextUtils.isEmpty(audioHost) || !audioHost.equalsIgnoreCase(ips.get(1))) {
                String audioIP = ips.get(1);
                boolean isIPV4 = Utils.isIpv4Address(audioIP);
                if (!isIPV4) {
                    audioIP = Utils.getIpv6AddressStyle(audioIP);
                }
                mAudioPath = audioPath.replace(audioHost, audioIP);
            } else {
                mAudioPath = audioPath;
            }

            CountlyUtil.recordEvent("12512", String.format(Locale.US, "convertVideoAndAudioPathSync videoPath %s -> %s, audioPath %s -> %s",
                    URLEncoder.encode(videoPath), URLEncoder.encode(mVideoPath), URLEncoder.encode(audioPath), URLEncoder.encode(mAudioPath)));

            LogUtils.ifmt(TAG, "convertVideoAndAudioPathSync with DnsManager mVideoHost: %s, mVideoPort: %s, videoPath %s -> %s, audioPath %s -> %s"
                    , mVideoHost
                    , mVideoPort
                    , videoPath
                    , mVideoPath
                    , audioPath
                    , mAudioPath
            );
        } catch (Exception e) {
            CountlyUtil.recordErrorEvent("convertVideoAndAudioPathSync with DnsManager got Exception: "
                    + Utils.exceptionStackTrace(e));
            mVideoPath = videoPath;
            mAudioPath = audioPath;
            mVideoHost = null;
            mVideoPort = -1;
        }
    }

    protected void start2Play() {

    }

    /*播放rtmp流*/
    protected void startPlay(String videoPath, String audioPath) {
        LogUtils.i(TAG, "startPlay===>" + videoPath + "===audioPath==>" + audioPath);
        if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(audioPath) || ijkVideoView == null) {
            CountlyUtil.recordErrorEvent("startPlay got bad videoPath: " + videoPath + " OR bad audioPath: " + audioPath);
            return;
        }

        // Loads the ijk native libraries at most once per process, so repeated startPlay calls
        // only pay for it the first time.
        IjkMediaPlayer.loadLibrariesOnce(null);

        // Paired with native_profileEnd in stopPlay.
        IjkMediaPlayer.native_profileBegin("player/libijkplayer_privilin.so");

        if (mMetaInfos != null) {
            String switchBRDuration = mMetaInfos.get("switchBR_duration");
            // Each missing value gets a default: switch duration "0", detect interval "500",
            // trigger delay "150", frozen time "0", delay interval "0".
            ijkVideoView.setmAutoSwitchDuration(TextUtils.isEmpty(switchBRDuration) ? "0" : switchBRDuration);

            String mAutoSwitchDetectInterval = mMetaInfos.get("detect_interval");
            ijkVideoView.setmAutoSwitchDetectInterval(TextUtils.isEmpty(mAutoSwitchDetectInterval) ? ("500") : mAutoSwitchDetectInterval);

            String mAutoSwitchPlayTimeDelay = mMetaInfos.get("frameDelayInfo_triggerDelayTimeSinceLastCheck");
            ijkVideoView.setmAutoSwitchPlayTimeDelay(TextUtils.isEmpty(mAutoSwitchPlayTimeDelay) ? ("150") : mAutoSwitchPlayTimeDelay);


            String mAutoSwitchFrozentime = mMetaInfos.get("switchBR_frozentime");
            ijkVideoView.setmAutoSwitchFrozentime(TextUtils.isEmpty(mAutoSwitchFrozentime) ? "0" : mAutoSwitchFrozentime);

            String mDelayCalculateInterval = mMetaInfos.get("frameDelayInfo_interval");
            ijkVideoView.setmDelayCalculateInterval(TextUtils.isEmpty(mDelayCalculateInterval) ? "0" : mDelayCalculateInterval);
            String mFrameDelayInfo_isReportDetailInfo = mMetaInfos.get("frameDelayInfo_isReportDetailInfo");
            mFrameDelayInfo_isReportDetailInfo = TextUtils.isEmpty(mFrameDelayInfo_isReportDetailInfo) ? ("0") : mFrameDelayInfo_isReportDetailInfo;
            String mFrameDelayStartDelayTime = mMetaInfos.get("frameDelayStartDelayTime");
            mFrameDelayStartDelayTime = TextUtils.isEmpty(mFrameDelayStartDelayTime) ? "0" : mFrameDelayStartDelayTime;

            LogUtils.d(TAG, "mAutoSwitchDuration = " + ijkVideoView.getmAutoSwitchDuration() + ";mAutoSwitchDetectInterval = " + ijkVideoView.getmAutoSwitchDetectInterval() + ";" +
                    "mAutoSwitchPlayTimeDelay = " + ijkVideoView.getmAutoSwitchPlayTimeDelay() + ";mAutoSwitchFrozentime = " + ijkVideoView.getmAutoSwitchFrozentime() + ";" +
                    "mDelayCalculateInterval = " + ijkVideoView.getmDelayCalculateInterval() + ";" +
                    "mFrameDelayInfo_isReportDetailInfo = " + mFrameDelayInfo_isReportDetailInfo + ";" +
                    "mFrameDelayStartDelayTime = " + mFrameDelayStartDelayTime + ";");
        }
        // Registered before the players open, so the first-frame and frame-delay callbacks of this
        // session reach this instance; stopPlay removes it again.
        CcallJava.setOnFrameDelayListener(this);

        // A positive integer in delay_time is handed to the native layer as a frame delay in
        // milliseconds; an empty value skips this block, and non-numeric text is logged and
        // ignored.
        String delayTimeMillis = getMetaInfoByKey("delay_time");
        /*设置帧延迟毫秒数*/
        if(!TextUtils.isEmpty(delayTimeMillis)) {
            try {
                int delayTimeMillisValue = Integer.parseInt(delayTimeMillis);
                if (delayTimeMillisValue > 0) {
                    String setFrameDelayMillis = CcallJava.setFrameDelayMillis(delayTimeMillisValue);

                    LogUtils.i(TAG, "setFrameDelayMillis===>" + delayTimeMillisValue + "return==>:" + setFrameDelayMillis);
                }
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, e.toString());
                CountlyUtil.recordErrorEvent("delayTimeMillis::NumberFormatException=>" + Log.getStackTraceString(e));
            }
        }
        // setVideoURI leaves the video player in PREPARING, so the following start only records
        // PLAYING as the target state. The real start happens later in mPreparedListener, which
        // sees that target and calls start once the player is prepared.
        this.setVideoURI();
        // Timestamp that TimeUtil.logString later reports together with FirstFrameArrival.
        TimeUtil.MediaCodecCreate = System.currentTimeMillis();
        this.start();
        ijkVideoView.setmTargetState(STATE_PLAYING);

    }

    protected void stopPlay() {
        stopPlay(true, true);
    }

    /**
     * Input hiding, cloud-info reset and the stop callback happen even when nothing is playing;
     * the release part runs only while both URLs are set, so a second stopPlay fires onPlayerStop
     * again but releases nothing. needInitRenders rebuilds the render view first, which detaches
     * the old one. stopPlayback and release both run doRelease, so the second pass finds the
     * players already null but still calls onPlayerRelease and abandons audio focus.
     */
    public void stopPlay(boolean needInitRenders, boolean callbackStop) {
        HmIMEManager.getInstance().hideInput();

        if (ijkVideoView == null) return;
        ijkVideoView.setStartIM(false);
        LogUtils.i(TAG, "==stopPlay===" + mVideoPath + "===audioPath==>" + mAudioPath);
        if (ijkVideoView.getCloudPlayInfo() != null) {
            ijkVideoView.getCloudPlayInfo().reset();
        }
        if (callbackStop) {
            onPlayerStop();
        }

        if (TextUtils.isEmpty(mVideoPath) || TextUtils.isEmpty(mAudioPath)) {
            return;
        }

        if (needInitRenders) {
            initRenders();
        }


        stopPlayback();
        CcallJava.setOnFrameDelayListener(null);
        release(true);

        // Clearing the URLs makes start, pause and the teardown part of stopPlay return early
        // until a new conversion sets them again.
        IjkMediaPlayer.native_profileEnd();
        mVideoPath = null;
        mAudioPath = null;
    }

    protected void onPlayerRelease() {
        if (hmcpVideoPlayerListener != null) {
            hmcpVideoPlayerListener.onPlayerRelease();
        }
    }

    protected void onPlayerStop() {
        if (hmcpVideoPlayerListener != null) {
            hmcpVideoPlayerListener.onPlayerStop();
        }
    }

    /**
     * Key-value configuration supplied through initMetaInfo; it may be null, and startPlay,
     * getMetaInfoByKey and onFrameDelay each handle that case separately.
     */
    public HashMap<String, String> mMetaInfos;

    protected String getString(int resId) {
        return ResourceManager.getString(resId);
    }

    /**
     * Must precede every other call that needs a context or handler. It forces landscape
     * orientation, reads the render type from HmcpManager, replaces any previous Timer, builds the
     * render view and resets the size and both states to idle.
     */
    public void initVideoView(Context context) {
        if (ijkVideoView != null) {
            ijkVideoView.setScreenOrientation(ScreenOrientation.LANDSCAPE);
        }
        mAppContext = context.getApplicationContext();
        mContext = context;

        mCurrentRender = HmcpManager.getInstance().getVideoViewType();
        LogUtils.d(TAG,
                "initVideoView-> set render type: "
                        + (mCurrentRender == RENDER_SURFACE_VIEW ? "Surface View" : "Texture View"));
        mHandler = new Handler();
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();

        initRenders();

        mVideoWidth = 0;
        mVideoHeight = 0;
        ijkVideoView.setmCurrentState(STATE_IDLE);
        ijkVideoView.setmTargetState(STATE_IDLE);

    }


    /**
     * Turns the render view 90 degrees at once (zero-length animation) when the screen is
     * portrait; in landscape it does nothing.
     */
    private void rotateOrientation() {
        if (getScreenOrientation() == ScreenOrientation.PORTRAIT && mRenderView != null) {
            LogUtils.i(TAG, "==rotateOrientation====");
            ObjectAnimator animator = ObjectAnimator.ofFloat(mRenderView.getView(), "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
        }
    }

    /**
     * Shortcut with an empty substitution value.
     */
    protected String getMetaInfoByKey(String key) {
        LogUtils.i(TAG, "==getMetaInfoByKey====" + key);
        return getMetaInfoByKey(key, "");
    }

    /**
     * With a map loaded, returns the value stored for the key and records an error event when that
     * value is empty. With no map, prompt_network_unavailable returns the bundled
     * network-unavailable string and every other key gives empty text. In both cases
     * bw_check_large_file_url never produces an error event. The result then goes through
     * StringUtils.replaceString together with value before being returned.
     */
    protected String getMetaInfoByKey(String key, String value) {
        LogUtils.i(TAG, "==getMetaInfoByKey====key===" + key + "===value===" + value);
        String tip = "";
        if (mMetaInfos != null) {
            if (!TextUtils.isEmpty(key)) {
                tip = mMetaInfos.get(key);
                if (TextUtils.isEmpty(tip) && !"bw_check_large_file_url".equals(key)) {
                    CountlyUtil.recordErrorEvent("getMetaInfoByKey::" + "key = " + key + "value is null");
                }
            }
        } else {
            LogUtils.e(TAG, "==getMetaInfoByKey====mMetaInfos == null");
            if ("prompt_network_unavailable".equals(key)) {
                tip = getString(R.string.privilin_hmcp_network_unavailable_prompt);
            } else if (!key.equals("revolveTime")) {
                tip = "";
            }
            if (!"bw_check_large_file_url".equals(key)) {
                CountlyUtil.recordErrorEvent("getMetaInfoByKey::" + "key = " + key + "value is null");
            }
        }
        tip = StringUtils.replaceString(tip, value);
        LogUtils.i(TAG, "==getMetaInfoByKey====tip==value=" + tip);
        return tip;
    }

    /**
     * Swaps the render view inside the host. The old view is detached first: the player display is
     * cleared, its callback removed and its view taken out of the host. The new one then receives
     * the aspect ratio, any known size and SAR, a screenshot configuration, a one-shot layout
     * probe, index 0 in the host, the surface callback and the current rotation. Passing null only
     * removes the old view.
     */
    private void setRenderView(IRenderView renderView) {
        if (ijkVideoView == null) return;
        if (mRenderView != null) {
            if (mMediaPlayer != null) {
                // Clearing the display first stops the player from drawing into a surface that is
                // about to be removed.
                mMediaPlayer.setDisplay(null);
            }

            View renderUIView = mRenderView.getView();
            mRenderView.removeRenderCallback(mSHCallback);
            mRenderView = null;
            ijkVideoView.removeView(renderUIView);
        }

        if (renderView == null)
            return;

        mRenderView = renderView;
        // Screenshots of this stream are configured as RTMP and taken from the new render view.
        ijkVideoView.getmScreenShotManager().setConfig(ijkVideoView.getmScreenShotConfig().setStreamType("RTMP").setRtmpRender(mRenderView));
        renderView.setAspectRatio(mCurrentAspectRatio);
        if (mVideoWidth > 0 && mVideoHeight > 0)
            renderView.setVideoSize(mVideoWidth, mVideoHeight);
        if (mVideoSarNum > 0 && mVideoSarDen > 0)
            renderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);

        View renderUIView = mRenderView.getView();
        // The listener removes itself on its first call, so it reports only the first layout after
        // attaching; an event is recorded only when one of the four stored sizes changed.
        renderUIView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                renderUIView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                boolean isChanged = false;
                if (mMeasuredWidth != renderUIView.getMeasuredWidth()) {
                    mMeasuredWidth = renderUIView.getMeasuredWidth();
                    isChanged = true;
                }
                if (mMeasuredHeight != renderUIView.getMeasuredHeight()) {
                    mMeasuredHeight = renderUIView.getMeasuredHeight();
                    isChanged = true;
                }
                if (mWidth != renderUIView.getWidth()) {
                    mWidth = renderUIView.getWidth();
                    isChanged = true;
                }
                if (mHeight != renderUIView.getHeight()) {
                    mHeight = renderUIView.getHeight();
                    isChanged = true;
                }

                String typeDesc = mRenderView instanceof SurfaceRenderView ? "Surface " : "Texture ";
                String log = typeDesc + "RenderView size: measuredWidth=" + mMeasuredWidth + ", measuredHeight=" + mMeasuredHeight + ", width="
                        + mWidth + ", height=" + mHeight;
                if (isChanged) {
                    CountlyUtil.recordEvent("13423", log);
                }
                LogUtils.d(TAG, log);
            }
        });
        // Wrap-content and centered, so the render view's own measurement decides its size inside
        // the host.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        renderUIView.setLayoutParams(layoutParams);
        // Index 0 puts the video below any other children of the host view.
        ijkVideoView.addView(renderUIView, 0);
        mRenderView.addRenderCallback(mSHCallback);
        mRenderView.setVideoRotation(mVideoRotationDegree);
        ijkVideoView.setRenderView(renderView);
    }

    /**
     * RENDER_NONE only removes the current view; any unknown value is logged and leaves the
     * current view in place. A texture view created while a player exists is bound to it at once
     * and gets the current size, SAR and aspect ratio. A surface view is not bound here and
     * instead waits for onSurfaceCreated to bind it.
     */
    public void setRender(int render) {
        if (ijkVideoView == null) return;
        switch (render) {
            case RENDER_NONE:
                setRenderView(null);
                break;
            case RENDER_TEXTURE_VIEW: {
                LogUtils.i(TAG, "getModel RENDER_TEXTURE_VIEW");
                TextureRenderView renderView = new TextureRenderView(mAppContext, ijkVideoView);
                if (mMediaPlayer != null) {
                    renderView.getSurfaceHolder().bindToMediaPlayer(mMediaPlayer, null);
                    renderView.setVideoSize(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
                    renderView.setVideoSampleAspectRatio(mMediaPlayer.getVideoSarNum(), mMediaPlayer.getVideoSarDen());
                    renderView.setAspectRatio(mCurrentAspectRatio);
                }
                setRenderView(renderView);
                break;
            }
            case RENDER_SURFACE_VIEW: {
                LogUtils.i(TAG, "getModel RENDER_SURFACE_VIEW");
                SurfaceRenderView renderView = new SurfaceRenderView(mAppContext);
                setRenderView(renderView);
                break;
            }
            default:
                LogUtils.e(TAG, String.format(Locale.US, "invalid render %d\n", render));
                break;
        }
    }

    /**
     * Fills in the screen size when both stored values are zero. When the stream is smaller than
     * the screen in either dimension, the picture is scaled to the screen height in landscape or
     * the screen width in portrait, keeping the stream's aspect. Example: a 1920x1080 landscape
     * screen with a 1280x720 stream gives height 1080 and width 1080*1280/720 = 1920. Integer
     * division truncates, and callers must pass a non-zero height and have a render view set.
     */
    private void updateVideoSize(int width, int height) {
        if (ijkVideoView == null) return;
        if (ijkVideoView.getScreenWidth() == 0 && ijkVideoView.getScreenHeight() == 0) {
            //获取不到
            ijkVideoView.setScreenWidth(ConfigUtil.getScreenWidth(mAppContext));
            ijkVideoView.setScreenHeight(ConfigUtil.getScreenHeight(mAppContext));
        }
        int showWidth = width;
        int showHeight = height;
        //画面小于屏幕时，按屏幕高度等比缩放渲染宽高
        if (ijkVideoView.getScreenWidth() > width || ijkVideoView.getScreenHeight() > height) {
            if (getScreenOrientation() == ScreenOrientation.PORTRAIT) {
                showHeight = ijkVideoView.getScreenWidth();
                showWidth = (ijkVideoView.getScreenWidth() * width) / height;
            } else {
                showHeight = ijkVideoView.getScreenHeight();
                showWidth = (ijkVideoView.getScreenHeight() * width) / height;
            }
        }

        ijkVideoView.setmShowWidth(showWidth);
        ijkVideoView.setmShowHeight(showHeight);

        String log = "Streaming size[ width=" + width + ", height=" + height + "], RenderView size[ width=" + showWidth + ", height=" + showHeight + "]";
        CountlyUtil.recordEvent("13422", log);
        LogUtils.d(TAG, "==onMeasure: " + log);

        mRenderView.setVideoSize(showWidth, showHeight);
    }

    private void setVideoURI() {
        // Seek position is reset before each open, so the prepared listener skips its seek branch.
        mSeekWhenPrepared = 0;/*没啥用，在rtmp暂时定0*/
        openVideoAndAudio();
    }

    /**
     * Full release that also clears the target state and cancels the first-frame watchdog.
     */
    public void stopPlayback() {
        doRelease(true, true);
    }


    /**
     * Host view holding playback states, resolution data and UI callbacks; it stays null only when
     * the constructor received a null context.
     */
    private AbsIjkVideoView ijkVideoView;
    /**
     * Receives start and result records for "videoUrl" and "audioUrl", each pair keyed by the same
     * prepare start time.
     */
    protected HmcpRequest mRequestManager;

    /**
     * Releases the previous players without clearing the target state, then arms the first-frame
     * watchdog. The order matters because release cancels the watchdog, so arming it first would
     * cancel it at once. Listeners are attached before setDataSource and prepareAsync so no early
     * event is missed. Any exception cancels the watchdog, sets both states to ERROR and is routed
     * through mErrorListener as an unknown error.
     */
    private void openVideoAndAudio() {
        if (TextUtils.isEmpty(mVideoPath) || TextUtils.isEmpty(mAudioPath) || ijkVideoView == null) {
            CountlyUtil.recordErrorEvent("openVideoAndAudio got bad mVideoPath: " + mVideoPath + " OR bad mAudioPath: " + mAudioPath);
            return;
        }

        release(false);
        startFirstFrameTimer();

        if (ijkVideoView.getSetResolution() != null) {
            CountlyUtil.recordEvent("12039", JsonUtil.toJsonString(new ReportStartPlayStream(ijkVideoView.getSetResolution().id, ijkVideoView.getSetResolution().bitRate, "" + ijkVideoView.getSetResolution().frameRate)));
        }

        try {
            if (!TextUtils.isEmpty(mVideoPath)) {
                mMediaPlayer = createPlayer(false);
                LogUtils.i(TAG, "createPlayer===mMediaPlayer");
                mMediaPlayer.setOnPreparedListener(mPreparedListener);
                mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
                mMediaPlayer.setOnErrorListener(mErrorListener);
                mMediaPlayer.setOnInfoListener(mInfoListener);
                mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
                mCurrentBufferPercentage = 0;
                CountlyUtil.recordEvent("12087");
                mMediaPlayer.setDataSource(mAppContext, Uri.parse(mVideoPath), null);
                // If the surface already exists it is bound now; otherwise onSurfaceCreated binds
                // it when the surface arrives.
                if (mSurfaceHolder != null) {
                    bindSurfaceHolder(mMediaPlayer, mSurfaceHolder, null);
                }
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setScreenOnWhilePlaying(true);
                ((IjkMediaPlayer) mMediaPlayer).setWakeLockEnable(ijkVideoView.isWakeLockPermission());

                // The same timestamp is passed to setResultNetData on success or failure for this
                // URL.
                mPrepareStartTime = System.currentTimeMillis();
                if (mRequestManager != null) {
                    mRequestManager.setStartNetData("videoUrl", mVideoPath, mPrepareStartTime);
                }
                mMediaPlayer.prepareAsync();

                ijkVideoView.setmCurrentState(STATE_PREPARING);
            } else {
                LogUtils.e(TAG, "mVideoPath is null!");
            }
            if (!TextUtils.isEmpty(mAudioPath)) {
                AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
                // Focus is requested without a listener and the result is only logged; doRelease
                // abandons it again.
                int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                LogUtils.i(TAG, "AudioManager===result=>" + result);

                // The audio player gets no completion, info or size listeners; its prepared
                // listener starts it right away, independent of the video player's start.
                mAudioPlayer = createPlayer(true);

                mAudioPlayer.setOnPreparedListener(mAudioPreparedListener);
                mAudioPlayer.setOnErrorListener(mAudioErrorListener);
                LogUtils.i(TAG, "createPlayer===mAudioPlayer");

                CountlyUtil.recordEvent("12086");
                mAudioPlayer.setDataSource(mAppContext, Uri.parse(mAudioPath), null);
                mAudioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                ((IjkMediaPlayer) mAudioPlayer).setWakeLockEnable(ijkVideoView.isWakeLockPermission());

                mAudioPrepareStartTime = System.currentTimeMillis();
                LogUtils.e(TAG, "audioUrl:" + mAudioPrepareStartTime);
                if (mRequestManager != null) {
                    mRequestManager.setStartNetData("audioUrl", mAudioPath, mAudioPrepareStartTime);
                }
                mAudioPlayer.prepareAsync();

                // Re-applies the host's current mute flag after a new audio player has been
                // created.
                if (ijkVideoView != null)
                    ijkVideoView.setAudioMute(ijkVideoView.isAudioMute());
            } else {
                LogUtils.e(TAG, "mAudioPath is null!");
            }
        } catch (Exception ex) {
            LogUtils.e(TAG, "Unable to open content: " + mVideoPath, ex);
            cancelFirstFrameTimer();
            ijkVideoView.setmCurrentState(STATE_ERROR);
            ijkVideoView.setmTargetState(STATE_ERROR);
            // Going through mErrorListener means the listener is notified exactly as for a player
            // error.
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            CountlyUtil.recordErrorEvent("openVideoAndAudio:: mMediaPlayer error=>" + Log.getStackTraceString(ex));
        }
    }

    /**
     * Shared error path for player errors and the first-frame timeout. It records the error, runs
     * network diagnosis when enabled, sets both states to ERROR and forwards to the listener. DNS
     * failure reporting and the connectivity check run only while mVideoHost is known, so they are
     * skipped after a failed URL conversion.
     */
    private void onVideoError(int what, int extra, String message) {
        LogUtils.e(TAG, String.format(Locale.US, "onVideoError what: %d, extra: %d, error: %s", what, extra, message));

        CountlyUtil.recordEvent("12036", JsonUtil.toJsonString(new ReportBaseFailed("" + what, message, extra, message, 0)));
        if (Constants.CONFIG_NETWORK_DIAGNOSIS_SWITCH && !TextUtils.isEmpty(mVideoPath)) {
            LogUtils.i(TAG, "networkDiagnosis: onVideoError. mVideoPath=" + mVideoPath);
            NetworkDetector.getInstance().detectNetworkFromUrl(mVideoPath);
        }

        ijkVideoView.setmCurrentState(STATE_ERROR);
        ijkVideoView.setmTargetState(STATE_ERROR);

        if (!TextUtils.isEmpty(mVideoHost)) {
            DnsManager.getInstance().networkFailed(mVideoPath, mVideoHost, mVideoResloveIp);

            //播放失败时进行网络质量检测
            ConnectivityCheck.getInstance().postCheckTask("rtmpVideo", mVideoResloveIp, mVideoPort);
        }
        if (hmcpVideoPlayerListener != null) {
            hmcpVideoPlayerListener.onError(what, extra);
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    /**
     * Prepare start times are set in openVideoAndAudio and reused when reporting results;
     * mPrepareEndTime is stamped in mPreparedListener, and mSeekStartTime in seekTo.
     */
    private long mPrepareStartTime = 0, mAudioPrepareStartTime = 0, mPrepareEndTime = 0, mSeekStartTime = 0, mSeekEndTime = 0;

    /**
     * Values are read from the player rather than from the callback arguments; nothing is pushed
     * to the render view here, so they take effect on the next setRenderView or at decode start.
     */
    IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                       int sar_num, int sar_den) {
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            mVideoSarNum = mp.getVideoSarNum();
            mVideoSarDen = mp.getVideoSarDen();
        }
    };

    /**
     * Once the video is prepared, it marks PREPARED, reports success and notifies the external
     * listener. It then starts playback if the target is PLAYING, unless the render view waits for
     * a resize and the surface size differs from the video size. In that case only a surface view
     * starts here, and a texture view waits for onSurfaceChanged to call start. Because startPlay
     * sets the target to PLAYING, the usual path ends in start().
     */
    IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            mPrepareEndTime = System.currentTimeMillis();
            ijkVideoView.setmCurrentState(STATE_PREPARED);
            if (mRequestManager != null) {
                mRequestManager.setResultNetData("videoUrl", "success", "", mPrepareStartTime);
            }

            if (ijkVideoView == null) return;

            if (ijkVideoView.getCloudPlayInfo() != null) {
                ijkVideoView.getCloudPlayInfo().isVideoConnectSuccess = true;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null,can't set ijkVideoView.getCloudPlayInfo().isVideoConnectSuccess = true");
            }
            CountlyUtil.recordEvent("12034");

            LogUtils.i(TAG, "OnPreparedListener===onPrepared()==SUCCESS ");

            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mMediaPlayer);
            }
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();

            // Always 0 for these streams because setVideoURI clears it, so the seek branch is
            // normally skipped.
            int seekToPosition = mSeekWhenPrepared;
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (mRenderView != null) {
                    if (mRenderView.shouldWaitForResize() &&
                            (mSurfaceWidth != mVideoWidth ||
                                    mSurfaceHeight != mVideoHeight)) {
                        if (mRenderView instanceof SurfaceRenderView) {
                            if (ijkVideoView.getmTargetState() == STATE_PLAYING) {
                                start();
                            }
                        }

                    } else {
                        int targetState = ijkVideoView.getmTargetState();
                        if (targetState == STATE_PLAYING) {
                            start();
                        } else if (!isPlaying() &&
                                seekToPosition == 0 ) {
                            getCurrentPosition();
                        }
                    }
                }
            } else {
                if (ijkVideoView.getmTargetState() == STATE_PLAYING) {
                    start();
                }
            }

        }
    };
    /**
     * Starts the audio player as soon as it is prepared; video start() never touches it, so audio
     * may begin before or after video.
     */
    IMediaPlayer.OnPreparedListener mAudioPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            LogUtils.i(TAG, "mAudioPreparedListener===mAudioPlayer==SUCCESS");
            if (mRequestManager != null) {
                mRequestManager.setResultNetData("audioUrl", "success", "", mAudioPrepareStartTime);
            }
            if (ijkVideoView == null) return;
            if (ijkVideoView.getCloudPlayInfo() != null) {
                ijkVideoView.getCloudPlayInfo().isAudioConnectSuccess = true;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null,can't set ijkVideoView.getCloudPlayInfo().isAudioConnectSuccess = true");
            }
            CountlyUtil.recordEvent("12033");
            mAudioPlayer.start();
        }
    };
    /**
     * Marks the session completed in both states before notifying the external listener.
     */
    private IMediaPlayer.OnCompletionListener mCompletionListener =
            new IMediaPlayer.OnCompletionListener() {
                public void onCompletion(IMediaPlayer mp) {
                    LogUtils.i(TAG, "onCompletion");
                    ijkVideoView.setmCurrentState(STATE_PLAYBACK_COMPLETED);
                    ijkVideoView.setmTargetState(STATE_PLAYBACK_COMPLETED);

                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion(mMediaPlayer);
                    }
                }
            };
    /**
     * Every event goes to the external listener first and the method always returns true. Two
     * events change local state: a rotation change stores 90 or 0 from the screen orientation, and
     * decoded start reapplies rotation from the host's orientation, reads size and SAR from the
     * player, resizes the render view and asks the host to lay out again.
     */
    private IMediaPlayer.OnInfoListener mInfoListener =
            new IMediaPlayer.OnInfoListener() {
                public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(mp, arg1, arg2);
                    }
                    switch (arg1) {
                        case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            LogUtils.i(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                            LogUtils.i(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                            LogUtils.i(TAG, "MEDIA_INFO_BUFFERING_START:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                            LogUtils.i(TAG, "MEDIA_INFO_BUFFERING_END:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                            LogUtils.i(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + arg2);
                            break;
                        case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                            LogUtils.i(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                            LogUtils.i(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                            LogUtils.i(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                            LogUtils.i(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                            LogUtils.i(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                            LogUtils.i(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                            /*纵屏模式下旋转90度*/
                            mVideoRotationDegree = getScreenOrientation() == ScreenOrientation.PORTRAIT ? 90 : 0;
                            break;
                        case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                            LogUtils.i(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_VIDEO_DECODED_START:
                            LogUtils.i(TAG, "MEDIA_INFO_VIDEO_DECODED_START:");
                            if (mMediaPlayer != null) {
                            /*纵屏模式下旋转90度*/
                                mVideoRotationDegree = ijkVideoView.getOrientation() == ScreenOrientation.PORTRAIT ? 90 : 0;

                                if (mRenderView != null) {
                                    mRenderView.setVideoRotation(mVideoRotationDegree);
                                }
                                mVideoWidth = mMediaPlayer.getVideoWidth();
                                mVideoHeight = mMediaPlayer.getVideoHeight();
                                mVideoSarNum = mMediaPlayer.getVideoSarNum();
                                mVideoSarDen = mMediaPlayer.getVideoSarDen();

                                if (mVideoWidth != 0 && mVideoHeight != 0) {
                                    if (mRenderView != null) {
                                        updateVideoSize(mVideoWidth, mVideoHeight);
                                        mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                                    }
                                    ijkVideoView.requestLayout();
                                }
                            }

                            break;
                        default:
                            break;
                    }
                    return true;
                }
            };

    /**
     * The watchdog is cancelled before onVideoError so a timeout cannot report the same failed
     * session a second time. onErrorMsg only records the failure with the request manager and
     * leaves states alone.
     */
    private IMediaPlayer.OnErrorListener mErrorListener =
            new IMediaPlayer.OnErrorListener() {
                public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
                    cancelFirstFrameTimer();
                    onVideoError(framework_err, impl_err, "" + framework_err + "|" + impl_err);
                    return true;
                }

                @Override
                public boolean onErrorMsg(IMediaPlayer mp, int what, int extra, String errMsg) {
                    String errorInfo = "onErrorMsg (" + what + "," + extra + "," + errMsg + ")";
                    LogUtils.e(TAG, errorInfo);
                    if (mRequestManager != null) {
                        mRequestManager.setResultNetData("videoUrl", "fail", errorInfo, mPrepareStartTime);
                    }
                    return true;
                }
            };
    /**
     * Audio errors are recorded and diagnosed but do not change states, cancel the watchdog or
     * notify the listener, so a failed audio stream alone does not stop video playback.
     */
    private IMediaPlayer.OnErrorListener mAudioErrorListener =
            new IMediaPlayer.OnErrorListener() {
                public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
                    CountlyUtil.recordEvent("12035", framework_err + "|" + impl_err);

                    LogUtils.e(TAG, "mAudioPreparedListener===Error: " + framework_err + "," + impl_err);

                    if (Constants.CONFIG_NETWORK_DIAGNOSIS_SWITCH && !TextUtils.isEmpty(mAudioPath)) {
                        LogUtils.i(TAG, "networkDiagnosis: onAudioError mAudioPath=" + mAudioPath);
                        NetworkDetector.getInstance().detectNetworkFromUrl(mAudioPath);
                    }
                    return true;
                }

                @Override
                public boolean onErrorMsg(IMediaPlayer mp, int what, int extra, String errMsg) {
                    String errorInfo = "onErrorMsg (" + what + "," + extra + "," + errMsg + ")";
                    LogUtils.e(TAG, errorInfo);
                    if (mRequestManager != null) {
                        mRequestManager.setResultNetData("audioUrl", "fail", errorInfo, mAudioPrepareStartTime);
                    }
                    return true;
                }
            };
    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener =
            new IMediaPlayer.OnBufferingUpdateListener() {
                // Stored for getBufferPercentage.
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    LogUtils.i(TAG, "onBufferingUpdate");

                    mCurrentBufferPercentage = percent;
                }
            };

    private IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            mSeekEndTime = System.currentTimeMillis();
        }
    };

    private IMediaPlayer.OnTimedTextListener mOnTimedTextListener = new IMediaPlayer.OnTimedTextListener() {
        @Override
        public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
        }
    };

    /**
     * Each callback ignores holders whose render view is not the current one, because a view
     * replaced by setRenderView can still deliver surface events. A change starts playback when
     * the target is PLAYING and the size fits, and a creation binds the surface to an existing
     * player.
     */
    IRenderView.IRenderCallback mSHCallback = new IRenderView.IRenderCallback() {
        @Override
        public void onSurfaceChanged(IRenderView.ISurfaceHolder holder, int format, int w, int h) {
            if (holder.getRenderView() != mRenderView) {
                LogUtils.i(TAG, "onSurfaceChanged: unmatched render callback\n");
                return;
            }
            LogUtils.i(TAG, "===onSurfaceChanged==");
            mSurfaceWidth = w;
            mSurfaceHeight = h;
            LogUtils.e(TAG, mSurfaceWidth + " " + mSurfaceHeight);
            boolean isValidState = ijkVideoView.getmTargetState() == STATE_PLAYING;
            // The size counts as valid when the view does not wait for a resize, or when the
            // surface already matches the video size exactly.
            boolean hasValidSize = !mRenderView.shouldWaitForResize() || (mVideoWidth == w && mVideoHeight == h);
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared);
                }
                start();
            }
        }

        @Override
        public void onSurfaceCreated(IRenderView.ISurfaceHolder holder, int width, int height) {
            if (holder.getRenderView() != mRenderView) {
                LogUtils.i(TAG, "onSurfaceCreated: unmatched render callback\n");
                return;
            }
            LogUtils.i(TAG, "===onSurfaceCreated==");
            mSurfaceHolder = holder;
            if (mMediaPlayer != null) {
                // When no player exists yet, the stored holder is bound later by
                // openVideoAndAudio.
                bindSurfaceHolder(mMediaPlayer, holder, getSurfaceTexture());
            }
        }

        @Override
        public void onSurfaceDestroyed(IRenderView.ISurfaceHolder holder) {
            if (holder.getRenderView() != mRenderView) {
                LogUtils.i(TAG, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }
            LogUtils.i(TAG, "===onSurfaceDestroyed==");
            mSurfaceHolder = null;
            // For the surface view type, a destroyed surface releases both players through
            // mHandler. The first-frame watchdog is left running and the target state is cleared.
            // doRelease is synchronized, so this cannot overlap another release.
            if (HmcpManager.getInstance().getVideoViewType() == RENDER_SURFACE_VIEW) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        doRelease(true, false);
                    }
                });
            }
        }
    };

    /**
     * Register a callback to be invoked when an informational event
     * occurs during playback or setup.
     *
     * @param l The callback that will be run
     */
    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    /**
     * A null player does nothing; a null holder clears the player's display.
     */
    protected void bindSurfaceHolder(IMediaPlayer mp, IRenderView.ISurfaceHolder surfaceTextureHolder, SurfaceTexture surfaceTextureToBind) {
        if (mp == null)
            return;
        if (surfaceTextureHolder == null) {
            mp.setDisplay(null);
            return;
        }

        surfaceTextureHolder.bindToMediaPlayer(mp, surfaceTextureToBind);
    }


    protected void rePlay() {

    }

    /**
     * Only detaches the display; both players keep running and audio keeps playing.
     */
    public void releaseWithoutStop() {
        if (mMediaPlayer != null)
            mMediaPlayer.setDisplay(null);
    }

    /**
     * Teardown used by every release path. It optionally cancels the watchdog, notifies the
     * release listener, resets and releases each player, sets the current state to IDLE (and the
     * target too when asked), abandons audio focus, then cancels cloud uploads and stops
     * vibrators. The current state changes only if a video player existed, and mAppContext must be
     * set.
     */
    private synchronized void doRelease(boolean cleartargetstate, boolean isCancelFirstFrameTimer) {
        if (isCancelFirstFrameTimer) {
            cancelFirstFrameTimer();
        }
        onPlayerRelease();

        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            ijkVideoView.setmCurrentState(STATE_IDLE);
            if (cleartargetstate) {
                ijkVideoView.setmTargetState(STATE_IDLE);
            }
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.reset();
            mAudioPlayer.release();
            mAudioPlayer = null;
        }
        AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(null);
        if (ijkVideoView != null) {
            if (ijkVideoView.getmCloudFileManager() != null) {
                ijkVideoView.getmCloudFileManager().cancel(CloudOperation.UPLOAD);
                ijkVideoView.getmCloudFileManager().cancel(CloudOperation.BATCH_UPLOAD);
                ijkVideoView.stopAllPhoneVibrators();
            }
        }
    }

    public void release(boolean cleartargetstate) {
        doRelease(cleartargetstate, true);
    }

    /**
     * Returns null unless the host app's package name contains the fixed marker text; otherwise it
     * returns the audio or video player, either of which may still be null.
     */
    public IMediaPlayer getIMediaPlayer(boolean isAudioStreamPlayer) {
        String packageName = mAppContext.getPackageName();
        if (!packageName.contains("com.privilin.me.saas_sdk")) {
            return null;
        }

        return isAudioStreamPlayer ? mAudioPlayer : mMediaPlayer;
    }

    /**
     * A no-op without both URLs. In a playable state that is not yet PLAYING, it notifies the UI
     * unless the apk type is 1, starts the video player and sends a scene message. If the current
     * resolution differs from the selected one, it sends a switch success carrying the new id and
     * peak bitrate; otherwise a plain play scene. It then sets PLAYING and makes the selected
     * resolution current. Before preparation it only records PLAYING as the target.
     */
    @Override
    public void start() {
        if (TextUtils.isEmpty(mVideoPath) || TextUtils.isEmpty(mAudioPath) || ijkVideoView == null) {
            return;
        }

        LogUtils.i(TAG, "===start====" + isInPlaybackState() + " mCurrentStat: " + ijkVideoView.getmCurrentState());
        if (isInPlaybackState() && ijkVideoView.getmCurrentState() != STATE_PLAYING) {
            // apk类型不为1时通知玩家
            if (ijkVideoView.getCurrentApkType() != 1 && ijkVideoView != null) {
                UiMessageSend(ijkVideoView.getCallbackData(2, ""));
            }

            LogUtils.i(TAG, "==mMediaPlayer===start====");
            mMediaPlayer.start();

            if (ijkVideoView.getCurResolution() != null &&
                    ijkVideoView.getSetResolution() != null &&
                    !TextUtils.equals(ijkVideoView.getCurResolution().id, ijkVideoView.getSetResolution().id)) {
                LogUtils.i(TAG, "===isNeedShowSwitchSuccess====");
                com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                object.put(getString(R.string.privilin_hmcp_scene_result),
                        SCENE_YES);
                object.put(getString(R.string.privilin_hmcp_scene_cur_id), ijkVideoView.getSetResolution().id);
                object.put(getString(R.string.privilin_hmcp_scene_cur_rate), ijkVideoView.getSetResolution().peakBitRate);
                sendSceneChangedMessage(getString(R.string.privilin_hmcp_scene_cred),
                        object.toJSONString());
            } else {
                com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                String bitRate = "";
                if (ijkVideoView.getSetResolution() != null) {
                    bitRate = ijkVideoView.getSetResolution().peakBitRate;
                }
                object.put(getString(R.string.privilin_hmcp_scene_cur_rate), bitRate);
                sendSceneChangedMessage(getString(R.string.privilin_hmcp_scene_play),
                        object.toJSONString());

            }
            // Copying the selected resolution into the current one means the next start reports a
            // plain play rather than another switch.
            ijkVideoView.setmCurrentState(STATE_PLAYING);
            ijkVideoView.setmCurResolution(ijkVideoView.getSetResolution());
        }
        ijkVideoView.setmTargetState(STATE_PLAYING);
    }

    /**
     * The sound controls change only the audio player's volume (0, 1 or 0.2 on both channels) and
     * mirror the level to the host; without an audio player they do nothing.
     */
    public void turnOffSound() {
        if (mAudioPlayer != null) {
            CountlyUtil.recordEvent("13425", "turnOffSound:" + VolumeUtils.getCurrentMediaVolume(mAppContext));
            mAudioPlayer.setVolume(0, 0);
            if (ijkVideoView != null) {
                ijkVideoView.setCurrentSound(0);
            }
        }
    }

    public void turnOnSound() {
        if (mAudioPlayer != null) {
            CountlyUtil.recordEvent("13425", "turnOnSound:" + VolumeUtils.getCurrentMediaVolume(mAppContext));
            mAudioPlayer.setVolume(1, 1);
            if (ijkVideoView != null) {
                ijkVideoView.setCurrentSound(1);
            }
        }
    }

    public void turnDownSound() {
        LogUtils.i(TAG, "===turnDownSound====");
        if (mAudioPlayer != null) {
            CountlyUtil.recordEvent("13425", "turnDownSound:" + VolumeUtils.getCurrentMediaVolume(mAppContext));
            mAudioPlayer.setVolume(0.2f, 0.2f);
            if (ijkVideoView != null) {
                ijkVideoView.setCurrentSound(0.2f);
            }
        }
    }

    /**
     * 设置fps档位等信息
     *
     * @param cloudDeviceInfo
     */
    public void initMetaInfo(HashMap<String, String> cloudDeviceInfo) {
        mMetaInfos = cloudDeviceInfo;
    }

    /*自适应码率变化*/
    @Override
    public void onFrameDelay(int playDelay, int percent, int droppedFrames, float dropRate) {

        if (ijkVideoView == null || ijkVideoView.getSetResolution() == null) {
            LogUtils.e(TAG, "===onFrameDelay====" + "resolution level===>mCurResolution == null");
            return;
        }
        final int mCurrentSpeed = (int) (getCurrentBitRate() * (1 - dropRate));
        LogUtils.d(TAG, "===onFrameDelay====mBitRate = " + mBitRate + " :mCurrentSpeed===>" + mCurrentSpeed + " :scale====>" + dropRate);

        CountlyUtil.recordEvent("12038", playDelay + "," + percent + "," + droppedFrames);

        mMinResolutionLevel = getMinBitRate(ijkVideoView.getResolutionList());
        ijkVideoView.setmDelayThresholdPercent("" + percent);
        final boolean canPlay = ConfigUtil.isAllowedPlay(mCurrentSpeed);

        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                    String resolutionResult;
                    String delayLessResult;
                    // "0" means the computed speed still allows play and "1" means it does not.
                    String result = canPlay ? SCENE_NO + "" : SCENE_YES + "";
                    if (TextUtils.equals(ijkVideoView.getSetResolution().peakBitRate, mMinResolutionLevel)) {
                        resolutionResult = getString(R.string.privilin_hmcp_scene_minimum); //是否最小档位
                        object.put(resolutionResult, RtmpPlayer.SCENE_YES);

                        delayLessResult = getString(R.string.privilin_hmcp_scene_delay_less_minimum); // 码率小于最低档位
                        object.put(delayLessResult, result);
                    } else {
                        resolutionResult = getString(R.string.privilin_hmcp_scene_minimum); //是否最小档位
                        object.put(resolutionResult, RtmpPlayer.SCENE_NO);
                        delayLessResult = getString(R.string.privilin_hmcp_scene_delay_less_minimum); // 码率小于最低档位
                        object.put(delayLessResult, result);

                        String autoSwitchBitRate = null;
                        if (mMetaInfos != null) {
                            autoSwitchBitRate = mMetaInfos.get("flagAutoSwitchBitRate"); // 是否允许自动选择清晰度
                        }

                        if ("1".equals(autoSwitchBitRate)) {
                            // getResolution is called with the minimum peak bitrate and no id, so
                            // it returns the first list entry with that peak bitrate.
                            ijkVideoView.setResolutionInfo(getResolution(ijkVideoView.getResolutionList(), mMinResolutionLevel, null));
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put("mCurrentSpeed", mCurrentSpeed);
                                obj.put("mMinResolutionLevel", mMinResolutionLevel);
                                if (ijkVideoView != null)
                                    UiMessageSend(
                                            ijkVideoView.getCallbackData(25, obj.toString())
                                    );
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The switch request is passed as level 1 and rate 0; in this class
                            // onSwitchResolution only returns false.
                            onSwitchResolution(1, ijkVideoView.getResolutionInfo(), 0);
                        }
                    }
                    sendSceneChangedMessage(getString(R.string.privilin_hmcp_scene_crtp),
                            object.toJSONString());
                }
            });
        }
    }

    public boolean onSwitchResolution(int level, ResolutionInfo resolution, int rate) {
        return false;
    }

    /**
     * Parses the selected resolution's bitRate as bits per second and returns kilobytes per
     * second, using integer division: 8,000,000 becomes 1000. A missing resolution or non-numeric
     * text records an error and returns 0.
     */
    public int getCurrentBitRate() {
        if (ijkVideoView == null) return 0;

        int bit_rate_b_sec = 0;
        try {
            bit_rate_b_sec = Integer.parseInt(ijkVideoView.getSetResolution().bitRate);
        } catch (Exception e) {
            CountlyUtil.recordErrorEvent("getCurrentBitRate::" + Log.getStackTraceString(e));
            LogUtils.e(TAG, "getCurrentBitRate -------" + Log.getStackTraceString(e));
        }
        return bit_rate_b_sec / 8 / 1000;
    }

    @Override
    public void reportFrameDelayInfo(String frameDelayInfo) {
        LogUtils.e(TAG, "--------reportFrameDelayInfo = " + frameDelayInfo);
        final String doubleCheckInfo = faultTolerant(frameDelayInfo);
        final String[] split = doubleCheckInfo.split("\\|");
        if (split.length == 2) {
            CountlyUtil.recordEvent("12037", split[0]);
            CountlyUtil.recordEvent("12042", split[1]);
        } else {
            LogUtils.d(TAG, "reportFrameDelayInfo error len = " + split.length);
            CountlyUtil.recordErrorEvent("reportFrameDelayInfo::" + frameDelayInfo);
        }
    }

    /**
     * With eight or more comma-separated fields, everything after the last comma is dropped while
     * the comma itself is kept: "a,b,c,d,e,f,g,h" becomes "a,b,c,d,e,f,g,". Shorter text is
     * returned unchanged.
     */
    private String faultTolerant(String frameDelayInfo) {
        final String[] split = frameDelayInfo.split(",");
        if (!TextUtils.isEmpty(frameDelayInfo) && split.length >= 8) {
            int index = frameDelayInfo.lastIndexOf(",");
            LogUtils.e(TAG, "--------reportFrameDelayInfo lastIndex= " + index + " info:" + frameDelayInfo);
            frameDelayInfo = frameDelayInfo.substring(0, index + 1);
        }

        return frameDelayInfo;
    }

    @Override
    public void onFirstFrameArrival() {
        cancelFirstFrameTimer();

        if (ijkVideoView == null) return;

        if (hmcpVideoPlayerListener != null) {
            hmcpVideoPlayerListener.onFirstFrameArrival();
        }
        /*保存渲染首帧的时间*/
        TimeUtil.FirstFrameArrival = System.currentTimeMillis();
        LogUtils.i(TAG, TimeUtil.logString());

        if (ijkVideoView.getCurrentApkType() == 1) return;

        LogUtils.e(TAG, "timeframe---onFirstFrameArrival");
        CountlyUtil.recordEvent("12045");
        SendSceneState.firstFrameArrival(mAppContext, ijkVideoView.getHmcpPlayerListener());
        //渲染首帧到达,通知玩家
        /**
         * mHandler.postAtFrontOfQueue 插队
         */
        mHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                UiMessageSend(ijkVideoView.getCallbackData(102, ""));

                if(ijkVideoView != null) {
                    ijkVideoView.isCallbackFirstFrameArrived = true;
                    ijkVideoView.resolutionCheck();
                }
            }
        });
    }

    @Override
    public void notifyRtmpFrameDelayInfo(FrameDelayInfo frameDelayInfo) {
        if (ijkVideoView != null) {
            ijkVideoView.notifyRtmpFrameDelayInfo(frameDelayInfo);
        }
    }

    public IRenderView getRenderView() {
        return mRenderView;
    }

    /**
     * Replaces the reference only; unlike setRenderView it does not move views, callbacks or the
     * player display.
     */
    public void setmRenderView(IRenderView mRenderView) {
        this.mRenderView = mRenderView;
    }

    @Override
    public void notifyStasticInfo(final int statisticsType, final long value, final String dataToApp) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ijkVideoView == null) return;

                if (ijkVideoView.getHmcpPlayerListener() != null) {
                    long valueToApp = value;
                    if (statisticsType == 2) {
                        if (value > 25) {
                            valueToApp = 20 + new Random().nextInt(5);
                        }
                    }
                    ijkVideoView.getHmcpPlayerListener().onPlayStatus(
                            statisticsType,
                            valueToApp,
                            dataToApp
                    );
                }

                switch (statisticsType) {
                    case 0:/*码率*/
                        ijkVideoView.setmPlayerBitRate(value);
                        mPlayerFrameSize = dataToApp;
                        break;
                    case 1:/*帧率*/
                        ijkVideoView.setmPlayerFPS(value);
                        break;
                    case 2:
                        mPlayerDecodeTime = value;
                        break;
                }
            }
        });
    }

    /**
     * Scans in list order and returns the first entry that matches. An entry matches as the
     * default when bitrate and id are both empty and defaultChoice is "1", which also sets the
     * host's current id; otherwise it matches by equal peak bitrate or by equal id. A null list or
     * no match returns null.
     */
    public ResolutionInfo getResolution(List<ResolutionInfo> resolutionList, String bitrate, String id) {
        if (resolutionList == null) {
            return null;
        }

        for (int i = 0; i < resolutionList.size(); i++) {
            ResolutionInfo info = resolutionList.get(i);
            if (info != null) {
                /**
                 * 默认档位
                 */
                if (TextUtils.isEmpty(bitrate) && TextUtils.isEmpty(id)
                        && TextUtils.equals(info.defaultChoice, "1")) {
                    ijkVideoView.setCurrenteResolutionID(info.id);
                    return info;
                }
                if (bitrate != null && bitrate.equals(info.peakBitRate)) {
                    return info;
                }
                if (id != null && id.equals(info.id)) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * Compares peak bitrates as integers but returns the original text of the smallest:
     * ["4000","2000","8000"] gives "2000". An empty list gives "" and a null list null; a
     * non-numeric value throws NumberFormatException and a null entry throws NullPointerException.
     */
    public String getMinBitRate(List<ResolutionInfo> resolutionList) {
        if (resolutionList == null) {
            return null;
        }
        String minBitrate = "";
        for (int i = 0; i < resolutionList.size(); i++) {

            ResolutionInfo info = resolutionList.get(i);
            if (minBitrate.isEmpty()) {
                minBitrate = info.peakBitRate;
            } else {
                if (Integer.parseInt(minBitrate) > Integer.parseInt(info.peakBitRate)) {
                    minBitrate = info.peakBitRate;
                }
            }
        }

        return minBitrate;
    }

    public void sendSceneChangedMessage(String key, String value) {
        if (ijkVideoView == null) return;

        ijkVideoView.sendSceneChangedMessage(key, value);
    }

    public void pause() {
        if (TextUtils.isEmpty(mVideoPath) || TextUtils.isEmpty(mAudioPath)) {
            return;
        }

        LogUtils.i(TAG, "===pause====");
    }

    public int getDuration() {
        // Reports -1 outside a playable state.
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getDuration();
        }

        return -1;
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Outside a playable state the position is only stored, and the prepared or surface-changed
     * callbacks seek to it later; a direct seek clears the stored value.
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mSeekStartTime = System.currentTimeMillis();
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public int getBufferPercentage() {
        // Stays at the last reported percentage; it is reset to 0 each time a video player is
        // opened.
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    /**
     * PREPARED, PLAYING, PAUSED and COMPLETED count as playable, but only while both players exist
     * and a host view is present.
     */
    protected boolean isInPlaybackState() {
        return (mMediaPlayer != null && mAudioPlayer != null && ijkVideoView != null
                && ijkVideoView.getmCurrentState() != STATE_ERROR
                && ijkVideoView.getmCurrentState() != STATE_IDLE
                && ijkVideoView.getmCurrentState() != STATE_PREPARING);
    }

    public boolean canPause() {
        return mCanPause;
    }

    public boolean canSeekBackward() {
        return mCanSeekBack;
    }

    public boolean canSeekForward() {
        return mCanSeekForward;
    }

    public int getAudioSessionId() {
        return 0;
    }

    // ----------------------
    // Extend: Aspect Ratio
    // ----------------------
    private static final int[] s_allAspectRatio = {0, 1, 2, 4, 5};
    private int mCurrentAspectRatioIndex = 0;
    private int mCurrentAspectRatio = s_allAspectRatio[0];

    /**
     * Starting from index 0, successive calls return 1, 2, 4, 5 and then 0 again.
     */
    public int toggleAspectRatio() {
        mCurrentAspectRatioIndex++;
        mCurrentAspectRatioIndex %= s_allAspectRatio.length;

        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex];
        if (mRenderView != null)
            mRenderView.setAspectRatio(mCurrentAspectRatio);
        return mCurrentAspectRatio;
    }

    // ----------------------
    // Extend: Render
    // ----------------------
    private int mCurrentRender = RENDER_NONE;

    /**
     * Does not move mCurrentAspectRatioIndex, so a later toggle continues from the old index
     * rather than from this value.
     */
    public void setAspectRatio(int aspectRatio) {
        mCurrentAspectRatio = aspectRatio;
        if (mRenderView != null) {
            mRenderView.setAspectRatio(mCurrentAspectRatio);
        }
    }

    private void initRenders() {
        setRender(mCurrentRender);
    }

    /**
     * Builds a new IjkMediaPlayer for each call, with a first-frame hook into CcallJava and log
     * level set by the debug flag. On a TV, software decoding is forced when the config flag asks
     * for it. The options favour fast start and low latency. Playback does not begin on
     * preparation, so start() is required. The call also overwrites mVideoRotationDegree, even
     * when building the audio player.
     */
    public IMediaPlayer createPlayer(boolean isAudioStream) {
        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
        LogUtils.e(TAG, "screenCap useSurfaceTextureFlag: " + (Constants.USE_SURFACE_TEXTURE_FLAG > 0));
        ijkMediaPlayer.setUseSurfaceTextureFlag(Constants.USE_SURFACE_TEXTURE_FLAG > 0);
        ijkMediaPlayer.setFirstFrameRenderedCallback(new ijkFrameRenderingStartedCallback() {
            @Override
            public void FrameRenderingStarted() {
                CcallJava.notifyFirstFrameRendering();
            }
        });
        if (Constants.IS_DEBUG) {
            CcallJava.setIjkplayLog(true);
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
        } else {
            CcallJava.setIjkplayLog(false);
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_WARN);
        }

        int decodeType = ijkVideoView.getDecodeType();
        if(Utils.isTV()){
            if(Constants.rtmpUseSoftwareDecoder){
                decodeType = 0;
            }
        }

        LogUtils.d(TAG, "rtmp mediacodec: " + (decodeType == 1 ? "硬解码" : "软解码"));
        //1 表示硬件解码
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", decodeType);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        // With start-on-prepared off, the prepared listeners decide when each player starts.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        //禁用http检测的功能
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);

        //skip_loop_filter跳过环路滤波的处理，48为AVDISCARD_ALL，跳过所有
        if(Constants.ENABLE_SKIP_LOOP_FILTER) {
            LogUtils.d(TAG, "rtmp mediacodec enable skip_loop_filter.");
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        }else{
            LogUtils.d(TAG, "rtmp mediacodec disable skip_loop_filter.");
        }

        // Buffering watermarks are zeroed, packet buffering is off, and the format probe is cut to
        // 1024 bytes with no duration analysis, so the first frame is shown as early as possible;
        // the buffer is capped at 1,048,576 bytes.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "first-high-water-mark-ms", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "next-high-water-mark-ms", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "last-high-water-mark-ms", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 60);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 1024 * 1024);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "video-pictq-size", 60);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 1024);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fpsprobesize", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "formatprobesize", 0);

        // The audio player gets the nobuffer flag, while only the video player is told to handle
        // resolution changes inside MediaCodec.
        if (isAudioStream) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer");
        } else {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
        }

        mVideoRotationDegree = getScreenOrientation() == ScreenOrientation.PORTRAIT ? 90 : 0;
        // Only a surface view receives rotation through player options; texture views are rotated
        // with setVideoRotation instead.
        if (mRenderView instanceof SurfaceRenderView && mVideoRotationDegree > 0) {
            LogUtils.e(TAG, "amc degree create " + mVideoRotationDegree);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "rotate-layout", mVideoRotationDegree);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        }

        return ijkMediaPlayer;
    }

    /**
     * Fills in the screen size when unknown, then swaps width and height so the pair matches the
     * orientation: landscape needs width at least height, portrait the reverse. A landscape
     * 1080x1920 becomes 1920x1080.
     */
    public void setImageSize() {
        if (ijkVideoView == null) return;

        if (ijkVideoView.getScreenWidth() == 0 && ijkVideoView.getScreenHeight() == 0) {
            ijkVideoView.setScreenWidth(ConfigUtil.getScreenWidth(mAppContext));
            ijkVideoView.setScreenHeight(ConfigUtil.getScreenHeight(mAppContext));
        }
        boolean isChange = false;
        if (getScreenOrientation() == ScreenOrientation.LANDSCAPE) {
            if (ijkVideoView.getScreenWidth() < ijkVideoView.getScreenHeight()) {
                isChange = true;
            }
        } else {
            if (ijkVideoView.getScreenWidth() > ijkVideoView.getScreenHeight()) {
                isChange = true;
            }
        }
        if (isChange) {
            int temp = ijkVideoView.getScreenWidth();
            ijkVideoView.setScreenWidth(ijkVideoView.getScreenHeight());
            ijkVideoView.setScreenHeight(temp);
        }
        LogUtils.e(TAG, "setImageSize  mOrientation = " + getScreenOrientation() + ":" + ijkVideoView.getScreenWidth() + ":" + ijkVideoView.getScreenHeight());
    }

    protected void UiMessageSend(String msg) {
        if (ijkVideoView == null) return;
        ijkVideoView.UiMessageSend(msg);
    }

    /**
     * 通知云手机工作状态
     *
     * @param state
     */
    protected void CloudStateSend(int state) {
        if (ijkVideoView == null) return;
        ijkVideoView.CloudStateSend(state);
    }

    /**
     * Only a texture view can hand back a bitmap; with a surface view or no view the result is
     * null.
     */
    public Bitmap getShortcut() {
        if (mRenderView instanceof TextureRenderView) {
            return ((TextureRenderView) mRenderView).getBitmap();
        }
        return null;
    }

    public SurfaceTexture getSurfaceTexture() {
        if (ijkVideoView == null) return null;
        return ijkVideoView.getSurfaceTexture();
    }

    //-----------First frame timer---------------*/
    private FirstFrameTimer mFirstFrameTimer;

    private void startFirstFrameTimer() {
        LogUtils.i(TAG, "startFirstFrameTimer is call, mFirstFrameTimer: " + mFirstFrameTimer);
        cancelFirstFrameTimer();// first cancel
        mFirstFrameTimer = new FirstFrameTimer();
        mFirstFrameTimer.start();
    }

    /**
     * Any exception from cancel is logged and recorded, and the field is cleared in every case so
     * a later start begins clean.
     */
    private void cancelFirstFrameTimer() {
        LogUtils.i(TAG, "cancelFirstFrameTimer is call, mFirstFrameTimer: " + mFirstFrameTimer);
        if (mFirstFrameTimer != null) {
            try {
                mFirstFrameTimer.cancel();
            } catch (Exception e) {
                LogUtils.e(TAG, "cancelFirstFrameTimer got Exception: " + e.toString());
                CountlyUtil.recordErrorEvent("cancelFirstFrameTimer got Exception: " + e.toString());
            }
            mFirstFrameTimer = null;
        }
    }

    /**
     * 首帧看门狗
     */
    class FirstFrameTimer extends CountDownTimer {
        public FirstFrameTimer() {
            super(Constants.FIRST_FRAME_TIMEOUT, Constants.FIRST_FRAME_TIMEOUT);
        }

        @Override
        public void onTick(long time) {
        }

        @Override
        public void onFinish() {
            LogUtils.i(TAG, "FirstFrameTimer is time out");
            release(true);
            onVideoError(FIRST_FRAME_TIMEOUT_ERROR, FIRST_FRAME_TIMEOUT_ERROR, "First frame timeout");
        }
    }

    /**
     * Optional; every callback to it is guarded by a null check.
     */
    private HmcpVideoPlayerListener hmcpVideoPlayerListener;

    public void setHmcpVideoPlayerListener(HmcpVideoPlayerListener hmcpVideoPlayerListener) {
        this.hmcpVideoPlayerListener = hmcpVideoPlayerListener;
    }
}
