// Stand-in for Android-PickerView's OnItemSelectedListener (library not served here).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
