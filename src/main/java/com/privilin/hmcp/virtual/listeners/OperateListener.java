/*
 * Callback contract for editing virtual keys: add a key, delete a view, save, reset and exit. The
 * two-argument onAdd and onModified default to doing nothing, so implementers may leave them out.
 */
package com.privilin.hmcp.virtual.listeners;

import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.views.HmBaseVirtualView;

public interface OperateListener {

    /**
     * 添加虚拟按键
     * @param viewBean 添加的虚拟按键
     */
    void onAdd(HmVirtualViewBean viewBean);

    default void onAdd(HmVirtualViewBean viewBean, boolean isNeedPicsSupplement) {

    }

    /**
     * 删除虚拟按键
     * @param view 删除的虚拟按键
     */
    void onDelete(HmBaseVirtualView view);

    /**
     * 保存虚拟按键变化
     */
    void onSave(boolean viewList);

    void onReset();

    void onExit();

    default void onModified(HmVirtualViewBean origin, HmVirtualViewBean target) {
    }
}
