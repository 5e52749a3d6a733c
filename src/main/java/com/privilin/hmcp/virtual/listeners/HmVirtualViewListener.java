package com.privilin.hmcp.virtual.listeners;

import com.privilin.hmcp.virtual.bean.HmVirtualViewBean.KeysDTO;
import com.privilin.hmcp.virtual.views.HmBaseVirtualView;

import java.util.List;

/**
 * 虚拟按键视图的事件回调：status 1 按下，0 抬起，2 移动
 */
public interface HmVirtualViewListener {
    void onBtnTouchEvent(int status, List<KeysDTO> keys, int sourceType, int keyType);

    void onRockerTouchEvent(int status, List<KeysDTO> keys, int sourceType, int clickType, int direction,
                            int lastDirection, float offsetX, float offsetY);

    void onMouseTouchEvent(int status, int keyType, int x, int y, int pointID);

    void onClickListener(HmBaseVirtualView view);

    void onViewEdit();

    void onCheckBoxStateChanged(boolean isChecked, float sensitivity);

    void onBtnMoveEvent(HmBaseVirtualView view);
}
