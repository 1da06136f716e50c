/*
 * Decides once, during init, whether debug output is allowed and, if so, which debug directory to
 * use. Privacy consent is read from a marker file once and cached in privacyState. Without
 * consent, GlobalSettings decides. The first of two candidate directories that exists is stored,
 * and the getters return it, or null while debugging is off.
 */
package com.galtenor.lbsdk.h;

import android.content.Context;

import com.galtenor.lbsdk.f.SdkComponent;
import com.galtenor.lbsdk.k.GlobalSettings;
import com.galtenor.lbsdk.q.DelayInfoCallback;

import java.io.File;

/**
 * 调试目录类
 */
public class DebugDirectory extends SdkComponent {
    private String debugDir;
    /**
     * Cache for the marker-file check: 0 means not checked yet, 1 means the file is absent and 2
     * means it is present.
     */
    private int privacyState;
    private boolean debugEnabled;

    public static String getTmpFilesDir(Context context) {
        String tmpDir = "/data/local/tmp/" + context.getPackageName();
        return tmpDir + "/files";
    }

    @Override
    public void init() {
        super.init();

        // The directory lookup runs only when debugging is allowed; otherwise debugEnabled stays
        // false and debugDir stays null.
        debugEnabled = isDebugAllowed() ? resolveDebugDir() : false;
    }

    private boolean resolveDebugDir() {
        Context context = getContext();
        String path = DelayInfoCallback.getBaseDir(context)
                + "/lebian/.debug";
        File dir = new File(path);
        // The base-dir location wins, and the tmp location is tried only when this path is not an
        // existing directory.
        if (dir.isDirectory()) {
            debugDir = dir.getAbsolutePath();
            return true;
        }

        path = getTmpFilesDir(context) + "/lebian/.debug";
        dir = new File(path);
        boolean result = dir.isDirectory();
        if (result) {
            debugDir = dir.getAbsolutePath();
        }

        return result;
    }

    private boolean isDebugAllowed() {
        // 已同意隐私条款， 允许调试输出
        if (hasPrivacyFile()) return true;

        // 未同意隐私条款，只有指定场景才可以输出调试
        GlobalSettings settings = (GlobalSettings) getComponent("GlobalSettings");
        // Without the marker file, debugging is refused only when privacy is restricted and region
        // is 0; a restricted setting with region 2 still allows it.
        return !(settings.isPrivacyRestricted() && (0 == settings.getRegion()));
    }

    private boolean hasPrivacyFile() {
        if ( privacyState == 0 ) {
            Context context = getContext();
            File agree = new File(context.getCacheDir().getParent(), "lebian_privacy");
            privacyState = agree.exists() ? 2 : 1;
        }
        return 2 == privacyState;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public String getDebugDir() {
        // Returns null whenever init found no directory, so getAssetsDir and other callers can
        // null-check instead of calling isDebugEnabled.
        return debugEnabled ? debugDir : null;
    }

    public String getAssetsDir() {
        String debugDir = getDebugDir();
        return (null == debugDir) ? null : (debugDir + "/assets");
    }
}
