/*
 * Shows alignment guides while a virtual control is dragged in edit mode. Each helper records the
 * left, center and right x and the top, center and bottom y of one control's rectangle in public
 * fields, and owns six guide views placed at those positions; updateAlignLinesView moves all of
 * them together. When drawAlignLines passes its gates, the helper compares its own values with the
 * helper of every other control in the list given to updateVirtualViewList and draws each guide
 * that lines up within one pixel.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Canvas;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;

import java.util.ArrayList;
import java.util.List;

public class HmVirtualAlignLinesHelper {
    private HmVirtualAlignLineView mPortraitLeftBaseline;

    private HmVirtualAlignLineView mPortraitCenterBaseline;

    private HmVirtualAlignLineView mPortraitRightBaseline;

    private HmVirtualAlignLineView mLandTopBaseline;

    private HmVirtualAlignLineView mLandCenterBaseline;

    private HmVirtualAlignLineView mLandBottomBaseline;

    /**
     * Holds the caller's list itself rather than a copy, so later changes to that list are seen
     * here.
     */
    private List<HmBaseVirtualView> mHmBaseVirtualViewList = new ArrayList<>();

    public int minPortraitX;

    public int mCenterPortraitX;

    public int maxPortraitX;

    public int minLandY;

    public int mCenterLandY;

    public int maxLandY;

    /**
     * Public flag, false at start; guides are drawn only while it is true.
     */
    public boolean isMovingState = false;

    private HmBaseVirtualView mMoveView;

    /**
     * x and y are the rectangle's left and top edges. The center is truncated, so x = 100 and
     * width = 51 give a center x of (int) 125.5 = 125.
     */
    public HmVirtualAlignLinesHelper(int x, int y, int width, int height, int screenWidth, int screenHeight, Context context, HmBaseVirtualView moveView) {
        this.mMoveView = moveView;

        minPortraitX = x;
        mCenterPortraitX = (int) (0.5f * width + x);
        maxPortraitX = width + x;

        minLandY = y;
        mCenterLandY = (int) (0.5f * height + y);
        maxLandY = height + y;

        mPortraitLeftBaseline = new HmVirtualAlignLineView(context, screenWidth, screenHeight);
        mPortraitLeftBaseline.setDirection(HmVirtualAlignLineView.PORTRAIT_DIRECTION);
        mPortraitLeftBaseline.setPortraitX(minPortraitX);

        mPortraitCenterBaseline = new HmVirtualAlignLineView(context, screenWidth, screenHeight);
        mPortraitCenterBaseline.setDirection(HmVirtualAlignLineView.PORTRAIT_DIRECTION);
        mPortraitCenterBaseline.setPortraitX(mCenterPortraitX);

        mPortraitRightBaseline = new HmVirtualAlignLineView(context, screenWidth, screenHeight);
        mPortraitRightBaseline.setDirection(HmVirtualAlignLineView.PORTRAIT_DIRECTION);
        mPortraitRightBaseline.setPortraitX(maxPortraitX);

        mLandTopBaseline = new HmVirtualAlignLineView(context, screenWidth, screenHeight);
        mLandTopBaseline.setDirection(HmVirtualAlignLineView.LAND_DIRECTION);
        mLandTopBaseline.setLandY(minLandY);

        mLandCenterBaseline = new HmVirtualAlignLineView(context, screenWidth, screenHeight);
        mLandCenterBaseline.setDirection(HmVirtualAlignLineView.LAND_DIRECTION);
        mLandCenterBaseline.setLandY(mCenterLandY);

        mLandBottomBaseline = new HmVirtualAlignLineView(context, screenWidth, screenHeight);
        mLandBottomBaseline.setDirection(HmVirtualAlignLineView.LAND_DIRECTION);
        mLandBottomBaseline.setLandY(maxLandY);
    }

    /**
     * Must be called whenever the control moves or resizes, because the comparison fields and the
     * six guide positions come only from these arguments.
     */
    public void updateAlignLinesView(int x, int y, int width, int height) {
        minPortraitX = x;
        mCenterPortraitX = (int) (0.5f * width + x);
        maxPortraitX = width + x;

        minLandY = y;
        mCenterLandY = (int) (0.5f * height + y);
        maxLandY = height + y;

        mPortraitLeftBaseline.setPortraitX(minPortraitX);
        mPortraitCenterBaseline.setPortraitX(mCenterPortraitX);
        mPortraitRightBaseline.setPortraitX(maxPortraitX);

        mLandTopBaseline.setLandY(minLandY);
        mLandCenterBaseline.setLandY(mCenterLandY);
        mLandBottomBaseline.setLandY(maxLandY);
    }

    public void updateVirtualViewList(List<HmBaseVirtualView> bmBaseVirtualViewList) {
        // A null or empty list is ignored and the previous list stays, so this call cannot clear
        // the list.
        if (bmBaseVirtualViewList != null && bmBaseVirtualViewList.size() > 0) {
            mHmBaseVirtualViewList = bmBaseVirtualViewList;
        }
    }

    public void drawAlignLines(Canvas canvas) {
        // Every gate must pass: nothing is drawn in the cloud computer keyboard edit mode, with no
        // controls to compare, outside edit mode, or when no move is in progress.
        if (Constants.CONFIG_IS_CLOUD_COMPUTER_KEYBOARD_EDIT_MODE) {
            return;
        }
        if (null == mHmBaseVirtualViewList || mHmBaseVirtualViewList.size() == 0) {
            return;
        }
        if (!HmVirtualDeviceManager.editMode) {
            return;
        }
        if (!isMovingState) {
            return;
        }
        drawBaseAlineLines(canvas);
    }

    private boolean isNeedAlign(int targetOne, int targetTwo) {
        // Within one pixel counts as aligned: 100 and 101 match, but 100 and 102 do not.
        return (Math.abs(targetOne - targetTwo) <= 1);
    }

    /**
     * 绘制与其他控件边缘或中心对齐的辅助线
     */
    public void drawBaseAlineLines(Canvas canvas) {
        // The moving control is skipped by identity, since its own values would always match and
        // light every guide.
        for (HmBaseVirtualView targetView : mHmBaseVirtualViewList) {
            if (targetView == mMoveView) {
                continue;
            }
            // The left guide shows when this left edge meets the other control's left or right
            // edge, so it also marks controls placed flush side by side; the right, top and bottom
            // guides follow the same rule.
            if (isNeedAlign(this.minPortraitX, targetView.mHmVirtualAlignLinesHelper.minPortraitX) || isNeedAlign(this.minPortraitX, targetView.mHmVirtualAlignLinesHelper.maxPortraitX)) {
                // A guide that matches several controls is drawn again for each match, at the same
                // position.
                mPortraitLeftBaseline.draw(canvas);
            }
            // Centers are compared only with centers.
            if (isNeedAlign(this.mCenterPortraitX, targetView.mHmVirtualAlignLinesHelper.mCenterPortraitX)) {
                mPortraitCenterBaseline.draw(canvas);
            }
            if (isNeedAlign(this.maxPortraitX, targetView.mHmVirtualAlignLinesHelper.maxPortraitX) || isNeedAlign(this.maxPortraitX, targetView.mHmVirtualAlignLinesHelper.minPortraitX)) {
                mPortraitRightBaseline.draw(canvas);
            }
            if (isNeedAlign(this.minLandY, targetView.mHmVirtualAlignLinesHelper.minLandY) || isNeedAlign(this.minLandY, targetView.mHmVirtualAlignLinesHelper.maxLandY)) {
                mLandTopBaseline.draw(canvas);
            }
            if (isNeedAlign(this.mCenterLandY, targetView.mHmVirtualAlignLinesHelper.mCenterLandY)) {
                mLandCenterBaseline.draw(canvas);
            }
            if (isNeedAlign(this.maxLandY, targetView.mHmVirtualAlignLinesHelper.maxLandY) || isNeedAlign(this.maxLandY, targetView.mHmVirtualAlignLinesHelper.minLandY)) {
                mLandBottomBaseline.draw(canvas);
            }
        }
    }

}
