/*
 * Turns sensors on and off from WebSocket commands and streams their readings back.
 * processSensorSingle and processSensorList parse JSON commands. Start commands go through
 * processSensorInternal, which adjusts the sampling period, registers this listener and stores
 * per-type state in mLocalDataMap. Stop commands unregister the sensor and drop that state.
 * onSensorChanged looks up that state to throttle sends to sendPeriodMs and pushes the kept
 * samples over the instance WebSocket. When the config switch is on, it also buffers copies and
 * flushes them to Countly at the configured interval. reportImmediately records lifecycle and
 * accuracy events.
 */
package com.privilin.hmcp.business.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager;

import com.privilin.hmcp.beans.ReportInfo;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.sensor.bean.HmSensorLocalData;
import com.privilin.hmcp.business.sensor.bean.report.HmSensorAccuracyReportInfo;
import com.privilin.hmcp.business.sensor.bean.report.HmSensorActionListReportInfo;
import com.privilin.hmcp.business.sensor.bean.report.HmSensorActionReportInfo;
import com.privilin.hmcp.business.sensor.bean.report.HmSensorDataReportInfo;
import com.privilin.hmcp.business.sensor.bean.ws.HmSensorBaseMsg;
import com.privilin.hmcp.business.sensor.bean.ws.HmSensorReceivedMsg;
import com.privilin.hmcp.business.sensor.bean.ws.HmSensorSendMsg;
import com.privilin.hmcp.countly.CountlyUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 负责游戏内传感器注册、数据获取、重复使用、失败处理、信息ws发回
 */
public class HmSensorManager implements SensorEventListener {

    /**
     * 感应器采集数据来源
     */
    static public @interface SourceFrom {
        /**
         * 单个感应器采集数据
         */
        int SINGLE = 1;
        /**
         * 批量感应器采集数据
         */
        int LIST = 0;
    }

    private final String TAG = HmSensorManager.class.getSimpleName();

    /**
     * Message keys placed in HmSensorBaseMsg so the receiver can tell sensor readings from
     * sensor-list requests.
     */
    private final String SENSOR_ORIGIN_DATA_MSG_KEY = "sensor";
    private final String SENSOR_GET_SENSOR_LIST_MSG_KEY = "getSensorList";

    private SensorManager mSensorManager;
    /**
     * WebSocket manager
     */
    private IWebSocket mWebSocketManager;
    /**
     * Keyed by Sensor type constant. An entry exists only between a successful start and a stop,
     * and it carries the send throttle clock, the report clock and the buffered report.
     */
    private final Map<Integer, HmSensorLocalData> mLocalDataMap = new HashMap<>();
    private WindowManager mWindowManager = null;
    private IHmSensorStatusListener mIHmSensorStatusListener;

    private HmSensorManager(Context mContext, IWebSocket mWebSocketManager) {
        // On a null argument the managers stay null. Later calls then skip registration and
        // WebSocket sends, because every use checks them for null.
        if (mContext == null || mWebSocketManager == null) {
            LogUtils.e(TAG, "HmSensorManager init failed : Context is"
                    + mContext + ",IWebSocket is " + mWebSocketManager);
            return;
        }
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        this.mWebSocketManager = mWebSocketManager;
    }

    public static HmSensorManager newInstance(Context context, IWebSocket webSocketManager) {
        return new HmSensorManager(context, webSocketManager);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int eventType = event.sensor.getType();

        // Events for types without an entry, such as ones already stopped, are dropped.
        HmSensorLocalData localDataTemp = mLocalDataMap.get(eventType);
        if (localDataTemp == null) {
            LogUtils.e(TAG, "eventType=" + eventType + " has not been registered!");
            return;
        }

        int sendPeriodMs = localDataTemp.sendPeriodMs;
        long cur = System.currentTimeMillis();

        HmSensorDataReportInfo report = localDataTemp.report;

        // The first event after a start only starts the clock. With sendPeriodMs 100, an event at
        // t=1000 is not sent, and the next at t≥1100 is sent and resets the clock. With a period
        // of 0 or less, every event is sent.
        if (localDataTemp.timeStamp == 0) {
            localDataTemp.timeStamp = cur;
        }

        long timeStamp = localDataTemp.timeStamp;
        if (cur - timeStamp >= sendPeriodMs) {
            localDataTemp.timeStamp = cur;

            //陀螺仪数据修正
            correctData(eventType, event.values);

            // 数据收集完毕，发回
            HmSensorSendMsg msgDataTemp = new HmSensorSendMsg(eventType, event.accuracy, event.values);
            // event.values was already sign-corrected in place by correctData, so both the
            // outgoing message and the buffered copy carry corrected values.
            sendSensorData(msgDataTemp);

            if (isSensorDataReport() && report != null) {
                report.type = eventType;
                List<HmSensorDataReportInfo.InnerData> data = report.data;
                if (data != null) {
                    HmSensorDataReportInfo.InnerData innerData = new HmSensorDataReportInfo.InnerData();
                    innerData.timestamp = cur;
                    // Copying keeps the buffered sample intact if the framework reuses the event's
                    // array for later readings.
                    innerData.value = Arrays.copyOf(event.values, event.values.length);
                    data.add(innerData);
                }
            }

        }

        // The flush check runs on every event, not only on sent ones. The report clock starts at
        // the first event that finds the buffer non-empty.
        if (!isSensorDataReport()) return;
        if (localDataTemp.report == null) return;
        if (localDataTemp.report.data == null) return;
        if (localDataTemp.report.data.isEmpty()) return;

        if (localDataTemp.reportTimeStamp == 0) {
            localDataTemp.reportTimeStamp = cur;
        }

        long reportTimeStamp = localDataTemp.reportTimeStamp;

        // With the default 10 000 ms interval, a report clock started at t=1000 flushes the whole
        // buffer as one event once an event arrives at t≥11000.
        if (cur - reportTimeStamp >= HmSensorConfig.getInstance().getCountlyDataIntervalMs()) {
            localDataTemp.reportTimeStamp = cur;
            reportImmediately("13296", report);
            // This must stay after reportImmediately, which serialises the report before
            // returning. The same report object and list are reused for the next batch.
            localDataTemp.report.data.clear();
        }
    }

    /**
     * 根据横竖屏状态、判断当前是否需要对数据进行修正
     * @param sensorType 传感器类型
     * @param originData 原始数据点
     */
    private void correctData(int sensorType, float[] originData) {
        if (!needCorrect(sensorType)) {
            return;
        }
        if (mWindowManager != null) {
            int rotation = mWindowManager.getDefaultDisplay().getRotation();
            // Only ROTATION_180 and ROTATION_270 flip values. For a gyroscope reading {0.5, -0.2,
            // 0.1} at ROTATION_180, the result is {-0.5, 0.2, 0.1}, with z untouched.
            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_90:
                    break;
                case Surface.ROTATION_180:
                case Surface.ROTATION_270:
                    switch (sensorType) {
                        case Sensor.TYPE_GYROSCOPE:
                            minusData(0, originData);//x轴参数
                            minusData(1, originData);//Y轴参数
                            break;
                        default:
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void minusData(int position, float[] arr) {
        // Arrays too short for the index are left as they are, so a one-element array never has
        // index 1 touched.
        if (position > arr.length - 1) return;
        arr[position] = -arr[position];
    }

    /**
     * 是否需要对感应器数据矫正
     */
    private boolean needCorrect(int type) {
        return type == Sensor.TYPE_GYROSCOPE;
    }

    /**
     * 发送查询可用传感器请求
     */
    public void sendToGetSensorList() {
        LogUtils.d(TAG, "getSensorList from screen_ws");
        HmSensorBaseMsg msg = newMsgInstance(SENSOR_GET_SENSOR_LIST_MSG_KEY);
        msg.data = "";
        // mid is "A" followed by the current epoch milliseconds.
        msg.mid = "A" + System.currentTimeMillis();

        sendWsMsg(JSON.toJSONString(msg));
    }

    /**
     * 移除当前注册的sensor，并清空存储
     */
    public void stopAllSensors() {
        LogUtils.d(TAG, "stop all the sensors");
        if (mSensorManager != null) {
            // Removes this listener from every sensor at once. Stop events are then recorded for
            // every stored type before the map is cleared.
            mSensorManager.unregisterListener(this);
        }
        for (Integer sensorType : mLocalDataMap.keySet()) {
            HmSensorActionReportInfo report = new HmSensorActionReportInfo(sensorType);
            //停止采集
            reportImmediately("13293", report);
        }
        mLocalDataMap.clear();
    }

    /**
     * 解析处理只有一个感应器的ws消息
     * @param jsonContent json字符串
     */
    public void processSensorSingle(String jsonContent) {
        LogUtils.d(TAG, "start processSensorSingle : " + jsonContent);

        if (TextUtils.isEmpty(jsonContent)) {
            return;
        }
        HmSensorBaseMsg<HmSensorReceivedMsg> content = null;
        // A parse failure is only logged, and the null check below then ends processing.
        try {
            content = JSON.parseObject(jsonContent, new TypeReference<HmSensorBaseMsg<HmSensorReceivedMsg>>() {
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "processSensorSingle : parse json exception : " + e);
        }
        if (content == null || content.data == null) {
            LogUtils.e(TAG, "processSensorSingle content is empty!");
            return;
        }

        // Only cmd 1 starts the sensor, and any other value stops it.
        if (content.data.cmd == 1) {
            //开始采集
            processSensorInternal(content.data, SourceFrom.SINGLE);
        } else {
            //停止采集
            int sensorType = content.data.sensorType;
            HmSensorActionReportInfo report = new HmSensorActionReportInfo(sensorType);
            // The stop event is recorded even for a type that was never started. unregisterSensor
            // tolerates that case.
            reportImmediately("13293", report);
            unregisterSensor(sensorType);
        }
    }

    /**
     * 解析处理多个感应器列表的ws消息
     * @param jsonContent json字符串
     */
    public void processSensorList(String jsonContent) {
        LogUtils.d(TAG, "start processSensorList : " + jsonContent);
        if (TextUtils.isEmpty(jsonContent)) {
            return;
        }

        HmSensorBaseMsg<List<HmSensorReceivedMsg>> content = null;
        try {
            content = JSON.parseObject(jsonContent, new TypeReference<HmSensorBaseMsg<List<HmSensorReceivedMsg>>>() {
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "parse json exception : " + e);
        }

        if (content == null || content.data == null) {
            return;
        }
        HmSensorActionListReportInfo report = new HmSensorActionListReportInfo();
        List<HmSensorActionReportInfo> sensors = new ArrayList<>();
        List<HmSensorReceivedMsg> list = content.data;
        // Entries are handled one by one. Null entries are skipped here and left out of the
        // summary. Entries whose sensor failed still appear in it.
        for (int i = 0; i < list.size(); i++) {
            HmSensorReceivedMsg data = list.get(i);
            processSensorInternal(data, SourceFrom.LIST);

            if (data != null) {
                // The summary carries the sampling period as received, before
                // processSamplingPeriodUs adjusts it, unlike the per-sensor events.
                HmSensorActionReportInfo hmSensorActionReportInfo = new HmSensorActionReportInfo(data.sensorType, data.samplingPeriodUs, data.sendPeriodMs);
                sensors.add(hmSensorActionReportInfo);
            }
        }
        report.sensors.addAll(sensors);
        //开始采集
        reportImmediately("13297", report);
    }

    /**
     * 开启指定类型感应器、并根据指定的传输频率发回sensor data
     * @param content 从ws云端接收到的某类型的感应器开启指令
     * @param from {@link SourceFrom#SINGLE}{@link SourceFrom#LIST}
     */
    private void processSensorInternal(HmSensorReceivedMsg content, int from) {
        if (content == null) {
            return;
        }
        int sensorType = content.sensorType;
        int sendPeriodMs = content.sendPeriodMs;
        // On Android 12 and later this may raise the period to the configured minimum, so what is
        // registered can differ from what was asked.
        int samplingPeriodUs = processSamplingPeriodUs(content.samplingPeriodUs);
        LogUtils.d(TAG, "start processSensorInternal,sensorType is " + sensorType
                + ",samplingPeriodUs is " + samplingPeriodUs + ",sendPeriodMs is " + sendPeriodMs);

        HmSensorActionReportInfo report = new HmSensorActionReportInfo(sensorType, samplingPeriodUs, sendPeriodMs);
        //开始采集
        reportImmediately("13290", report);

        if (mSensorManager != null) {
            Sensor sensor = mSensorManager.getDefaultSensor(sensorType);
            // With no default sensor for the type, no map entry is created. The status listener
            // and Countly are told instead.
            if (sensor == null) {
                LogUtils.e(TAG, "sensorType is " + sensorType + ",getDefaultSensor failed!");
                onFailedProcess(sensorType);
                HmSensorActionReportInfo reportFailure = new HmSensorActionReportInfo(sensorType, samplingPeriodUs, sendPeriodMs);
                //注册失败
                reportImmediately("13292", reportFailure);
            } else if (samplingPeriodUs >= 0) {
                LogUtils.d(TAG, "sensorType =" + sensorType + " register succeed!");
                //当前sensor存储起来
                HmSensorLocalData bean = new HmSensorLocalData(sendPeriodMs, new HmSensorDataReportInfo());
                // A repeated start for the same type replaces the old entry, so its clocks and
                // buffer start over.
                mLocalDataMap.put(sensorType, bean);

                //使当前sensor重新注册，刷新当前的采样周期以及事件回调
                mSensorManager.unregisterListener(this, sensor);
                mSensorManager.registerListener(this, sensor, samplingPeriodUs);

                HmSensorActionReportInfo reportSuccess = new HmSensorActionReportInfo(sensorType, samplingPeriodUs, sendPeriodMs, from);
                //注册成功
                reportImmediately("13291", reportSuccess);
            }
        }
    }

    private int processSamplingPeriodUs(int originData) {
        // Below Android 12 the value passes through unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return originData;
        }

        if (originData == SensorManager.SENSOR_DELAY_GAME
                || originData == SensorManager.SENSOR_DELAY_UI
                || originData == SensorManager.SENSOR_DELAY_NORMAL) {
            return originData;
        }

        // The GAME, UI and NORMAL delay constants pass through, but any other value, including
        // SENSOR_DELAY_FASTEST and negatives, is raised to the minimum. With a minimum of 20000, a
        // request of 5000 becomes 20000, 50000 stays 50000, and -1 becomes 20000.
        return originData > getSensorSampleMin() ? originData : getSensorSampleMin();
    }

    /**
     * 获取感应器数据最小采样周期(单位us)。以适配安卓12注册fastest模式报错问题
     */
    private int getSensorSampleMin() {
        return HmSensorConfig.getInstance().getSensorSamplingMinUs();
    }

    /**
     * 移除当前注册的sensor
     * @param sensorType sensor类型
     */
    private void unregisterSensor(int sensorType) {
        LogUtils.d(TAG, "unregister the sensor which type is " + sensorType);
        if (mSensorManager != null) {
            Sensor sensor = mSensorManager.getDefaultSensor(sensorType);
            if (sensor != null) {
                mSensorManager.unregisterListener(this, sensor);
            }
        }
        // The map entry is removed even when the sensor manager or sensor is unavailable, so later
        // events for this type are ignored.
        mLocalDataMap.remove(sensorType);
    }

    /**
     * send WebSocket message
     * @param msgData sensor数据模型
     */
    private void sendSensorData(HmSensorSendMsg msgData) {
        HmSensorBaseMsg<HmSensorSendMsg> msg = newMsgInstance(SENSOR_ORIGIN_DATA_MSG_KEY);
        msg.data = msgData;
        sendWsMsg(JSON.toJSONString(msg));
    }

    /**
     * send WebSocket json string
     * @param content json字符串
     */
    private void sendWsMsg(String content) {
        if (mWebSocketManager != null) {
            // Messages go only to the instance server channel and are dropped when no WebSocket
            // manager was given.
            mWebSocketManager.sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, content);
        }
    }

    /**
     * 发回的消息实体类
     */
    private HmSensorBaseMsg newMsgInstance(String msgKey) {
        // The cloud ID and access key are read from CountlyUtil each time a message is built.
        return new HmSensorBaseMsg(msgKey, CountlyUtil.mCloudID, CountlyUtil.mAccessKey);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Records the new accuracy for the sensor's type, whether or not that type is in
        // mLocalDataMap.
        HmSensorAccuracyReportInfo report = new HmSensorAccuracyReportInfo(sensor.getType(), accuracy);
        //精度变化
        reportImmediately("13298", report);
    }

    public void reportImmediately(String eventId, ReportInfo report) {
        if (report == null) {
            return;
        }
        // Serialisation happens before this method returns, so callers may clear or change the
        // report afterwards. A null report is ignored.
        String jsonContent = JSON.toJSONString(report);
        LogUtils.d(TAG, "jsonContent reportImmediately " + eventId);
        CountlyUtil.recordEvent(eventId, jsonContent);
    }

    /**
     * 是否进行敏感数据上报
     */
    private boolean isSensorDataReport() {
        // Read on every sensor event, so changing the switch takes effect at the next event. Any
        // value other than 1 means off.
        return HmSensorConfig.getInstance().getSensorCountlySwitch() == 1;
    }

    /**
     * 处理注册失败逻辑，通知状态监听者
     * @param sensorType 传感器类型
     */
    private void onFailedProcess(int sensorType) {
        // Without a listener, the failure is only reported to Countly by the caller. The payload
        // looks like {"sensorType":4}.
        if (mIHmSensorStatusListener != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("sensorType", sensorType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mIHmSensorStatusListener.onSensorFailure(object.toString());
        }
    }

    /**
     * Only the registration-failure path in processSensorInternal calls this listener.
     */
    public void setSensorStatusListener(IHmSensorStatusListener listener) {
        mIHmSensorStatusListener = listener;
    }

}
