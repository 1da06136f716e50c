// Stand-in for XPopup (com.github.li-xiaojun:XPopup): confirm click of a confirm popup.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
