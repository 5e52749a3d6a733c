/*
 * Builds the IME list from an ime_list message whose payload holds names joined by semicolons,
 * marking each name that equals the given default.
 */
package com.privilin.hmcp.beans;

import android.text.TextUtils;

import java.util.ArrayList;

public class IMEListMessage extends BaseSwitchIMEMessageProtocol {

    public IMEListMessage() {
        event = "ime_list";
    }

    /**
     * A null or empty payload gives null rather than an empty list. Empty pieces are skipped, so
     * "a;;b;" yields two entries, and a repeated name appears twice.
     */
    public ArrayList<IMEBean> getList(String defaultIME) {
        if (TextUtils.isEmpty(payload)) {
            return null;
        }
        ArrayList<IMEBean> list = new ArrayList<>();
        //ime使用";"进行拼接
        String[] strings = payload.split(";");
        for (String item : strings) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            IMEBean imeBean = new IMEBean();
            imeBean.name = item;
            if (TextUtils.equals(defaultIME, item)) {
                imeBean.isDefault = 1;
            } else {
                imeBean.isDefault = 0;
            }
            list.add(imeBean);
        }
        return list;
    }
}
