package com.privilin.hmcp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class GameActionUtil {

    private static String TAG = "GameActionUtil";

    /**
     * 是否已经录音权限
     *
     * @return true: 拥有录音权限 false: 没有录音权限
     */
    public static boolean isRecordPermissionAllowed(Context context) {

        // Only reports whether the permission is granted. It never asks the user for it.
        boolean hasPermission = ActivityCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
        LogUtils.i(TAG, "hasPermission:" + hasPermission);
        return hasPermission;
    }

    /**
     * 是否已经摄像头拉取权限
     *
     * @return true: 拥有摄像头权限 false: 没有摄像头权限
     */
    public static boolean isCameraPermissionAllowed(Context context) {

        // Same check as above, for the camera permission.
        boolean mCameraPermission = ActivityCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
        LogUtils.i(TAG, "isCameraPermissionAllowed:" + mCameraPermission);
        return mCameraPermission;
    }

}
