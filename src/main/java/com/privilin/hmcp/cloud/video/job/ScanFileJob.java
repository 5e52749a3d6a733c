/*
 * Looks for downloads that were cut off, under the scan folder set by setScanPath, for the user
 * given by setCid. Both must be set before run(). Each subfolder not named after that cid is
 * deleted recursively. In the matching folder, the "file-map" records are read into a map keyed by
 * temp file name. Each temp file on disk that has a record is reported, except the one now
 * downloading. run() always ends by handing the list, possibly empty, to onDone on the thread that
 * runs it. cancel() stops the loop at the next folder and clears the callback.
 */
package com.privilin.hmcp.cloud.video.job;

import android.text.TextUtils;
import android.util.Log;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.cloud.video.bean.InnerCloudFile;
import com.privilin.hmcp.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   :  扫描下载中断的文件
 */
public class ScanFileJob implements Runnable {

    /**
     * Receives the CloudFile entries that still need to be queried, taken from the file-map
     * records.
     */
    public interface ScanFileJobCallback {
        void onDone(List<CloudFile> needQueryFiles);
    }

    private static final String TAG = ScanFileJob.class.getSimpleName();

    /**
     * Temp file of the active download; it is left out of the results, and null means nothing is
     * being downloaded.
     */
    private InnerCloudFile mDownloadingFile;
    private ScanFileJobCallback mScanFileCallback;

    private String mCid;
    private String mPath;
    /**
     * Checked once per top-level folder, so a folder already being read is finished before the
     * loop stops.
     */
    private boolean cancel;

    public ScanFileJob(InnerCloudFile downloadingFile, ScanFileJobCallback scanFileCallback) {
        mDownloadingFile = downloadingFile;
        this.mScanFileCallback = scanFileCallback;
    }

    /**
     * Each exit path reports through onDone, so the caller always gets an answer, possibly an
     * empty one.
     */
    public void run() {
        LogUtils.d(TAG, "download-file: scan file job is running");
        ArrayList<CloudFile> needQueryFiles = new ArrayList<>();
        File tmpFolder = new File(mPath);
        if (!tmpFolder.exists()) {
            LogUtils.d(TAG, "download-file: Scan file finish, " + mPath + " is not exists");
            if (mScanFileCallback != null) {
                mScanFileCallback.onDone(needQueryFiles);
            }
            return;
        }

        // listFiles returns null when the path is not a directory or cannot be read, and this is
        // handled the same as an empty folder.
        File[] listFiles = tmpFolder.listFiles();
        if (null == listFiles || 0 == listFiles.length) {
            LogUtils.d(TAG, "download-file: Scan file finish, no file in " + mPath);
            if (mScanFileCallback != null) {
                mScanFileCallback.onDone(needQueryFiles);
            }
            return;
        }

        for (File folderFile : listFiles) {
            if (cancel) {
                break;
            }

            // Plain files at the top level are neither deleted nor scanned.
            if (!folderFile.isDirectory()) {
                continue;
            }

            // 删除不是当前用户的 cache 文件夹
            if (!folderFile.getName().equals(mCid)) {
                LogUtils.d(TAG, "download-file: scan job, delete file: " + folderFile.getName());
                deleteFile(folderFile);
                continue;
            }

            try {
                String downloadMapFilePath = folderFile.getAbsoluteFile() + File.separator + "file-map";
                File downloadMapFile = new File(downloadMapFilePath);
                if (!downloadMapFile.exists()) {
                    LogUtils.d(TAG, "download-file: scan job, no file-map in " + folderFile.getName());
                    // Only this folder is skipped; folders not yet visited are still scanned or
                    // deleted.
                    continue;
                }

                // Key type 0 keys the map by temp file name, which is what the lookup below
                // matches against on-disk names.
                Map<String, InnerCloudFile> maps = getDownloadMaps(downloadMapFilePath, 0);

                File[] files = folderFile.listFiles();
                for (File file : files) {
                    InnerCloudFile innerCloudFile = maps.get(file.getName());
                    // Example: the folder holds a.tmp and b.tmp, both in the map, and b.tmp is
                    // downloading, so only a.tmp's CloudFile is added. The file-map itself has no
                    // record and is passed over.
                    if (innerCloudFile != null && (mDownloadingFile == null || !mDownloadingFile.tempFileName.equals(file.getName()))) {
                        LogUtils.d(TAG, "download-file: scan job, find file, name: " + innerCloudFile.tempFileName);
                        needQueryFiles.add(innerCloudFile.cloudFile);
                    }
                }
            } catch (Exception e) {
                // Any failure drops the rest of this folder only; the loop goes on to the next
                // folder.
                LogUtils.d(TAG, "download-file: scan file exception: " + Log.getStackTraceString(e));
            }
        }

        LogUtils.d(TAG, "download-file: scan file job finish");

        // Copied to a local so that a cancel() nulling the field between the check and the call
        // cannot cause a null dereference.
        ScanFileJobCallback callback = mScanFileCallback;
        if (callback != null) {
            callback.onDone(needQueryFiles);
        }
    }

    public void cancel() {
        cancel = true;
        mScanFileCallback = null;
    }

    public void setCid(String cid) {
        mCid = cid;
    }

    public void setScanPath(String path) {
        mPath = path;
    }

    /**
     * Deletes depth-first, because File.delete does not remove a non-empty directory. Results of
     * delete are ignored.
     */
    private void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }

        File[] files = file.listFiles();
        for (File f : files) {
            if (f.isDirectory()) {
                deleteFile(f);
            } else {
                f.delete();
            }
        }
        file.delete();
    }

    /**
     * Reads the whole file as UTF-8 lines first, then parses each line as a JSON record. Lines
     * read before an I/O error are still parsed. Records with the same key overwrite earlier ones.
     */
    private Map<String, InnerCloudFile> getDownloadMaps(String mapPath, int keyType) {
        Map<String, InnerCloudFile> maps = new HashMap<String, InnerCloudFile>();

        List<String> lines = new ArrayList<String>();
        BufferedReader reader = null;
        try {
            String fileName = mapPath;
            String line;
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A missing, empty or unreadable map gives an empty map, so no files match.
        if (lines.isEmpty()) {
            return maps;
        }
        for (String line : lines) {
            if (TextUtils.isEmpty(line)) {
                continue;
            }
            try {
                JSONObject jsonObject = new JSONObject(line);
                InnerCloudFile innerCloudFile = new InnerCloudFile();
                // Each line looks like {"tmp_file_name": ..., "data": ...}, where data holds the
                // file's JSON object as text.
                innerCloudFile.tempFileName = jsonObject.optString("tmp_file_name", "");
                // The temp path is rebuilt from the current cid and not read from the record.
                innerCloudFile.tempPath = InnerCloudFile.DOWNLOAD_TEMP_FILE_PATH + mCid;
                CloudFile cloudFile = new CloudFile();
                String dataString = jsonObject.optString("data");
                // A record with no data is skipped entirely, even when it has a temp file name.
                if (TextUtils.isEmpty(dataString)) {
                    continue;
                }
                JSONObject dataObject = new JSONObject(dataString);
                cloudFile.setName(dataObject.optString("name", ""));
                cloudFile.setPath(dataObject.optString("path", ""));
                cloudFile.setCloudPath(dataObject.optString("cloudPath", ""));
                cloudFile.setSize(dataObject.optLong("size", 0L));
                try {
                    // A missing duration reaches parseDouble as "" and throws.
                    cloudFile.setVideoDuration(Double.parseDouble(dataObject.optString("duration", "")));
                } catch (NumberFormatException e) {
                    // duration is optional, keep the default
                }
                cloudFile.setFileType(dataObject.optString("type", ""));
                innerCloudFile.cloudFile = cloudFile;
                // Key type 1 keys by cloud file name; any other value keys by temp file name.
                if (keyType == 1) {
                    maps.put(innerCloudFile.cloudFile.getName(), innerCloudFile);
                } else {
                    maps.put(innerCloudFile.tempFileName, innerCloudFile);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        lines.clear();
        return maps;
    }

}
