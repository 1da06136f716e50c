/*
 * Reads the first clipboard item's text, trimmed, and returns an empty string when consent is
 * missing or nothing usable is there.
 */
package com.calmevel.merchant.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.calmevel.common.utils.DeviceInfoUtils;
import com.calmevel.merchant.application.MainApplication;

public abstract class ClipboardUtils {
    public static String getClipboardText() {
        // The clipboard is not touched until privacy consent is recorded.
        if (!DeviceInfoUtils.hasAgreedPrivacy()) {
            return "";
        }
        ClipboardManager clipboardManager = (ClipboardManager) MainApplication.instance.getSystemService("clipboard");
        if (clipboardManager != null) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            // Only item 0 is read and later items are ignored; text made only of whitespace trims
            // to empty.
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                ClipData.Item itemAt = primaryClip.getItemAt(0);
                if (!TextUtils.isEmpty(itemAt.getText())) {
                    return itemAt.getText().toString().trim();
                }
            }
        }
        return "";
    }
}
