/*
 * Answers two network questions: whether the device has a usable active connection, and which
 * mobile generation a cellular link belongs to. The generation is returned as the name held by a
 * MobileNetworkType constant. getNetworkMobileName reads the type code from a TelephonyManager
 * and, for LTE, looks at the service state to tell 5G non-standalone apart from plain 4G.
 * getMobileNetworkTypeName maps a type code it is given and makes no system calls. Both fall back
 * to matching the subtype name text when the code is not listed, and otherwise return the UNKNOWN
 * name.
 */
package com.privilin.hmcp.utils;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import com.privilin.hmcp.enums.MobileNetworkType;

import java.lang.reflect.Method;

/**
 * 网络工具类
 *
 */

public class NetworkUtil {


    private static final String TAG = "NetworkUtil";

    /**
     * 客户端是否有网络
     *
     * @param context 上下文
     * @return true为有网络   false为无网络
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context gives false. Otherwise both isAvailable and isConnected of the active
        // network must be true, so a network that exists but is still connecting counts as
        // offline. Having no active network also gives false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            //获取当前活动网络信息
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                //判断当前网络是否已经连接
                boolean isConnect = mNetworkInfo.isConnected();
                String typeName = mNetworkInfo.getTypeName();
                boolean available = mNetworkInfo.isAvailable();
                LogUtils.d(TAG, "==isNetworkConnected:" + available + "; isConnect:" + isConnect + "; typeName:" + typeName);
                if (available && isConnect) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取当前的移动网络类型
     *
     * @param context          当前上下文
     * @param telephonyManager 系统服务Manager
     * @param strSubTypeName   当前网络子类型名称
     * @return 网络类型名称
     */
    public static String getNetworkMobileName(Context context, TelephonyManager telephonyManager, String strSubTypeName) {
        // If either argument is null, the method goes straight to the UNKNOWN name.
        if (context != null && telephonyManager != null) {
            // The type code comes from the TelephonyManager, not from the caller. strSubTypeName
            // is used only in the fallback branch.
            int nSubTypeId = telephonyManager.getNetworkType();
            switch (nSubTypeId) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return MobileNetworkType.NETWORK_TYPE_2_5G.getNetworkTypeName();
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A://电信3g
                case TelephonyManager.NETWORK_TYPE_HSDPA:   //联通3g
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return MobileNetworkType.NETWORK_TYPE_3G.getNetworkTypeName();
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return MobileNetworkType.NETWORK_TYPE_2G.getNetworkTypeName();
                // LTE is never mapped to 4G directly here; adjustNetworkType chooses between 4G
                // and 5G.
                case TelephonyManager.NETWORK_TYPE_LTE:
                    // LTE 下进一步判断是否为 5G 非独立组网
                    return adjustNetworkType(context, telephonyManager);
                case TelephonyManager.NETWORK_TYPE_NR:
                    return MobileNetworkType.NETWORK_TYPE_5G.getNetworkTypeName(); // 5G 真实上报TelephonyManager.NETWORK_TYPE_NR
                // Unlisted codes fall back to the subtype name, compared ignoring case. A null
                // name matches nothing and ends in UNKNOWN.
                default:
                    //中国移动 联通 电信 三种3G制式
                    if ("TD-SCDMA".equalsIgnoreCase(strSubTypeName) ||
                            "WCDMA".equalsIgnoreCase(strSubTypeName) ||
                            "CDMA2000".equalsIgnoreCase(strSubTypeName)) {
                        return MobileNetworkType.NETWORK_TYPE_3G.getNetworkTypeName();
                    } else if ("TD-LTE_CA".equalsIgnoreCase(strSubTypeName) ||
                            "LTE_CA".equalsIgnoreCase(strSubTypeName) ||
                            "LTE".equalsIgnoreCase(strSubTypeName)) {
                        return MobileNetworkType.NETWORK_TYPE_4G.getNetworkTypeName();
                    } else if ("NR".equalsIgnoreCase(strSubTypeName)) {
                        return MobileNetworkType.NETWORK_TYPE_5G.getNetworkTypeName();
                    }
                    break;
            }
        }
        return MobileNetworkType.UNKNOWN.getNetworkTypeName();
    }

    /**
     * Maps a type code with no Context and no service-state check. LTE and the extra code 19 both
     * give 4G, and 5G is reported only for the NR code or an "NR" subtype name.
     */
    public static String getMobileNetworkTypeName(int networkType, String strSubTypeName) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return MobileNetworkType.NETWORK_TYPE_2_5G.getNetworkTypeName();
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A://电信3g
            case TelephonyManager.NETWORK_TYPE_HSDPA:   //联通3g
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return MobileNetworkType.NETWORK_TYPE_3G.getNetworkTypeName();
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return MobileNetworkType.NETWORK_TYPE_2G.getNetworkTypeName();
            case TelephonyManager.NETWORK_TYPE_LTE:  //4g
            case 19: // LTE_CA（系统隐藏常量）
                return MobileNetworkType.NETWORK_TYPE_4G.getNetworkTypeName();
            case TelephonyManager.NETWORK_TYPE_NR:
                return MobileNetworkType.NETWORK_TYPE_5G.getNetworkTypeName(); // 5G 真实上报TelephonyManager.NETWORK_TYPE_NR
            // This is the same name-based fallback as in getNetworkMobileName, so both methods
            // agree on unlisted codes.
            default:
                //中国移动 联通 电信 三种3G制式
                if ("TD-SCDMA".equalsIgnoreCase(strSubTypeName) ||
                        "WCDMA".equalsIgnoreCase(strSubTypeName) ||
                        "CDMA2000".equalsIgnoreCase(strSubTypeName)) {
                    return MobileNetworkType.NETWORK_TYPE_3G.getNetworkTypeName();
                } else if ("TD-LTE_CA".equalsIgnoreCase(strSubTypeName) ||
                        "LTE_CA".equalsIgnoreCase(strSubTypeName) ||
                        "LTE".equalsIgnoreCase(strSubTypeName)) {
                    return MobileNetworkType.NETWORK_TYPE_4G.getNetworkTypeName();
                } else if ("NR".equalsIgnoreCase(strSubTypeName)) {
                    return MobileNetworkType.NETWORK_TYPE_5G.getNetworkTypeName();
                }
                break;

        }
        return MobileNetworkType.UNKNOWN.getNetworkTypeName();
    }

    /**
     * Returns 5G only when READ_PHONE_STATE and ACCESS_COARSE_LOCATION are both granted and the
     * service state text shows an NR state. A missing permission, a null state, or any Exception
     * in these steps gives 4G.
     */
    private static String adjustNetworkType(Context context, TelephonyManager tm) {
        try {
            boolean haveISPermission = PermissionChecker.checkSelfPermission(
                    context, Manifest.permission.READ_PHONE_STATE) == PermissionChecker.PERMISSION_GRANTED;
            boolean haveLocationPermission = PermissionChecker.checkSelfPermission(
                    context, Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionChecker.PERMISSION_GRANTED;
            if (haveISPermission && haveLocationPermission) {
                int subId = getSubId();
                ServiceState serviceState;
                // If there is no valid default data subscription, the TelephonyManager's own
                // service state is used. Otherwise the per-subscriber state is fetched through a
                // hidden method by reflection. Any Throwable there, including a missing method or
                // refused access, falls back to getServiceState.
                if (subId == SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                    serviceState = tm.getServiceState();
                } else {
                    try {
                        Method method = TelephonyManager.class.getDeclaredMethod("getServiceStateForSubscriber", int.class);
                        method.setAccessible(true);
                        serviceState = (ServiceState) method.invoke(tm, subId);
                    } catch (Throwable t) {
                        serviceState = tm.getServiceState();
                    }
                }
                if (serviceState != null) {
                    if (isServiceState5GAvailable(serviceState.toString())) {
                        return MobileNetworkType.NETWORK_TYPE_5G.getNetworkTypeName();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

        // Every path that fails the 5G check ends here, so the LTE branch of getNetworkMobileName
        // never returns UNKNOWN.
        return MobileNetworkType.NETWORK_TYPE_4G.getNetworkTypeName();
    }

    /**
     * Returns the system's default data subscription id, which is INVALID_SUBSCRIPTION_ID when
     * none is set.
     */
    private static int getSubId() {
        return SubscriptionManager.getDefaultDataSubscriptionId();
    }

    /**
     * Detects 5G by searching the ServiceState text: nrState=NOT_RESTRICTED or nrState=CONNECTED
     * counts as available. A null or empty string gives false. The check depends on the exact
     * spelling of that text.
     */
    private static boolean isServiceState5GAvailable(String ss) {
        if (!TextUtils.isEmpty(ss)) {
            if (ss.contains("nrState=NOT_RESTRICTED")) {
                return true;
            }
            if (ss.contains("nrState=CONNECTED")) {
                return true;
            }
        }

        return false;
    }

}
