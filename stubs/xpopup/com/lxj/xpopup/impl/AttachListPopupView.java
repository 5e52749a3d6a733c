// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served by Maven Central): a list of texts
// shown under its anchor view; picking one tells the listener and dismisses.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

public class AttachListPopupView extends BasePopupView {

    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener selectListener;
    private final int itemLayoutId;

    public AttachListPopupView(@NonNull Context context, String[] data, int[] iconIds,
            OnSelectListener selectListener, int itemLayoutId) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    protected View createImplView() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(popupInfo.isDarkTheme ? 0xFF333333 : 0xFFFFFFFF);
        for (int i = 0; i < data.length; i++) {
            list.addView(item(list, i));
        }
        return list;
    }

    /** The item's views are found by the ids XPopup's item layouts use: tv_text, iv_image, check_view. */
    private View item(ViewGroup parent, int position) {
        View item;
        TextView text;
        if (itemLayoutId != 0) {
            item = LayoutInflater.from(getContext()).inflate(itemLayoutId, parent, false);
            text = item.findViewById(id("tv_text"));
            ImageView image = item.findViewById(id("iv_image"));
            if (image != null) {
                if (position < iconIds.length) {
                    image.setImageResource(iconIds[position]);
                } else {
                    image.setVisibility(View.GONE);
                }
            }
            View check = item.findViewById(id("check_view"));
            if (check != null) {
                check.setVisibility(View.GONE);
            }
        } else {
            item = text = new TextView(getContext());
        }
        if (text != null) {
            text.setText(data[position]);
            if (itemLayoutId == 0 && popupInfo.isDarkTheme) {
                text.setTextColor(0xFFFFFFFF);
            }
        }
        item.setOnClickListener(v -> {
            selectListener.onSelect(position, data[position]);
            dismiss();
        });
        return item;
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    @Override
    protected FrameLayout.LayoutParams getImplLayoutParams() {
        int[] anchor = new int[2];
        View atView = popupInfo.atView;
        atView.getLocationInWindow(anchor);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = anchor[1] + atView.getHeight();
        if (popupInfo.isCenterHorizontal) {
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            params.leftMargin = anchor[0] + atView.getWidth() / 2 - XPopupUtils.getAppWidth(getContext()) / 2;
        } else {
            params.gravity = Gravity.TOP | Gravity.START;
            params.leftMargin = anchor[0];
        }
        return params;
    }
}
