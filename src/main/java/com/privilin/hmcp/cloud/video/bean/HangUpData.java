package com.privilin.hmcp.cloud.video.bean;

import com.privilin.hmcp.beans.CloudFile;

import java.util.ArrayList;

/**
 * 挂起时保存的实例id与未完成的文件
 */
public class HangUpData {
    public String mHangUpCid;
    public ArrayList<CloudFile> mHangUpFiles;
}
