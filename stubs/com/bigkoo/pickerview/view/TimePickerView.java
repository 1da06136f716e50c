// Stand-in for Android-PickerView's TimePickerView (library not served here): inflates the
// app's custom layout over the activity's content, fills its WheelViews (year, month, day, hour,
// minute, second, in layout order) and hands the chosen date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private final TimePickerBuilder options;
    private final View root;
    private final List<WheelView> wheels = new ArrayList<>();
    private final int startYear;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        root = LayoutInflater.from(options.context).inflate(options.layoutRes, null);
        if (options.customListener != null) options.customListener.customLayout(root);
        collectWheels(root);
        Calendar now = Calendar.getInstance();
        Calendar start = options.startDate != null ? options.startDate : now;
        Calendar end = options.endDate != null ? options.endDate : now;
        startYear = start.get(Calendar.YEAR);
        // The day wheel always holds 1 to 31, whatever the month. The library resizes it to the
        // month's length; this stub instead clamps the day in returnData.
        int[][] ranges = {{startYear, end.get(Calendar.YEAR) - startYear + 1}, {1, 12}, {1, 31}, {0, 24}, {0, 60}, {0, 60}};
        for (int i = 0; i < wheels.size() && i < 6; i++) {
            wheels.get(i).setRange(ranges[i][0], ranges[i][1]);
            wheels.get(i).setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        setDate(options.date != null ? options.date : now);
    }

    private void collectWheels(View view) {
        if (view instanceof WheelView) wheels.add((WheelView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectWheels(group.getChildAt(i));
        }
    }

    private void setDate(Calendar date) {
        int[] values = {date.get(Calendar.YEAR) - startYear, date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH) - 1,
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        for (int i = 0; i < wheels.size() && i < 6; i++) wheels.get(i).setCurrentItem(values[i]);
    }

    private int value(int index, int fallback) {
        return index < wheels.size() ? wheels.get(index).getItem(wheels.get(index).getCurrentItem()) : fallback;
    }

    /** Hands the date the wheels show, kept within the builder's range, to the listener. */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0, startYear), value(1, 1) - 1, 1, value(3, 0), value(4, 0), value(5, 0));
        c.set(Calendar.DAY_OF_MONTH, Math.min(value(2, 1), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (options.startDate != null && c.before(options.startDate)) c.setTime(options.startDate.getTime());
        if (options.endDate != null && c.after(options.endDate)) c.setTime(options.endDate.getTime());
        if (options.listener != null) options.listener.onTimeSelect(c.getTime(), null);
    }

    /**
     * Always adds the layout inside the activity's content view, even when isDialog was set. In
     * that case the library shows the picker in a dialog.
     */
    public void show() {
        if (root.getParent() != null) return;
        Context context = options.context;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void dismiss() {
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
    }
}
