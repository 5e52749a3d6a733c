package com.privilin.hmcp.cloud;

import android.text.TextUtils;

/**
 * 上传通道上云端对指令的应答，例如 {"version":2,"type":"upload_image","code":"ready"}
 */
public class AckOrderBean {
    private static final String TYPE_UPLOAD = "upload_image";

    public int version;
    public String type;
    public String code;
    public String message;
    public String fileName;

    /**
     * 云端不能接收上传
     */
    public boolean isUnable() {
        return TextUtils.equals(code, "unable");
    }

    public boolean isUploadError() {
        return TextUtils.equals(type, TYPE_UPLOAD) && TextUtils.equals(code, "error");
    }

    public boolean isUploadSuccess() {
        return TextUtils.equals(type, TYPE_UPLOAD) && TextUtils.equals(code, "success");
    }

    /**
     * 云端已准备好接收文件数据
     */
    public boolean isUploadReady() {
        return TextUtils.equals(type, TYPE_UPLOAD) && TextUtils.equals(code, "ready");
    }
}
