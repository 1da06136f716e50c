/* Stands in for the carrier one-key login SDK's AbstractPnsViewDelegate: told of the custom view on the login page. */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
