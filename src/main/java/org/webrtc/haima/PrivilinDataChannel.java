/*
 * Declares the contract for a data channel: a Listener that receives state changes, incoming data
 * and send progress, a Propertys holder of a creator flag and a long parameter fixed at
 * construction, and a Handler through which callers send bytes, check the connection and dispose
 * of the channel.
 */
package org.webrtc.haima;

public class PrivilinDataChannel {
    public interface Listener {

        /**
         * Values passed as the state argument of onStateChange.
         */
        public static final int CONNECTED = 0;
        public static final int DISCONNECTED = 1;
        public static final int WRITEABLE = 2;

        /**
         * The state argument takes the Listener constants, and the channel argument is an int id.
         */
        void onStateChange(int channel, int state, long bufferedAmount);

        void onReceivedData(int channel, byte[] buffer, int size, int type);

        void onSent(long send, long bufferedAmount);
    }

    public static class Propertys {

        private boolean mIsCreater;
        private long mParameter;

        public Propertys(boolean isCreater, long parameter) {
            mIsCreater = isCreater;
            mParameter = parameter;
        }

        public boolean isCreater() {
            return mIsCreater;
        }

        public long getParameter() {
            return mParameter;
        }
    }

    public interface Handler {
        public static final int SEND_FLAG_BINARY = 1;
        /**
         * 3 includes the SEND_FLAG_BINARY bit (1).
         */
        public static final int SEND_FLAG_ORDERED = 3;
        /**
         * Possible return values of sendData.
         */
        public static final int SEND_RET_OK = 0;
        public static final int SEND_RET_BLOCK = 1;
        public static final int SEND_RET_FAILED = -1;

        int getId();

        boolean isConnected();

        /**
         * The size comes before the offset in this signature, so callers must not swap them; flags
         * takes the SEND_FLAG constants.
         */
        int sendData(byte[] data, int size, int offset, int flags);

        long getMaxBufferSize();

        void dispose();
    }
}
