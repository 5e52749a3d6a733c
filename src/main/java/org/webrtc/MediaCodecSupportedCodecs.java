/*
 * Scans the device's MediaCodec list once on a background HandlerThread, caches the first usable
 * decoder for each requested video type in two lists, and later builds decoders from that cache.
 * startGettingSupportedCodecs picks the types, posts a scan message and sets enable. The handler
 * fills the hardware list with decoders whose names do not start with a software prefix. When H265
 * leads the type array, it also fills the platform list with decoders whose names do start with
 * one. It then sets the finished flag and opens the latch. createDecoder and getCachedVideoCodecs
 * read the lists only after that signal, and postReportTask queues a summary of both lists on the
 * same handler thread.
 */
package org.webrtc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class MediaCodecSupportedCodecs {

    private static final String TAG = "@SupportedCodecs";

    /**
     * Set to true only by startGettingSupportedCodecs, after the scan is posted. While false,
     * getCachedVideoCodecs returns null, createDecoder returns a NullDecoder and postReportTask
     * does nothing.
     */
    public static boolean enable = false; // is it enabled to cache the media codec decoders
    /**
     * Seconds findVideoCodecForType waits on the latch; replaced by the cacheDecodersTimeout
     * argument on the first enabled start.
     */
    public static int timeout = 6; // getting decoders timeout, in seconds

    // Platform mode only allows codecs whose name starts with one of the
    // software implementation prefixes.
    private static final Predicate<MediaCodecInfo> defaultPlatformAllowedPredicate = new Predicate<MediaCodecInfo>() {

        // The prefix array is copied once at class load. A codec passes here exactly when its name
        // starts with any of those prefixes.
        private String[] prefixWhitelist = Arrays.copyOf(MediaCodecUtils.SOFTWARE_IMPLEMENTATION_PREFIXES,
                                                         MediaCodecUtils.SOFTWARE_IMPLEMENTATION_PREFIXES.length);

        @Override
        public boolean test(MediaCodecInfo arg) {
          final String name = arg.getName();
          for (String prefix : prefixWhitelist) {
            if (name.startsWith(prefix)) {
                return true;
            }
          }
          return false;
        }
      };
    /**
     * When enabling cache decoders, filter not include blacklist decoders
     */
    private static final Predicate<MediaCodecInfo> defaultHardwareAllowedPredicate = new Predicate<MediaCodecInfo>() {

        // Mirror of the platform predicate: the same copied prefixes, but a match rejects. For any
        // codec name the two predicates give opposite answers, so one decoder can be accepted in
        // only one of the two modes.
        private String[] prefixBlacklist = Arrays.copyOf(MediaCodecUtils.SOFTWARE_IMPLEMENTATION_PREFIXES,
                                                         MediaCodecUtils.SOFTWARE_IMPLEMENTATION_PREFIXES.length);

        @Override
        public boolean test(MediaCodecInfo arg) {
          final String name = arg.getName();
          for (String prefix : prefixBlacklist) {
            if (name.startsWith(prefix)) {
                return false;
            }
          }
          return true;
        }
      };

    /**
     * Filled only on the handler thread by the platform pass. Every element is a
     * CompleteVideoCodecInfo, which findVideoCodecForType and reportCapabilities rely on when they
     * cast.
     */
    private static final List<VideoCodecInfo> cachedPlatformSupportedCodecInfos = new ArrayList<VideoCodecInfo>();
    /**
     * Same contract for the hardware pass. Entries keep insertion order, which decides which entry
     * findVideoCodecForType returns for a type name.
     */
    private static final List<VideoCodecInfo> cachedHardwareSupportedCodecInfos = new ArrayList<VideoCodecInfo>();
    /**
     * Created in startGettingSupportedCodecs. Its looper thread runs both the scan (what 0) and
     * the report (what 1), one after another in the order they were sent.
     */
    private static Handler getSupportedCodecsHandler;
    /**
     * Set on the handler thread only after all scan passes; getCachedVideoCodecs returns an empty
     * array until then.
     */
    private static AtomicBoolean getSupportedCodecsFinished = new AtomicBoolean(false);
    /**
     * Milliseconds taken by the latest getSupportedCodecs call. When the platform pass runs it
     * overwrites the hardware pass time, and reportCapabilities appends whatever value is here.
     */
    private static long iterationElapsed;
    /**
     * Count of one, counted down once after the scan. It is never recreated, so once it is open
     * every later await returns at once.
     */
    private static CountDownLatch countDownLatch = new CountDownLatch(1);
    /**
     * Message of the last exception caught during a scan; reportCapabilities sends it as a
     * separate event when it is non-null.
     */
    private static String exceptionString;

    /**
     * data structure used to decoder
     */
    private static class CompleteVideoCodecInfo extends VideoCodecInfo {

        /**
         * Codec name as reported by MediaCodecInfo, used to open the decoder. The inherited name
         * is instead the mime type enum name, for example H264, and that is the key
         * findVideoCodecForType matches.
         */
        private String fullName;
        /**
         * Copy of the codec's colour formats for its mime type; createDecoder picks one of them
         * with selectColorFormat and reportCapabilities lists them all.
         */
        private int[] colorFormats;

        // constructor
        public CompleteVideoCodecInfo(String name, Map<String, String> params,
                                      String fullName, int[] colorFormats) {
            super(name, params);
            this.fullName = fullName;
            this.colorFormats = colorFormats;
        }

        public String getFullName() {
          return fullName;
        }
        public int[] getColorFormats() {
          return colorFormats;
        }
    }

    /**
     * For each mime type, finds the first decoder that passes isSupportedCodec for the chosen mode
     * and appends entries to the matching list. H264 on a decoder accepted by
     * isH264HighProfileSupported gets two entries, the one built with getCodecProperties(type,
     * true) first. For example, types {H264, VP8} on such a device give H264, H264, VP8. An
     * exception on one type is logged and stored, and the loop moves on to the next type.
     */
    private static void getSupportedCodecs(VideoCodecMimeType[] mimeTypes, boolean isPlatform) {
        // Null or empty input returns before timing starts, so iterationElapsed keeps its previous
        // value.
        if (mimeTypes == null || mimeTypes.length == 0) {
            Log.w(TAG, "getSupportedCodecs: mimeTypes array pointer is null or length is 0");
            return;
        }
        long begin = System.currentTimeMillis();
        for (VideoCodecMimeType mimeType : mimeTypes) {
            try {
                MediaCodecInfo info = findCodecForType(mimeType, isPlatform);
                if (info == null) {
                    Log.w(TAG, "getSupportedCodecs: No codec found for type " + mimeType.name() + ",isPlatform: " + isPlatform);
                } else {
                    String name = mimeType.name();
                    Log.w(TAG, "getSupportedCodecs: " + info.getName() + ",type name:" + name + ",is platform:" + isPlatform);
                    StringBuffer cloneName = new StringBuffer(info.getName());
                    // get information
                    final MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(mimeType.mimeType());
                    // Copied so the cached entry holds its own array, independent of the
                    // capabilities object.
                    int[] cloneColorFormats = Arrays.copyOf(capabilities.colorFormats, capabilities.colorFormats.length);

                    // Added before the entry below, so the first match for the name H264 in the
                    // list is this one.
                    if (mimeType == VideoCodecMimeType.H264 && isH264HighProfileSupported(info)) {
                        if (isPlatform == true) {
                            cachedPlatformSupportedCodecInfos.add(new CompleteVideoCodecInfo(
                                name, MediaCodecUtils.getCodecProperties(mimeType, true), cloneName.toString(), cloneColorFormats));
                        } else {
                            cachedHardwareSupportedCodecInfos.add(new CompleteVideoCodecInfo(
                                name, MediaCodecUtils.getCodecProperties(mimeType, true), cloneName.toString(), cloneColorFormats));
                        }
                    }
                    if (isPlatform == true) {
                        cachedPlatformSupportedCodecInfos.add(new CompleteVideoCodecInfo(
                            name, MediaCodecUtils.getCodecProperties(mimeType, false), cloneName.toString(), cloneColorFormats));
                    } else {
                        cachedHardwareSupportedCodecInfos.add(new CompleteVideoCodecInfo(
                            name, MediaCodecUtils.getCodecProperties(mimeType, false), cloneName.toString(), cloneColorFormats));
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getSupportedCodecs Exception:" + e.toString());
                StringBuffer sb = new StringBuffer("getSupportedCodecs Exception:" + e.toString());
                exceptionString = sb.toString();
            }
        }
        iterationElapsed = System.currentTimeMillis() - begin;
    }

    /**
     * Walks MediaCodecList by index and returns the first decoder that passes isSupportedCodec.
     * Index order therefore decides which codec wins when several qualify; returns null when none
     * does.
     */
    private static MediaCodecInfo findCodecForType(VideoCodecMimeType type, boolean isPlatform) {
        final int codecCount = MediaCodecList.getCodecCount();
        Log.w(TAG, "findCodecForType: Checking codecs for type " + type.name() + " (isPlatform=" + isPlatform + "), codecCount=" + codecCount);
        for (int i = 0; i < codecCount; ++i) {
            // The codec info may be unavailable; such entries are skipped.
            MediaCodecInfo info = null;
            // An IllegalArgumentException here is logged and leaves info null, which the next
            // check treats like a missing entry.
            try{
                info = MediaCodecList.getCodecInfoAt(i);
                if (info != null) {
                    Log.w(TAG, "findCodecForType: Checking codec[" + i + "]: " + info.getName());
                } else {
                    Log.w(TAG, "findCodecForType: Codec[" + i + "] is null");
                }
            } catch(IllegalArgumentException e){
                Log.e(TAG, "findCodecForType: IllegalArgumentException when getting codec info at index " + i + ": " + e);
            }
            if (info == null) {
                Log.w(TAG, "findCodecForType: Codec info is null, skipping.");
                continue;
            }
            // Check if this is supported decoder.
            if (info.isEncoder()) {
                Log.w(TAG, "findCodecForType: Codec " + info.getName() + " is encoder, skipping.");
                // Only get decoder informations
                continue;
            }
            // Only decoders reach this check, since encoders were skipped above.
            if (isSupportedCodec(info, type, isPlatform)) {
                Log.w(TAG, "findCodecForType: Selected decoder " + info.getName() + " for type " + type.name());
                return info;
            } else {
                Log.w(TAG, "findCodecForType: Codec " + info.getName() + " is not supported for type " + type.name());
            }
        }
        Log.w(TAG, "findCodecForType: No supported decoder found for type " + type.name() + ", isPlatform=" + isPlatform);
        return null; // No supported decoder for this type.
    }

    /**
     * Checks in order that the codec declares the type, offers a colour format from the decode
     * list, and has a name the mode's predicate accepts. Any exception in the first two checks,
     * for example from getCapabilitiesForType, counts as unsupported.
     */
    private static boolean isSupportedCodec(MediaCodecInfo info, VideoCodecMimeType type, boolean isPlatform) {
        final String name = info.getName();
        Log.w(TAG, "isSupportedCodec: Checking codec " + name + " for type " + type.name() + ", isPlatform=" + isPlatform);
        try {
            if (!MediaCodecUtils.codecSupportsType(info, type)) {
                Log.w(TAG, "isSupportedCodec: codec " + name + " does not support type " + type.name());
                return false;
            }
            // A null result means none of the codec's colour formats is in the decode list, so the
            // codec is rejected before the name check.
            if (MediaCodecUtils.selectColorFormat(MediaCodecUtils.getDecodeColorFormates(), info.getCapabilitiesForType(type.mimeType())) == null) {
                Log.w(TAG, "isSupportedCodec: codec " + name + " does not support any valid decode color format for type " + type.name());
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "isSupportedCodec: Exception while checking codec " + name + " for type " + type.name() + ": " + e);
            return false;
        }
        final boolean allowed = isCodecAllowed(info, isPlatform);
        Log.w(TAG, "isSupportedCodec: codec " + name + " isCodecAllowed result: " + allowed);
        return allowed;
    }

    /**
     * check CodecInfo through the predict, platformPredict or hardwarePredict
     *
     * @param isPlatform if it is platform supported decoder
     * @return true if codec supported
     */
    private static boolean isCodecAllowed(MediaCodecInfo info, boolean isPlatform) {
        // Platform mode keeps only software-prefixed names and hardware mode keeps the rest, so
        // the mode alone decides which list a codec can enter.
        if (isPlatform) {
            Log.w(TAG, "isCodecAllowed: isPlatform mode, checking defaultPlatformAllowedPredicate for codec: " + info.getName());
            if (defaultPlatformAllowedPredicate == null) {
                Log.w(TAG, "isCodecAllowed: defaultPlatformAllowedPredicate is null, allowing codec: " + info.getName());
                return true;
            }
            boolean result = defaultPlatformAllowedPredicate.test(info);
            Log.w(TAG, "isCodecAllowed: defaultPlatformAllowedPredicate.test(" + info.getName() + ") returned " + result);
            return result;
        } else {
            Log.w(TAG, "isCodecAllowed: hardware mode, checking defaultHardwareAllowedPredicate for codec: " + info.getName());
            if (defaultHardwareAllowedPredicate == null) {
                Log.w(TAG, "isCodecAllowed: defaultHardwareAllowedPredicate is null, allowing codec: " + info.getName());
                return true;
            }
            boolean result = defaultHardwareAllowedPredicate.test(info);
            Log.w(TAG, "isCodecAllowed: defaultHardwareAllowedPredicate.test(" + info.getName() + ") returned " + result);
            return result;
        }
    }

    /**
     * Decides H264 high-profile support by name prefix alone, without querying the codec's profile
     * levels. Any other name gets only the entry built with false.
     */
    private static boolean isH264HighProfileSupported(MediaCodecInfo info) {
        String name = info.getName();
        if (name.startsWith("OMX.qcom.")) {
            return true;
        }
        if (name.startsWith("OMX.Exynos.")) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when caching was never enabled and an empty array while the scan is still
     * running, so callers can tell the two cases apart. Once the scan is finished it returns a new
     * array built from the chosen list, whose elements are CompleteVideoCodecInfo.
     */
    public static VideoCodecInfo[] getCachedVideoCodecs(boolean isPlatform) {
        if (enable == false) {
            return null;
        }
        if (getSupportedCodecsFinished.get() == true) {
            if(isPlatform == true){
                Log.w(TAG, "return cached platform supported codecs:" + cachedPlatformSupportedCodecInfos.size());
                return cachedPlatformSupportedCodecInfos.toArray(new VideoCodecInfo[cachedPlatformSupportedCodecInfos.size()]);
            } else {
                Log.w(TAG, "return cached hardware supported codecs:" + cachedHardwareSupportedCodecInfos.size());
                return cachedHardwareSupportedCodecInfos.toArray(new VideoCodecInfo[cachedHardwareSupportedCodecInfos.size()]);
            }
        } else {
            Log.w(TAG, "cache supported codecs is not finished");
            return new VideoCodecInfo[0];
        }
    }

    /**
     * get decoder through the information of MediaCodec
     *
     * @param codecType      type of Codec
     * @param sharedContext  provide by user
     * @param renderView     a object of surface
     * @param rotationDegree should be set to 0,90,180,270
     * @param isPlatform     if true, we should find the supported decoder from platform,
     *                       otherwise the hardware decoder
     * @return VideoDecoder, a NullDecoder if caching is not enabled, or null on failure
     */
    public static VideoDecoder createDecoder(String codecType, boolean isPlatform, EglBase.Context sharedContext,
                                             Object renderView, int rotationDegree) {
        try {
            if (enable == false) {
                return new NullDecoder();
            }
            // Blocks for up to timeout seconds while the scan runs. Null means the wait expired or
            // was interrupted, or no cached entry has a name equal to codecType. One example is
            // codecType H265 when openH265 was false.
            CompleteVideoCodecInfo info = findVideoCodecForType(codecType, isPlatform);
            if (info == null) {
                // type not supported
                Log.w(TAG, "createDecoder: info null");
                return null;
            }

            // Reached only after an entry matched, and entries were named with mimeType.name(), so
            // codecType is a VideoCodecMimeType name; any exception still goes to the catch below.
            VideoCodecMimeType type = VideoCodecMimeType.valueOf(codecType);
            // Without a render view, only the surface-texture decoder is built. With a view, two
            // decoders share the same codec name, type and colour format, and both are wrapped in
            // a CompositeVideoDecoder together with the view.
            if (renderView == null) {
                int[] decodeColorFormats = MediaCodecUtils.getDecodeColorFormates();
                int[] codecColorFormats = info.getColorFormats();
                return new AndroidVideoDecoder(new MediaCodecWrapperFactoryImpl(),
                                               info.getFullName(), type, MediaCodecUtils.selectColorFormat(decodeColorFormats, codecColorFormats), sharedContext);
            } else {
                AndroidVideoDecoder surfaceTextureVideoDecoder = new AndroidVideoDecoder(new MediaCodecWrapperFactoryImpl(),
                        info.getFullName(), type, MediaCodecUtils.selectColorFormat(MediaCodecUtils.getDecodeColorFormates(), info.getColorFormats()), sharedContext);
                DirectSurfaceVideoDecoder directSurfaceVideoDecoder = new DirectSurfaceVideoDecoder(new MediaCodecWrapperFactoryImpl(),
                        info.getFullName(), type, MediaCodecUtils.selectColorFormat(MediaCodecUtils.getDecodeColorFormates(), info.getColorFormats()),
                        renderView, rotationDegree);
                return new CompositeVideoDecoder(surfaceTextureVideoDecoder, directSurfaceVideoDecoder, renderView);
            }
        } catch (Exception e) {
            // Any failure is passed to hmCallbackDirectly under the key throwExceptionMsg and the
            // caller gets null, unlike the NullDecoder returned when caching is off.
            HmAndroidCallbackDirectly.hmCallbackDirectly("throwExceptionMsg", "createDecoder Exception: " + e.toString());
            Log.w(TAG, "createDecoderByGlobeSupportedCodecs: failed");
            return null;
        }
    }

    /**
     * Looks up the cached entry whose name equals type in the list for the mode. When H264 has two
     * entries, this returns the one built with true, since that one is stored first.
     */
    private static CompleteVideoCodecInfo findVideoCodecForType(String type, boolean isPlatform) {
        try {
            // Blocks the caller for up to timeout seconds, because the lists are filled on the
            // handler thread. The latch opens after the hardware pass and, for H265, the platform
            // pass. An interrupt or expiry returns null.
            boolean isFinished = countDownLatch.await(timeout, TimeUnit.SECONDS);
            if (!isFinished) {
                Log.w(TAG, "findVideoCodecForType: getSupportedCodecs is not finished");
                return null;
            }
        } catch (Exception e) {
            Log.w(TAG, "findVideoCodecForType: countDownLatch.await Exception:" + e.toString());
            return null;
        }
        List<VideoCodecInfo> cachedSupportedCodecInfos;
        if (isPlatform == true) {
            cachedSupportedCodecInfos = cachedPlatformSupportedCodecInfos;
        } else {
            cachedSupportedCodecInfos = cachedHardwareSupportedCodecInfos;
        }
        for (VideoCodecInfo info : cachedSupportedCodecInfos) {
            if (type.equals(info.getName())) {
                Log.w(TAG, "findVideoCodecForType:" + type + ",is platform:" + isPlatform);
                // The cast holds because only CompleteVideoCodecInfo objects are ever added to
                // either list.
                return (CompleteVideoCodecInfo) info;
            }
        }
        Log.w(TAG, "findVideoCodecForType: type=" + type + ", isPlatform=" + isPlatform + ", cachedSupportedCodecInfos.size=" + (cachedSupportedCodecInfos == null ? "null" : cachedSupportedCodecInfos.size()));
        return null;
    }

    /**
     * Runs on the handler thread, so when it is posted by postReportTask it runs after the scan.
     * Builds one comma-separated line: OS release, brand and model. Then come each hardware
     * entry's full name and colour formats, then each platform entry's, ending with the scan time.
     * An H264 decoder with two entries appears twice. A stored exception message is sent first as
     * its own event under the same id.
     */
    private static void reportCapabilities() {
        if (exceptionString != null) {
            HmAndroidCallbackDirectly.hmRecordCountlyEvent(13575, exceptionString);
        }
        StringBuffer sb = new StringBuffer(Build.VERSION.RELEASE);
        sb.append(",").append(Build.BRAND);
        sb.append(",").append(Build.MODEL);
        //Hardware Supported Codecs
        for (VideoCodecInfo videoCodecInfo : cachedHardwareSupportedCodecInfos) {
            final CompleteVideoCodecInfo info = (CompleteVideoCodecInfo)videoCodecInfo;
            sb.append(",").append(info.getFullName()); //support codec information
            int [] colorFormats = info.getColorFormats();
            for(int i = 0; i < colorFormats.length; i++) {
                sb.append(",").append(colorFormats[i]);
            }// iterate all color formats
        }
        //Platform Supported Codecs
        for (VideoCodecInfo videoCodecInfo : cachedPlatformSupportedCodecInfos) {
            final CompleteVideoCodecInfo info = (CompleteVideoCodecInfo)videoCodecInfo;
            sb.append(",").append(info.getFullName()); //support codec information
            int [] colorFormats = info.getColorFormats();
            for(int i = 0; i < colorFormats.length; i++) {
                sb.append(",").append(colorFormats[i]);
            }// iterate all color formats
        }
        HmAndroidCallbackDirectly.hmRecordCountlyEvent(13575, sb.toString() + ",iteration time elapsed:" + iterationElapsed);
    }

    /**
     * Decoder returned when caching is off. Every call reports OK, no frame is decoded or passed
     * to the callback, the name is null and both sizes are 0.
     */
    private static class NullDecoder implements VideoDecoder {

        @Override
        public VideoCodecStatus initDecode(VideoDecoder.Settings settings, VideoDecoder.Callback decodeCallback) {
            return VideoCodecStatus.OK;
        }

        @Override
        public VideoCodecStatus decode(EncodedImage frame, VideoDecoder.DecodeInfo info) {
            return VideoCodecStatus.OK;
        }

        @Override
        public String getImplementationName() {
            return null;
        }

        @Override
        public int getDecodedWidth() {
            return 0;
        }

        @Override
        public int getDecodedHeight() {
            return 0;
        }

        @Override
        public VideoCodecStatus release() {
            return VideoCodecStatus.OK;
        }
    }

    /**
     * Does nothing when a software decoder is used, when caching is disabled, or after an earlier
     * start. Otherwise it stores the timeout, chooses the type array, starts a HandlerThread and
     * posts the scan. forceH264Format wins over forceVP8Format, and openH265 only matters when
     * neither is set.
     */
    public static void startGettingSupportedCodecs(boolean forceH264Format, boolean forceVP8Format, boolean openH265, boolean enableCacheDecoders, int cacheDecodersTimeout, boolean useSoftwareDecoder) {
        if (useSoftwareDecoder) {
            Log.w(TAG, "because of using software decoder, no need to cache the media codec decoders");
            return;
        }
        if (!enableCacheDecoders) {
            Log.w(TAG, "cache decoders is not enabled");
            return;
        }
        if (enable) {
            Log.w(TAG, "decoders information has cached");
            return;
        }
        timeout = cacheDecodersTimeout;
        VideoCodecMimeType[] hardWareMimeTypeArray;
        if (forceH264Format) {
            hardWareMimeTypeArray = new VideoCodecMimeType[] {VideoCodecMimeType.H264};
        } else if (forceVP8Format) {
            hardWareMimeTypeArray = new VideoCodecMimeType[] {VideoCodecMimeType.VP8};
        } else {
            // H265 is put first because the handler checks element 0 to decide on the platform
            // pass. For example, openH265 with no forcing gives {H265, H264, VP8, VP9}: a hardware
            // pass over all four and a platform pass for H265 only.
            if (openH265) {
                hardWareMimeTypeArray = new VideoCodecMimeType[] {VideoCodecMimeType.H265, VideoCodecMimeType.H264, VideoCodecMimeType.VP8, VideoCodecMimeType.VP9};
            }  else {
                hardWareMimeTypeArray = new VideoCodecMimeType[] {VideoCodecMimeType.H264, VideoCodecMimeType.VP8, VideoCodecMimeType.VP9};
            }
        }
        Log.w(TAG, "startGettingSupportedCodecs, configured timeout:" + timeout);
        HandlerThread handlerThread = new HandlerThread("startGettingSupportedCodecs");
        handlerThread.start();
        Log.w(TAG, "getSupportedCodecsHandler");
        // Bound to the new thread's looper, so scan and report run off the caller's thread and
        // never at the same time.
        getSupportedCodecsHandler = new Handler(handlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                Log.w(TAG, "handleMessage: message type:" + msg.what);
                switch (msg.what) {
                    // what 0 carries the type array in obj and runs the hardware pass, then a
                    // platform pass when H265 is first.
                    case 0:
                        VideoCodecMimeType[] mimeTypeArray = (VideoCodecMimeType[])msg.obj;
                        MediaCodecSupportedCodecs.getSupportedCodecs(mimeTypeArray, false);
                        if (mimeTypeArray[0] == VideoCodecMimeType.H265) {
                            Log.w(TAG, "to get platform supported codecs");
                             // get platform codecInfo(H265)
                            MediaCodecSupportedCodecs.getSupportedCodecs(new VideoCodecMimeType[]{VideoCodecMimeType.H265}, true);
                        }
                        // Readers are let in only after every pass, so no list changes while read.
                        getSupportedCodecsFinished.set(true);
                        // Opens the latch after the flag is set, so a reader woken here also sees
                        // getCachedVideoCodecs report the scan as finished.
                        countDownLatch.countDown();
                        break;
                    // what 1 builds and sends the capability report.
                    case 1:
                        MediaCodecSupportedCodecs.reportCapabilities();
                        Log.w(TAG, "reportCapabilities");
                        break;
                }
            }
        };
        Message message = getSupportedCodecsHandler.obtainMessage(0);
        message.obj = (Object)hardWareMimeTypeArray;
        message.setData(null);
        getSupportedCodecsHandler.sendMessage(message);
        // Set after the scan message is queued, so any report posted afterwards lands behind it in
        // the same queue.
        enable = true;
    }

    /**
     * Does nothing before a start has set enable. Otherwise it queues a report behind the scan on
     * the handler thread, so the report sees filled lists even when called right after
     * startGettingSupportedCodecs.
     */
    public static void postReportTask() {
        if (enable) {
            if (getSupportedCodecsHandler != null) {
                Message message = getSupportedCodecsHandler.obtainMessage(1);
                message.obj = (Object)null;
                message.setData(null);
                getSupportedCodecsHandler.sendMessage(message);
            }
        }
    }
}
