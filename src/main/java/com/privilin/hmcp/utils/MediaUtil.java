package com.privilin.hmcp.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.util.Arrays;
import java.util.List;

/**
 * 媒体文件工具：按后缀判断图片/视频，通知系统媒体库扫描新文件
 */
public class MediaUtil {
    private static final List<String> PICTURE_SUFFIXES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEO_SUFFIXES = Arrays.asList("mp4", "3gp", "mkv", "mov", "avi", "webm", "ts", "flv");

    /**
     * 后缀不带点，大小写不限，例如 "JPG"
     */
    public static boolean isSupportPicture(String suffix) {
        return suffix != null && PICTURE_SUFFIXES.contains(suffix.toLowerCase());
    }

    public static boolean isSupportVideo(String suffix) {
        return suffix != null && VIDEO_SUFFIXES.contains(suffix.toLowerCase());
    }

    /**
     * 让媒体库收录该文件，相册中即可看到
     */
    public static void scanMedia(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
    }
}
