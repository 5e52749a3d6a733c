/*
 * Precomputes, for each row of a bitmap, the leftmost and rightmost non-transparent pixel as
 * fractions of the width. hitTest then reports whether a normalized point falls inside that row's
 * span. calculateScanlines must run before hitTest, which returns false until then and again after
 * clear. Only the outer edges of each row are kept, so transparent gaps between them still count
 * as hits.
 */
package com.privilin.hmcp.virtual.views;

import android.graphics.Bitmap;

import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描线法检测类
 * 按行记录非透明像素的左右边界，用于点击区域检测
 */
public class ScanlineHitTest {
    private static final String TAG = "ScanlineHitTest";
    
    // 扫描线数据：每行存储 [minX, maxX] 范围，如果该行无区域则 minX = -1
    private List<float[]> scanlines;
    private int imageWidth;
    private int imageHeight;
    /**
     * Also set true on the null-bitmap and empty-bitmap paths, where scanlines stays empty so
     * hitTest still misses.
     */
    private boolean isCalculated = false;
    
    /**
     * 计算按钮的扫描线
     * 对于每一行，找到第一个和最后一个非透明像素的 x 坐标
     */
    public void calculateScanlines(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            LogUtils.w(TAG, "calculateScanlines: bitmap is null or recycled");
            scanlines = new ArrayList<>();
            isCalculated = true;
            return;
        }
        
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        
        if (imageWidth <= 0 || imageHeight <= 0) {
            LogUtils.w(TAG, "calculateScanlines: invalid bitmap size");
            scanlines = new ArrayList<>();
            isCalculated = true;
            return;
        }
        
        // Bitmaps over 200 px in either dimension are sampled on every second row and column,
        // which halves the pixel reads.
        int step = (imageWidth > 200 || imageHeight > 200) ? 2 : 1;
        scanlines = new ArrayList<>(imageHeight);
        
        for (int y = 0; y < imageHeight; y += step) {
            float[] scanline = scanLine(bitmap, y, step);
            scanlines.add(scanline);
            
            // 优化：如果使用了步长，填充跳过的行（复制最近的结果）
            if (step > 1) {
                // Skipped rows reuse the same array, so there is one entry per row; e.g. height
                // 301 gives 151 scanned rows plus 150 copies, so the list size equals imageHeight
                // and hitTest can index it directly.
                for (int i = 1; i < step && y + i < imageHeight; i++) {
                    scanlines.add(scanline);
                }
            }
        }
        
        isCalculated = true;
        LogUtils.d(TAG, "calculateScanlines: completed, width=" + imageWidth + 
              ", height=" + imageHeight + ", step=" + step);
    }
    
    /**
     * 扫描特定行，找到非透明像素的范围
     * @param bitmap 图像
     * @param y 行号
     * @param step 扫描步长
     * @return [minX_normalized, maxX_normalized]，如果该行无区域则返回 [-1, -1]
     */
    private float[] scanLine(Bitmap bitmap, int y, int step) {
        int minX = -1;
        int maxX = -1;
        
        // 从左到右找第一个非透明像素
        for (int x = 0; x < imageWidth; x += step) {
            if (isPixelNonTransparent(bitmap, x, y)) {
                minX = x;
                break;
            }
        }
        
        // 从右到左找最后一个非透明像素
        if (minX >= 0) {
            // The search back from the last column stops at the first opaque pixel it finds, so it
            // never goes left of minX.
            for (int x = imageWidth - 1; x >= minX; x -= step) {
                if (isPixelNonTransparent(bitmap, x, y)) {
                    maxX = x;
                    break;
                }
            }
        }
        
        // 如果该行有非透明区域，返回归一化坐标；否则返回 [-1, -1]
        if (minX >= 0 && maxX >= 0) {
            // Dividing by the width rather than width minus one keeps values below 1; e.g. width
            // 100 with opaque pixels 10 to 89 gives 0.10 and 0.89.
            float normalizedMinX = (float) minX / imageWidth;
            float normalizedMaxX = (float) maxX / imageWidth;
            return new float[]{normalizedMinX, normalizedMaxX};
        }
        
        return new float[]{-1, -1};
    }
    
    /**
     * 检查像素是否非透明
     */
    private boolean isPixelNonTransparent(Bitmap bitmap, int x, int y) {
        if (x < 0 || x >= imageWidth || y < 0 || y >= imageHeight) {
            return false;
        }
        
        try {
            int pixel = bitmap.getPixel(x, y);
            // getPixel returns an ARGB int, so the top byte is alpha; any alpha above 0, however
            // faint, counts as opaque.
            int alpha = (pixel >> 24) & 0xFF;
            return alpha > 0;
        } catch (Exception e) {
            LogUtils.e(TAG, "isPixelNonTransparent error: " + e.getMessage());
            return false;
        }
    }
    
    /**
     * 扫描线命中检测
     * @param normalizedX 归一化的X坐标 (0-1)
     * @param normalizedY 归一化的Y坐标 (0-1)
     * @return 是否命中
     */
    public boolean hitTest(float normalizedX, float normalizedY) {
        if (!isCalculated || scanlines == null || scanlines.isEmpty()) {
            return false;
        }
        
        if (normalizedX < 0 || normalizedX > 1 || normalizedY < 0 || normalizedY > 1) {
            return false;
        }
        
        // A point at y 0.5 on a 301-row image maps to row 150; y exactly 1 gives imageHeight,
        // which the size check rejects.
        int lineIndex = (int) (normalizedY * imageHeight);
        if (lineIndex < 0 || lineIndex >= scanlines.size()) {
            return false;
        }
        
        float[] scanline = scanlines.get(lineIndex);
        float minX = scanline[0];
        float maxX = scanline[1];
        
        // 如果该行没有非透明像素，返回false
        if (minX < 0 || maxX < 0) {
            return false;
        }
        LogUtils.w(TAG, "hitTest: normalizedX:" + normalizedX + " -> firstX,lastX" + minX +", "+maxX);
        // 检查X坐标是否在范围内
        return normalizedX >= minX && normalizedX <= maxX;
    }
    
    /**
     * 检查是否已计算
     */
    public boolean isCalculated() {
        return isCalculated;
    }
    
    /**
     * 清空数据
     */
    public void clear() {
        // Dropping the list makes hitTest return false until calculateScanlines runs again.
        scanlines = null;
        isCalculated = false;
        imageWidth = 0;
        imageHeight = 0;
    }
}
