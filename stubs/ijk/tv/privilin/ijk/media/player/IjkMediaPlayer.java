// Stands in for ijkplayer's IjkMediaPlayer (renamed to tv.privilin.ijk.media.player), a native RTMP decoder/renderer.
// Nothing is fetched or decoded, so it never buffers, completes or fails: the player records its source and state,
// answers prepareAsync with onPrepared on the main thread, and on start() reports the first rendered frame (only for
// the player whose owner listens for video size, i.e. the video player). Video size stays 0.
package tv.privilin.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_DEBUG = 3;
    public static final int IJK_LOG_WARN = 5;

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int SDL_FCC_RV32 = 0x32335652;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Uri dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private boolean firstFrameRendered;
    private long position;

    private OnPreparedListener onPreparedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnInfoListener onInfoListener;
    private ijkFrameRenderingStartedCallback firstFrameRenderedCallback;

    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public static void native_setLogLevel(int level) {
    }

    public static void native_startStastics(int fpsSuccessPeriod, int bandWidthPeriod, int bandWidthPeak, int decodeTimePeriod) {
    }

    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setUseSurfaceTextureFlag(boolean useSurfaceTexture) {
    }

    public void setWakeLockEnable(boolean enable) {
    }

    public void setFirstFrameRenderedCallback(ijkFrameRenderingStartedCallback callback) {
        firstFrameRenderedCallback = callback;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        if (released) {
            throw new IllegalStateException("player released");
        }
        dataSource = uri;
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void prepareAsync() {
        if (dataSource == null || released) {
            throw new IllegalStateException("prepareAsync without a data source");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released || dataSource == null) {
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (!prepared || released) {
            return;
        }
        playing = true;
        if (onVideoSizeChangedListener == null || firstFrameRendered) {
            return;
        }
        firstFrameRendered = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!playing) {
                    return;
                }
                if (onInfoListener != null) {
                    onInfoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_DECODED_START, 0);
                    onInfoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
                if (firstFrameRenderedCallback != null) {
                    firstFrameRenderedCallback.FrameRenderingStarted();
                }
            }
        });
    }

    @Override
    public void reset() {
        playing = false;
        prepared = false;
        firstFrameRendered = false;
        dataSource = null;
        position = 0;
    }

    @Override
    public void release() {
        reset();
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long msec) {
        position = msec;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
