/*
 * Callback for batch cloud-storage operations. Besides the single-file callbacks inherited from
 * CloudOperationListener, it reports one batch result that splits per-file statuses into success
 * and failure lists, with toString forms for logging.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.enums.CloudOperation;

import java.util.List;

/**
 * 用于云盘批量操作
 */
public interface  BatchCloudOperationListener extends CloudOperationListener{

    /**
     * 批量操作结束
     * @param op  批量操作类型
     * @param status 操作对应的状态
     */
     void onBatchFinish(CloudOperation op, BatchOperationResult status);


    /**
     * 每个文件操作后的信息
     */
     class FileStatus {

         public CloudFile file;
         public int code;
         public String msg;

        /**
         * Nested classes in an interface are implicitly public and static, so a FileStatus is
         * built without any listener instance.
         */
        public FileStatus(CloudFile file, int code, String msg) {
            this.file = file;
            this.code = code;
            this.msg = msg;

        }

        @Override
        public String toString() {
            // A null file or msg prints as null instead of throwing. For example, a null file with
            // code 0 and msg x gives FileStatus{file=null, path=null,code=0, msg='x'}.
            return String.format("FileStatus{file=%s, path=%s,code=%d, msg='%s'}",
                file != null ? file.getName() : "null",
                file != null ? file.getPath() : "null",
                code, msg != null ? msg : "null");
        }

    }

    /**
     * 存放批量操作的结果
     */
     class BatchOperationResult {
         /**
          * Either list may be null; toString counts a null list as 0 and prints no entries for it.
          */
         public List<FileStatus> operationSuccessStatusList;
         public List<FileStatus> operationFailedStatusList;

        @Override
         public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("BatchOperationResult{");
            // For example, one success and a null failed list give the opening line, then Success
            // Files (1): with that entry on an indented line, then Failed Files (0):, then the
            // closing brace.
            sb.append("\nSuccess Files (")
                    .append(operationSuccessStatusList != null ? operationSuccessStatusList.size() : 0)
                    .append("):");
            if (operationSuccessStatusList != null) {
                for (FileStatus file : operationSuccessStatusList) {
                    sb.append("\n  ").append(file);
                }
            }

            sb.append("\nFailed Files (")
                    .append(operationFailedStatusList != null ? operationFailedStatusList.size() : 0)
                    .append("):");
            if (operationFailedStatusList != null) {
                for (FileStatus file : operationFailedStatusList) {
                    sb.append("\n  ").append(file);
                }
            }
            sb.append("\n}");
            return sb.toString();
        }
    }
}
