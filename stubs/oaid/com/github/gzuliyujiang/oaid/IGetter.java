// Stand-in for Android_CN_OAID (com.github.gzuliyujiang:Android_CN_OAID, not served by Maven
// Central): told the device's OAID, or why there is none.
package com.github.gzuliyujiang.oaid;

public interface IGetter {

    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
