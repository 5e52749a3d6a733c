/*
 * Serializable holder for the input channel's address, ping interval, pong timeout, connect
 * timeout, ping timeout count and pingpong interval rule string. Setters replace zero or negative
 * values, or an empty rule string, with the class defaults. The public fields can be assigned
 * directly, which skips those checks.
 */
package com.privilin.hmcp.input;

import android.text.TextUtils;

import java.io.Serializable;

public class HMInputConfig implements Serializable {

    /**
     * Default for both inputPingInternal and pingpongTimeout; HMInput passes inputPingInternal
     * straight to postDelayed as milliseconds.
     */
    public static final int PING_INTERVAL = 10;
    public static final int PING_TIME_OUT_COUNT_MAX = 3;
    public static final int DEFAULT_INPUT_CONNECT_TIMEOUT_SEC = 6;
    private static final long serialVersionUID = 1L;
    public String addressUrl;
    public int inputPingInternal = PING_INTERVAL;
    public int pingpongTimeout = PING_INTERVAL;
    /**
     * Held in milliseconds: 6 * 1000 = 6000 by default.
     */
    public int connectTimeoutMS = DEFAULT_INPUT_CONNECT_TIMEOUT_SEC * 1000;
    public int inputPingTimeoutCountMax = PING_TIME_OUT_COUNT_MAX;
    /**
     * HMInput builds its IntervalUtils from this string only when it is non-empty.
     */
    public String pingpongConfig = "20,10;10,20;0,60";

    public HMInputConfig() {
    }

    public String getAddressUrl() {
        return addressUrl;
    }

    public void setAddressUrl(String addressUrl) {
        this.addressUrl = addressUrl;
    }

    public int getConnectTimeoutMS() {
        return connectTimeoutMS;
    }

    /**
     * Takes seconds, unlike the getter. A value of 0 or less becomes 6, giving 6000 ms; 8 gives
     * 8000.
     */
    public void setConnectTimeoutMS(int connectTimeoutMS) {
        if (connectTimeoutMS <= 0) {
            connectTimeoutMS = DEFAULT_INPUT_CONNECT_TIMEOUT_SEC;
        }
        this.connectTimeoutMS = connectTimeoutMS * 1000;
    }

    public int getInputPingTimeoutCountMax() {
        return inputPingTimeoutCountMax;
    }

    public void setInputPingTimeoutCountMax(int inputPingTimeoutCountMax) {
        this.inputPingTimeoutCountMax = inputPingTimeoutCountMax <= 0 ? PING_TIME_OUT_COUNT_MAX : inputPingTimeoutCountMax;
    }

    public String getPingpongConfig() {
        return pingpongConfig;
    }

    public void setPingpongConfig(String pingpongConfig) {
        // Null or empty input restores the default rule string.
        this.pingpongConfig = TextUtils.isEmpty(pingpongConfig) ? "20,10;10,20;0,60" : pingpongConfig;
    }

    public int getInputPingInternal() {
        return inputPingInternal;
    }

    public void setInputPingInternal(int inputPingInternal) {
        this.inputPingInternal = inputPingInternal <= 0 ? PING_INTERVAL : inputPingInternal;
    }

    public int getPingpongTimeout() {
        return pingpongTimeout;
    }

    public void setPingpongTimeout(int pingpongTimeout) {
        this.pingpongTimeout = pingpongTimeout <= 0 ? PING_INTERVAL : pingpongTimeout;
    }

    @Override
    public String toString() {
        // Labels inputPingInternal as pingpongInternal and prints connectTimeout in milliseconds.
        return "HMInputConfig{" +
                "addressUrl='" + addressUrl + '\'' +
                ", pingpongInternal=" + inputPingInternal +
                ", pingpongTimeout=" + pingpongTimeout +
                ", connectTimeout=" + connectTimeoutMS +
                ", inputPingTimeoutCountMax=" + inputPingTimeoutCountMax +
                ", pingpongConfig=" + pingpongConfig +
                '}';
    }
}
