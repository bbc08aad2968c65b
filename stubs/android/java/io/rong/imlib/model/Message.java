// Stand-in for RongCloud IMLib's Message: an IM message as handed to OnReceiveMessageListener.
package io.rong.imlib.model;

/**
 * An IM message. The app reads none of its parts.
 */
public class Message {
}
