package com.privilin.hmcp.device.input.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.privilin.hmcp.widgets.view.MouseView;

/**
 * 遥控器/手柄模拟的鼠标：在根布局上放一个鼠标图标，方向键按步长移动它，
 * 确认键在鼠标热点处向根布局派发按下/抬起，由播放视图当作触摸发给云端。
 */
public class TcMouseManager {
    private ViewGroup mRootView;
    private MouseView mMouseView;
    private int mMoveStep = 10;
    private float mMouseX, mMouseY;
    private float mOffsetX, mOffsetY;
    private float mOffsetXRatio, mOffsetYRatio;
    private PointF mDownPoint;

    /**
     * @param mouseStyle MouseView.MouseStyle 的序号
     */
    public void init(ViewGroup rootView, int mouseStyle) {
        mRootView = rootView;
        mMouseView = new MouseView(rootView.getContext());
        mMouseView.setMouseStyle(MouseView.MouseStyle.values()[mouseStyle]);
    }

    public void showMouseView() {
        if (mMouseView.getParent() == null) {
            mRootView.addView(mMouseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public MouseView getmMouseView() {
        return mMouseView;
    }

    public void setShowMouse(boolean show) {
        mMouseView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * @param bitmap   Base64 编码的图片
     * @param position 热点位置：0 左上角，1 图片中心
     */
    public void setMouseIcon(String bitmap, int position) {
        byte[] bytes = Base64.decode(bitmap, Base64.DEFAULT);
        setMouseBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        setMouseOffSetRatio(position * 0.5f, position * 0.5f);
    }

    public void setMouseBitmap(Bitmap bitmap) {
        mMouseView.setImageBitmap(bitmap);
        updateMouseView();
    }

    /**
     * 热点相对图片左上角的像素偏移
     */
    public void setMouseOffSet(int offsetX, int offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        mOffsetXRatio = 0;
        mOffsetYRatio = 0;
        updateMouseView();
    }

    /**
     * 热点相对图片左上角的偏移，按图片宽高的比例
     */
    public void setMouseOffSetRatio(float widthRatio, float heightRatio) {
        mOffsetX = 0;
        mOffsetY = 0;
        mOffsetXRatio = widthRatio;
        mOffsetYRatio = heightRatio;
        updateMouseView();
    }

    /**
     * @param x,y 归一化坐标；不在 [0,1] 内时放到屏幕中心
     */
    public void setMousePoint(float x, float y) {
        if (x < 0 || y < 0 || x > 1 || y > 1) {
            x = 0.5f;
            y = 0.5f;
        }
        mMouseX = x * mRootView.getWidth();
        mMouseY = y * mRootView.getHeight();
        updateMouseView();
    }

    public void setMouseMoveStep(int step) {
        mMoveStep = step;
    }

    /**
     * 丢掉确认键按下的点，之后的抬起不再派发
     */
    public void clearFPoint() {
        mDownPoint = null;
    }

    public void onclick(View view, KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    dispatchKeyCodeToMouse(keyEvent.getKeyCode(), 1);
                }
                break;
            default:
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && mDownPoint == null) {
                    mDownPoint = new PointF(mMouseX, mMouseY);
                    dispatchTouch(MotionEvent.ACTION_DOWN, mDownPoint);
                } else if (keyEvent.getAction() == KeyEvent.ACTION_UP && mDownPoint != null) {
                    dispatchTouch(MotionEvent.ACTION_UP, mDownPoint);
                    mDownPoint = null;
                }
                break;
        }
    }

    /**
     * 向按键方向移动 dist 个步长，不出根布局
     */
    public void dispatchKeyCodeToMouse(int keyCode, int dist) {
        float move = dist * mMoveStep;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            mMouseX -= move;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            mMouseX += move;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            mMouseY -= move;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            mMouseY += move;
        }
        mMouseX = Math.max(0, Math.min(mMouseX, mRootView.getWidth()));
        mMouseY = Math.max(0, Math.min(mMouseY, mRootView.getHeight()));
        updateMouseView();
    }

    private void dispatchTouch(int action, PointF point) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, point.x, point.y, 0);
        mRootView.dispatchTouchEvent(event);
        event.recycle();
    }

    private void updateMouseView() {
        if (mMouseView.getDrawable() != null) {
            mMouseView.setX(mMouseX - mOffsetX - mOffsetXRatio * mMouseView.getDrawable().getIntrinsicWidth());
            mMouseView.setY(mMouseY - mOffsetY - mOffsetYRatio * mMouseView.getDrawable().getIntrinsicHeight());
        } else {
            mMouseView.setX(mMouseX - mOffsetX);
            mMouseView.setY(mMouseY - mOffsetY);
        }
    }
}
