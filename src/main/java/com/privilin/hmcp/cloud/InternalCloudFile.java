package com.privilin.hmcp.cloud;

import android.text.TextUtils;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.enums.CloudOperation;

/**
 * 上传流程内部使用的文件记录：来自 CloudFile 的名称与目录，加上检查时得到的大小、md5 与类型
 */
public class InternalCloudFile {
    private final String name;
    /**
     * 文件所在目录，以分隔符结尾
     */
    private final String path;
    private final String cloudPath;
    /**
     * MIME 类型，例如 image/png
     */
    public String type;
    public long fileSize;
    public String md5;

    public InternalCloudFile(CloudFile file) {
        name = file.getName();
        path = file.getPath();
        cloudPath = file.getCloudPath();
        type = file.getFileType();
        fileSize = file.getSize();
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * 图片格式，取文件名后缀，例如 "a.PNG" 为 "png"
     */
    public String getImageType() {
        int index = name == null ? -1 : name.lastIndexOf('.');
        return index == -1 ? "" : name.substring(index + 1).toLowerCase();
    }

    /**
     * 上传需要名称、目录、大小与 md5 齐全
     */
    public boolean isAvailable(CloudOperation operation) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(path)) {
            return false;
        }
        return operation != CloudOperation.UPLOAD || (fileSize > 0 && !TextUtils.isEmpty(md5));
    }

    public CloudFile makeCloudFile() {
        CloudFile file = new CloudFile();
        file.setName(name);
        file.setPath(path);
        file.setCloudPath(cloudPath);
        file.setFileType(type);
        file.setSize(fileSize);
        return file;
    }
}
