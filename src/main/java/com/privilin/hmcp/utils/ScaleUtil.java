/*
 * Computes one scale factor for a set of rectangles so that overlapping ones can be shrunk apart,
 * while no rect's sides drop below MIN_SIZE. Each pair is checked, and the overlap's shape picks
 * horizontal or vertical shrinking. The smallest resulting factor is then raised to the size
 * floor.
 */
package com.privilin.hmcp.utils;

import android.graphics.Rect;

import com.privilin.hmcp.Constants;

import java.util.List;

public class ScaleUtil {
    private static final String TAG = ScaleUtil.class.getSimpleName();
    public static final int MIN_SIZE = Constants.CONFIG_VIRTUAL_KEYBOARD_SCALE_MIN_SIZE; // 宽度或高度的最小值

    /**
     * A null list or fewer than two rects returns 1. scaleFactor also starts at 1, so only overlap
     * factors below 1 can lower it.
     */
    public static float calculateScaleFactor(List<Rect> rectList) {
        if (rectList == null || rectList.size() < 2) {
            return 1;
        }

        float scaleFactor = 1;

        for (int i = 0; i < rectList.size(); i++) {
            for (int j = i + 1; j < rectList.size(); j++) {
                Rect rect1 = rectList.get(i);
                Rect rect2 = rectList.get(j);

                if (Rect.intersects(rect1, rect2)) {
                    // 计算交集矩形
                    Rect intersectionRect = new Rect();
                    intersectionRect.set(
                            Math.max(rect1.left, rect2.left),
                            Math.max(rect1.top, rect2.top),
                            Math.min(rect1.right, rect2.right),
                            Math.min(rect1.bottom, rect2.bottom)
                    );

                    // 计算交集矩形的宽度和高度
                    int intersectionWidth = intersectionRect.width();
                    int intersectionHeight = intersectionRect.height();

                    // Example: rect1 (0,0,100,100) and rect2 (50,10,150,110) overlap in an area 50
                    // wide and 90 tall. Since the width is not larger, the factor is the left-edge
                    // offset 50 divided by the left rect's width 100, which gives 0.5.
                    float currentScaleFactor;

                    // 根据交集矩形的宽度和高度比较，决定是左右压缩还是上下压缩
                    if (intersectionWidth <= intersectionHeight) {
                        // 左右压缩
                        Rect leftRect;
                        Rect rightRect;
                        // When the left edges are equal, rect2 is taken as the left rect and the
                        // offset is 0. The factor then becomes 0, and the size floor below decides
                        // the result.
                        if (rect1.left < rect2.left) {
                            leftRect = rect1;
                            rightRect = rect2;
                        } else {
                            leftRect = rect2;
                            rightRect = rect1;
                        }
                        currentScaleFactor = (float) (rightRect.left - leftRect.left) / leftRect.width();
                    } else {
                        // 上下压缩
                        Rect topRect;
                        Rect bottomRect;
                        if (rect1.top < rect2.top) {
                            topRect = rect1;
                            bottomRect = rect2;
                        } else {
                            topRect = rect2;
                            bottomRect = rect1;
                        }
                        currentScaleFactor = (float) (bottomRect.top - topRect.top) / topRect.height();
                    }

                    // 更新最小的缩放因子
                    if (currentScaleFactor < scaleFactor) {
                        scaleFactor = currentScaleFactor;
                    }
                }
            }
        }

        // 检查缩放后宽度或高度不小于 MIN_SIZE 所需的最小比例
        float minScaleForDimension = 0;
        // minScaleForDimension is the largest MIN_SIZE/width or MIN_SIZE/height over all rects.
        // For example, a rect whose shorter side is twice MIN_SIZE needs 0.5. The value exceeds 1
        // for a rect already smaller than MIN_SIZE, and the final max then returns a factor above
        // 1.
        for (Rect rect : rectList) {
            int width = rect.width();
            int height = rect.height();

            float minWidthScale = (float) MIN_SIZE / width;
            float minHeightScale = (float) MIN_SIZE / height;

            float minScale = Math.max(minWidthScale, minHeightScale);
            if (minScale > minScaleForDimension) {
                minScaleForDimension = minScale;
            }
        }
        // 取重叠压缩比例与最小尺寸比例中的较大者
        LogUtils.i(TAG, "=preCheckScale=minScaleForDimension=" + minScaleForDimension);
        return Math.max(scaleFactor, minScaleForDimension);
    }
}
