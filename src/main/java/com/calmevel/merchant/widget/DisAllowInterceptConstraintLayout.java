/*
 * A ConstraintLayout that asks its ancestors not to intercept on every touch event it receives, so
 * gestures that start inside it stay with it and its children instead of being taken by a
 * scrolling parent.
 */
package com.calmevel.merchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class DisAllowInterceptConstraintLayout extends ConstraintLayout
{
    public DisAllowInterceptConstraintLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Repeated on each event because a ViewGroup clears this request when a new gesture
        // begins.
        requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public DisAllowInterceptConstraintLayout(Context context,
                                             AttributeSet attrs) {
        super(context, attrs);
    }

    public DisAllowInterceptConstraintLayout(Context context,
                                             AttributeSet attrs,
                                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
