// Stand-in for Android-PickerView's WheelView (library not served here): a view holding a range
// of numbered items (or an adapter's items) and the current one; it draws nothing.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private int first;
    private int count;
    private int currentItem;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int itemsVisibleCount;
    private Typeface typeface;
    private float lineSpacingMultiplier;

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

    /** Items are the adapter's, indexed from 0. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setRange(0, adapter.getItemsCount());
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }
}
