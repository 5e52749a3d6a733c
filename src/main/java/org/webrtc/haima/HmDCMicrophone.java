/*
 * Turns text commands from the remote peer into starting or stopping local audio recording. Each
 * message is JSON with an integer "cmd": 1 starts recording, asking for audio-record permission
 * first if needed, and 2 stops it. Commands run only once setVdTransportType has set the transport
 * to RTC_MEDIA_CHANNEL. With any other transport type the message is logged and still reported as
 * handled.
 */
package org.webrtc.haima;

import org.webrtc.DataChannel;
import org.webrtc.Logging;
import org.json.JSONObject;
import org.webrtc.haima.audio.HmAudioManager;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.enums.VirtualDeviceTransportType;

/**
 * DataChannel for microphone control
 */
public class HmDCMicrophone extends HmDCDevice {
    private static final String TAG = "HmDCMicrophone";

    private static final String CMD = "cmd";
    private static final int CMD_OPEN = 1;

    private static final int CMD_CLOSE = 2;
    public HmDCMicrophone(DataChannel dc) {
        super(dc);
        // mDeviceName is a base-class field, so its value here is whatever the HmDCDevice
        // constructor left in it.
        RtcCountlyUtil.recordEvent(13455, mDeviceName);
    }

    public void setVdTransportType(VirtualDeviceTransportType vdTransportType) {
        mVdTransportType = vdTransportType;
    }

    /**
     * Starts as UNKNOWN, so every command is only logged until setVdTransportType switches the
     * transport to RTC_MEDIA_CHANNEL.
     */
    private VirtualDeviceTransportType mVdTransportType = VirtualDeviceTransportType.UNKNOWN;

    @Override
    public boolean onText(String msg) {
        // The base class sees every message whatever the transport type, and its return value is
        // ignored.
        super.onText(msg);
        try {
            Logging.d(TAG, "remote text: " + msg);
            if (mVdTransportType == VirtualDeviceTransportType.RTC_MEDIA_CHANNEL) {
                JSONObject command = new JSONObject(msg);
                // optInt gives 0 when "cmd" is missing or not numeric, so a message such as {}
                // falls into case 0 and does nothing.
                int cmd = command.optInt(CMD);
                Logging.d(TAG, "remote cmd: " + cmd);
                switch (cmd) {
                    case CMD_OPEN:
                        Logging.d(TAG, "cmd: " + cmd + " remote request open microphone.");
                        if (HmCameraWrapper.getInstance().checkAudioRecordPermission()) {
                            Logging.d(TAG, "cmd: " + cmd + " has audio record permission.");
                            HmAudioManager.getInstance().startRecord();
                        } else {
                            Logging.d(TAG, "cmd: " + cmd + " request audio record permission.");
                            // The grant result may arrive later and on another thread, so
                            // recording starts only from this callback and only if permission was
                            // granted.
                            HmCameraWrapper.getInstance().requestAudioRecordPermission(isGrant -> {
                                if (isGrant) {
                                    Logging.d(TAG, "audio record permission GRANTED");
                                    HmAudioManager.getInstance().startRecord();
                                } else {
                                    Logging.d(TAG, "audio record peremission NOT_GRANTED");
                                }
                            });
                        }
                        break;
                    case CMD_CLOSE:
                        Logging.d(TAG, "cmd: " + cmd + " remote request close microphone.");
                        HmAudioManager.getInstance().stopRecord();
                        break;
                    case 0:
                        break;
                    default:
                        Logging.e(TAG, "Unknown microphone cmd: " + cmd);
                        break;
                }
            } else {
                Logging.d(TAG, "Microphone transport type is " + mVdTransportType + ", rtc media channel is not available.");
            }
        } catch (Exception e) {
            // Malformed JSON ends up here, and the caller gets false instead of true.
            Logging.e(TAG, "Parse signal message error: ", e);
            return false;
        }
        return true;
    }
}
