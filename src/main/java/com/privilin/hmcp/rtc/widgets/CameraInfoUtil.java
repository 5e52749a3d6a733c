/*
 * Collects the device's front and back camera capabilities into one JSON object with
 * availableCameras (id plus position, 1 back and 2 front), backDeviceId, frontDeviceId, and
 * per-facing back and front resolution lists. buildCaptureInfoJson hands off to the Camera2
 * builder, which walks every camera id, drops lenses that are neither front nor back, and asks
 * buildResolutionListCamera2 for each camera's sizes and frame-rate bounds. A parallel Camera1
 * builder produces the same JSON shape from the legacy API, opening and releasing each camera to
 * read its parameters. Each of the four builders catches its own exceptions, logs them, and
 * returns what it had built before the failure, often an empty object or list.
 */
package com.privilin.hmcp.rtc.widgets;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import com.privilin.hmcp.utils.LogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取摄像头能力信息。
 */
public final class CameraInfoUtil {

    private static final String TAG = "CameraInfoUtil";

    /**
     * Codes written into each camera's position field; cameras with any other lens facing are left
     * out of the output.
     */
    private static final int POSITION_BACK = 1;
    private static final int POSITION_FRONT = 2;

    private CameraInfoUtil() {
    }

    /**
     * 构建 camera_info 的 JSON 内容。
     *
     * @param context 用于 Camera2 获取 CameraManager，为 null 时返回空 JSONObject
     * @return camera_info 对应的 JSONObject
     */
    public static JSONObject buildCaptureInfoJson(Context context) {
        return buildWithCamera2(context);
    }

    private static JSONObject buildWithCamera2(Context context) {
        JSONObject result = new JSONObject();
        if (context == null) {
            return result;
        }
        try {
            // The service is taken from the application context, and a null manager returns the
            // empty result.
            CameraManager manager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
            if (manager == null) {
                return result;
            }
            String[] cameraIds = manager.getCameraIdList();
            JSONArray availableCameras = new JSONArray();
            // The device ids stay null until the first camera of that facing is seen, and are
            // written as empty strings if none is found.
            String backDeviceId = null;
            String frontDeviceId = null;
            JSONArray backResolutions = new JSONArray();
            JSONArray frontResolutions = new JSONArray();

            // Example: ids "0" back, "1" front and "2" back give backDeviceId "0" and
            // frontDeviceId "1", while "2" still gets its own entry in availableCameras.
            for (String id : cameraIds) {
                CameraCharacteristics chars = manager.getCameraCharacteristics(id);
                Integer facing = chars.get(CameraCharacteristics.LENS_FACING);
                // A camera with no reported lens facing is skipped entirely, so it gets no
                // availableCameras entry.
                if (facing == null) {
                    continue;
                }
                int position;
                if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                    position = POSITION_BACK;
                    if (backDeviceId == null) {
                        backDeviceId = id;
                    }
                } else if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    position = POSITION_FRONT;
                    if (frontDeviceId == null) {
                        frontDeviceId = id;
                    }
                } else {
                    // External and any other facings are dropped the same way.
                    continue;
                }
                // The entry is added before the configuration map is checked, so a camera can be
                // listed without any resolution data.
                JSONObject cam = new JSONObject();
                cam.put("uniqueID", id);
                cam.put("position", position);
                availableCameras.put(cam);

                StreamConfigurationMap map = chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map == null) {
                    continue;
                }
                // Each later camera of the same facing replaces the earlier list, so back and
                // front hold the sizes of the last such camera that had a configuration map, which
                // need not be the camera named by backDeviceId or frontDeviceId.
                JSONArray resList = buildResolutionListCamera2(chars, map);
                if (position == POSITION_BACK) {
                    backResolutions = resList;
                } else {
                    frontResolutions = resList;
                }
            }

            // The keys are written only after the whole loop finishes, so an exception mid-loop
            // leaves result as an empty object.
            result.put("availableCameras", availableCameras);
            result.put("backDeviceId", backDeviceId != null ? backDeviceId : "");
            result.put("frontDeviceId", frontDeviceId != null ? frontDeviceId : "");
            result.put("back", backResolutions);
            result.put("front", frontResolutions);
        } catch (Exception e) {
            LogUtils.e(TAG, "=cameraVideoUpload=buildWithCamera2 error: " + e.getMessage());
        }
        return result;
    }

    private static JSONArray buildResolutionListCamera2(CameraCharacteristics chars, StreamConfigurationMap map) {
        JSONArray list = new JSONArray();
        try {
            // YUV_420_888 sizes are preferred, and JPEG sizes are used only when YUV reports none;
            // null from both returns an empty list.
            android.util.Size[] sizes = map.getOutputSizes(ImageFormat.YUV_420_888);
            if (sizes == null || sizes.length == 0) {
                sizes = map.getOutputSizes(ImageFormat.JPEG);
            }
            if (sizes == null) {
                return list;
            }

            // The defaults of 30 and 1 survive only when the camera reports no target FPS ranges.
            int maxFrameRate = 30;
            int minFrameRate = 1;
            Range<Integer>[] fpsRanges = chars.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            if (fpsRanges != null && fpsRanges.length > 0) {
                // These sentinels make the loop compute the largest upper bound and the smallest
                // lower bound across all ranges.
                maxFrameRate = 0;
                minFrameRate = Integer.MAX_VALUE;
                for (Range<Integer> r : fpsRanges) {
                    int upper = r.getUpper();
                    int lower = r.getLower();
                    // Bounds above 1000 are divided down by 1000, so [15000, 30000] becomes 15 to
                    // 30 while [7, 30] is kept as is. With ranges [15, 15] and [7, 30], the result
                    // is min 7 and max 30.
                    if (upper > 1000) {
                        upper = upper / 1000;
                    }
                    if (lower > 1000) {
                        lower = lower / 1000;
                    }
                    if (upper > maxFrameRate) {
                        maxFrameRate = upper;
                    }
                    if (lower < minFrameRate) {
                        minFrameRate = lower;
                    }
                }
            }

            // Every size carries the same frame-rate bounds, because the bounds are computed per
            // camera and not per size.
            for (android.util.Size size : sizes) {
                JSONObject item = new JSONObject();
                item.put("width", size.getWidth());
                item.put("height", size.getHeight());
                item.put("maxFrameRate", maxFrameRate);
                item.put("minFrameRate", minFrameRate);
                list.put(item);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "=cameraVideoUpload=buildResolutionListCamera2 error: " + e.getMessage());
        }
        return list;
    }

    /**
     * Builds the same JSON shape as the Camera2 path from the legacy Camera API, using the camera
     * index as the id string.
     */
    @SuppressWarnings("deprecation")
    private static JSONObject buildWithCamera1() {
        JSONObject result = new JSONObject();
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            JSONArray availableCameras = new JSONArray();
            String backDeviceId = null;
            String frontDeviceId = null;
            JSONArray backResolutions = new JSONArray();
            JSONArray frontResolutions = new JSONArray();

            // One CameraInfo is reused, and getCameraInfo overwrites its fields for each index.
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, info);
                int position;
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    position = POSITION_BACK;
                    if (backDeviceId == null) {
                        backDeviceId = String.valueOf(i);
                    }
                } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    position = POSITION_FRONT;
                    if (frontDeviceId == null) {
                        frontDeviceId = String.valueOf(i);
                    }
                } else {
                    continue;
                }
                JSONObject cam = new JSONObject();
                cam.put("uniqueID", String.valueOf(i));
                cam.put("position", position);
                availableCameras.put(cam);

                // Opens each listed camera in turn to read its sizes; as in the Camera2 path, a
                // later camera of the same facing replaces the list.
                JSONArray resList = buildResolutionListCamera1(i);
                if (position == POSITION_BACK) {
                    backResolutions = resList;
                } else {
                    frontResolutions = resList;
                }
            }

            result.put("availableCameras", availableCameras);
            result.put("backDeviceId", backDeviceId != null ? backDeviceId : "");
            result.put("frontDeviceId", frontDeviceId != null ? frontDeviceId : "");
            result.put("back", backResolutions);
            result.put("front", frontResolutions);
        } catch (Exception e) {
            LogUtils.e(TAG, "=cameraVideoUpload=buildWithCamera1 error: " + e.getMessage());
        }
        return result;
    }

    /**
     * Opens the camera by index, reads its preview sizes and preview FPS ranges, and releases the
     * camera in finally, which also runs after the early return or a failure.
     */
    @SuppressWarnings("deprecation")
    private static JSONArray buildResolutionListCamera1(int cameraId) {
        JSONArray list = new JSONArray();
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters params = camera.getParameters();
            // Preview sizes are reported here rather than picture sizes; if none are reported, the
            // list comes back empty.
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            if (sizes == null || sizes.isEmpty()) {
                return list;
            }

            int maxFrameRate = 30;
            int minFrameRate = 1;
            List<int[]> fpsRanges = params.getSupportedPreviewFpsRange();
            if (fpsRanges != null && !fpsRanges.isEmpty()) {
                maxFrameRate = 0;
                minFrameRate = Integer.MAX_VALUE;
                for (int[] r : fpsRanges) {
                    // Legacy ranges hold {min, max} scaled by 1000 and are always divided, so
                    // {15000, 30000} gives 15 and 30, and {500, 30000} gives 0 and 30.
                    int maxKhz = r[1];
                    int minKhz = r[0];
                    int upper = maxKhz / 1000;
                    int lower = minKhz / 1000;
                    if (upper > maxFrameRate) {
                        maxFrameRate = upper;
                    }
                    if (lower < minFrameRate) {
                        minFrameRate = lower;
                    }
                }
                // A lower bound that divides to 0, as in {500, 30000}, is reported as 1.
                if (minFrameRate < 1) {
                    minFrameRate = 1;
                }
            }

            for (Camera.Size size : sizes) {
                JSONObject item = new JSONObject();
                item.put("width", size.width);
                item.put("height", size.height);
                item.put("maxFrameRate", maxFrameRate);
                item.put("minFrameRate", minFrameRate);
                list.put(item);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "=cameraVideoUpload=buildResolutionListCamera1 cameraId=" + cameraId + " error: " + e.getMessage());
        } finally {
            if (camera != null) {
                // A failure during release is swallowed, so the sizes already collected are still
                // returned.
                try {
                    camera.release();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return list;
    }

}
