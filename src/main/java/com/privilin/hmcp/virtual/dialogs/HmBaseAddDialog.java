/*
 * Base dialog for adding virtual keys: it matches the host activity's system-UI and cutout
 * settings, sizes itself to the full screen when shown, and manages a three-slot strip for
 * building combo keys. Subclasses inflate their layout, create keyList, then call initMoreViews.
 * After that they append keys and call refreshMoreKeyUI. Slot delete buttons, the clear button and
 * the confirm button all edit or read the same keyList. The confirm button wraps every collected
 * key into one bean of keyType 2 for the AddListener.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.DialogUtils;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加按键dialog的基类，包含组合键（最多3个）的选择界面
 */
public abstract class HmBaseAddDialog extends Dialog {

    protected final String TAG = getClass().getSimpleName();
    protected AddListener mListener;
    protected List<HmVirtualViewBean.KeysDTO> keyList;
    protected boolean isMoreKeyMode;
    protected TextView tvSure;
    protected TextView tvClear;
    /**
     * Slot frames, labels and delete icons are parallel arrays indexed 0..2. They stay null until
     * initMoreViews fills them, so the refresh methods must not run earlier.
     */
    protected FrameLayout[] fls = new FrameLayout[3];
    protected TextView[] tvs = new TextView[3];
    protected ImageView[] ivs = new ImageView[3];

    public HmBaseAddDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Copying the activity's UI visibility flags and, on Android P and later, its cutout mode
        // keeps the dialog's window in the same immersive layout as the screen behind it.
        Activity activity = HmVirtualDeviceUtils.getActivityFromContext(context);
        if(activity != null) {
            int flag = activity.getWindow().getDecorView().getSystemUiVisibility();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                int mode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = mode;
                getWindow().setAttributes(lp);
            }
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }
    }

    /**
     * tvSure and tvClear are looked up on the dialog itself, so setContentView must already have
     * been called.
     */
    protected void initMoreViews(View view) {
        tvSure = (TextView) findViewById(R.id.tvSure);
        tvClear = (TextView) findViewById(R.id.tvClear);

        FrameLayout fl = (FrameLayout) view.findViewById(R.id.flMoreKey1);
        fls[0] = fl;
        fl = (FrameLayout) view.findViewById(R.id.flMoreKey2);
        fls[1] = fl;
        fl = (FrameLayout) view.findViewById(R.id.flMoreKey3);
        fls[2] = fl;

        TextView tv = (TextView) view.findViewById(R.id.tvMoreKey1);
        tvs[0] = tv;
        tv = (TextView) view.findViewById(R.id.tvMoreKey2);
        tvs[1] = tv;
        tv = (TextView) view.findViewById(R.id.tvMoreKey3);
        tvs[2] = tv;

        ImageView iv = (ImageView) view.findViewById(R.id.imgMoreDel1);
        iv.setOnClickListener(delClickListener);
        ivs[0] = iv;
        // The tag stores the slot index that delClickListener reads back.
        iv.setTag(0);
        iv = (ImageView) view.findViewById(R.id.imgMoreDel2);
        iv.setOnClickListener(delClickListener);
        iv.setTag(1);
        ivs[1] = iv;
        iv = (ImageView) view.findViewById(R.id.imgMoreDel3);
        iv.setOnClickListener(delClickListener);
        iv.setTag(2);
        ivs[2] = iv;

        tvClear.setOnClickListener(view1 -> {
            keyList.clear();
            refreshMoreKeyUI();
        });
        // With no listener, confirm does nothing and the dialog stays open.
        tvSure.setOnClickListener(view1 -> {
            if (mListener != null) {
                HmVirtualViewBean viewBean = createNoKeyBean(108, 108, 2);
                viewBean.getKeys().addAll(keyList);
                mListener.onAdd(viewBean);
                dismiss();
            }
        });
    }

    // 删除按钮的tag为对应组合键的下标
    private final View.OnClickListener delClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = (int) view.getTag();
            // Tapping the icon of an empty slot gives an index at or past the list size and is
            // ignored; removal shifts later keys down one slot.
            if (index < keyList.size()) {
                keyList.remove(index);
                refreshMoreKeyUI();
            }
        }
    };


    /**
     * Slots are walked from last to first because showKeyUI highlights the slot after the last
     * filled one. A later hideKeyUI on that slot would reset it. With one key, slots 2 and 1 are
     * cleared first, then slot 0 is shown and slot 1 highlighted.
     */
    protected void refreshMoreKeyUI() {
        int size = keyList.size();
        if (size >= 1) {
            tvSure.setVisibility(View.VISIBLE);
            tvClear.setVisibility(View.VISIBLE);
        } else {
            tvSure.setVisibility(View.GONE);
            tvClear.setVisibility(View.INVISIBLE);
        }
        for (int i = fls.length - 1; i >= 0; i--) {
            if (i < keyList.size()) {
                showKeyUI(i);
            } else {
                hideKeyUI(i);
            }
        }
    }

    /**
     * Only the slot holding the last key highlights its successor; when all three slots are full
     * there is none.
     */
    protected void showKeyUI(int index) {
        fls[index].setBackgroundResource(R.drawable.hm_vir_multiply_bg_off);
        tvs[index].setText(keyList.get(index).getKey());
        ivs[index].setVisibility(View.VISIBLE);
        if ((index + 1) == keyList.size()) {
            if (index != fls.length - 1) {
                fls[index + 1].setBackgroundResource(R.drawable.hm_vir_multiply_bg_on);
            }
        }
    }

    protected void hideKeyUI(int index) {
        fls[index].setBackgroundResource(R.drawable.hm_vir_multiply_bg_off);
        tvs[index].setText("");
        ivs[index].setVisibility(View.GONE);
        // With an empty list, slot 0 is highlighted as the next place to fill.
        if (index == 0) {
            fls[index].setBackgroundResource(R.drawable.hm_vir_multiply_bg_on);
        }
    }

    /**
     * Gives a bean centred at (0.5, 0.5) with scale 1 and an empty, mutable key list that callers
     * fill afterwards.
     */
    protected HmVirtualViewBean createNoKeyBean(int w, int h, int keyType) {
        HmVirtualViewBean viewBean = new HmVirtualViewBean();
        viewBean.setScale(1.0f);
        HmVirtualViewBean.PositionDTO positionDTO = new HmVirtualViewBean.PositionDTO();
        positionDTO.setW(w);
        positionDTO.setH(h);
        positionDTO.setX(0.5d);
        positionDTO.setY(0.5d);
        viewBean.setPosition(positionDTO);
        List<HmVirtualViewBean.KeysDTO> keysDTOList = new ArrayList<>();

        viewBean.setKeys(keysDTOList);
        viewBean.setKeyType(keyType);
        return viewBean;
    }

    @Override
    public void show() {
        // Returns without showing when the context is judged invalid by DialogUtils.
        if(!DialogUtils.isContextValid(this.getContext())) {
            return;
        }
        try {
            super.show();
            LogUtils.d(TAG, "screen  = " + HmVirtualDeviceManager.rawRootPoint.toString());
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // The window is resized after super.show() to the stored screen size in rawRootPoint,
            // so the dialog covers the whole screen.
            attributes.width = HmVirtualDeviceManager.rawRootPoint.x;
            attributes.height = HmVirtualDeviceManager.rawRootPoint.y;
            getWindow().setAttributes(attributes);
        } catch(WindowManager.BadTokenException e) {
            LogUtils.e(TAG, "BadTokenException when showing dialog: " + e.getMessage());
        } catch(NullPointerException e) {
            e.printStackTrace();
        }
    }

    protected void showToast(String toast) {
        // The application context is used so the toast does not hold on to the dialog's context.
        Toast.makeText(getContext().getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
    }

    public interface AddListener {
        void onAdd(HmVirtualViewBean bean);
    }
}
