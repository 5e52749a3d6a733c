/*
 * Starts, stops and checks device vibration, optionally on one motor of a multi-motor device. Each
 * public entry first checks the VIBRATE permission and returns quietly when it is missing or the
 * context is null. getVibrator returns either the default system Vibrator or, on API 31 and above
 * with a positive id, a motor from VibratorManager reached by reflection. Start and stop then act
 * on that Vibrator. Reflection failures are logged and treated as no motor or no support.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.lang.reflect.Method;

/**
 * 震动器马达工具类
 */
public class VibratorUtil {
    private static final String TAG = "VibratorUtil";

    private VibratorUtil() {
    }

    /**
     * 开始震动（不带 vibratorId 参数，使用默认马达）
     *
     * @param context   上下文
     * @param amplitude 震动强度
     * @param duration  震动持续时间
     */
    public static void startVibrate(Context context, int amplitude, int duration) {
        // -1 is not a positive id, so getVibrator uses the default system Vibrator.
        startVibrate(context, amplitude, duration, -1);
    }

    /**
     * 开始震动（带 vibratorId 参数）
     *
     * @param context   上下文
     * @param amplitude 震动强度 (1-255)
     * @param duration  震动持续时间 (毫秒)
     * @param vibratorId 马达ID (大于0时指定马达，否则使用默认马达)
     */
    public static void startVibrate(Context context, int amplitude, int duration, int vibratorId) {
        // duration and amplitude go straight to VibrationEffect.createOneShot, duration first.
        // Exceptions thrown for out-of-range values are not caught here.
        LogUtils.d(TAG, "startVibrate amplitude:" + amplitude + " duration:" + duration + " vibratorId:" + vibratorId);

        if (!hasVibratorPermission(context)) {
            return;
        }

        Vibrator vibrator = getVibrator(context, vibratorId);
        // A null vibrator, from a failed lookup or an id with no matching motor, turns the call
        // into a silent no-op.
        if (vibrator != null) {
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(duration, amplitude);
            LogUtils.d(TAG, "startVibrate with amplitude");
            vibrator.vibrate(vibrationEffect);
        }
    }

    /**
     * 停止震动（不带 vibratorId 参数，使用默认马达）
     *
     * @param context 上下文
     */
    public static void stopVibrate(Context context) {
        // Passing -1 cancels the default system Vibrator.
        stopVibrate(context, -1);
    }

    /**
     * 停止震动（带 vibratorId 参数）
     *
     * @param context 上下文
     * @param vibratorId 马达ID (大于0时指定马达，否则使用默认马达)
     */
    public static void stopVibrate(Context context, int vibratorId) {
        LogUtils.d(TAG, "stopVibrate start, vibratorId:" + vibratorId);

        if (!hasVibratorPermission(context)) {
            return;
        }

        Vibrator vibrator = getVibrator(context, vibratorId);
        if (vibrator != null) {
            LogUtils.d(TAG, "stopVibrate end,vibratorId" + vibratorId);
            // cancel stops only the chosen Vibrator; stopAllVibrators stops every motor through
            // VibratorManager.
            vibrator.cancel();
        }
    }

    /**
     * 停止所有马达震动
     *
     * @param context 上下文
     */
    @SuppressWarnings("MissingPermission")
    public static void stopAllVibrators(Context context) {
        LogUtils.d(TAG, "stopAllVibrators");

        if (!hasVibratorPermission(context)) {
            return;
        }

        if (context == null) {
            LogUtils.e(TAG, "stopAllVibrators context is null");
            return;
        }

        // VibratorManager does not exist below API 31, so there only the single default vibrator
        // is cancelled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // API 31 及以上通过反射使用 VibratorManager
            try {
                // getSystemService(Class) is looked up on the context's runtime class, and
                // VibratorManager is loaded by name. A missing class or method lands in the catch
                // and is only logged.
                Method methodGetSystemService = context.getClass().getMethod("getSystemService", Class.class);
                Class<?> vibratorManagerClass = Class.forName("android.os.VibratorManager");
                Object vibratorManager = methodGetSystemService.invoke(context, vibratorManagerClass);

                Method methodCancel = vibratorManagerClass.getMethod("cancel");
                methodCancel.invoke(vibratorManager);

                LogUtils.d(TAG, "stopAllVibrators : dual-vibrator");
            } catch (Exception e) {
                LogUtils.e(TAG, "Failed to stop dual vibrators: " + e.getMessage());
            }
        } else {
            // 低版本处理
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                LogUtils.d(TAG, "stopAllVibrators : single-vibrator");
                vibrator.cancel();
            }
        }
    }

    /**
     * 获取指定ID的震动马达，ID大于0时按马达下标获取，否则使用系统默认的Vibrator
     *
     * @param context 上下文
     * @param vibratorId 马达ID
     * @return Vibrator对象
     */
    @SuppressWarnings("MissingPermission")
    private static Vibrator getVibrator(Context context, int vibratorId) {
        if (context == null) {
            LogUtils.e(TAG, "getVibrator context is null");
            return null;
        }

        Vibrator vibrator = null;

        // The multi-motor path needs both API 31 or above and a positive id. Every other case uses
        // the default vibrator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && vibratorId > 0) {
            try {
                // 反射调用 VibratorManager.getVibrator(id) 方法
                Method methodGetSystemService = context.getClass().getMethod("getSystemService", Class.class);
                Class<?> vibratorManagerClass = Class.forName("android.os.VibratorManager");
                Object vibratorManager = methodGetSystemService.invoke(context, vibratorManagerClass);

                // 获取所有震动器ID
                Method methodGetVibratorIds = vibratorManagerClass.getMethod("getVibratorIds");
                // If getVibratorIds returns null, the loop below throws and ends in the catch,
                // leaving vibrator null.
                int[] vibratorIds = (int[]) methodGetVibratorIds.invoke(vibratorManager);

                // 目标 ID
                int targetId = vibratorId;

                // 查找目标马达
                for (int i = 0; i < vibratorIds.length; i++) {
                    // vibratorId is compared with the position i in the ID array, not with the ids
                    // themselves, and the motor at that position is fetched. For example, ids {7,
                    // 9} with vibratorId 1 give the motor with id 9, while vibratorId 2 matches
                    // nothing and leaves vibrator null.
                    if (targetId == i) {
                        Method methodGetVibrator = vibratorManagerClass.getMethod("getVibrator", int.class);
                        vibrator = (Vibrator) methodGetVibrator.invoke(vibratorManager, vibratorIds[i]);
                        LogUtils.d(TAG, "getVibrator : dual-vibrator is ready,and id is " + i);
                        break;
                    }
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "Failed to get dual vibrator: " + e.getMessage());
            }
        } else {
            LogUtils.d(TAG, "getVibrator : single-vibrator is ready");
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }

        return vibrator;
    }

    /**
     * 判断是否支持双马达震动
     *
     * @param context 上下文
     * @return true=支持双马达,false=不支持双马达
     */
    public static boolean isSupportDualVibrator(Context context) {
        if (!hasVibratorPermission(context)) {
            return false;
        }

        if (context == null) {
            LogUtils.e(TAG, "isSupportDualVibrator context is null");
            return false;
        }

        boolean ret = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                // 通过反射调用 VibratorManager.getVibratorIds()
                Method methodGetSystemService = context.getClass().getMethod("getSystemService", Class.class);
                Class<?> vibratorManagerClass = Class.forName("android.os.VibratorManager");
                Object vibratorManager = methodGetSystemService.invoke(context, vibratorManagerClass);

                Method methodGetVibratorIds = vibratorManagerClass.getMethod("getVibratorIds");
                int[] vibratorIds = (int[]) methodGetVibratorIds.invoke(vibratorManager);
                // A null id array counts as zero motors; dual support needs more than one id.
                int vibratorIdsLength = vibratorIds != null ? vibratorIds.length : 0;
                LogUtils.e(TAG, "isSupportDualVibrator getVibratorIds length is " + vibratorIdsLength);

                ret = vibratorIdsLength > 1;
            } catch (Exception e) {
                LogUtils.e(TAG, "Failed to check dual vibrator support: " + e.getMessage());
            }
        }

        return ret;
    }

    /**
     * 判断是否支持震动功能
     *
     * @param context 上下文
     * @return true=支持震动,false=不支持震动
     */
    public static boolean isSupportVibratorAbility(Context context) {
        if (!hasVibratorPermission(context)) {
            return false;
        }

        if (context == null) {
            LogUtils.e(TAG, "isSupportVibratorAbility context is null");
            return false;
        }

        // Only the default system Vibrator is checked; hasVibrator reports whether it has hardware
        // behind it.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            LogUtils.e(TAG, "isSupportVibratorAbility vibrator is null");
            return false;
        }

        return vibrator.hasVibrator();
    }

    /**
     * 判断是否有震动权限
     *
     * @param context 上下文
     * @return true=有震动权限,false=无震动权限
     */
    public static boolean hasVibratorPermission(Context context) {
        if (context == null) {
            LogUtils.e(TAG, "hasVibratorPermission not:context is null");
            return false;
        }

        String permission = "android.permission.VIBRATE";
        // checkCallingOrSelfPermission passes when either this app or a process calling into it
        // over IPC holds VIBRATE.
        boolean hasPermission = context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;

        if (!hasPermission) {
            LogUtils.e(TAG, "hasVibratorPermission not:hasPermission is false");
        }

        return hasPermission;
    }
}
