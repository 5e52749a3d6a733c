/*
 * Turns raw gyroscope angular-velocity samples into accumulated rotation angles and reports them
 * to an AngleListener in degrees. onSensorChanged integrates each sample into rotationAngles,
 * while a single-thread scheduled executor started by startDetection calls
 * checkAngleChangesAndCallback every CONFIG_SENSOR_SEND_INTERVAL_MS, and that check fires the
 * listener only when the X or Y angle has moved past a threshold since the last report.
 * stopDetection unregisters the sensor, stops the executor and zeroes the angles, so a later start
 * begins from zero. A static helper maps a pair of angles to a screen point.
 */
package com.privilin.hmcp.business;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.utils.LogUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 陀螺仪直接使用 SensorEventListener 接收传感器数据，
 * 角度变化的回调通过 ScheduledExecutorService 按固定间隔进行回调上报，
 * 只有在检测到 Roll 或 Pitch 角度变化超过阈值时才会执行回调。
 */
public class GyroscopeHelper implements SensorEventListener {
    private static final String TAG = GyroscopeHelper.class.getSimpleName();

    public boolean isXAxisReverse = false;
    public boolean isYAxisReverse = false;

    private final SensorManager sensorManager;
    private final Sensor gyroscopeSensor;
    private AngleListener angleListener;
    private ScreenOrientation mScreenOrientation;
    /**
     * Radians, summed from angular velocity times elapsed seconds; written by the thread
     * delivering sensor events and read on the executor thread.
     */
    private float[] rotationAngles = new float[3]; // 存储当前角度
    /**
     * Zero means no sample has been seen yet; the first event only records its timestamp.
     */
    private long lastTimestamp = 0;

    // 角度变化回调控制
    private volatile boolean isCallbackRunning = false;
    /**
     * Degrees, the angles last sent to the listener; the threshold is measured against these, not
     * against the previous tick.
     */
    private float[] lastCallbackAngles = new float[3]; // 上次回调时的角度值

    // 使用 ScheduledExecutorService 进行定时回调
    private ScheduledExecutorService scheduledExecutor;
    private ScheduledFuture<?> scheduledTask;

    public GyroscopeHelper(Context context, AngleListener listener, ScreenOrientation screenOrientation) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Null when the device has no gyroscope; startDetection then only records a failure event.
        gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        this.angleListener = listener;
        this.mScreenOrientation = screenOrientation;

        // 初始化角度
        resetAngles();
    }

    /**
     * 创建定时任务进行角度变化检测和回调
     */
    private void createScheduledTask() {
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "GravitySensorCallback");
            return thread;
        });

        scheduledTask = scheduledExecutor.scheduleAtFixedRate(() ->
                        {
                            // The flag is checked here and again inside the synchronized method,
                            // so a tick already queued when stopDetection clears it returns
                            // without calling the listener.
                            if (!isCallbackRunning) {
                                return;
                            }
                            checkAngleChangesAndCallback();
                        },
                0L,
                Constants.CONFIG_SENSOR_SEND_INTERVAL_MS,
                TimeUnit.MILLISECONDS);
    }

    /**
     * 检查角度变化并触发回调
     */
    private synchronized void checkAngleChangesAndCallback() {
        if (!isCallbackRunning || angleListener == null) {
            return;
        }

        // 获取当前角度，转换为度数便于理解
        float x = (float) Math.toDegrees(rotationAngles[0]);
        float y = (float) Math.toDegrees(rotationAngles[1]);
        float z = (float) Math.toDegrees(rotationAngles[2]);

        // 计算与上次回调时的角度差
        float deltaX = Math.abs(x - lastCallbackAngles[0]);
        float deltaY = Math.abs(y - lastCallbackAngles[1]);
        float deltaZ = Math.abs(z - lastCallbackAngles[2]);

        // 只有当 Roll 或 Pitch 的变化超过阈值才回调
        float threshold = Constants.CONFIG_GYROSCOPE_SENSOR_DEGREE_THRESHOLD;
        LogUtils.d(TAG, "checkAngleChangesAndCallback===rollChange=" + deltaX + " pitchChange=" + deltaY);

        // Only X and Y are compared; a change in Z alone never triggers a report, though Z is sent
        // and stored with them. E.g. last X 10 and current X 14 give delta 4, which triggers only
        // if the threshold is below 4.
        if (deltaX > threshold || deltaY > threshold) {
            // In portrait the first two values are swapped before calling the listener.
            if (mScreenOrientation == ScreenOrientation.PORTRAIT) {
                angleListener.onAngleChanged(y, x, z);
            } else {
                angleListener.onAngleChanged(x, y, z);
            }
            LogUtils.d(TAG, "Gravity change detected, calling listener");
            // 更新上次回调时的角度值
            lastCallbackAngles[0] = x;
            lastCallbackAngles[1] = y;
            lastCallbackAngles[2] = z;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
            return;
        }

        // The first event has no earlier timestamp to form an interval, so it only primes
        // lastTimestamp and adds no angle.
        if (lastTimestamp == 0) {
            this.lastTimestamp = event.timestamp;
            return;
        }

        LogUtils.d(TAG, "=sensorSampling=onSensorChanged===values[0]" + event.values[0] + " values[1]=" + event.values[1]);

        // 计算时间差（转换为秒）
        float dT = (event.timestamp - lastTimestamp) * 1e-9f;
        lastTimestamp = event.timestamp;

        // 角速度积分得到角度
        rotationAngles[0] += event.values[0] * dT;
        rotationAngles[1] += event.values[1] * dT;
        rotationAngles[2] += event.values[2] * dT;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 可选实现：当传感器精度变化时调用
    }

    /**
     * 开始检测陀螺仪数据
     */
    public void startDetection() {
        if (sensorManager != null && gyroscopeSensor != null) {
            // 注册单个陀螺仪传感器
            sensorManager.registerListener(this, gyroscopeSensor, Constants.CONFIG_SENSOR_SAMPLING_INTERVAL_US);
            isCallbackRunning = true;

            // 创建定时回调任务
            createScheduledTask();

            LogUtils.d(TAG, "Started detection with ScheduledExecutorService, interval: " + Constants.CONFIG_SENSOR_SEND_INTERVAL_MS + "ms");
            CountlyUtil.recordEvent("13291");
        } else {
            String message = "device not support, start gravitySensor failure!";
            CountlyUtil.recordEvent("13292");
            LogUtils.e(TAG, message);
        }
    }

    /**
     * 停止检测陀螺仪数据
     */
    public void stopDetection() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }

        isCallbackRunning = false;

        // 取消定时任务
        if (scheduledTask != null) {
            // cancel(true) may interrupt a tick in progress; shutdown below then keeps any new
            // tick from starting.
            scheduledTask.cancel(true);
            scheduledTask = null;
        }

        // 关闭线程池
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdown();
            scheduledExecutor = null;
        }

        // 重置角度
        resetAngles();
    }

    /**
     * The angles and lastTimestamp are cleared.
     */
    public synchronized void resetAngles() {
        // 重置角度和回调状态
        for (int i = 0; i < 3; i++) {
            lastCallbackAngles[i] = 0.0f;
            rotationAngles[i] = 0.0f;
        }
        // Clearing the timestamp makes the next sensor event prime it again instead of integrating
        // across the time spent stopped.
        lastTimestamp = 0;
    }

    // 角度变化回调接口
    public interface AngleListener {
        void onAngleChanged(float x, float y, float z); // 角度（度），竖屏时 x 为 Pitch、y 为 Roll，否则 x 为 Roll、y 为 Pitch；z 是 Yaw
    }

    /**
     * 将陀螺仪角度转换为屏幕坐标
     *
     * @param gyroscopeAngleX Roll角度（-180度到180度）
     * @param gyroscopeAngleY Pitch角度（-180度到180度）
     * @param screenWidth     屏幕宽度
     * @param screenHeight    屏幕高度
     * @return Point 对应的屏幕坐标点
     */
    public static Point convertAngleToScreenCoords(
            float gyroscopeAngleX, float gyroscopeAngleY,
            int screenWidth, int screenHeight) {

        // 将角度归一化到-1到1的范围
        float normalizedX = gyroscopeAngleX / 180f;
        float normalizedY = gyroscopeAngleY / 180f;
        LogUtils.d(TAG, "nx=" + normalizedX + " ny=" + normalizedY);
        // 将-1到1的范围映射到屏幕坐标
        // 中心点(0,0)映射到屏幕中心
        float mappedX = (normalizedX + 1) * screenWidth * 0.5f;
        float mappedY = (normalizedY + 1) * screenHeight * 0.5f; // 注意：Y轴方向在屏幕坐标中是向下的
        LogUtils.d(TAG, "mappedX=" + mappedX + " mappedY=" + mappedY);
        return new Point((int) mappedX, (int) mappedY);
    }

    public boolean isXAxisReverse() {
        return isXAxisReverse;
    }

    public void setXAxisReverse(boolean XAxisReverse) {
        isXAxisReverse = XAxisReverse;
    }

    public boolean isYAxisReverse() {
        return isYAxisReverse;
    }

    public void setYAxisReverse(boolean YAxisReverse) {
        isYAxisReverse = YAxisReverse;
    }
}
