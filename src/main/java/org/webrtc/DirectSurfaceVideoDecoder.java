/*
 * Decodes encoded video with an Android MediaCodec that renders straight to a Surface taken from
 * the render view, and reports each rendered frame through the WebRTC decoder callback. The
 * decoder thread calls initDecode, then decode once per frame, then release. decode copies each
 * frame into a codec input buffer and pushes a FrameInfo onto a shared deque. A separate output
 * thread dequeues codec output, pairs it with its FrameInfo, optionally drops stale buffers, and
 * releases the newest buffer to the Surface. A change in frame size or render-view rotation
 * restarts the codec; most codec failures release it and return FALLBACK_SOFTWARE.
 */
package org.webrtc;

import android.graphics.Matrix;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("deprecation")
public class DirectSurfaceVideoDecoder implements VideoDecoder {
    private static final String TAG = "SurfaceVideoDecoder";

  // Offset and total size of the SEI data at the start of an H.264 frame.
  private static final int H264_SEI_CONTENT_START_OFFSET = 23;
  private static final int H264_SEI_DATA_TOTAL_SIZE = 44;

  /**
   * Static switch shared by every instance; when true, initDecodeInternal sets no low-latency
   * format keys and decode appends no byte trailer.
   */
  public static boolean isCloseDecoderLowLatency;

    // Maximum amount of time to wait for the MediaCodec decoder thread to exit.
    private static final int MEDIA_CODEC_RELEASE_TIMEOUT_MS = 5000;

    // Interval for checking decoder status and
    // set key frame flag if necessary
    private static boolean enableNoOutputFramesRequestKeyFrame = false;
    /**
     * Milliseconds without any decoded output, measured from lastOutFramesTime, before decode may
     * report NO_OUTPUT_AFTER_LONG_TIME.
     */
    private static int noOutputFramesIntervalMs = 2000;
    /**
     * Number of queued FrameInfo entries that must be exceeded, together with the interval above,
     * before that status is returned.
     */
    private static int numOfNotDecodedFramesThreshold = 30;

    /**
     * Static and volatile, so one requestKeyFrame call is seen by every instance; it is cleared by
     * the first decode that returns REQUEST_KEYFRAME.
     */
    private static volatile boolean  needToRequireKeyFrame = false;
    /**
     * elapsedRealtime of the last real output buffer, or of the last init or no-output report;
     * written on both the decoder and output threads.
     */
    private long lastOutFramesTime = -1;

    // WebRTC MediaCodec wrapper factory.
    private final MediaCodecWrapperFactory mediaCodecWrapperFactory;

    // Timeout for input buffer dequeue.
    private static final int DEQUEUE_INPUT_TIMEOUT_US = 500000;
    // Timeout for output buffer dequeue.
    private static final int DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US = 100000;
    // When set, older pending decoded frames are dropped and only the latest one is rendered.
    private static boolean lossFlag = true;
    /**
     * Static; together with isFallbackSoftDecoder it makes releaseInternal wait on a latch instead
     * of joining the output thread.
     */
    private static boolean isEnableSurfaceSwitch = false;
    private boolean isHisiDecoder;
    /**
     * Static; adds the generic low-latency format key in addition to any vendor-specific key.
     */
    public static boolean useMediaCodecVideoDecoderLowLatency = false;

    // Fields for rendering the lossing flags.
    private long renderLossCount;
    /**
     * Wall-clock millis at which the current loss-rate window started.
     */
    private long lastSecond;
    /**
     * Output buffers seen in the current window, both rendered and dropped.
     */
    private int renderFps;
    /**
     * Buffers dropped in the current window.
     */
    private int renderLps;
    /**
     * Fraction of buffers dropped in the last completed window, from 0.0 to 1.0.
     */
    private Double lossRate;

    private VideoDecoder.Callback callback;
    private ThreadUtils.ThreadChecker decoderThreadChecker;
    private boolean isReportedError;

    private final String codecName;
    private final VideoCodecMimeType codecType;

    /**
     * Per-input record queued by decode and consumed by the output thread. decodeStartTimeMs is
     * the elapsedRealtime at queue time, so decode time is output time minus it;
     * presentationTimeUs is the key used to pair the record with codec output.
     */
    private static class FrameInfo {
        final long decodeStartTimeMs;
        final int rotation;
        final long presentationTimeUs;
        FrameInfo(long decodeStartTimeMs, int rotation, long presentationTimeUs) {
            this.decodeStartTimeMs = decodeStartTimeMs;
            this.rotation = rotation;
            this.presentationTimeUs = presentationTimeUs;
        }
    }

    /**
     * Carries the timestamp and decode time of the buffer being rendered from deliverSurfaceFrame
     * to onFrame through renderedTextureMetadata; decodeTimeMs stays null when no FrameInfo was
     * found.
     */
    private static class DecodedTextureMetadata {
        final long presentationTimestampUs;
        final Integer decodeTimeMs;

        DecodedTextureMetadata(long presentationTimestampUs, Integer decodeTimeMs) {
            this.presentationTimestampUs = presentationTimestampUs;
            this.decodeTimeMs = decodeTimeMs;
        }
    }

    // Dequeued input, output buffer and it's corresponding decode start time.
    private final BlockingDeque<FrameInfo> frameInfos;
    private int colorFormat;
    /**
     * Supplies the output Surface and the current rotation, and receives the measured render
     * delay.
     */
    private DirectSurfaceHelper mRenderView;
    private int rotationDegree;
    private Surface surface;
    /**
     * Once true, reformat treats any size change as a fatal error instead of adopting the new
     * size.
     */
    private boolean hasDecodedFirstFrame;
    // Set to true to force codec fallback and halting this codec.
    private boolean isFallbackSoftDecoder;
    // Dimensions (width, height, stride, and sliceHeight) may be accessed by either the
    // codec source thread or the C++ thread depending on when frames are processed, and thus need to
    // be synchronized.
    private final Object dimensionLock = new Object();
    private int width;
    private int height;
    private int stride;
    private int sliceHeight;
    /**
     * While true, decode rejects delta frames; it is set by every initDecodeInternal and cleared
     * only after a key frame is queued successfully.
     */
    private boolean keyFrameRequired;
    /**
     * Gates the error reporter: true from the start of initDecodeInternal until releaseInternal
     * begins.
     */
    private boolean codecIsInit;
    private MediaCodecWrapper codec;
    /**
     * Single texture buffer built by reformat and wrapped by every VideoFrame that onFrame emits.
     */
    private VideoFrame.TextureBuffer constBuffer;
    private Thread outputThread;
    private ThreadUtils.ThreadChecker outputThreadChecker;
    /**
     * Loop condition of the output thread; releaseInternal clears it from the decoder thread, and
     * stopOnOutputThread clears it from the output thread.
     */
    private volatile boolean running;
    /**
     * Set on the output thread, then read and cleared by releaseInternal, which turns it into an
     * ERROR status.
     */
    private volatile Exception shutdownException;
    /**
     * Written just before onFrame is called, so onFrame always reads the metadata of the buffer
     * about to be released.
     */
    private DecodedTextureMetadata renderedTextureMetadata;
    // This barrier release DirectSurfaceVideoDecoder until outputThread completes.
    private CountDownLatch releaseBarrier;
    /**
     * SurfaceVideoDecoder is configured to output
     * frames to a Surface.
     */
    DirectSurfaceVideoDecoder(MediaCodecWrapperFactory mediaCodecWrapperFactory,
                              String codecName,
                              VideoCodecMimeType codecType,
                              int colorFormat,
                              Object renderView,
                              int rotationDegree) {
        // Throws before any field is assigned, so a rejected format leaves no partly built
        // decoder.
        if (!isSupportedColorFormat(colorFormat)) {
            throw new IllegalArgumentException("Unsupported color format: " + colorFormat);
        }
        Logging.d(TAG, "ctor name: " + codecName + " type: " + codecType + " color format: "
                + colorFormat);

        this.mediaCodecWrapperFactory = mediaCodecWrapperFactory;
        this.codecName = codecName;
        this.codecType = codecType;
        this.colorFormat = colorFormat;
        // The cast throws ClassCastException if the supplied view is any other type.
        this.mRenderView = (DirectSurfaceHelper) renderView;
        this.rotationDegree = rotationDegree;
        frameInfos = new LinkedBlockingDeque<>();

        renderFps = 0;
        renderLps = 0;
        // With lastSecond at 0, the first output frame already sees a gap over 1000 ms, so the
        // loss rate is computed at that first frame.
        lastSecond = 0;
        lossRate = 0.0;
    }

    /**
     * Setting whether the render lossing is enable or not.
     */

    public static void setLossFrameFlag(boolean flag) {
        Logging.d(TAG, "Set setLossFrameFlag is: " + flag);
        // Static, so every instance's output thread follows the new value from its next output
        // buffer.
        lossFlag = flag;
        HmAndroidCallbackDirectly.hmRecordCountlyEvent(13496, "DirectSurfaceVideoDecoder lossing frame enable:"+flag);
    }

    public static void setEnableSurfaceSwitch(boolean flag) {
        Logging.d(TAG, "Set isEnableSurfaceSwitch is: " + flag);
        isEnableSurfaceSwitch = flag;
    }

    public static void setNoOutputFramesIntervalMs(boolean enableRequest, int interval, int numFrames) {
        Logging.d(TAG, "Set enableNoOutputFramesRequestKeyFrame is: " + enableRequest);
        Logging.d(TAG, "Set NoOutputFramesIntervalMs is: " + interval);
        Logging.d(TAG, "Set numOfNotDecodedFramesThreshold is: " + numFrames);

        // These statics affect the no-output check in decode for every instance.
        enableNoOutputFramesRequestKeyFrame = enableRequest;
        noOutputFramesIntervalMs = interval;
        numOfNotDecodedFramesThreshold = numFrames;
    }

    /**
     * Resets per-init state and delegates to initDecodeInternal. Any exception raised on the way,
     * such as a failure to get the surface, is turned into FALLBACK_SOFTWARE with the fallback
     * flag set, instead of reaching the caller.
     */
    @Override
    public VideoCodecStatus initDecode(Settings settings, Callback callback) {
        try {
            // Binds the checker to the calling thread; decode and reinitDecode must later run on
            // this same thread or the check fails.
            decoderThreadChecker = new ThreadUtils.ThreadChecker();
            // Re-arms the one-shot error report for this init.
            this.isReportedError = false;
            HmAndroidCallbackDirectly.hmRecordCountlyEvent(13486, "begin to init direct surface decoder,this:" + this + ",codec name:" + codecName);
            this.callback = callback;
                Logging.d(TAG, "initDecode with Direct Surface mode:"+settings.width+"x"+settings.height);
                return initDecodeInternal(settings.width, settings.height);
        } catch (Exception e) {
            HmAndroidCallbackDirectly.hmCallbackDirectly("throwExceptionMsg", "initDecode Exception: " + e.toString());
            this.isFallbackSoftDecoder = true;
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }
    }

    /**
     * Sends at most one error report per initDecode: the first call sets isReportedError and later
     * calls only log. Calls made while codecIsInit is false, meaning after releaseInternal has
     * started, are only logged.
     */
    private void reportErrorToPrivilinCountly(String logmsg, int reportNO) {
        if(this.isReportedError) {
            Logging.e(TAG, "Already reported error, so ignore this report. error="+logmsg);
            return;
        }
        if(!this.codecIsInit) {
            Logging.e(TAG, "the media codec dcoder has uninitialized. error="+logmsg);
            return;
        }
        this.isReportedError = true;
        HmAndroidCallbackDirectly.hmRecordCountlyEvent(reportNO, logmsg + ","+"frameInfos size:" + this.frameInfos.size() + ",this:" + this + ",codec name:" + codecName);
    }

  /**
   * True only when the codec type's MIME string equals video/avc; a null MIME gives false. SEI
   * reporting is enabled only for such codecs.
   */
  boolean isH264codec() {
    String codecMime = null;
    if (codecType.mimeType() != null) {
      codecMime = codecType.mimeType();
    }
    if (codecMime != null) {
      return (codecMime.equals("video/avc"));
    }
    return false;
  }

  /**
   * Starts a single-thread scheduler whose first run comes 100 ms after start, with
   * seiReportInterval seconds between the end of one run and the start of the next. Each run moves
   * every collected SeiData out of frameSeiReportList under its lock and passes the copy to the
   * reporter, so output-thread appends are not blocked during the callback. With the default
   * interval of 1, the gap is 1000 ms.
   */
  void CreateSeiDataReportThread() {
    scheduler = Executors.newSingleThreadScheduledExecutor();
    future = scheduler.scheduleWithFixedDelay(new Runnable() {
      @Override
      public void run() {
        try {
          if (seiDataReport != null) {
            List<SeiData> tempList = new ArrayList<SeiData>();
            List<SeiData> reportList = frameSeiReportList;
            // Copy and clear happen under the same lock the output thread takes to append, so no
            // record is lost or reported twice.
            synchronized (reportList) {
              tempList.addAll(reportList);
              reportList.clear();
            }
            seiDataReport.onFrameSeiDataReportCallback(tempList);
          }
        } catch (Exception e) {
          Logging.e(TAG, "run sei data report scheduleAtFixedRate Exception");
        }
      }
    }, 100, seiReportInterval * 1000, TimeUnit.MILLISECONDS);
  }

    /**
     * Creates, configures and starts a codec of the given size on the render view's Surface, then
     * starts the output thread and, for H.264 when the reporter asks for it, SEI reporting. A
     * non-null outputThread makes this return FALLBACK_SOFTWARE, so reinitDecode must run
     * releaseInternal first.
     */
    private VideoCodecStatus initDecodeInternal(int width, int height) {
        decoderThreadChecker.checkIsOnValidThread();
	// Set before codec creation so that failures below pass the codecIsInit gate and are reported.
	codecIsInit = true;
        // Starts the no-output timer at init, so the check in decode does not fire right after a
        // restart.
        lastOutFramesTime = SystemClock.elapsedRealtime();

        Logging.d(TAG, "initDecodeInternal name: " + codecName + " type: " + codecType
                + " width: " + width + " height: " + height);
        if (outputThread != null) {
            Logging.e(TAG, "initDecodeInternal called while the codec is already running");
            isFallbackSoftDecoder = true;
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }

        this.width = width;
        this.height = height;

        // Stride and slice height equal the frame size until reformat reads them from the output
        // format.
        stride = width;
        sliceHeight = height;

        hasDecodedFirstFrame = false;
        keyFrameRequired = true;

        // Off until the reporter is found below, so a reinit without a reporter disables SEI
        // handling.
        enableSeiDataReport = false;
        mFrameId = 0;

        try {
            codec = mediaCodecWrapperFactory.createByCodecName(codecName);
        } catch (IOException | IllegalArgumentException e) {
            reportErrorToPrivilinCountly("Cannot create media decoder " + codecName+e.toString(), 13520);
            Logging.e(TAG, "Cannot create media decoder " + codecName);
            isFallbackSoftDecoder = true;
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }
        try {
            MediaFormat format = MediaFormat.createVideoFormat(codecType.mimeType(), width, height);
            // Upper-cased for a case-insensitive prefix match; the flag set here controls the
            // configure flags, the appended trailer and the extra input capacity check in decode.
            String codecNameUpper = codecName.toUpperCase(Locale.getDefault());
            if (codecNameUpper.indexOf("OMX.HISI.VIDEO.") != -1 ||
                    codecNameUpper.indexOf("OMX.HIVENDOR.VIDEO.") != -1) {
                isHisiDecoder = true;
            } else {
                isHisiDecoder = false;
            }
			//平台默认支持的参数
            if (!isCloseDecoderLowLatency) {
                // Vendor-specific low-latency keys are chosen by codec-name prefix; only the first
                // matching branch applies, and the third branch also needs API level 29 or higher.
                if (codecName.toUpperCase(Locale.getDefault()).indexOf("OMX.MTK.VIDEO.") != -1)
                {
                    Logging.e(TAG, codecName + " set mtk lowlatency.");
                    format.setInteger("vdec-lowlatency", 1);
                }
                else if (codecName.toUpperCase(Locale.getDefault()).indexOf("OMX.QCOM.VIDEO.") != -1)
                {
                    Logging.e(TAG, codecName + " set qcom lowlatency.");
                    format.setInteger("vendor.qti-ext-low-latency.enable", 1);
                }
                else if (android.os.Build.VERSION.SDK_INT >= 29 && codecName.toUpperCase(Locale.getDefault()).indexOf("OMX.HISI.VIDEO.") != -1)
                {
                    Logging.e(TAG, codecName + " set hisi lowlatency.");
                    format.setInteger("vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-req", 1);
                    format.setInteger("vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-rdy", -1);
                }
                else if (codecName.toUpperCase(Locale.getDefault()).indexOf("OMX.AMLOGIC.") != -1 ||
                        codecName.toUpperCase(Locale.getDefault()).indexOf("C2.AMLOGIC.") != -1)
                {
                    Logging.e(TAG, codecName + " set amlogic lowlatency.");
                    format.setInteger("vendor.low-latency.enable", 1);
                }

                // Generic low-latency flag for all codecs.
                if (useMediaCodecVideoDecoderLowLatency) {
                        Logging.e(TAG, codecName + " set lowlatency for common.");
                        format.setInteger("low-latency", 1);
                }
            }

            // The key is set only for a nonzero rotation, so a default configure stays unrotated.
            if(rotationDegree != 0) {
                Logging.d(TAG, " set mediaCodec rotation-degrees:"+rotationDegree);
                format.setInteger("rotation-degrees",rotationDegree);
            }

            // Kept so that deliverDecodedFrame can pause while the render view temporarily reports
            // no Surface.
            surface = mRenderView.getSurface();
            Logging.d(TAG, "configure with:"+surface);
            // The flags argument is nonzero only for the vendor prefix match set above.
            codec.configure(format, surface, null, isHisiDecoder ? 2 : 0);
            codec.start();
        } catch (IllegalArgumentException | IllegalStateException | MediaCodec.CryptoException e) {
            reportErrorToPrivilinCountly("initDecode failed"+e.toString(), 13521);
            Logging.e(TAG, "initDecode failed", e);
            // Releases the partly set-up codec; a failure here is only logged so the fallback
            // status is still returned.
            try {
                codec.release();
            } catch (Exception ee) {
                Logging.e(TAG, "Media decoder release failed in initDecodeInternal", ee);
            }
            codec = null;
            isFallbackSoftDecoder = true;
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }
        // Set before the thread starts, otherwise the output loop would exit at once.
        running = true;
        outputThread = createOutputThread();
        outputThread.start();

      seiDataReport = HmDataReportToSaasSdk.getInstance();
      if (seiDataReport != null) {
        boolean isH264 = isH264codec();
        enableSeiDataReport = (seiDataReport.needToReportSeiData && isH264);
        seiReportInterval = seiDataReport.sampleInterval;
      }
      if (enableSeiDataReport) {
        frameSeiReportList = new ArrayList<>();
        seiDataInfos = new LinkedBlockingDeque<>();
        // The interval is in seconds; a value of 0 or less falls back to defaultSeiReportInterval.
        if (seiReportInterval <= 0)
          seiReportInterval = defaultSeiReportInterval;
        CreateSeiDataReportThread();
      }

        HmAndroidCallbackDirectly.hmRecordCountlyEvent(13485, "init direct surface decoder successfully,this:" + this + ",codec name:" + codecName);
        Logging.d(TAG, "initDecodeInternal done");
        return VideoCodecStatus.OK;
    }

  /**
   * SEI records queued by decode in arrival order and polled by the output thread, one per decoded
   * frame that has a FrameInfo.
   */
  private BlockingDeque<SeiData> seiDataInfos;
  /**
   * Decoded SEI records waiting for the next scheduled report; guarded by its own monitor.
   */
  private List<SeiData> frameSeiReportList;
  private int seiReportInterval;
  private final int defaultSeiReportInterval = 1; //1 second
  private HmDataReportToSaasSdk seiDataReport;
  /**
   * Sequence number passed to the frame callback; reset to 0 by each initDecodeInternal.
   */
  private long mFrameId;
  private ScheduledExecutorService scheduler;
  private ScheduledFuture future;
  private boolean enableSeiDataReport;

  /**
   * Queues one encoded frame on the decoder thread. The steps run in order: state check, SEI
   * stripping, restarts for a size or rotation change, the key-frame gate, the copy into a codec
   * input buffer, the FrameInfo queue, the codec queue, and finally the choice of status.
   */
  @Override
    public VideoCodecStatus decode(EncodedImage frame, DecodeInfo info) {
        decoderThreadChecker.checkIsOnValidThread();

        // Covers calls after release as well as before init, since release clears callback and
        // running.
        if (codec == null || callback == null || !running) {
            reportErrorToPrivilinCountly(
                    "decode uninitalized, codec: " + (codec != null) + ", callback: " + callback, 13522);
            return VideoCodecStatus.UNINITIALIZED;
        }

      if (frame.buffer == null) {
            reportErrorToPrivilinCountly("decode() - no input data", 13523);
            isFallbackSoftDecoder = true;
            release();
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }

      //Parsing SEI
      if (enableSeiDataReport &&
           (frame.frameType == EncodedImage.FrameType.VideoFrameDelta)) {
        // Only delta frames with at least 44 bytes of capacity are parsed. The read window is
        // bytes 23 to 44, holding one int and two longs (20 bytes). The position then moves to 44,
        // so the leading bytes never reach the codec: for a 1000-byte buffer, 956 bytes are
        // queued.
        if (frame.buffer.capacity() >= H264_SEI_DATA_TOTAL_SIZE) {
          frame.buffer.position(H264_SEI_CONTENT_START_OFFSET);
          frame.buffer.limit(H264_SEI_DATA_TOTAL_SIZE);
          // The slice starts at byte 23, so the reads below are relative to it and use
          // ByteBuffer's default big-endian order.
          ByteBuffer seiBuffer = frame.buffer.slice();
          int frameId = (seiBuffer.getInt() >> 1) - 255;
          long preEncodeTimestamp = seiBuffer.getLong() >> 1;
          long encodedTimestamp = seiBuffer.getLong() >> 1;
          // Wall-clock millis on receipt; the decoded timestamp set on the output thread uses the
          // same clock.
          long preDecodeTimestamp = System.currentTimeMillis();

          SeiData frameSeiData = new SeiData(frameId,
              preEncodeTimestamp, encodedTimestamp, preDecodeTimestamp, 0L);

          if (seiDataInfos != null) {
            seiDataInfos.offer(frameSeiData);
          }
          frame.buffer.position(H264_SEI_DATA_TOTAL_SIZE);
          frame.buffer.limit(frame.buffer.capacity());
        }
      }

        // Counted after SEI stripping, so it excludes the bytes skipped above.
        int size = frame.buffer.remaining();
        if (size == 0) {
            reportErrorToPrivilinCountly("decode() - input buffer empty", 13524);
            isFallbackSoftDecoder = true;
            release();
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }
        int curWidth;
        int curHeight;
        // reformat writes these on the output thread, so they are read under the same lock.
        synchronized (dimensionLock) {
            curWidth = this.width;
            curHeight = this.height;
        }

        boolean is_just_reinited = false;
        // Restarts only when both encoded dimensions are nonzero and differ from the current size:
        // configured 1280x720 and a frame of 1920x1080 restarts, while a frame reporting 0x0 does
        // not.
        if (frame.encodedWidth * frame.encodedHeight > 0
                && (frame.encodedWidth != curWidth || frame.encodedHeight != curHeight)) {
            // Video size has changed, we need to restart the MediaCodec decoder.
            VideoCodecStatus status = reinitDecode(frame.encodedWidth, frame.encodedHeight);
            if (status != VideoCodecStatus.OK) {
                return status;
            }
            is_just_reinited = true;
        }

        // A changed render-view rotation restarts the codec at the current size with the new
        // rotation-degrees; until then deliverSurfaceFrame drops output instead of rendering it.
        if (mRenderView.getRotateDegree() != rotationDegree) {
            rotationDegree = mRenderView.getRotateDegree();
            Logging.d(TAG, "reinitDecode caused by rotation-degrees:" + rotationDegree);
            HmAndroidCallbackDirectly.hmRecordCountlyEvent(13487, "reinitDecode caused by rotation-degrees:" + rotationDegree);

            VideoCodecStatus status = reinitDecode(curWidth, curHeight);
            if (status != VideoCodecStatus.OK) {
                return status;
            }
            is_just_reinited = true;
        }

        // Delta frames are rejected until a key frame has been queued, with OK_AFTER_RESTART right
        // after a restart and NO_OUTPUT otherwise.
        if (keyFrameRequired) {
            // Need to wait key-frame.
            if (frame.frameType != EncodedImage.FrameType.VideoFrameKey) {
                Logging.e(TAG, "decode() - key frame required first");
                // Right after a restart the caller still gets OK_AFTER_RESTART, so it learns of
                // the restart even though this frame was not queued.
                return is_just_reinited ? VideoCodecStatus.OK_AFTER_RESTART : VideoCodecStatus.NO_OUTPUT;
            }
        }
        int index;
        try {
            // Waits up to 500 ms; a negative index below is treated as the decoder falling behind.
            index = codec.dequeueInputBuffer(DEQUEUE_INPUT_TIMEOUT_US);
        } catch (IllegalStateException e) {
            reportErrorToPrivilinCountly("dequeueInputBuffer failed"+e, 13525);
            isFallbackSoftDecoder = true;
            release();
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }
        if (index < 0) {
            reportErrorToPrivilinCountly("decode() - no HW buffers available; decoder falling behind", 13526);
            isFallbackSoftDecoder = true;
            release();
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }

        ByteBuffer buffer;
        try {
            buffer = codec.getInputBuffers()[index];
        } catch (IllegalStateException e) {
            reportErrorToPrivilinCountly("getInputBuffers failed"+e, 13527);
            isFallbackSoftDecoder = true;
            release();
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }

        // The extra 18 bytes equal the length of the trailer appended below, so both parts must
        // fit in one input buffer.
        if (buffer.capacity() < size + ((isHisiDecoder && !isCloseDecoderLowLatency) ? 18 : 0)) {
            reportErrorToPrivilinCountly("decode() - HW buffer too small", 13528);
            isFallbackSoftDecoder = true;
            release();
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }

        // Copies all remaining bytes and advances frame.buffer to its limit.
        buffer.put(frame.buffer);
        // A fixed trailer follows the frame for the vendor prefix match unless low latency is
        // switched off; size grows by its 18 bytes so the codec reads it too.
        if (isHisiDecoder && !isCloseDecoderLowLatency) {
            byte[] tmpdata = {0x00, 0x00, 0x00, 0x01,
                    0x1E, 0x48, 0x53, 0x50, 0x49, 0x43,
                    0x45, 0x4E, 0x44, 0x00, 0x00, 0x00,
                    0x01, 0x00};
            size = size + tmpdata.length;
            buffer.put(tmpdata);
        }

        // The capture time becomes the codec pts and the FrameInfo key; 33,366,000 ns gives 33,366
        // us.
        long pts = TimeUnit.NANOSECONDS.toMicros(frame.captureTimeNs);

        long now = SystemClock.elapsedRealtime();
        // Offered before queueInputBuffer so the output thread finds the entry as soon as output
        // for this input appears; pollLast on failure removes exactly this entry.
        frameInfos.offer(new FrameInfo(now, frame.rotation, pts));
        try {
            codec.queueInputBuffer(index, 0, size, pts, 0);
        } catch (IllegalStateException e) {
            reportErrorToPrivilinCountly("queueInputBuffer failed"+e, 13529);
            frameInfos.pollLast();
            isFallbackSoftDecoder = true;
            release();
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }

        // Cleared only after a successful queue, so a failed key frame keeps delta frames blocked.
        if (keyFrameRequired) {
            keyFrameRequired = false;
        }
        
        // With the defaults, 31 pending entries and no output for more than 2000 ms returns
        // NO_OUTPUT_AFTER_LONG_TIME; the frame itself has still been queued.
        if (enableNoOutputFramesRequestKeyFrame) {
            if ((frameInfos.size() > numOfNotDecodedFramesThreshold) &&
                ((now - lastOutFramesTime) > noOutputFramesIntervalMs)) {
                Logging.w(TAG, "MediaCodec decoder no output");
                HmAndroidCallbackDirectly.hmRecordCountlyEvent(13587, "no output after a long time,to request a key frame,this:" + this);
                // Resetting the timer limits this status to once per interval.
                lastOutFramesTime = now;
                return VideoCodecStatus.NO_OUTPUT_AFTER_LONG_TIME;
            }
        }

        // A restart takes priority; needToRequireKeyFrame stays set then, so a later decode
        // returns REQUEST_KEYFRAME.
        if (is_just_reinited) {
            return VideoCodecStatus.OK_AFTER_RESTART;
        }
        else if (needToRequireKeyFrame) {
            needToRequireKeyFrame = false;
            return VideoCodecStatus.REQUEST_KEYFRAME;
        }
        else {
            return VideoCodecStatus.OK;
        }
    }

    @Override
    public String getImplementationName() {
        return codecName;
    }

    @Override
    public int getDecodedWidth() {
        return width;
    }

    @Override
    public int getDecodedHeight() {
        return height;
    }

    /**
     * Stops the output thread through releaseInternal, then drops the callback, the pending
     * FrameInfo and SEI queues, and the SEI scheduler. These cleanups run even when
     * releaseInternal returns TIMEOUT or ERROR, and its status is what this method returns.
     */
    @Override
    public VideoCodecStatus release() {
        VideoCodecStatus status;
        Logging.d(TAG, "release:" + Thread.currentThread().getName());
        HmAndroidCallbackDirectly.hmRecordCountlyEvent(13494, "start to release the surface decoder:" + Thread.currentThread().getName() + ",this:" + this);
        status = releaseInternal();

        callback = null;
        frameInfos.clear();
        if (enableSeiDataReport) {
          releaseSchedule();
          if (seiDataInfos != null) {
            seiDataInfos.clear();
          }
        }
        HmAndroidCallbackDirectly.hmRecordCountlyEvent(13495, "return from releasing the surface decoder:" + status + ",this:" + this);
        return status;
    }

    private VideoCodecStatus releaseInternal() {
	// Cleared first so that errors hit during or after release are only logged, not reported.
	codecIsInit=false;
        // Already released or never started: nothing to stop.
        if (!running && outputThread == null) {
            Logging.d(TAG, "release: Decoder is not running.");
            return VideoCodecStatus.OK;
        }
        try {
            // In this mode the wait ends once the output loop exits, before the codec is stopped
            // and released on that thread.
            if (isEnableSurfaceSwitch&&isFallbackSoftDecoder) {
                // Wait only until the output thread has released the codec.
                releaseBarrier = new CountDownLatch(1);
            }
            running = false;
            if (releaseBarrier != null) {
                Logging.d(TAG, "releaseBarrier awaitUninterruptibly");
                // The latch wait is capped at 1000 ms, a fifth of the 5000 ms join limit.
                if (!ThreadUtils.awaitUninterruptibly(releaseBarrier, MEDIA_CODEC_RELEASE_TIMEOUT_MS / 5)) {
                    Logging.e(TAG, "releaseBarrier awaitUninterruptibly timeout");
                    return VideoCodecStatus.TIMEOUT;
                }
            } else {
                Logging.d(TAG, "joinUninterruptibly");
                if (!ThreadUtils.joinUninterruptibly(outputThread, MEDIA_CODEC_RELEASE_TIMEOUT_MS)) {
                    Logging.e(TAG, "Media decoder release timeout", new RuntimeException());
                    return VideoCodecStatus.TIMEOUT;
                }
            }
            // An error stored by the output thread turns an otherwise clean stop into ERROR and is
            // cleared so it is reported once.
            if (shutdownException != null) {
                Logging.e(TAG, "Media decoder release error", new RuntimeException(shutdownException));
                shutdownException = null;
                return VideoCodecStatus.ERROR;
            }
        } finally {
            // Cleared even on timeout or error, so a later initDecodeInternal is not rejected for
            // an existing thread.
            outputThread = null;
        }
        return VideoCodecStatus.OK;
    }

    /**
     * Restarts the codec at a new size or rotation: any non-OK status from releaseInternal is
     * returned without re-initializing, otherwise the status of initDecodeInternal is returned.
     */
    private VideoCodecStatus reinitDecode(int newWidth, int newHeight) {
        decoderThreadChecker.checkIsOnValidThread();
        VideoCodecStatus status ;
        Logging.d(TAG, "reinitDecode:" + Thread.currentThread().getName());
        status = releaseInternal();
        if (status != VideoCodecStatus.OK) {
            return status;
        }
        return initDecodeInternal(newWidth, newHeight);
    }

    /**
     * The output loop runs until running is cleared; the latch, if any, is counted down before the
     * codec is released on this same thread.
     */
    private Thread createOutputThread() {
        return new Thread("AndroidVideoDecoder.outputThread") {
            @Override
            public void run() {
                outputThreadChecker = new ThreadUtils.ThreadChecker();
                while (running) {
                    deliverDecodedFrame();
                }
                if (releaseBarrier != null) {
                    releaseBarrier.countDown();
                }
                releaseCodecOnOutputThread();
            }
        };
    }

    /**
     * One pass of the output loop: it dequeues at most one output buffer (or several when
     * dropping), matches it to its FrameInfo and SEI record, and renders it. Returning early just
     * lets the loop call it again.
     */
    protected void deliverDecodedFrame() {
        outputThreadChecker.checkIsOnValidThread();
        // When the codec was configured with a Surface that the render view no longer provides,
        // output is left in the codec and the loop sleeps 1 ms per pass until the Surface returns.
        if(this.surface != null) {
            if(mRenderView.getSurface() == null) {
                try{
                    Thread.sleep(1);
                }catch(Exception e){
                    e.printStackTrace();
                }
                return;
            }
        }

        try {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Waits up to 100 ms; timeouts and other negative codes fall through to the early
            // return.
            int index = codec.dequeueOutputBuffer(info, DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US);

            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // A format change carries no buffer; reformat updates the size and texture buffer
                // used for later frames.
                reformat(codec.getOutputFormat());
                Logging.d(TAG, "MediaCodec INFO_OUTPUT_FORMAT_CHANGED frame pts: "+ info.presentationTimeUs);
                return;
            }

            if (index < 0) {
                Logging.v(TAG, "dequeueOutputBuffer returned " + index);
                return;
            }

            // Update the last output frames time if we got any output frame.
            lastOutFramesTime = SystemClock.elapsedRealtime();

            // When dropping is on, every buffer already ready (with a 1 ms wait each) replaces the
            // current one, which is released unrendered. With buffers A, B and C ready, A and B
            // are dropped and C is rendered: renderFps grows by 3 and renderLps by 2.
            if (lossFlag) {
                renderFps++;
                MediaCodec.BufferInfo info2 = new MediaCodec.BufferInfo();
                int index2 = codec.dequeueOutputBuffer(info2, 1000);
                while(index2 >= 0) {
                    Logging.w(TAG, "dropping Frame ===: " + index);
                    // Drops the oldest FrameInfo and SEI record for each dropped buffer, keeping
                    // the queues aligned with output order.
                    frameInfos.poll();
                    if (enableSeiDataReport && seiDataInfos != null) {
                        seiDataInfos.poll();
                    }
                    // The dropped buffer is released without rendering, then the newer buffer's
                    // info is copied into info so the steps below describe it.
                    codec.releaseOutputBuffer(index, false);
                    index = index2;
                    info.flags = info2.flags;
                    info.offset = info2.offset;
                    info.presentationTimeUs = info2.presentationTimeUs;
                    info.size = info2.size;
                    renderFps++;
                    renderLps++;
                    renderLossCount++;
                    if (renderLossCount == 1) {
                        HmAndroidCallbackDirectly.hmRecordCountlyEvent(13497, "DirectSurfaceVideoDecoder is lossing a frame firstly");
                    }
                    index2 = codec.dequeueOutputBuffer(info2, 1000);
                }
                long nowTime = System.currentTimeMillis();
                // Each window over 1000 ms fixes the loss rate: 15 drops out of 60 buffers gives
                // 0.25.
                if ((nowTime - lastSecond) > 1000) {
                    lossRate = (double)renderLps / (double)renderFps;
                    renderLps = 0;
                    renderFps = 0;
                    lastSecond = nowTime;
                }
            }

            // The queue head is taken first, as output normally comes out in input order.
            FrameInfo frameInfo = frameInfos.poll();
            boolean frameinfoConfirmed = false;
            if(frameInfo != null) {
               // A pts of 0 or less from the codec is replaced by the queued pts, so the match
               // below succeeds.
               if (info.presentationTimeUs <= 0) {
                  Logging.w(TAG, "Changed pts from " + info.presentationTimeUs + " to " + frameInfo.presentationTimeUs);
                  info.presentationTimeUs = frameInfo.presentationTimeUs;
               }
               if (info.presentationTimeUs == frameInfo.presentationTimeUs) {
                   frameinfoConfirmed = true;
               }
            }
            if (!frameinfoConfirmed) {
                // Search the queue for the frame info with the same pts.
                if (VideoFrame.getFrameInfoMatchByPts()) {
                    while (frameInfos.size() > 0) {
                        FrameInfo queuedInfo = frameInfos.poll();
                        if (queuedInfo != null && queuedInfo.presentationTimeUs >= info.presentationTimeUs) {
                            if (queuedInfo.presentationTimeUs == info.presentationTimeUs) {
                                frameInfo = queuedInfo;
                                frameinfoConfirmed = true;
                                break;
                            }
                            else {
                                Logging.w(TAG, "New decoded frame pts less than queue item, cur pts: " + info.presentationTimeUs);
                                frameInfos.offerFirst(queuedInfo);
                                break;
                            }
                        }
                    }
                }
            }
            Integer decodeTimeMs = null;
            int rotation = 0;
            // If no match was found, the head entry polled first is still used for decode time and
            // rotation.
            if(frameInfo != null) {
                // Decode time runs from queueing to this output, e.g. queued at 5000 ms and output
                // at 5030 ms gives 30.
                decodeTimeMs = (int)(SystemClock.elapsedRealtime() - frameInfo.decodeStartTimeMs);
                rotation = frameInfo.rotation;
              if (enableSeiDataReport) {
                long decodedTimestamp = System.currentTimeMillis();
                // SEI records are paired with frames by arrival order, not by pts.
                SeiData newFrameSeiData = seiDataInfos.poll();
                if (frameSeiReportList != null && (newFrameSeiData != null)) {
                  newFrameSeiData.decodedTimestamp = decodedTimestamp;
                  synchronized (frameSeiReportList) {
                    frameSeiReportList.add(newFrameSeiData);
                  }
                }
              }
            }else {
                Logging.e(TAG, "frameInfo is null.");
            }

            // From here on, reformat treats a size change as an error.
            hasDecodedFirstFrame = true;

            if (seiDataReport != null &&
                    seiDataReport.getIFrameCallback() != null) {
              long timeStamp = System.currentTimeMillis();
              seiDataReport.getIFrameCallback().onFrameDecode(mFrameId++, timeStamp);
            }
            deliverSurfaceFrame(index, info, rotation, decodeTimeMs);
        } catch (IllegalStateException e) {
            Logging.e(TAG, "deliverDecodedFrame failed", e);
        }
    }

    /**
     * Publishes the frame to the callback, then releases the buffer to the Surface, and reports
     * the release time as the render delay.
     */
    private void deliverSurfaceFrame(
            int index, MediaCodec.BufferInfo info, int rotationDegree, Integer decodeTimeMs) {

        int width ,height ;
        synchronized (dimensionLock) {
            width = this.width;
            height = this.height;
        }

        // Output must be at the output surface.
        renderedTextureMetadata = new DecodedTextureMetadata(info.presentationTimeUs, decodeTimeMs);
        // The callback runs before the buffer is released, using the metadata stored just above.
        onFrame(null);
        long startTimeNs = SystemClock.elapsedRealtime();
        // While the view rotation differs from the configured one, the buffer is dropped; decode
        // will restart the codec with the new rotation.
        if(mRenderView.getRotateDegree() != this.rotationDegree) {
            codec.releaseOutputBuffer(index, false);
        } else {
            codec.releaseOutputBuffer(index, true);
        }
        // Release time plus a fixed 5 ms: a 3 ms release reports 8.
        int jniTime = (int)(SystemClock.elapsedRealtime() - startTimeNs + 5);

        mRenderView.setRenderDelayMs(jniTime);
    }

    /**
     * Builds a VideoFrame around constBuffer with rotation 0 and the stored pts converted to ns,
     * then passes it to the callback with the stored decode time; the frame argument is not read.
     */
    public void onFrame(VideoFrame frame) {
        Integer decodeTimeMs = this.renderedTextureMetadata.decodeTimeMs;
        long timeStampNs = this.renderedTextureMetadata.presentationTimestampUs * 1000;
        VideoFrame newFrame = new VideoFrame(constBuffer, /* rotation= */0, timeStampNs);
        // The loss rate is sent as a whole percent: 0.25 becomes 25.
        newFrame.setRenderLossInfo((int)(lossRate * 100), renderLossCount);
        this.callback.onDecodedFrame(newFrame, decodeTimeMs, null);
    }

    // Applies a new output format: updates the dimensions, the texture buffer, stride and slice height.
    private void reformat(MediaFormat format) {
        outputThreadChecker.checkIsOnValidThread();
        Logging.d(TAG, "Decoder format changed: " + format.toString());
        final int newWidth;
        final int newHeight;

        // With all four crop keys present, the size is the inclusive crop rectangle: left 0 and
        // right 1279 give a width of 1280.
        if (format.containsKey(MEDIA_FORMAT_KEY_CROP_LEFT) && format.containsKey(MEDIA_FORMAT_KEY_CROP_RIGHT)
                && format.containsKey(MEDIA_FORMAT_KEY_CROP_BOTTOM) && format.containsKey(MEDIA_FORMAT_KEY_CROP_TOP)) {
            newWidth = 1 + format.getInteger(MEDIA_FORMAT_KEY_CROP_RIGHT) - format.getInteger(MEDIA_FORMAT_KEY_CROP_LEFT);
            newHeight = 1 + format.getInteger(MEDIA_FORMAT_KEY_CROP_BOTTOM) - format.getInteger(MEDIA_FORMAT_KEY_CROP_TOP);
        } else {
            newWidth = format.getInteger(MediaFormat.KEY_WIDTH);
            newHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
        }
        // Compare to existing width, height, and save values under the dimension lock.
        synchronized (dimensionLock) {
            // After the first decoded frame, a new size stops the output loop with an error
            // instead of being adopted.
            if (hasDecodedFirstFrame && (width != newWidth || height != newHeight)) {
                stopOnOutputThread(
                        new RuntimeException("Unexpected size change. Configured " + width + "*" + height + ". New " + newWidth + "*" + newHeight));
                return;
            }
            width = newWidth;
            height = newHeight;
            // A new OES texture buffer with id -1, an identity matrix and no-op reference
            // callbacks is made for each accepted format.
            this.constBuffer = new TextureBufferImpl(width, height, VideoFrame.TextureBuffer.Type.OES, -1,
                    new Matrix(), null /* toI420Handler */, null /* yuvConverter */, new TextureBufferImpl.RefCountMonitor() {
                @Override
                public void onRetain(TextureBufferImpl textureBuffer) {
                }

                @Override
                public void onRelease(TextureBufferImpl textureBuffer) {
                }

                @Override
                public void onDestroy(TextureBufferImpl textureBuffer) {

                }
            });
        }
        synchronized (dimensionLock) {
            if (format.containsKey(MEDIA_FORMAT_KEY_STRIDE)) {
                stride = format.getInteger(MEDIA_FORMAT_KEY_STRIDE);
            }
            if (format.containsKey(MEDIA_FORMAT_KEY_SLICE_HEIGHT)) {
                sliceHeight = format.getInteger(MEDIA_FORMAT_KEY_SLICE_HEIGHT);
            }
            Logging.d(TAG, "Frame stride and slice height: " + stride + " x " + sliceHeight);
            // Stride and slice height never fall below the frame size: a reported slice height of
            // 1088 for height 1080 stays 1088, while 0 becomes 1080.
            stride = Math.max(width, stride);
            sliceHeight = Math.max(height, sliceHeight);
        }
    }

    /**
     * Runs once the output loop ends, on the output thread: stop failures are only logged, while a
     * release failure is kept for releaseInternal.
     */
    private void releaseCodecOnOutputThread() {
        outputThreadChecker.checkIsOnValidThread();
        Logging.d(TAG, "Releasing MediaCodec on output thread");
        try {
            codec.stop();
        } catch (Exception e) {
            Logging.e(TAG, "Media decoder stop failed", e);
        }
        try {
            codec.release();
        } catch (Exception e) {
            Logging.e(TAG, "Media decoder release failed", e);
            shutdownException = e;
        }
        // Cleared here, so any later use of the codec in decode is rejected by its null check.
        codec = null;

      // The SEI scheduler is also stopped here in case release never reaches its own cleanup.
      if (enableSeiDataReport) {
        releaseSchedule();
      }
        Logging.d(TAG, "Release on output thread done");
    }

    // Stops the output loop and records the error for releaseInternal().
    private void stopOnOutputThread(Exception e) {
        // Only callable from the output thread, where reformat detects the size change.
        outputThreadChecker.checkIsOnValidThread();
        running = false;
        shutdownException = e;
    }

    /**
     * Linear scan of the supported decoder color formats; true on the first equal entry.
     */
    private boolean isSupportedColorFormat(int colorFormat) {
        for (int supported : MediaCodecUtils.DECODER_COLOR_FORMATS) {
            if (supported == colorFormat) {
                return true;
            }
        }
        return false;
    }

  // Release schedule to free up resources.
  private void releaseSchedule() {
    if (future != null) {
      // cancel(false) lets a run in progress finish; shutdownNow then stops the scheduler thread.
      future.cancel(false);
    }
    if (scheduler != null && !scheduler.isShutdown()) {
      scheduler.shutdownNow();
    }
  }

    // Mediacodec parameters
    private static final String MEDIA_FORMAT_KEY_STRIDE = "stride";
    private static final String MEDIA_FORMAT_KEY_SLICE_HEIGHT = "slice-height";
    private static final String MEDIA_FORMAT_KEY_CROP_LEFT = "crop-left";
    private static final String MEDIA_FORMAT_KEY_CROP_RIGHT = "crop-right";
    private static final String MEDIA_FORMAT_KEY_CROP_BOTTOM = "crop-bottom";
    private static final String MEDIA_FORMAT_KEY_CROP_TOP = "crop-top";

    // Force to request a key frame by setting needToRequireKeyFrame as true.
    public static void requestKeyFrame() {
        // An already pending request is left as is, so repeated calls log once.
        if (needToRequireKeyFrame) {
            return;
        }
        Logging.d(TAG, "Force requesting key frame");
        needToRequireKeyFrame = true;
    }

}
