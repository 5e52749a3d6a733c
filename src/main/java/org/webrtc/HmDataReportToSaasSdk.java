package org.webrtc;

import java.util.List;

/**
 * Where the decoder reports frame timing for the SaaS SDK. SEI reporting stays off until
 * needToReportSeiData is set; sampleInterval is the report period in seconds.
 */
public class HmDataReportToSaasSdk {
  private static final String TAG = "HmDataReportToSaasSdk";
  private static final HmDataReportToSaasSdk sInstance = new HmDataReportToSaasSdk();

  public interface IFrameCallback {
    void onFrameDecode(long frameId, long timestampMs);
  }

  public volatile boolean needToReportSeiData;
  public volatile int sampleInterval = 1;
  private volatile IFrameCallback mFrameCallback;

  public static HmDataReportToSaasSdk getInstance() {
    return sInstance;
  }

  public IFrameCallback getIFrameCallback() {
    return mFrameCallback;
  }

  public void onFrameSeiDataReportCallback(List<SeiData> seiDataList) {
    for (SeiData data : seiDataList) {
      Logging.d(TAG, "frame " + data.frameId + " encode " + (data.encodedTimestamp - data.preEncodeTimestamp)
          + "ms, decode " + (data.decodedTimestamp - data.preDecodeTimestamp) + "ms");
    }
  }
}
