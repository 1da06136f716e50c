// Stand-in for XPopup (com.github.li-xiaojun:XPopup): cancel click of a confirm popup.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
