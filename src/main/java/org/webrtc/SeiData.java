package org.webrtc;

/**
 * Timing of one H.264 frame carried in its SEI header (the frame id and the streamer's pre-encode and
 * encoded times) plus the local times before and after decoding.
 */
public class SeiData {
  public int frameId;
  public long preEncodeTimestamp;
  public long encodedTimestamp;
  public long preDecodeTimestamp;
  public long decodedTimestamp;

  public SeiData(int frameId, long preEncodeTimestamp, long encodedTimestamp, long preDecodeTimestamp,
      long decodedTimestamp) {
    this.frameId = frameId;
    this.preEncodeTimestamp = preEncodeTimestamp;
    this.encodedTimestamp = encodedTimestamp;
    this.preDecodeTimestamp = preDecodeTimestamp;
    this.decodedTimestamp = decodedTimestamp;
  }
}
