// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no registry serves here: the popup's
// show animation. The stand-in shows popups without animation.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
