package com.privilin.hmcp.cloud;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.MediaUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传前逐个检查图片文件：文件存在且为支持的图片格式；通过的文件补上大小、md5 与 MIME 类型。
 * 检查在单独线程上进行，stop 后剩余文件经 onStop 交回。
 */
public class PictureFileCheckTask implements ITask {
    private static final String TAG = PictureFileCheckTask.class.getSimpleName();
    private static final int CODE_STOP = 1;

    private volatile WorkStatus mStatus = WorkStatus.IDLE;
    private volatile boolean isStop;

    @Override
    public void start(List<InternalCloudFile> files, IWorkListener listener) {
        mStatus = WorkStatus.RUNNING;
        isStop = false;
        List<InternalCloudFile> checkFiles = new ArrayList<>(files);
        new Thread(() -> {
            ArrayList<InternalCloudFile> successFiles = new ArrayList<>();
            for (int i = 0; i < checkFiles.size(); i++) {
                if (isStop) {
                    mStatus = WorkStatus.IDLE;
                    listener.onStop(CODE_STOP, "picture check task is stop", checkFiles.subList(i, checkFiles.size()));
                    return;
                }
                InternalCloudFile file = checkFiles.get(i);
                String error = check(file);
                if (error == null) {
                    successFiles.add(file);
                    listener.onSuccess(file);
                } else {
                    LogUtils.d(TAG, "cloud-file: check fail: " + file.getName() + ", " + error);
                    listener.onError(file, error);
                }
            }
            mStatus = WorkStatus.IDLE;
            listener.onFinish(successFiles);
        }, "PictureFileCheckTask").start();
    }

    /**
     * 返回错误信息，通过时返回null
     */
    private String check(InternalCloudFile file) {
        File localFile = new File(file.getPath() + file.getName());
        if (!localFile.isFile()) {
            return "file is not exists";
        }
        if (!MediaUtil.isSupportPicture(file.getImageType())) {
            return "file is not a supported picture";
        }
        try {
            file.md5 = fileMd5(localFile);
        } catch (IOException | NoSuchAlgorithmException e) {
            return "file md5 error: " + e.getMessage();
        }
        file.fileSize = localFile.length();
        file.type = "image/" + file.getImageType();
        return null;
    }

    private static String fileMd5(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Override
    public void stop() {
        isStop = true;
    }

    @Override
    public WorkStatus getStatus() {
        return mStatus;
    }
}
