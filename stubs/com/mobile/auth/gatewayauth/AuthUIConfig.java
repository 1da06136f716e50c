/*
 * Stands in for the carrier one-key login SDK's AuthUIConfig: the look of the login page, kept as
 * named values (the stand-in page reads the login button text and the number offset).
 */
package com.mobile.auth.gatewayauth;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthUIConfig {
    final Map<String, Object[]> values;

    AuthUIConfig(Map<String, Object[]> values) { this.values = values; }

    public Object value(String name) {
        Object[] v = values.get(name);
        return v == null || v.length == 0 ? null : v[0];
    }

    public static class Builder {
        private final Map<String, Object[]> values = new LinkedHashMap<>();

        private Builder put(String name, Object[] v) {
            values.put(name, v);
            return this;
        }

        public AuthUIConfig create() { return new AuthUIConfig(new LinkedHashMap<>(values)); }

        /**
         * In this stub each setter stores whatever values it gets, without checking them, and the
         * stub's login page reads only logBtnText. The SDK's setters take typed arguments and
         * style the SDK's own login page.
         */
        public Builder setAppPrivacyColor(Object... values) { return put("appPrivacyColor", values); }
        public Builder setAppPrivacyOne(Object... values) { return put("appPrivacyOne", values); }
        public Builder setAppPrivacyTwo(Object... values) { return put("appPrivacyTwo", values); }
        public Builder setBottomNavColor(Object... values) { return put("bottomNavColor", values); }
        public Builder setCheckBoxHeight(Object... values) { return put("checkBoxHeight", values); }
        public Builder setCheckBoxWidth(Object... values) { return put("checkBoxWidth", values); }
        public Builder setCheckedImgPath(Object... values) { return put("checkedImgPath", values); }
        public Builder setLightColor(Object... values) { return put("lightColor", values); }
        public Builder setLogBtnBackgroundPath(Object... values) { return put("logBtnBackgroundPath", values); }
        public Builder setLogBtnHeight(Object... values) { return put("logBtnHeight", values); }
        public Builder setLogBtnOffsetY(Object... values) { return put("logBtnOffsetY", values); }
        public Builder setLogBtnText(Object... values) { return put("logBtnText", values); }
        public Builder setLogBtnTextColor(Object... values) { return put("logBtnTextColor", values); }
        public Builder setLogBtnWidth(Object... values) { return put("logBtnWidth", values); }
        public Builder setLogoHidden(Object... values) { return put("logoHidden", values); }
        public Builder setNavColor(Object... values) { return put("navColor", values); }
        public Builder setNavHidden(Object... values) { return put("navHidden", values); }
        public Builder setNavReturnHidden(Object... values) { return put("navReturnHidden", values); }
        public Builder setNavReturnImgHeight(Object... values) { return put("navReturnImgHeight", values); }
        public Builder setNavReturnImgPath(Object... values) { return put("navReturnImgPath", values); }
        public Builder setNavReturnImgWidth(Object... values) { return put("navReturnImgWidth", values); }
        public Builder setNavText(Object... values) { return put("navText", values); }
        public Builder setNumFieldOffsetY(Object... values) { return put("numFieldOffsetY", values); }
        public Builder setNumberColor(Object... values) { return put("numberColor", values); }
        public Builder setNumberSizeDp(Object... values) { return put("numberSizeDp", values); }
        public Builder setPackageName(Object... values) { return put("packageName", values); }
        public Builder setPrivacyAlertAlignment(Object... values) { return put("privacyAlertAlignment", values); }
        public Builder setPrivacyAlertBackgroundColor(Object... values) { return put("privacyAlertBackgroundColor", values); }
        public Builder setPrivacyAlertBefore(Object... values) { return put("privacyAlertBefore", values); }
        public Builder setPrivacyAlertBtnBackgroundImgDrawable(Object... values) { return put("privacyAlertBtnBackgroundImgDrawable", values); }
        public Builder setPrivacyAlertBtnGrivaty(Object... values) { return put("privacyAlertBtnGrivaty", values); }
        public Builder setPrivacyAlertBtnHeigth(Object... values) { return put("privacyAlertBtnHeigth", values); }
        public Builder setPrivacyAlertBtnHorizontalMargin(Object... values) { return put("privacyAlertBtnHorizontalMargin", values); }
        public Builder setPrivacyAlertBtnTextColor(Object... values) { return put("privacyAlertBtnTextColor", values); }
        public Builder setPrivacyAlertBtnTextSize(Object... values) { return put("privacyAlertBtnTextSize", values); }
        public Builder setPrivacyAlertBtnVerticalMargin(Object... values) { return put("privacyAlertBtnVerticalMargin", values); }
        public Builder setPrivacyAlertBtnWidth(Object... values) { return put("privacyAlertBtnWidth", values); }
        public Builder setPrivacyAlertCloseBtnShow(Object... values) { return put("privacyAlertCloseBtnShow", values); }
        public Builder setPrivacyAlertContentBaseColor(Object... values) { return put("privacyAlertContentBaseColor", values); }
        public Builder setPrivacyAlertContentColor(Object... values) { return put("privacyAlertContentColor", values); }
        public Builder setPrivacyAlertContentHorizontalMargin(Object... values) { return put("privacyAlertContentHorizontalMargin", values); }
        public Builder setPrivacyAlertContentTextSize(Object... values) { return put("privacyAlertContentTextSize", values); }
        public Builder setPrivacyAlertCornerRadiusArray(Object... values) { return put("privacyAlertCornerRadiusArray", values); }
        public Builder setPrivacyAlertEntryAnimation(Object... values) { return put("privacyAlertEntryAnimation", values); }
        public Builder setPrivacyAlertExitAnimation(Object... values) { return put("privacyAlertExitAnimation", values); }
        public Builder setPrivacyAlertHeight(Object... values) { return put("privacyAlertHeight", values); }
        public Builder setPrivacyAlertIsNeedAutoLogin(Object... values) { return put("privacyAlertIsNeedAutoLogin", values); }
        public Builder setPrivacyAlertIsNeedShow(Object... values) { return put("privacyAlertIsNeedShow", values); }
        public Builder setPrivacyAlertMaskAlpha(Object... values) { return put("privacyAlertMaskAlpha", values); }
        public Builder setPrivacyAlertMaskIsNeedShow(Object... values) { return put("privacyAlertMaskIsNeedShow", values); }
        public Builder setPrivacyAlertTitleColor(Object... values) { return put("privacyAlertTitleColor", values); }
        public Builder setPrivacyAlertTitleContent(Object... values) { return put("privacyAlertTitleContent", values); }
        public Builder setPrivacyAlertTitleTextSize(Object... values) { return put("privacyAlertTitleTextSize", values); }
        public Builder setPrivacyAlertWidth(Object... values) { return put("privacyAlertWidth", values); }
        public Builder setPrivacyBefore(Object... values) { return put("privacyBefore", values); }
        public Builder setPrivacyOffsetY(Object... values) { return put("privacyOffsetY", values); }
        public Builder setPrivacyState(Object... values) { return put("privacyState", values); }
        public Builder setPrivacyTextSize(Object... values) { return put("privacyTextSize", values); }
        public Builder setProtocolAction(Object... values) { return put("protocolAction", values); }
        public Builder setSloganHidden(Object... values) { return put("sloganHidden", values); }
        public Builder setSloganOffsetY(Object... values) { return put("sloganOffsetY", values); }
        public Builder setSloganTextColor(Object... values) { return put("sloganTextColor", values); }
        public Builder setSloganTextSizeDp(Object... values) { return put("sloganTextSizeDp", values); }
        public Builder setStatusBarColor(Object... values) { return put("statusBarColor", values); }
        public Builder setStatusBarUIFlag(Object... values) { return put("statusBarUIFlag", values); }
        public Builder setSwitchAccHidden(Object... values) { return put("switchAccHidden", values); }
        public Builder setSwitchAccTextSizeDp(Object... values) { return put("switchAccTextSizeDp", values); }
        public Builder setTapPrivacyAlertMaskCloseAlert(Object... values) { return put("tapPrivacyAlertMaskCloseAlert", values); }
        public Builder setUncheckedImgPath(Object... values) { return put("uncheckedImgPath", values); }
        public Builder setWebNavColor(Object... values) { return put("webNavColor", values); }
        public Builder setWebNavTextColor(Object... values) { return put("webNavTextColor", values); }
    }
}
