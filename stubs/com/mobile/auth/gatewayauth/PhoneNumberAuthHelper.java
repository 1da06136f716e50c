/*
 * Stands in for the carrier one-key login SDK's PhoneNumberAuthHelper. The carrier vouches for the
 * SIM's own number: the environment is usable when the device reports its line number; the login
 * page (LoginAuthActivity) shows it masked and, on the login button, asks the carrier's side (the
 * stand-in server's one-key tokens) for a token for that number. Codes as the SDK's: 600024 env
 * ready, 600000 token, 700000 user cancelled, 600008/600011 no SIM / failed.
 */
package com.mobile.auth.gatewayauth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private Context context;
    private final PnsReporter reporter = new PnsReporter();
    TokenResultListener listener;
    AuthUIConfig uiConfig;
    final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    String sdkInfo;
    boolean dayLight;
    LoginAuthActivity page;

    private PhoneNumberAuthHelper(Context context) { this.context = context.getApplicationContext(); }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper(context);
        instance.context = context.getApplicationContext();
        instance.listener = listener;
        return instance;
    }

    static PhoneNumberAuthHelper current() { return instance; }

    public PnsReporter getReporter() { return reporter; }

    public void setAuthSDKInfo(String info) { sdkInfo = info; }

    public void setAuthListener(TokenResultListener listener) { this.listener = listener; }

    /** The SIM's own number, or null. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    String phoneNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String n = tm == null ? null : tm.getLine1Number();
            if (n == null) return null;
            n = n.replaceAll("[^0-9]", "");
            if (n.startsWith("86") && n.length() == 13) n = n.substring(2);
            return n.length() == 11 ? n : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void checkEnvAvailable(int type) {
        if (phoneNumber() != null) success(new TokenRet("600024", "终端支持认证", null));
        else fail(new TokenRet("600008", "移动网络未开启", null));
    }

    public void accelerateLoginPage(int timeout, Object listener) { }

    public void getLoginToken(Context context, int timeout) {
        if (phoneNumber() == null) {
            fail(new TokenRet("600011", "获取token失败", null));
            return;
        }
        Intent intent = new Intent(context, LoginAuthActivity.class);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void setAuthUIConfig(AuthUIConfig config) { uiConfig = config; }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) { xmlConfigs.add(config); }

    public void removeAuthRegisterXmlConfig() { xmlConfigs.clear(); }

    public void removeAuthRegisterViewConfig() { }

    public void removePrivacyAuthRegisterViewConfig() { }

    public void removePrivacyRegisterXmlConfig() { }

    public void closeAuthPageReturnBack(boolean close) { }

    public void setAuthPageUseDayLight(boolean dayLight) { this.dayLight = dayLight; }

    public void hideLoginLoading() { }

    public void quitLoginPage() {
        if (page != null) page.finish();
        page = null;
    }

    void success(TokenRet ret) { if (listener != null) listener.onTokenSuccess(ret.toJsonString()); }

    void fail(TokenRet ret) { if (listener != null) listener.onTokenFailed(ret.toJsonString()); }
}
