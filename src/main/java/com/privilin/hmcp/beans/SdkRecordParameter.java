/*
 * Record parameters with the encoding fixed at 2, whose toString lists channel, encoding and
 * sample rate, each as a "name:value; " pair.
 */
package com.privilin.hmcp.beans;

public class SdkRecordParameter extends RecordParameter {
    @Override
    public int getEncoding(){
        // 16位PCM编码
        return 2;
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("channel").append(":").append(getChannel()).
                append("; ");
        stringBuffer.append("encoding").append(":").append(getEncoding()).
                append("; ");
        stringBuffer.append("sampleRate").append(":").append(getSampleRate()).
                append("; ");
        return stringBuffer.toString();
    }
}
