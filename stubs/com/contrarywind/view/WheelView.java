// Stand-in for Android-PickerView's WheelView (library not served here): a view holding a range
// of numbered items and the current one; it draws nothing.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {
    private int first;
    private int count;
    private int currentItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Items are first, first + 1, ... first + count - 1. */
    public void setRange(int first, int count) {
        this.first = first;
        this.count = count;
        setCurrentItem(currentItem);
    }

    public int getItem(int index) {
        return first + index;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = Math.max(0, Math.min(currentItem, count - 1));
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
