/*
 * Base for activities with a view model and view binding; it resets createTime to 0 on every
 * onCreate and otherwise defers to BaseActivity2.
 */
package com.calmevel.merchant.page.common;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.calmevel.merchant.application.BaseActivity2;
import com.vallario.base.viewmodel.BaseViewModel;

public abstract class BaseLocalActivity<VM extends BaseViewModel, VB extends ViewBinding> extends BaseActivity2<VM, VB> {
    public long createTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createTime = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
