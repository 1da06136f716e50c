// Stand-in for fondesa recycler-view-divider's DividerBuilder (library not served here): a
// divider of the given size and color between the items of a vertical list, inset at both ends.
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class DividerBuilder {
    private final Context context;
    private int size;
    private int color;
    private int insetStart;
    private int insetEnd;

    DividerBuilder(Context context) {
        this.context = context;
    }

    public DividerBuilder size(int size) {
        this.size = size;
        return this;
    }

    public DividerBuilder colorRes(int colorRes) {
        color = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public DividerBuilder insets(int start, int end) {
        insetStart = start;
        insetEnd = end;
        return this;
    }

    /**
     * This stub always reserves and draws the divider below each item, as in a vertical list,
     * whatever the layout manager. The library also lays dividers out for horizontal lists and
     * grids.
     */
    public BaseDividerItemDecoration build() {
        final Paint paint = new Paint();
        paint.setColor(color);
        return new BaseDividerItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? size : 0);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount() - 1; i++) {
                    View child = parent.getChildAt(i);
                    c.drawRect(parent.getPaddingLeft() + insetStart, child.getBottom(),
                            parent.getWidth() - parent.getPaddingRight() - insetEnd, child.getBottom() + size, paint);
                }
            }
        };
    }
}
