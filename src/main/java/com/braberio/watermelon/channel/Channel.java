/*
 * Keeps the app's distribution channel and a device identifier in one lazily created shared
 * instance obtained through getDefault. init must run before the channel checks, since until then
 * channel is empty and every isX check returns false. initOAID fills oaid asynchronously, so
 * getOAID returns an empty string until a callback fires. When the OAID lookup fails, a random id
 * persisted in MMKV is used instead, which keeps it stable across launches.
 */
package com.braberio.watermelon.channel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.braberio.watermelon.core.channel.BuildConfig;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;
import com.tencent.mmkv.MMKV;

import java.util.Objects;
import java.util.UUID;

public class Channel {

    private final String DOUYIN = "douyin_";

    private final String KUAISHOU = "kuaishou_";

    private static final String KEY_UUID = "device_uuid";

    public ApiCallback mApiCallback;
    /**
     * Volatile so the double-checked locking in getDefault never hands another thread a partly
     * built instance.
     */
    static volatile Channel defaultInstance;
    private String channel = "";
    private String childChannel = "";
    private String oaid = "";

    public static Channel getDefault() {
        if (defaultInstance == null) {
            synchronized (Channel.class) {
                if (defaultInstance == null) {
                    defaultInstance = new Channel();
                }
            }
        }
        return defaultInstance;
    }

    public void init(Context context, String channel) {
        this.channel = channel;
        mApiCallback = new ApiCallback();
    }

    public void initOAID(Context context) {
        // The context must be an Application, or this cast throws ClassCastException.
        DeviceIdentifier.register((Application) context);
        DeviceID.getOAID(context, new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                // 获得OAID 成功
                Channel.this.oaid = oaid;
                Log.i("DeviceID", "OAID supported:" + Channel.this.oaid);
            }

            @Override
            public void onOAIDGetError(Exception error) {
                Channel.this.oaid = getUUIDFromMMKV();
                Log.i("DeviceID", "OAID getUUIDFromMMKV:" + Channel.this.oaid);
            }
        });
    }

    /**
     * Returns the stored id if there is one; otherwise it generates one, for example a UUID with
     * its four hyphens removed, giving 32 hex characters, and saves it under device_uuid.
     */
    private String getUUIDFromMMKV() {
        MMKV mmkv = MMKV.defaultMMKV();
        String uuid = mmkv.decodeString(KEY_UUID, "");
        if (!TextUtils.isEmpty(uuid)) {
            Log.i("DeviceID", "UUID from MMKV: " + uuid);
            return uuid;
        }

        uuid = UUID.randomUUID().toString().replace("-", "");
        mmkv.encode(KEY_UUID, uuid);
        Log.i("DeviceID", "UUID generated & saved: " + uuid);

        return uuid;
    }

    public String getChannel() {
        // Debug builds always report test; otherwise a non-empty childChannel wins over channel.
        if (BuildConfig.DEBUG) {
            return "test";
        }
        if (!TextUtils.isEmpty(childChannel)) {
            return childChannel;
        }
        return channel;
    }

    public String getOAID() {
        return oaid;
    }

    /**
     * These checks read the raw channel, so the debug override and childChannel used in getChannel
     * do not affect them.
     */
    public boolean isHUAWEI() {
        return Objects.equals(channel, ChannelConst.HUAWEI);
    }

    public boolean isXIAOMI() {
        return Objects.equals(channel, ChannelConst.XIAOMI);
    }

    public boolean isDouYin() {
        return Objects.equals(channel, ChannelConst.DOUYIN);
    }

    public boolean isTEST() {
        return Objects.equals(channel, ChannelConst.TEST);
    }

    /**
     * 是否关闭视频广告
     */
    public boolean closeAD() {
        return isHUAWEI() || isXIAOMI();
    }

    public boolean closeGameMall() {
        return true;
    }


    /**
     * 是否关闭投诉
     */
    public boolean closeFeedback() {
        return isHUAWEI() || isXIAOMI();
    }


    private int userCharge2 = 0; //userCharge2 是否免费渠道 1是免费渠道

    private boolean isDouYin = false;
    private boolean isKuaiShow = false;


    public boolean isFreeTimeChannel() {
        // Only the value 1 marks a free channel; the default 0 and any other value do not.
        return userCharge2 == 1;
    }

    public void setUserCharge2(int userCharge2) {
        this.userCharge2 = userCharge2;
    }
}
