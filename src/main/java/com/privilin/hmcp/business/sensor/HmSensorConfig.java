/*
 * Holds the sensor settings in one lazily created shared instance: whether buffered sensor values
 * are sent to Countly (only 1 means on, default 0), how often they are flushed (default 10 000
 * ms), and the minimum sampling period (default 20 000 µs). The setters overwrite the fields
 * without any range check.
 */
package com.privilin.hmcp.business.sensor;

/**
 * @description: 感应器相关配置
 */
public class HmSensorConfig {

    /**
     * 敏感数据上报开关(默认关)
     */
    private int mSensorCountlySwitch = 0;
    /**
     * 敏感数据上报间隔(默认10s)
     */
    private int mSensorCountlyDataIntervalMs = 10 * 1000;
    /**
     * 敏感数据最小采样间隔(单位us,默认20ms)，应对安卓12存在限制采样频率的问题
     */
    private int mSensorSamplingMinUs = 20 * 1000;

    private HmSensorConfig() {
    }

    public static HmSensorConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 设定countly数据归类上报间隔
     */
    public void setCountlyDataIntervalMs(int interval) {
        mSensorCountlyDataIntervalMs = interval;
    }

    /**
     * 获取countly数据归类上报间隔
     */
    public int getCountlyDataIntervalMs() {
        return mSensorCountlyDataIntervalMs;
    }

    /**
     * 设定敏感数据上报开关
     */
    public void setSensorCountlySwitch(int countlySwitch) {
        mSensorCountlySwitch = countlySwitch;
    }

    /**
     * 获取(是否上报)敏感数据标志位
     */
    public int getSensorCountlySwitch() {
        return mSensorCountlySwitch;
    }

    /**
     * 获取最小采样周期
     */
    public int getSensorSamplingMinUs() {
        return mSensorSamplingMinUs;
    }

    /**
     * 设定最小采样周期
     */
    public void setSensorSamplingMinUs(int sensorSampleMinUs) {
        mSensorSamplingMinUs = sensorSampleMinUs;
    }

    /**
     * INSTANCE is built when this holder class is first loaded, which happens on the first
     * getInstance call, and JVM class initialisation runs that only once.
     */
    private static class SingletonHolder {
        private static HmSensorConfig INSTANCE = new HmSensorConfig();
    }

}
