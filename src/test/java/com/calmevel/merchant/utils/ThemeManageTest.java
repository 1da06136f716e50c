package com.calmevel.merchant.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.calmevel.common.utils.AppKVSpace;
import com.calmevel.common.utils.MMKVHelper;
import com.calmevel.merchant.network.AppHosts;
import com.vallario.network.NetworkLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StartRoutes;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** A1: the splash guide (GET /api/sdk/guide) is stored for the next start's splash. */
@RunWith(RobolectricTestRunner.class)
public class ThemeManageTest {
    @Test
    public void guideIsStoredForTheNextSplash() throws Exception {
        StubServer.start();
        StartRoutes.GUIDE.put("openTime", 2500L);
        StartRoutes.GUIDE.put("openPic", "");
        Context context = RuntimeEnvironment.getApplication();
        MMKVHelper.INSTANCE.initialize(context, true);
        NetworkLibrary.init(AppHosts.getApi());
        // No stored picture yet: the splash reports none.
        AtomicReference<Boolean> shown = new AtomicReference<>();
        ThemeManage.loadOpenPic(new ImageView(context), b -> { shown.set(b); return kotlin.Unit.INSTANCE; });
        assertFalse(shown.get());

        ThemeManage.initThemeData();
        for (int i = 0; i < 100 && ThemeManage.INSTANCE.getOpenTime() != 2500L; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2500L, ThemeManage.INSTANCE.getOpenTime());
        assertEquals(2500L, new AppKVSpace().getSplashAwaitTime());
    }
}
