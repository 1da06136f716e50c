// Stand-in for the Tencent X5 web view SDK (com.tencent.smtt, not served): only the file chooser
// parameters that the app's FileChooserHelper reads.
package com.tencent.smtt.sdk;

import android.content.Intent;

public class WebChromeClient {
    public abstract static class FileChooserParams {
        public static final int MODE_OPEN = 0;
        public static final int MODE_OPEN_MULTIPLE = 1;

        public abstract int getMode();

        public abstract String[] getAcceptTypes();

        public abstract boolean isCaptureEnabled();

        /** An intent picking openable content of the first accepted type. */
        public Intent createIntent() {
            String[] types = getAcceptTypes();
            String type = types != null && types.length > 0 && types[0] != null && !types[0].isEmpty() ? types[0] : "*/*";
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(type);
            if (getMode() == MODE_OPEN_MULTIPLE) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            return intent;
        }
    }
}
