/*
 * Lets the user pick a key for a virtual control from a ViewPager with three pages: keyboard
 * layouts of type 0 and type 1, and a mouse and rocker panel. Tab labels jump to those pages, and
 * an underline indicator follows the scroll position. Every pick goes through createViewBean. In
 * multi-key mode it adds a key to the inherited keyList, capped at three entries, and refreshes
 * the multi-key UI. Otherwise it builds a view bean with a key type and size, hands it to the
 * inherited listener and closes the dialog.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirKeyboardInfoBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.views.HmVirKeyboardLayout;

import java.util.ArrayList;
import java.util.List;

public class HmAddKeyboardDialog extends HmBaseAddDialog {
    private final String TAG = getClass().getSimpleName();
    private ViewPager viewPager;
    private TextView tvKeyBoard, tvNumber, tvRocker;
    private View viewLine;
    private LinearLayout llTabs;
    /**
     * Left margin of the underline when page 0 is showing. It is only known after layout, so it is
     * set in the posted runnable, and onPageScrolled measures from it.
     */
    private int startOffset;
    private FrameLayout.LayoutParams viewLayoutParams;
    private List<View> viewList;

    /**
     * Maps the clicked image to a key name, code, key type and size. The two rockers are 320 and
     * everything else keeps the 108 default. Rockers are refused in multi-key mode with a toast,
     * and an unknown id leaves key empty, so nothing is created.
     */
    private final View.OnClickListener keyMouseRockerClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String key = "";
            int code = 0;
            int keyType = 1;
            int width = 108, height = 108;
            if (view.getId() == R.id.imgRockerWASD) { //WASD
                if (HmAddKeyboardDialog.this.isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    return;
                }
                key = "WASD";
                code = 7;
                keyType = 6;
                width = height = 320;
            } else if (view.getId() == R.id.imgRockerTBLR) { //UDLR
                if (HmAddKeyboardDialog.this.isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    return;
                }
                key = "UDLR";
                code = 0;
                keyType = 7;
                width = height = 320;
            } else if (view.getId() == R.id.imgMouseMid) {
                key = "MM";
                code = 513;
                keyType = 10;
            } else if (view.getId() == R.id.imgMouseLeft) {
                key = "ML";
                code = 512;
                keyType = 8;
            } else if (view.getId() == R.id.imgMouseRight) {
                key = "MR";
                code = 514;
                keyType = 9;
            } else if (view.getId() == R.id.imgMouseWheelUp) {
                key = "WU";
                code = 515;
                keyType = 11;
            } else if (view.getId() == R.id.imgMouseWheelDown) {
                key = "WD";
                // Wheel up and wheel down share code 515 and differ only in key type, 11 versus
                // 12.
                code = 515;
                keyType = 12;
            }


            if (TextUtils.isEmpty(key)) {
                return;
            }
            createViewBean(key, code, keyType, width, height);
        }
    };

    /**
     * In multi-key mode the width, height and key type are ignored and only the key name and code
     * are stored. With no listener in single-key mode nothing happens and the dialog stays open.
     */
    private void createViewBean(String key, int code, int keyType, int width, int height) {
        if (isMoreKeyMode) {
            // Once three keys are held, the third is replaced rather than the list growing. For
            // example, [A, B, C] plus D becomes [A, B, D].
            if (keyList.size() >= 3) {
                keyList.remove(2);
            }
            keyList.add(new HmVirtualViewBean.KeysDTO(key, code));
            refreshMoreKeyUI();
            return;
        }

        if (mListener != null) {
            HmVirtualViewBean viewBean = createNoKeyBean(width, height, keyType);
            // The picked key is appended to the key list of the freshly created bean before it is
            // handed to the listener.
            viewBean.getKeys().add(new HmVirtualViewBean.KeysDTO(key, code));
            mListener.onAdd(viewBean);
            dismiss();
        }
    }


    /**
     * The listener, the mode and an empty key list are set before any views or handlers are built,
     * so every click handler sees them.
     */
    public HmAddKeyboardDialog(Context context, boolean isMoreKey, AddListener addListener) {
        super(context, R.style.privilin_hmcp_virtual_dialog);
        mListener = addListener;
        this.isMoreKeyMode = isMoreKey;
        keyList = new ArrayList<>();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.hm_dialog_add_keyboard, null, false);
        setContentView(view);
        TextView tvBack = view.findViewById(R.id.tvBack);
        tvBack.setText("< 返回");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (isMoreKey) {
            view.findViewById(R.id.llMoreBtn).setVisibility(View.VISIBLE);
        }
        initMoreViews(view);

        viewPager = view.findViewById(R.id.viewPager);
        tvKeyBoard = view.findViewById(R.id.tvKeyBoard);
        tvNumber = view.findViewById(R.id.tvNumber);
        tvRocker = view.findViewById(R.id.tvRocker);
        viewLine = view.findViewById(R.id.viewLine);
        llTabs = view.findViewById(R.id.llTabs);
        // The cast requires viewLine's parent in the layout to be a FrameLayout; any other parent
        // would throw a ClassCastException here.
        viewLayoutParams = (FrameLayout.LayoutParams) viewLine.getLayoutParams();

        viewList = new ArrayList<>();
        // Page order 0, 1, 2 must match the indices that the three tab labels pass to
        // setCurrentItem.
        viewList.add(createKeyboardLayout(0));
        viewList.add(createKeyboardLayout(1));
        viewList.add(createMouseRockerView());// 鼠标+摇杆
        MyPageAdapter myPageAdapter = new MyPageAdapter(viewList);
        viewPager.setAdapter(myPageAdapter);

        HmVirKeyboardLayout hmKeyboard = view.findViewById(R.id.hmKeyboard);

        initListener();

        // Posting delays this until after layout, when llTabs.getLeft() returns its real position.
        // The indicator starts 21 dp inside the tabs, and that margin becomes startOffset.
        viewLine.post(new Runnable() {
            @Override
            public void run() {
                viewLayoutParams.leftMargin = llTabs.getLeft() + HmVirtualDeviceUtils.dp2px(21, getContext());
                startOffset = viewLayoutParams.leftMargin;
                viewLine.setLayoutParams(viewLayoutParams);
            }
        });
    }

    /**
     * All seven images share one click handler, which tells them apart by view id.
     */
    private View createMouseRockerView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hm_include_mouse, null, false);
        ImageView img = view.findViewById(R.id.imgRockerWASD);
        img.setOnClickListener(keyMouseRockerClick);
        img = view.findViewById(R.id.imgRockerTBLR);
        img.setOnClickListener(keyMouseRockerClick);

        img = view.findViewById(R.id.imgMouseMid);
        img.setOnClickListener(keyMouseRockerClick);
        img = view.findViewById(R.id.imgMouseLeft);
        img.setOnClickListener(keyMouseRockerClick);
        img = view.findViewById(R.id.imgMouseRight);
        img.setOnClickListener(keyMouseRockerClick);

        img = view.findViewById(R.id.imgMouseWheelUp);
        img.setOnClickListener(keyMouseRockerClick);
        img = view.findViewById(R.id.imgMouseWheelDown);
        img.setOnClickListener(keyMouseRockerClick);

        return view;
    }

    private void initListener() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.i(TAG, "onPageScrolled = " + position + ";" + positionOffset + ";" + positionOffsetPixels);
                // The indicator moves 82 dp per page. For example, halfway from page 1 to page 2
                // (position 1, offset 0.5) puts it at startOffset plus 1.5 times 82 dp in pixels.
                viewLayoutParams.leftMargin = (int) (startOffset + (position + positionOffset)
                        * HmVirtualDeviceUtils.dp2px(82, getContext()));
                viewLine.setLayoutParams(viewLayoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.i(TAG, "onPageSelected = " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.i(TAG, "onPageScrollStateChanged = " + state);
            }
        });

        tvKeyBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        tvRocker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
    }

    /**
     * Serves the fixed, prebuilt page views. Each view is added to the container when instantiated
     * and removed when destroyed, and the view itself is the page key, so isViewFromObject
     * compares identity.
     */
    private class MyPageAdapter extends PagerAdapter {
        private List<View> data;

        public MyPageAdapter(List<View> views) {
            this.data = views;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(data.get(position));
            return data.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(data.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    /**
     * Keyboard picks always use key type 1 and size 108. The listener is checked before
     * createViewBean, so without a listener a toast appears even in multi-key mode and no key is
     * added.
     */
    private final HmVirKeyboardLayout.SelectListener selectListener = new HmVirKeyboardLayout.SelectListener() {
        @Override
        public void onSelect(HmVirKeyboardInfoBean virKeyboardInfoBean, View view) {
            if (HmAddKeyboardDialog.this.mListener != null) {
                createViewBean(virKeyboardInfoBean.getKey(), virKeyboardInfoBean.getCode(), 1, 108, 108);
            } else {
                Toast.makeText(HmAddKeyboardDialog.this.getContext().getApplicationContext(), "add error , please register listener", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Wraps a keyboard layout in a FrameLayout and passes the type to initChild together with the
     * shared select listener, so every page reports picks through the same path.
     */
    protected View createKeyboardLayout(int type) {
        FrameLayout frameLayout = new FrameLayout(getContext());
        HmVirKeyboardLayout hmVirKeyboardLayout = new HmVirKeyboardLayout(getContext());
        frameLayout.addView(hmVirKeyboardLayout);
        hmVirKeyboardLayout.initChild(type, selectListener);
        return frameLayout;
    }

}
