package com.calmevel.appPush.vivo;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * Declares no members; all behaviour comes from the inherited receiver.
 */
public final class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
}
