/*
 * A Runnable that finishes a download. It checks that the temp file in tempPath exists and matches
 * the cloud file's recorded size. It copies the file into the destination folder, deletes the temp
 * file, and then renames the copy to the cloud file's base name, adding a timestamp when a clash
 * is found. When the file is flagged for the gallery and its suffix is a supported picture or
 * video, it also writes the file into MediaStore and removes the local copy, updating the cloud
 * file's path and downloaded name from the gallery entry. Each path through run() ends in one
 * report: onMovedSuccess, or onMovedFail with 1001 for an empty cid, 1002 for an unusable name and
 * 1003 for file and I/O failures.
 */
package com.privilin.hmcp.cloud.video.job;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.privilin.hmcp.cloud.video.bean.InnerCloudFile;
import com.privilin.hmcp.listeners.InnerDownloadCallback;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.MediaUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

import okhttp3.MediaType;

public class MoveFileJob implements Runnable {

    private static final String TAG = MoveFileJob.class.getSimpleName();
    private final InnerCloudFile mInnerCloudFile;
    private Context mContext;
    /**
     * Volatile so that a cancel() from another thread becomes visible to run(); each reader copies
     * it to a local first so the null check and the call see the same value.
     */
    private volatile InnerDownloadCallback mCallback;
    /**
     * Only checked for being non-empty at the start of run(); nothing else reads it.
     */
    private final String cid;

    public MoveFileJob(Context context, String cid, InnerCloudFile innerCloudFile, InnerDownloadCallback innerCallback) {
        mContext = context;
        mCallback = innerCallback;
        mInnerCloudFile = innerCloudFile;
        this.cid = cid;
    }

    @Override
    public void run() {
        // An empty or null cid stops the job with code 1001 before any file is touched.
        LogUtils.d(TAG, "download-file: start temp file move job");
        // 准备要迁移的文件以及迁移后的目标路径
        if (TextUtils.isEmpty(cid)) {
            notifyMovedFail(1001, "cid is null");
            return;
        }

        // 源文件所在目录
        String tempPath = mInnerCloudFile.tempPath;
        // Both folder paths are made to end with a separator so they can be joined to file names
        // by plain concatenation below.
        if (!tempPath.endsWith("/")) {
            tempPath = tempPath + File.separator;
        }

        // 临时文件名
        String tempName = mInnerCloudFile.tempFileName;

        // 目标文件所在目录
        String destPath = TextUtils.isEmpty(mInnerCloudFile.cloudFile.getPath()) ? mInnerCloudFile.defaultPath : mInnerCloudFile.cloudFile.getPath();
        // The cloud file's own path wins; defaultPath is used only when that path is null or
        // empty.
        if (!destPath.endsWith("/")) {
            destPath = destPath + File.separator;
        }

        // 存储的名字，默认使用tmp文件名
        String destName = tempName;
        LogUtils.d(TAG, "download-file: move file job init: source file=" + tempPath + tempName
                + ", dest file=" + destPath + destName);

        // 初始化目标目录文件夹
        File destDir = new File(destPath);
        // An existing folder is scanned for a clash with the temp name; a missing folder is
        // created instead, and needs no scan.
        if (destDir.exists()) {
            // 检查目标文件夹中是否已经存在相同文件名的文件
            boolean isContain = checkSameFileName(destName, destDir);
            if (isContain) {
                // Removes every ".tmp" and re-appends it after a timestamp, e.g. "abc.tmp" becomes
                // "abc-1713000000000.tmp", so the copy gets a name distinct from the one that
                // matched.
                destName = destName.replace(".tmp", "") + "-" + System.currentTimeMillis() + ".tmp";
                LogUtils.d(TAG, "download-file:  has same name file and rename: " + destName);
            }
        } else {
            destDir.mkdirs();
        }

        // 开始移动文件到目标文件夹
        LogUtils.d(TAG, "download-file: ready move temp file");
        File sourceFile = new File(tempPath + tempName);
        if (!sourceFile.exists()) {
            String msg = tempName + " is not exists when move tmp file";
            notifyMovedFail(1003, msg);
            return;
        }

        // The temp file must be exactly the size recorded on the cloud file; a shorter or longer
        // file fails with 1003, and the temp file is kept because the delete below is never
        // reached.
        if (mInnerCloudFile.cloudFile.getSize() != sourceFile.length()) {
            String msg = tempName + " length error, length = " + sourceFile.length();
            notifyMovedFail(1003, msg);
            return;
        }

        File destFile = new File(destPath + destName);
        LogUtils.d(TAG, "download-file: move temp file, source=" + tempPath + tempName);
        LogUtils.d(TAG, "download-file: move temp file, dest=" + destPath + destName);

        // Only a missing destination is created here; an existing file of that name is opened by
        // FileOutputStream below, which truncates it before the copy.
        if (!destFile.exists()) {
            try {
                LogUtils.d(TAG, "download-file: create dest file");
                destFile.createNewFile();
            } catch (IOException e) {
                String msg = "dest file create fail, cause: " + Log.getStackTraceString(e);
                notifyMovedFail(1003, msg);
                return;
            }
        }

        // Both channels are closed in the finally block whether the copy succeeds or throws; a
        // copy failure reports 1003 and returns before the temp file is deleted.
        FileChannel fc_s = null;
        FileChannel fc_t = null;
        try {
            fc_s = new FileInputStream(sourceFile).getChannel();
            fc_t = new FileOutputStream(destFile).getChannel();
            // Copies the source from position 0 up to its current size into the destination
            // channel with a single transferFrom call.
            fc_t.transferFrom(fc_s, 0, fc_s.size());
        } catch (IOException e) {
            LogUtils.e(TAG, "download-file:  " + Log.getStackTraceString(e));
            notifyMovedFail(1003, "move temp file fail, cause: " + Log.getStackTraceString(e));
            return;
        } finally {
            try {
                if (fc_s != null) {
                    fc_s.close();
                }

                if (fc_t != null) {
                    fc_t.close();
                }
                LogUtils.d(TAG, "download-file: move temp file success");
            } catch (IOException e) {
                LogUtils.e(TAG, "download-file:  " + Log.getStackTraceString(e));
            }
        }

        // 迁移完毕后，删掉源文件
        sourceFile.delete();
        LogUtils.d(TAG, "download-file: delete source file: " + tempName);

        // 将目标文件夹中的文件改名为最终命名
        String destFileName = baseName(mInnerCloudFile.cloudFile.getName());
        // baseName strips any folder part from the cloud name, e.g. "sub/clip.mp4" gives
        // "clip.mp4"; an empty result, "." or ".." fails with 1002, and the copied .tmp file stays
        // in the folder.
        if (TextUtils.isEmpty(destFileName) || ".".equals(destFileName) || "..".equals(destFileName)) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("file name error; ").append(mInnerCloudFile);
            notifyMovedFail(1002, buffer.toString());
            return;
        }
        LogUtils.d(TAG, "download-file: ready rename to dest temp file, rename: " + destFileName);
        // Reuses the substring test of checkSameFileName, so any file whose name merely contains
        // destFileName counts as a clash, e.g. "data.jpg" matches "a.jpg".
        boolean isContains = checkSameFileName(destFileName, destDir);
        if (isContains) {
            LogUtils.d(TAG, "download-file: the " + destFileName + " has already exist");

            // 如果重命名的文件已经存在，则使用时间戳命名
            int index = destFileName.lastIndexOf(".");
            // A clashing name with no dot at all fails with 1002 instead of being timestamped.
            if (index == -1) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("file suffix error; ").append(mInnerCloudFile);
                notifyMovedFail(1002, buffer.toString());
                return;
            }

            // 使用时间戳命名
            destFileName = appendTimestamp(destFileName);
            LogUtils.d(TAG, "download-file: the new name: " + destFileName);
        }

        // 完整存储路径及文件名
        String fullFilePath = destPath + destFileName;
        LogUtils.d(TAG, "download-file: the final path and name: " + fullFilePath);
        // The rename stays inside destPath and turns the .tmp copy into the final name, e.g.
        // "clip.mp4" or "clip-1713000000000.mp4".
        boolean renameSuccess = destFile.renameTo(new File(fullFilePath));
        if (renameSuccess) {
            // 重命名成功，将最终文件也保存到相册
            Uri uri = saveToGallery(mInnerCloudFile, fullFilePath);
            if (uri != null) {
                // 保存后，查询保存的图片路径，并修改InnerCloudFile中的相关属性
                String filePath = galleryImagePath(mContext, uri);
                if (!TextUtils.isEmpty(filePath)) {
                    LogUtils.d(TAG, "download-file: gallery save path: " + filePath);
                    LogUtils.d(TAG, "download-file: InnerCloudFile: " + mInnerCloudFile);
                    // The gallery may store the file under a renamed display name, so that name is
                    // searched for when set; the text before it becomes the new cloud path, e.g.
                    // "Pictures/cat.jpg" with "cat.jpg" gives "Pictures/".
                    String searchName = mFinalGalleryName != null ? mFinalGalleryName : destFileName;
                    int index;
                    if ((index = filePath.indexOf(searchName)) != -1) {
                        String truthPath = filePath.substring(0, index);
                        if (!TextUtils.isEmpty(truthPath))
                            mInnerCloudFile.cloudFile.setPath(truthPath);
                    }
                    // The local copy is deleted only when the gallery path could be read, so the
                    // file is then kept only in MediaStore.
                    new File(fullFilePath).delete();
                } else {
                    LogUtils.d(TAG, "download-file: gallery save path null");
                }
            }

            // The reported name follows the same rule as the path search: the gallery display name
            // if the gallery save went through, else the local file name.
            mInnerCloudFile.cloudFile.setDownloadedName(mFinalGalleryName != null ? mFinalGalleryName : destFileName);
            InnerDownloadCallback callback = mCallback;
            if (callback != null)
                callback.onMovedSuccess(mInnerCloudFile);
        } else {
            // The failure message records whether the .tmp copy still exists and is writable, to
            // tell a missing file from a permission problem.
            LogUtils.d(TAG, "download-file: dest temp file rename fail");
            StringBuffer buffer = new StringBuffer();
            buffer.append("rename fail; ").append(mInnerCloudFile).append("; ");
            buffer.append("destCanWrite=").append(destFile.canWrite()).append(", ");
            buffer.append("destExists=").append(destFile.exists());
            notifyMovedFail(1003, buffer.toString());
        }

    }

    /**
     * Only clears the callback: a running run() still copies, renames and saves, but reports made
     * after this point are dropped.
     */
    public void cancel() {
        LogUtils.d(TAG, "download-file: cancel temp file move job");
        mCallback = null;
    }

    /**
     * Reads the volatile callback once into a local so a concurrent cancel() cannot null it
     * between the check and the call.
     */
    private void notifyMovedFail(int code, String msg) {
        InnerDownloadCallback callback = mCallback;
        if (callback != null)
            callback.onMovedFail(mInnerCloudFile, code, msg);
    }

    /**
     * 检查目录下是否有包含该名称的文件
     */
    private boolean checkSameFileName(String destName, File destDir) {
        // Matches by substring, not equality: any entry whose name contains destName returns true,
        // and the matches are only logged. A null from listFiles, such as for a path that is not a
        // readable folder, counts as no match.
        LogUtils.d(TAG, "download-file:  checking exist file name = " + destName);
        File[] files = destDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.contains(destName);
            }
        });
        if (files != null && files.length > 0) {
            StringBuffer sbf = new StringBuffer();
            for (File file : files) {
                sbf.append(file.getName()).append(", ");
            }
            LogUtils.d(TAG, "download-file: same name files = " + sbf);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Set only after saveToGallery has written and published the entry; run() reads it to choose
     * the reported name and the name searched for in the gallery path.
     */
    private String mFinalGalleryName; // 最终保存到相册的图片或者文件名称带后缀

    /**
     * Returns the new MediaStore Uri, or null when the file is not flagged for the gallery, the
     * path or suffix is empty, the suffix is neither a supported picture nor video, or inserting
     * or copying fails. The parameter shadows the field of the same name; run() passes that same
     * field.
     */
    private Uri saveToGallery(InnerCloudFile mInnerCloudFile, String filePath) {
        if (mInnerCloudFile == null || !mInnerCloudFile.isSaveToGallery) {
            return null;
        }

        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        String suffixName = mInnerCloudFile.getFileSuffix();
        if (TextUtils.isEmpty(suffixName)) {
            return null;
        }

        String disPlayName = new File(filePath).getName();
        String mime = "";
        Uri tableUrl = null;
        if (MediaUtil.isSupportPicture(suffixName)) {
            // The MIME type is built straight from the suffix, e.g. "jpg" gives "image/jpg", and
            // the same test picks the images or the video table.
            mime = "image/" + suffixName;
            tableUrl = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (MediaUtil.isSupportVideo(suffixName)) {
            mime = "video/" + suffixName;
            tableUrl = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            LogUtils.d(TAG, "download-file: is not support file suffix: " + suffixName);
            return null;
        }
        MediaType type = MediaType.parse(mime);

        String dirField;
        String dirPath;
        // API 29+ stores a relative folder under RELATIVE_PATH. Older versions store a full file
        // path in DATA, always under the Pictures directory and named after disPlayName.
        if (Build.VERSION.SDK_INT >= 29) {
            dirField = MediaStore.MediaColumns.RELATIVE_PATH;
            if (MediaUtil.isSupportPicture(suffixName)) {
                dirPath = Environment.DIRECTORY_PICTURES;
            } else {
                dirPath = Environment.DIRECTORY_MOVIES;
            }
        } else {
            String rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            if (MediaUtil.isSupportPicture(suffixName)) {
                dirField = MediaStore.MediaColumns.DATA;
            } else {
                dirField = MediaStore.MediaColumns.DATA;
            }
            dirPath = rootDir + File.separator + disPlayName;
        }

        // 检查MediaStore中是否已存在同名文件
        if (Build.VERSION.SDK_INT >= 29) {
            // Done only on API 29+, since the query filters on RELATIVE_PATH; a match yields a
            // timestamped name, while a failing query keeps the original name.
            String renamed = queryDuplicateInMediaStore(tableUrl, disPlayName, dirPath);
            if (renamed != null) {
                disPlayName = renamed;
                LogUtils.d(TAG, "download-file: has same name in MediaStore, rename to: " + disPlayName);
            }
        }

        ContentResolver cr = mContext.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, disPlayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, type.toString());
        values.put(dirField, dirPath);
        if (Build.VERSION.SDK_INT >= 29) {
            // IS_PENDING=1 keeps the new entry hidden from other apps until its bytes are written;
            // it is cleared after the copy below.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }

        Uri uri = null;
        try {
            // An IllegalStateException is retried once with a timestamped name, e.g. "cat.jpg"
            // becomes "cat-1713000000000.jpg". This catch must stay before RuntimeException, its
            // superclass. Any other runtime failure, or a failed retry, returns null.
            uri = cr.insert(tableUrl, values);
        } catch (IllegalStateException e) {
            // 插入失败时，使用时间戳重命名重试
            LogUtils.e(TAG, "download-file: insert to MediaStore failed, retry with unique name: " + Log.getStackTraceString(e));
            disPlayName = appendTimestamp(disPlayName);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, disPlayName);
            try {
                uri = cr.insert(tableUrl, values);
            } catch (Exception retryEx) {
                LogUtils.e(TAG, "download-file: insert to MediaStore retry also failed: " + Log.getStackTraceString(retryEx));
                return null;
            }
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "download-file: insert to MediaStore failed: " + Log.getStackTraceString(e));
            return null;
        }

        // insert can return null without throwing, and that also ends the save.
        if (uri == null) {
            return null;
        }

        // 图片或者视频保存到相册中
        FileInputStream inputStream = null;
        OutputStream out = null;
        try {
            inputStream = new FileInputStream(new File(filePath));
            // Copies the local file in 512-byte chunks into the stream that MediaStore opens for
            // the new entry.
            byte[] buffer = new byte[512];
            int temp;
            out = cr.openOutputStream(uri);
            if (out == null) {
                // openOutputStream 返回 null 时抛出异常进入 catch 块执行清理逻辑，避免后续空指针
                throw new IOException("openOutputStream returned null for uri: " + uri);
            }

            while ((temp = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, temp);
            }
            out.flush();
            // Clearing IS_PENDING publishes the entry; the save counts as done only after the
            // flush and this update.
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues _Values = new ContentValues();
                _Values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                cr.update(uri, _Values, null, null);
            }

            // 保存成功后记录最终文件名，供调用方读取
            mFinalGalleryName = disPlayName;
            return uri;
        } catch (IOException e) {
            // Errors from the delete are swallowed, and null is returned so run() keeps the local
            // file.
            e.printStackTrace();
            // 保存失败时清理 MediaStore 中已插入的占位条目
            if (uri != null) {
                try {
                    cr.delete(uri, null, null);
                } catch (Exception ignore) {
                }
            }
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 查询 MediaStore 中是否已存在同名同路径的文件。
     *
     * @return 已存在时返回加时间戳后的新名称；不存在返回 null
     */
    private String queryDuplicateInMediaStore(Uri tableUrl, String displayName, String relativePath) {
        // Matches the display name together with the folder given with or without a trailing
        // slash, e.g. "Pictures" and "Pictures/", so a stored value in either form is found.
        String selection = MediaStore.MediaColumns.DISPLAY_NAME + "=? AND ("
                + MediaStore.MediaColumns.RELATIVE_PATH + "=? OR "
                + MediaStore.MediaColumns.RELATIVE_PATH + "=?)";
        String[] selectionArgs = new String[]{
                displayName,
                relativePath,
                relativePath + "/"
        };
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(
                    tableUrl,
                    new String[]{MediaStore.MediaColumns._ID},
                    selection,
                    selectionArgs,
                    null);
            // Any matching row counts as a duplicate; the timestamped name is returned without
            // checking that it is itself free.
            if (cursor != null && cursor.getCount() > 0) {
                return appendTimestamp(displayName);
            }
        } catch (SecurityException e) {
            // 权限不足时跳过重名检测，直接插入
            LogUtils.w(TAG, "download-file: no permission to query MediaStore, skip duplicate check: " + Log.getStackTraceString(e));
        } catch (Exception e) {
            // 其他异常同样跳过检测，不影响主流程
            LogUtils.e(TAG, "download-file: query MediaStore failed, skip duplicate check: " + Log.getStackTraceString(e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 取文件名中最后一段，去掉其中的目录部分
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        // File.getName keeps only the text after the last separator, e.g. "dir/a.mp4" gives
        // "a.mp4".
        return new File(name).getName();
    }

    /**
     * 在文件名主体与扩展名之间插入时间戳。例如 "test.jpg" -> "test-1713000000000.jpg"
     */
    private String appendTimestamp(String fileName) {
        int lastDotIndex = fileName.lastIndexOf(".");
        // lastDotIndex > 0 skips a leading dot, so ".nomedia" becomes ".nomedia-1713000000000",
        // while "a.b.mp4" becomes "a.b-1713000000000.mp4".
        if (lastDotIndex > 0) {
            return fileName.substring(0, lastDotIndex)
                    + "-"
                    + System.currentTimeMillis()
                    + fileName.substring(lastDotIndex);
        }
        return fileName + "-" + System.currentTimeMillis();
    }

    /**
     * 根据Uri查询保存后文件的路径
     */
    public String galleryImagePath(Context context, final Uri uri) {
        // On API 29+ the result joins RELATIVE_PATH and DISPLAY_NAME with one slash, e.g. "Movies"
        // and "clip.mp4" give "Movies/clip.mp4". Otherwise the DATA column is read. Query errors
        // are swallowed and leave null.
        String path = null;
        if (Build.VERSION.SDK_INT >= 29) {
            String[] projection = {MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.DISPLAY_NAME};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String relativePath = cursor.getString(0);
                    String displayName = cursor.getString(1);
                    if (!TextUtils.isEmpty(relativePath) && !TextUtils.isEmpty(displayName)) {
                        if (!relativePath.endsWith("/")) {
                            relativePath = relativePath + "/";
                        }
                        path = relativePath + displayName;
                    }
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // 如果上面API 29 没有找到 或者 API 29以下版本，取绝对路径
        if (path == null) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // On an empty cursor getString throws, and the catch turns that into a null
                    // result.
                    cursor.moveToFirst();
                    path = cursor.getString(column_index);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return path;
    }
}
