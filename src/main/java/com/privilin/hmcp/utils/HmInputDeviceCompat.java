/*
 * Decides whether an InputDevice is built into the device or attached externally. On API 29 and
 * above it asks the platform directly. Below that it matches text: first the lowercased device
 * name, then the Location field parsed out of the device's toString.
 */
package com.privilin.hmcp.utils;

import android.os.Build;
import android.text.TextUtils;
import android.view.InputDevice;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HmInputDeviceCompat兼容了设备是否是内建(true)还是外接(false)
 */
public class HmInputDeviceCompat
{
    //内建设备判断
    private final static String BUILT_IN = "built-in";
    private final static String BUILTIN = "builtin";

    public static boolean isBuiltIn(InputDevice device)
    {
        boolean isBuiltIn;
        // 29对应Build.VERSION_CODES.Q
        if (Build.VERSION.SDK_INT >= 29)
        {
            isBuiltIn = !device.isExternal();
        }
        else
        {
            // Below API 29 the answer is only a text match, so a device whose name and location
            // both lack a marker counts as external.
            isBuiltIn = isBuiltInDevice(device);
        }
        return isBuiltIn;
    }

    private static boolean isBuiltInDevice(InputDevice inputDevice)
    {
        String inputName = inputDevice.getName().toLowerCase();
        // 设备名称判断（1），false需要进一步判断（2），true不做判断
        if (!TextUtils.isEmpty(inputName))
        {
            if (inputName.contains(BUILT_IN) || inputName.contains(BUILTIN))
            {
                return true;
            }
        }
        // The extracted location is not lowercased, so on this path only the exact lowercase
        // markers match.
        String information = extractLocationFromToString(inputDevice.toString());
        // 设备toString判断（2），information为空时返回false
        return !TextUtils.isEmpty(information) && (information.contains(BUILT_IN) || information.contains(BUILTIN));
    }

    /**
     * 从InputDevice.toString中提取Location字段
     */
    public static String extractLocationFromToString(String inputDeviceToString)
    {
        if (TextUtils.isEmpty(inputDeviceToString))
        {
            return null;
        }
        // Captures the first run of non-whitespace after "Location:", e.g. "... Location: built-in
        // ..." yields "built-in". The method returns null when the input is empty or the field is
        // absent.
        Pattern pattern = Pattern.compile("Location:\\s*(\\S+)");
        Matcher matcher = pattern.matcher(inputDeviceToString);
        String location = null;
        if (matcher.find())
        {
            location = matcher.group(1);
        }
        return location;
    }
}
