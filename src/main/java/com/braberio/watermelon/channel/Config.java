/*
 * Interface constant holding the Douyin app id string.
 */
package com.braberio.watermelon.channel;

public interface Config {

    public static final String DOUYIN_APPID = "YOUR_DOUYIN_APPID";
}
