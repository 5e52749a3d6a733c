/*
 * Forms the abstract base for operator overlays, defining the selection, hit-test, type and reset
 * calls the host uses. Every constructor wraps the given context in a MutableContextWrapper, so
 * updateContext can swap the base context later without recreating the view. Guide, exit and
 * reset-enable hooks do nothing by default, and toggleStickyMode flips a virtual view's sticky
 * flag for any subclass.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.privilin.hmcp.virtual.listeners.OperateListener;

public abstract class HmVirtualOperatorViewBase extends LinearLayout {
    /**
     * getContext returns the wrapper handed to super, which is what the cast in each constructor
     * relies on.
     */
    private final MutableContextWrapper contextWrapper;

    public HmVirtualOperatorViewBase(Context context) {
        super(new MutableContextWrapper(context));
        contextWrapper = (MutableContextWrapper) getContext();
    }

    public HmVirtualOperatorViewBase(Context context, AttributeSet attrs) {
        super(new MutableContextWrapper(context), attrs);
        contextWrapper = (MutableContextWrapper) getContext();
    }

    public HmVirtualOperatorViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new MutableContextWrapper(context), attrs, defStyleAttr);
        contextWrapper = (MutableContextWrapper) getContext();
    }

    public void updateContext(Context context) {
        // A null context is ignored and the previous base context is kept.
        if(context != null){
            contextWrapper.setBaseContext(context);
        }
    }

    protected abstract void init();

    public abstract void setOperateListener(OperateListener listener);

    /**
     * 当前是否有点击在此virtualview上，如果有，则不回传给上一层
     *
     * @param event 原始点击事件
     * @return 返回true则表示被此virtualalview拦截，否则表示被上一层拦截。
     */
    public abstract boolean consumeThisEvent(MotionEvent event);

    public void exit() {
    }

    /**
     * 设置当前页面的配置信息类型。
     */
    public abstract void setVirType(int type);

    public abstract HmBaseVirtualView getSelectVirtualView();

    public abstract void selectVirtualView(HmBaseVirtualView virtualView);

    public void setResetEnabled(boolean enabled) {
    }

    public void setShowGuide(boolean isShowGuide) {
    }

    public void performGuide(int guideIndex) {
    }

    public abstract void reSet();

    /**
     * Returns null and changes nothing when the view or its bean is null. A stickyMode of null
     * counts as off, so the first toggle sets TRUE; the value applied through changeStickyMode is
     * returned.
     */
    public Boolean toggleStickyMode(HmBaseVirtualView virtualView) {
        if (virtualView == null || virtualView.getViewBean() == null) {
            return null;
        }
        boolean oldValue = Boolean.TRUE.equals(virtualView.getViewBean().getStickyMode());
        Boolean newValue = oldValue ? Boolean.FALSE : Boolean.TRUE;
        virtualView.changeStickyMode(newValue);
        return newValue;
    }
}
