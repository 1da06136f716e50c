// Stand-in for MiPush's PushMessageReceiver: turns the SDK's broadcasts into the callbacks.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra("command");
        if (command != null) {
            ArrayList<String> args = intent.getStringArrayListExtra("args");
            MiPushCommandMessage message = new MiPushCommandMessage(command, args, intent.getLongExtra("resultCode", 0));
            if (MiPushClient.COMMAND_REGISTER.equals(command)) onReceiveRegisterResult(context, message);
            onCommandResult(context, message);
        } else if (intent.hasExtra("content")) {
            MiPushMessage message = new MiPushMessage(intent.getStringExtra("content"));
            if (intent.getBooleanExtra("clicked", false)) onNotificationMessageClicked(context, message);
            else onNotificationMessageArrived(context, message);
        }
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }
}
