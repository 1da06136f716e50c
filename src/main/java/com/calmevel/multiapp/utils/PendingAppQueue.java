/*
 * Keeps a shared list of package names, skipping names already listed, and on demand dismisses the
 * EasyFloat floating window tagged with each listed name on the UI thread; names stay listed after
 * a flush until removePending drops them.
 */
package com.calmevel.multiapp.utils;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import com.lzf.easyfloat.EasyFloat;

public final class PendingAppQueue {

    public static final PendingAppQueue instance = new PendingAppQueue();
    public static final CopyOnWriteArrayList<String> pendingPackages = new CopyOnWriteArrayList<>();

    public final void addPending(String packageName) {
        if (pendingPackages.contains(packageName)){
            return;
        }
        // A null name is stored as an empty string.
        pendingPackages.add(packageName == null? "": packageName);
    }

    public final void removePending(String packageName) {
        pendingPackages.remove(packageName);
    }

    public final void flushPendingAsync() {
        // Posts flushPending to the UI thread instead of calling EasyFloat.dismiss from the
        // caller's thread.
        ThreadUtils.runOnUiThread(PendingAppQueue::flushPending);
    }

    public static final void flushPending() {
        for (String packageName : pendingPackages){
            EasyFloat.dismiss(packageName, true);
        }
    }
}
