// Stand-in for the closed media SDK's gamepad report (com.media.sdk.GamePadData).
package com.media.sdk;

public class GamePadData {
    public int buttons;
    public int left_trigger;
    public int right_trigger;
    public int left_thumb;
    public int right_thumb;
    public int uid;
}
