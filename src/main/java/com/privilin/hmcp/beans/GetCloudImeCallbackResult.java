package com.privilin.hmcp.beans;

/**
 * 查询云端输入法类型的结果：result 1 成功；imeType 0 云端、1 本地
 */
public class GetCloudImeCallbackResult {
    public int result;
    public int imeType;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
