/*
 * Turns the cursor fields of a GSSDK.GameCursor message into pixel values for the cursor's size,
 * position and hot spot. It has two modes, picked by positionPercentageEnable. In absolute mode,
 * values are passed through as received. In percentage mode, ratios are scaled by the render
 * view's size, or for size by the screen's size when no view exists. In percentage mode each
 * getter also stores the ratios it saw, so refreshCursorState can recompute all three later, for a
 * new view size or orientation, and report them through GameCursorListener. Call
 * setPositionPercentageEnable before the getters, because each getter reads the mode at call time.
 */
package com.privilin.hmcp.model;

import android.content.Context;
import android.text.TextUtils;

import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.rtc.widgets.RtcSurfaceViewRenderer;
import com.privilin.hmcp.utils.ConfigUtil;
import com.privilin.hmcp.utils.LogUtils;

public class GameCursorModel {
    private static final String TAG = GameCursorModel.class.getSimpleName();
    /**
     * Chooses the mode for all four public calculators. Its default is false, so absolute mode
     * applies until it is set.
     */
    private boolean positionPercentageEnable;


    /**
     * These ratios stay null until a getter running in percentage mode records them, and
     * refreshCursorState skips any pair that is still null. They are never cleared, so a ratio
     * from an earlier message persists when a later message omits it.
     */
    private Float widthRatio;
    private Float heightRatio;
    private Float xHotSpotRatio;
    private Float yHotSpotRatio;
    private Float xPositionRatio;
    private Float yPositionRatio;

    /**
     * refreshCursorState calls onCursorSize, then onCursorPosition, then onCursorHotSpot, and it
     * calls each one only when the matching ratios have been stored.
     */
    public interface GameCursorListener {
        void onCursorSize(int mouseWidth, int mouseHeight);
        void onCursorHotSpot(int hotSpotX, int hotSpotY, int mouseWidth, int mouseHeight);
        void onCursorPosition(int mouseX, int mouseY);
    }

    public void setPositionPercentageEnable(boolean positionPercentageEnable) {
        this.positionPercentageEnable = positionPercentageEnable;
    }

    /**
     * 计算光标的宽高，百分比模式下记录光标的宽高比率，供refreshCursorState使用
     * @param ctx Context
     * @param mGameCursor GameCursor
     * @param mRenderView RenderView
     * @param mOrientation ScreenOrientation
     * @return 光标宽高，无效时为-1
     */
    public int[] getMouseSize(Context ctx, GSSDK.GameCursor mGameCursor, IRenderViewBase mRenderView, ScreenOrientation mOrientation) {
        int[] sizeData = new int[2];
        int mouseWidth = -1;
        int mouseHeight = -1;
        if (isPositionPercentageEnable()) {
            // Both ratios must be positive. Otherwise the result stays at -1 and the previously
            // stored ratios are kept.
            if (mGameCursor.getCursorWidthRatio() > 0 && mGameCursor.getCursorHeightRatio() > 0) {
                widthRatio = mGameCursor.getCursorWidthRatio();
                heightRatio = mGameCursor.getCursorHeightRatio();

                // Without a view, a 1x1 size is returned, but the ratios are still stored for
                // refreshCursorState.
                if (mRenderView == null) {
                    mouseWidth = 1;
                    mouseHeight = 1;
                    LogUtils.d(TAG, "renderViewBase is null, mouseWidth and mouseHeight set 1");
                } else {
                    // Example: a landscape view 1920 px wide with a ratio of 0.02 gives (int)(1920
                    // * 0.02) = 38.
                    mouseWidth = percentageToAbsoluteX(ctx, mRenderView, mOrientation, mGameCursor.getCursorWidthRatio());
                    mouseHeight = percentageToAbsoluteY(ctx, mRenderView, mOrientation, mGameCursor.getCursorHeightRatio());
                    // A product of zero or less, such as from a view whose width is still 0 before
                    // layout, is reported as -1.
                    mouseWidth = mouseWidth <= 0 ? -1 : mouseWidth;
                    mouseHeight = mouseHeight <= 0 ? -1 : mouseHeight;
                    LogUtils.d(TAG, "update cursor size, process percentage, cursor width = " + mGameCursor.getCursorWidth() + "; cursor height = " + mGameCursor.getCursorHeight() +
                            "; cursor width ratio = " + mGameCursor.getCursorWidthRatio() + "; cursor height ratio = " + mGameCursor.getCursorHeightRatio() +
                            "; mouse width = " + mouseWidth + "; mouse height = " + mouseHeight);
                }
            }
        } else {
            // Absolute mode accepts any pair where both values are nonzero, including negative
            // ones, and returns them unchanged.
            if (mGameCursor.getCursorWidth() != 0 && mGameCursor.getCursorHeight() != 0) {
                mouseWidth = mGameCursor.getCursorWidth();
                mouseHeight = mGameCursor.getCursorHeight();
                LogUtils.d(TAG, "update cursor size, process absolute, width = " + mGameCursor.getCursorWidth() + "; height = " + mGameCursor.getCursorHeight() +
                        "; mouseWidth =" + mouseWidth + "; mouseHeight = " + mouseHeight);
            }
        }
        sizeData[0] = mouseWidth;
        sizeData[1] = mouseHeight;
        return sizeData;
    }

    /**
     * 计算光标的位置，百分比模式下记录光标位置的比率
     * @param mGameCursor GameCursor
     * @param mOrientation ScreenOrientation
     */
    public int[] getMousePosition(Context ctx, GSSDK.GameCursor mGameCursor, IRenderViewBase mRenderView, ScreenOrientation mOrientation) {
        int[] positionData = new int[2];
        int mouseX = -1;
        int mouseY = -1;
        if (isPositionPercentageEnable()) {
            // The ratios are stored before the view is checked, so they remain usable by
            // refreshCursorState even when no view exists yet.
            if (mGameCursor.hasCursorPosRatio()) {
                GSSDK.CoordinatePosRatio coordinatePosRatio = mGameCursor.getCursorPosRatio();
                xPositionRatio = coordinatePosRatio.getX();
                yPositionRatio = coordinatePosRatio.getY();

                // With no view, the position falls back to the origin (0, 0) instead of -1.
                if (mRenderView == null) {
                    mouseX = 0;
                    mouseY = 0;
                    LogUtils.d(TAG, "renderViewBase is null, xPositionRatio and yPositionRatio set 0");
                } else {
                    // Example: in portrait, a view 1080 px tall with an x ratio of 0.5 gives
                    // mouseX = 540.
                    mouseX = getPositionX(mRenderView, mOrientation, coordinatePosRatio.getX());
                    mouseY = getPositionY(mRenderView, mOrientation, coordinatePosRatio.getY());
                    // Only negative results become -1, so unlike a size, a position of 0 stays
                    // valid.
                    mouseX = mouseX < 0 ? -1 : mouseX;
                    mouseY = mouseY < 0 ? -1 : mouseY;
                    LogUtils.d(TAG, "update cursor position, process percentage, coordinate pos ratio x = " + coordinatePosRatio.getX() + "; coordinate pos ratio y = " + coordinatePosRatio.getY() +
                            "; mouseX =" + mouseX + "; mouseY = " + mouseY);
                }
            }
        } else {
            // Absolute mode requires a position to be present and otherwise returns -1, -1.
            if (mGameCursor.hasCursorPos()) {
                GSSDK.CoordinatePos coordinatePos = mGameCursor.getCursorPos();
                mouseX = coordinatePos.getX();
                mouseY = coordinatePos.getY();
                LogUtils.d(TAG, "update cursor position, process absolute, x = " + coordinatePos.getX() + "; y = " + coordinatePos.getY() +
                        "; mouseX =" + mouseX + ";mouseY = " + mouseY);
            }
        }
        positionData[0] = mouseX;
        positionData[1] = mouseY;
        return positionData;
    }

    /**
     * 计算光标的点击区域，百分比模式下记录点击区域的比率
     * @param mGameCursor GameCursor
     * @param mRenderView RenderView
     * @param mouseWidth 光标宽度
     * @param mouseHeight 光标高度
     */
    public int[] getMouseHotSpot(GSSDK.GameCursor mGameCursor, IRenderViewBase mRenderView, int mouseWidth, int mouseHeight) {
        int[] hotSpotData = new int[2];
        int hotSpotX = -1;
        int hotSpotY = -1;
        if (isPositionPercentageEnable()) {
            if (mGameCursor.hasIconCursorHotSpotRatio()){
                GSSDK.CoordinatePosRatio idcCursorHotSpot = mGameCursor.getIconCursorHotSpotRatio();
                // The hot spot is processed only when the string form of the message is non-empty.
                if (!TextUtils.isEmpty(idcCursorHotSpot.toString())) {
                    // A size that is not positive, including the -1 "invalid" marker, gives a hot
                    // spot of -1, -1 and leaves the stored ratios unchanged.
                    if (mouseWidth > 0 && mouseHeight > 0) {
                        xHotSpotRatio = idcCursorHotSpot.getX();
                        yHotSpotRatio = idcCursorHotSpot.getY();

                        if (mRenderView == null) {
                            hotSpotX = 0;
                            hotSpotY = 0;
                            LogUtils.d(TAG, "renderViewBase is null, xHotSpotRatio and yHotSpotRatio set 0");
                        } else {
                            // Example: a 32 px wide cursor with an x ratio of 0.25 gives hotSpotX
                            // = 8, since the cast truncates.
                            hotSpotX = (int) (mouseWidth * idcCursorHotSpot.getX());
                            hotSpotY = (int) (mouseHeight * idcCursorHotSpot.getY());
                        }
                    } else {
                        hotSpotX = -1;
                        hotSpotY = -1;
                    }
                    LogUtils.d(TAG, "update cursor hotspot, process percentage, hot spot ratio x = " + idcCursorHotSpot.getX() + "; hot spot ratio y = " + idcCursorHotSpot.getY() +
                            "; hotSpotX =" + hotSpotX + ";hotSpotY = " + hotSpotY+";hot spot x = "+idcCursorHotSpot.getX()+";hot spot y = "+idcCursorHotSpot.getY());
                }
            }
        } else {
            if(mGameCursor.hasIconCursorHotSpot()){
                GSSDK.CoordinatePos idcCursorHotSpot = mGameCursor.getIconCursorHotSpot();
                // Absolute hot spot coordinates are returned as received, with no check against
                // the cursor size.
                if (!TextUtils.isEmpty(idcCursorHotSpot.toString())) {
                    hotSpotX = idcCursorHotSpot.getX();
                    hotSpotY = idcCursorHotSpot.getY();
                    LogUtils.d(TAG, "update cursor hotspot, process absolute, x = " + idcCursorHotSpot.getX() + "; y = " + idcCursorHotSpot.getY() + "; hotSpotX =" + hotSpotX + "; hotSpotY = " + hotSpotY);
                }
            }
        }
        hotSpotData[0] = hotSpotX;
        hotSpotData[1] = hotSpotY;
        return hotSpotData;
    }
    /**
     * 根据记录的比率重新计算光标的尺寸、位置和点击区域，并通过回调通知
     */
    public void refreshCursorState(Context ctx, IRenderViewBase mRenderView, ScreenOrientation mOrientation, GameCursorListener callBack) {
        // In absolute mode, or when the view, the orientation or the listener is missing, this
        // method does nothing.
        if (isPositionPercentageEnable()) {
            if (mRenderView == null || mOrientation == null || callBack == null) {
                return;
            }
            // The size starts at 0, so when no size ratios are stored, the hot spot below is
            // computed against 0 and comes out as 0, 0.
            int mouseWidth = 0;
            int mouseHeight = 0;

            if (widthRatio != null && heightRatio != null) {
                mouseWidth = percentageToAbsoluteX(ctx, mRenderView, mOrientation, widthRatio);
                mouseHeight = percentageToAbsoluteY(ctx, mRenderView, mOrientation, heightRatio);
                // The size is recomputed from the stored ratios against the current view size,
                // with the same rule as getMouseSize that a result of zero or less becomes -1.
                mouseWidth = mouseWidth <= 0 ? -1 : mouseWidth;
                mouseHeight = mouseHeight <= 0 ? -1 : mouseHeight;

                LogUtils.d(TAG, "update cursor size, process percentage, mouse width = " + mouseWidth + "; mouse height = " + mouseHeight);
                callBack.onCursorSize(mouseWidth, mouseHeight);
            }

            int mouseX = -1;
            int mouseY = -1;
            if (xPositionRatio != null && yPositionRatio != null) {
                mouseX = getPositionX(mRenderView, mOrientation, xPositionRatio);
                mouseY = getPositionY(mRenderView, mOrientation, yPositionRatio);
                mouseX = mouseX < 0 ? -1 : mouseX;
                mouseY = mouseY < 0 ? -1 : mouseY;
                LogUtils.d(TAG, "update cursor position, process percentage, mouseX =" + mouseX + "; mouseY = " + mouseY);
                callBack.onCursorPosition(mouseX, mouseY);
            }

            if (xHotSpotRatio != null && yHotSpotRatio != null) {
                // The hot spot uses the size just computed, not any stored pixel value. Example: a
                // size of -1 and a ratio of 0.25 gives (int)(-0.25) = 0.
                int hotSpotX = (int) (mouseWidth * xHotSpotRatio);
                int hotSpotY = (int) (mouseHeight * yHotSpotRatio);
                callBack.onCursorHotSpot(hotSpotX, hotSpotY, mouseWidth, mouseHeight);
            }
        }
    }

    private boolean isPositionPercentageEnable() {
        return this.positionPercentageEnable;
    }

    /**
     * Picks the base length for the X axis, then scales it by the ratio. Without a view, it falls
     * back to the screen size from ConfigUtil, and in portrait the screen height is the X base.
     * With a view in portrait, an RtcSurfaceViewRenderer supplies its height while other views
     * supply their width. In landscape, the view width is always used.
     */
    private int percentageToAbsoluteX(Context ctx, IRenderViewBase mRenderView, ScreenOrientation mOrientation, float mouseWidthPercentage) {
        int mouseWidth;
        if (mRenderView == null || mRenderView.getView() == null) {
            if (mOrientation == ScreenOrientation.PORTRAIT) {
                mouseWidth = ConfigUtil.getScreenHeight(ctx);
            } else {
                mouseWidth = ConfigUtil.getScreenWidth(ctx);
            }
        } else {
            if (mOrientation == ScreenOrientation.PORTRAIT) {
                if (mRenderView instanceof RtcSurfaceViewRenderer) {
                    mouseWidth = mRenderView.getView().getHeight();
                } else {
                    mouseWidth = mRenderView.getView().getWidth();
                }
            } else {
                mouseWidth = mRenderView.getView().getWidth();
            }
            LogUtils.i(TAG, "percentageToAbsoluteX, viewWidth = " + mouseWidth);
        }
        // The cast truncates toward zero, so for example 1080 * 0.035 = 37.8 becomes 37.
        return (int) (mouseWidth * mouseWidthPercentage);
    }

    /**
     * Mirrors percentageToAbsoluteX for the Y axis. In portrait, the fallback base is the screen
     * width, and an RtcSurfaceViewRenderer supplies its width.
     */
    private int percentageToAbsoluteY(Context ctx, IRenderViewBase mRenderView, ScreenOrientation mOrientation, float mouseHeightPercentage) {
        int mouseHeight;
        if (mRenderView == null || mRenderView.getView() == null) {
            if (mOrientation == ScreenOrientation.PORTRAIT) {
                mouseHeight = ConfigUtil.getScreenWidth(ctx);
            } else {
                mouseHeight = ConfigUtil.getScreenHeight(ctx);
            }
        } else {
            if (mOrientation == ScreenOrientation.PORTRAIT) {
                if (mRenderView instanceof RtcSurfaceViewRenderer) {
                    mouseHeight = mRenderView.getView().getWidth();
                } else {
                    mouseHeight = mRenderView.getView().getHeight();
                }
            } else {
                mouseHeight = mRenderView.getView().getHeight();
            }
            LogUtils.i(TAG, "percentageToAbsoluteY, viewHeight = " + mouseHeight);
        }
        return (int) (mouseHeight * mouseHeightPercentage);
    }

    /**
     * 计算相对于renderView的比例后，转换成实际上的X轴的值
     * @param mRenderView IRenderViewBase
     * @param mOrientation ScreenOrientation
     * @param mouseXPositionPercentage float
     * @return int
     */
    private int getPositionX(IRenderViewBase mRenderView, ScreenOrientation mOrientation, float mouseXPositionPercentage) {
        if (mRenderView != null && mOrientation != null) {
            int width;
            if (mOrientation == ScreenOrientation.PORTRAIT) {
                width = mRenderView.getView().getHeight();
                LogUtils.i(TAG, "getPositionX, PORTRAIT, width = " + width);
            } else {
                width = mRenderView.getView().getWidth();
                LogUtils.i(TAG, "getPositionX, LANDSCAPE, width = " + width);
            }
            int x = (int) (width * mouseXPositionPercentage);
            LogUtils.i(TAG, "getPositionX, x: (int) (" + width + " * " + mouseXPositionPercentage + ") = " + x);
            return x;
        }
        return 0;
    }

    /**
     * 计算相对于renderView的比例后，转换成实际上的Y轴的值
     * @param mRenderView IRenderViewBase
     * @param mOrientation ScreenOrientation
     * @param mouseYPositionPercentage float
     * @return int
     */
    private int getPositionY(IRenderViewBase mRenderView, ScreenOrientation mOrientation, float mouseYPositionPercentage) {
        if (mRenderView != null && mOrientation != null) {
            int height;
            if (mOrientation == ScreenOrientation.PORTRAIT) {
                height = mRenderView.getView().getWidth();
                LogUtils.i(TAG, "getPositionY, PORTRAIT, height = " + height);
            } else {
                height = mRenderView.getView().getHeight();
                LogUtils.i(TAG, "getPositionY, LANDSCAPE, height = " + height);
            }
            int y = (int) (height * mouseYPositionPercentage);
            LogUtils.i(TAG, "getPositionY, y: (int) (" + height + " * " + mouseYPositionPercentage + ") = " + y);
            return y;
        }
        return 0;
    }
}
