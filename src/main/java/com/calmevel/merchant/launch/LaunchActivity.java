/*
 * Runs the launch screen: it shows the splash layout, then continues at once if privacy consent
 * exists, or otherwise asks for it after 200 ms. Agreeing records consent, runs the application's
 * post-consent setup and continues; declining closes the screen. Continuing loads theme data and
 * the opening picture. It then waits the theme's open time if a picture was shown, or 200 ms
 * otherwise, before starting MainFlutterActivity.
 */
package com.calmevel.merchant.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.AppUtils;
import com.calmevel.common.utils.DeviceInfoUtils;
import com.calmevel.merchant.R;
import com.calmevel.merchant.application.MainApplication;
import com.calmevel.merchant.flutter.activity.MainFlutterActivity;
import com.calmevel.merchant.page.dialog.PrivacyAgreementDialog;
import com.calmevel.merchant.utils.ThemeManage;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.message.PushAgent;

import kotlin.Unit;

public final class LaunchActivity extends AppCompatActivity {

    public static final int zeroValue = 0;
    public ImageView splashImage;
    /**
     * Bound to the main looper, so the delayed privacy dialog is shown on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Finishes only after the start succeeds; if it throws, AppUtils.relaunchApp(true) runs instead.
     */
    public static final void startMainActivity(LaunchActivity activity) {
        try {
            activity.startActivity(new Intent(activity.getApplicationContext(), MainFlutterActivity.class));
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.relaunchApp(true);
        }
    }

    public static final void showPrivacyDialog(final LaunchActivity activity) {
        new PrivacyAgreementDialog(activity, agreed -> showPrivacyDialog$lambda$0(activity, (Boolean) agreed)).showDialog();
    }

    /**
     * Consent is recorded before loadSplashAndNavigate runs, because that method checks
     * hasAgreedPrivacy() to decide whether PushAgent.onAppStart runs.
     */
    public static final Unit showPrivacyDialog$lambda$0(LaunchActivity activity, boolean agreed) {
        if (agreed) {
            DeviceInfoUtils.agreePrivacy();
            MainApplication.Companion.initAfterPrivacyAgreed();
            activity.loadSplashAndNavigate();
        } else {
            activity.finish();
        }
        return Unit.INSTANCE;
    }

    public static final Unit onThemeReady(LaunchActivity activity, boolean hasOpenPic) {
        activity.navigateAfterDelay(hasOpenPic);
        return Unit.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature id 1 is Window.FEATURE_NO_TITLE; window features must be requested before
        // setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.l);
        ImmersionBar.with(this).transparentStatusBar().init();
        this.splashImage = (ImageView) findViewById(R.id.K1);
        if (DeviceInfoUtils.hasAgreedPrivacy()) {
            loadSplashAndNavigate();
        } else {
            this.mainHandler.postDelayed(() -> showPrivacyDialog(this), 200L);
        }
    }

    public final void navigateAfterDelay(boolean hasOpenPic) {
        // With an opening picture the delay is the theme's open time; without one it is a flat 200
        // ms.
        long openTime = hasOpenPic ? ThemeManage.INSTANCE.getOpenTime() : 200L;
        ThreadUtils.runOnUiThreadDelayed(() -> startMainActivity(this), openTime);
    }

    public final void loadSplashAndNavigate() {
        ThemeManage.initThemeData();
        if (DeviceInfoUtils.hasAgreedPrivacy()) {
            PushAgent.getInstance(this).onAppStart();
        }
        // The callback gets whether an opening picture was loaded into splashImage, and that
        // choice sets the navigation delay.
        ThemeManage.loadOpenPic(this.splashImage, hasOpenPic -> onThemeReady(this, (Boolean) hasOpenPic));
    }
}
