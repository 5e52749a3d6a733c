/*
 * Reports whether the app currently holds a given permission by comparing the ContextCompat result
 * with PERMISSION_GRANTED.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    public static boolean checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context,
                permission) == PackageManager.PERMISSION_GRANTED;
    }
}
