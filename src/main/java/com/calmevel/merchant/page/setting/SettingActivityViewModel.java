/*
 * Adds nothing to BaseViewModel; all behavior is inherited.
 */
package com.calmevel.merchant.page.setting;

import com.vallario.base.viewmodel.BaseViewModel;

public final class SettingActivityViewModel extends BaseViewModel {
}
