// Stand-in for RongCloud IMLib's RongIMClient: the callback and listener types of the IM client
// (the client's own work is done by the RongIM stand-in).
package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Holder of the IM client's callback, listener and status types.
 */
public class RongIMClient {

    private RongIMClient() {
    }

    /**
     * Outcome of RongIM.connect. onSuccess gets the user id of the token.
     */
    public abstract static class ConnectCallback {

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        /**
         * The token is empty or not accepted.
         */
        public abstract void onTokenIncorrect();
    }

    /**
     * Error given to ConnectCallback.onError.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Told of every change of the connection state.
     */
    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1),
            CONNECTED(0),
            CONNECTING(1),
            DISCONNECTED(2),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    /**
     * Told of each incoming message; left = messages still to come in this batch.
     */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
