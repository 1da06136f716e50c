/*
 * Stands in for the carrier one-key login SDK's login page: the masked SIM number, the login
 * button and the app's registered layouts. Login asks the carrier's side for a token of the
 * number; Back cancels (700000).
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class LoginAuthActivity extends Activity {
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        helper.page = this;
        String phone = helper.phoneNumber();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView number = new TextView(this);
        number.setText(phone == null ? "" : phone.substring(0, 3) + "****" + phone.substring(7));
        root.addView(number);
        Button login = new Button(this);
        Object text = helper.uiConfig == null ? null : helper.uiConfig.value("logBtnText");
        login.setText(text == null ? "本机号码一键登录" : text.toString());
        login.setId(android.R.id.button1);
        // This stub reports login at once because its page has no agreement checkbox; the SDK's
        // page does not log in while its privacy box is unchecked.
        login.setOnClickListener(v -> {
            done = true;
            String p = helper.phoneNumber();
            if (p == null) helper.fail(new TokenRet("600011", "获取token失败", null));
            else helper.success(new TokenRet("600000", "获取token成功", stubserver.StartRoutes.OneKeyTokens.issue(p)));
        });
        root.addView(login);
        for (AuthRegisterXmlConfig config : helper.xmlConfigs) {
            View view = LayoutInflater.from(this).inflate(config.layoutId, root, false);
            root.addView(view);
            if (config.delegate != null) config.delegate.onViewCreated(view);
        }
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        if (!done) {
            done = true;
            PhoneNumberAuthHelper.current().fail(new TokenRet("700000", "用户取消登录", null));
        }
        super.onBackPressed();
    }
}
