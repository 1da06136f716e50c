/*
 * Resolves the app's distribution channel name. getChannel asks ChannelReader using the given
 * context and falls back to getDefaultChannel when the context is null, when the reader returns
 * null, or when it throws. The default is computed without any context.
 */
package com.calmevel.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import channel.ChannelReader;

public final class ChannelUtils {

    public static final ChannelUtils instance = new ChannelUtils();

    public static final String getChannel(Context context) {
        if(context == null) {
            return getDefaultChannel();
        }
        try {
            String channel = ChannelReader.getChannel(context);
            if(channel == null) {
                channel = getDefaultChannel();
            }
            return channel;
        } catch(Exception e) {
            e.printStackTrace();
            return getDefaultChannel();
        }
    }

    public static final String getDefaultChannel() {
        // The tested literal is non-empty, so this check passes and "mapp" is returned on every
        // call.
        if(!TextUtils.isEmpty("mapp")) {
            return "mapp";
        }
        String packageName = AppUtils.getAppPackageName();
        int hashCode = packageName.hashCode();
        if(hashCode != 208380395) {
            if(hashCode != 788067614) {
                if(hashCode == 907907425) {
                    packageName.equals("com.calmevel.qugame");
                }
            } else if(packageName.equals("com.calmevel.monkey")) {
                return "monkeyqq";
            }
        } else if(packageName.equals("com.calmevel.freehire")) {
            return "freeqq";
        }
        return "qq";
    }

}
