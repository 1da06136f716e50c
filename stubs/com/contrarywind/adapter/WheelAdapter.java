// Stand-in for Android-PickerView's WheelAdapter (library not served here): the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);
}
