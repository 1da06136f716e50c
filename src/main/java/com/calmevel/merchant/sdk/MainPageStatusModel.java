/*
 * Registers the page status views under codes 1001 to 1005 and sets their switch animation
 * duration to 300.
 */
package com.calmevel.merchant.sdk;

import com.vallario.base.imp.BasePageStatusModel;

import ui.pagestatus.LoadingPageStatus;
import ui.pagestatus.NetworkErrorPageStatus;
import ui.pagestatus.NetworkErrorRetryPageStatus;
import ui.pagestatus.NoDataAltPageStatus;
import ui.pagestatus.NoDataPageStatus;

public final class MainPageStatusModel extends BasePageStatusModel {
    @Override
    public void initPageStatus() {
        // Codes: 1001 loading, 1002 and 1003 two no-data views, 1004 network error, 1005 network
        // error with retry.
        addPageStatus(1001, new LoadingPageStatus());
        addPageStatus(1002, new NoDataAltPageStatus());
        addPageStatus(1003, new NoDataPageStatus());
        addPageStatus(1004, new NetworkErrorPageStatus());
        addPageStatus(1005, new NetworkErrorRetryPageStatus());
    }

    @Override
    public long getAnimationDuration() {
        return 300;
    }
}
