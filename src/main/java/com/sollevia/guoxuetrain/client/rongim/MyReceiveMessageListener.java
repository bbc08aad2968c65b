/*
 * Accepts incoming RongIM messages and does nothing with them, always returning false.
 */
package com.sollevia.guoxuetrain.client.rongim;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(Message message, int left) {
        return false;
    }
}
