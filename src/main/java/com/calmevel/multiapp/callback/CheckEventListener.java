package com.calmevel.multiapp.callback;

import androidx.annotation.Keep;

/**
 * Told of the install-environment sheet's bottom button and of its dismissal; both do nothing
 * unless overridden.
 */
@Keep
public class CheckEventListener {
    public void onBottomButtonClick() {
    }

    public void onCheckDialogDismiss() {
    }
}
