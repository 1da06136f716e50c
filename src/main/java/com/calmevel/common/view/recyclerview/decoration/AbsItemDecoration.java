/*
 * Classifies each RecyclerView item by where it sits in a linear, grid or staggered-grid layout,
 * so that subclasses can size item offsets and paint dividers. The start and end checks read
 * orientation, span count and span index through the getXxx2 helpers. getHorizontalGravity and
 * getVerticalGravity fold those checks into a Gravity. Spacing comes from the two int fields and
 * from an optional DividerDrawer, which getSpacingConfig also returns as the spacing source. The
 * geometry helpers change a caller-supplied Rect in place, and itemRect and drawRect are shared
 * scratch rectangles that subclasses reuse.
 */
package com.calmevel.common.view.recyclerview.decoration;

import divider.DelayInfoCallback;
import divider.DividerDrawer;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class AbsItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Optional; when it is null, getSpacingConfig returns null and subclasses skip painting.
     */
    public DividerDrawer drawer;
    /**
     * Gap along the x axis; callers use the larger of this and the drawer's horizontal spacing.
     */
    public int horizontalSpacing;
    public Paint fillPaint;
    /**
     * Anti-aliased paint handed to the drawer for every divider strip.
     */
    public Paint linePaint;
    /**
     * Reused for each child while drawing, so its contents are valid only within one loop pass.
     */
    public Rect itemRect = new Rect();
    /**
     * Holds the strip currently being handed to the drawer.
     */
    public Rect drawRect = new Rect();
    public int verticalSpacing;

    /**
     * Zero spacing in both directions; the delegated constructor still creates both paints.
     */
    public AbsItemDecoration() {
        this(0, 0);
    }

    /**
     * The drawer doubles as the spacing source because DividerDrawer is a DelayInfoCallback.
     */
    public DelayInfoCallback getSpacingConfig() {
        DividerDrawer drawer = this.drawer;
        if (drawer != null) {
            return drawer;
        }

        return null;
    }

    /**
     * Order matters: a lone item reports Single although it is also an end, and an item that is
     * both first and last in its row reports End. Example: a horizontal LinearLayoutManager with 3
     * items gives Start for position 0, Center for 1 and End for 2.
     */
    public Gravity getHorizontalGravity(RecyclerView recyclerView,
                                        RecyclerView.LayoutManager layoutManager,
                                        RecyclerView.ViewHolder viewHolder,
                                        int position) {
        if (isSingleItem(layoutManager))
            return Gravity.Single;
        if (isEndOfRow(recyclerView, layoutManager, viewHolder, position))
            return Gravity.End;
        if (isStartOfRow(recyclerView, layoutManager, viewHolder, position))
            return Gravity.Start;
        return Gravity.Center;
    }

    /**
     * The staggered check comes first, and GridLayoutManager is tested before LinearLayoutManager
     * because it subclasses it. Any other manager counts as vertical.
     */
    public int getOrientation2(RecyclerView.LayoutManager layoutManager) {
        if ((layoutManager instanceof StaggeredGridLayoutManager)) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        }
        if ((layoutManager instanceof GridLayoutManager)) {
            return ((GridLayoutManager) layoutManager).getOrientation();
        }
        if ((layoutManager instanceof LinearLayoutManager)) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        }

        return RecyclerView.VERTICAL;
    }

    /**
     * A LinearLayoutManager has one span; an unknown manager yields 0.
     */
    public int getSpanCount2(RecyclerView.LayoutManager layoutManager) {
        if ((layoutManager instanceof StaggeredGridLayoutManager)) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        if ((layoutManager instanceof GridLayoutManager)) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        if ((layoutManager instanceof LinearLayoutManager)) {
            return 1;
        }
        return 0;
    }

    /**
     * Plain RecyclerView params and any other params give 0, which treats the item as sitting in
     * the first span.
     */
    public int getSpanIndex2(RecyclerView.ViewHolder viewHolder) {
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        if ((layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return ((StaggeredGridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
        }
        if ((layoutParams instanceof GridLayoutManager.LayoutParams)) {
            return ((GridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
        }
        if ((layoutParams instanceof RecyclerView.LayoutParams)) {
        }
        return 0;
    }

    /**
     * Same precedence as getHorizontalGravity, but over columns: Single, then End, then Start,
     * else Center.
     */
    public Gravity getVerticalGravity(RecyclerView recyclerView,
                                      RecyclerView.LayoutManager layoutManager,
                                      RecyclerView.ViewHolder viewHolder,
                                      int position) {
        if (isSingleItem(layoutManager))
            return Gravity.Single;
        if (isEndOfColumn(recyclerView, layoutManager, viewHolder, position))
            return Gravity.End;
        if (isStartOfColumn(recyclerView, layoutManager, viewHolder, position)) {
            return Gravity.Start;
        }
        return Gravity.Center;
    }

    /**
     * Raw layout bounds, before margins and translation are applied.
     */
    public void getViewBounds(View view, Rect rect) {
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * In a vertical grid a row starts at span 0. In a horizontal grid the row start is the first
     * strip of spanCount positions, so with 3 spans it is positions 0 to 2. A vertical linear list
     * puts each item alone in its row, so every item is a start; a horizontal one starts only at
     * position 0.
     */
    public boolean isStartOfRow(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.ViewHolder viewHolder, int position) {
        if ((layoutManager instanceof StaggeredGridLayoutManager)) {
            if (isVertical(layoutManager))
                return ((StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).getSpanIndex() < 1;
            return position < getSpanCount2(layoutManager);
        }
        if ((layoutManager instanceof GridLayoutManager)) {
            if (isVertical(layoutManager)) {
                return ((GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).getSpanIndex() < 1;
            }
            return position < getSpanCount2(layoutManager);
        }
        if ((layoutManager instanceof LinearLayoutManager)) {
            if ((isVertical(layoutManager)) || (position < 1))
                return true;
        }
        return false;
    }

    /**
     * Mirror of isStartOfRow with the axes swapped. In a vertical grid the first spanCount
     * positions start a column, and in a horizontal grid span 0 does. A horizontal linear list
     * starts every column; a vertical one starts only at position 0.
     */
    public boolean isStartOfColumn(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.ViewHolder viewHolder, int position) {
        if ((layoutManager instanceof StaggeredGridLayoutManager)) {
            if (isVertical(layoutManager))
                return position < getSpanCount2(layoutManager);
            return ((StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).getSpanIndex() < 1;
        }
        if ((layoutManager instanceof GridLayoutManager)) {
            if (isVertical(layoutManager)) {
                return position < getSpanCount2(layoutManager);
            }
            return ((GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).getSpanIndex() < 1;
        }
        if ((layoutManager instanceof LinearLayoutManager)) {
            if (isVertical(layoutManager))
                return position < 1;
            return true;
        }
        return false;
    }

    /**
     * In a horizontal grid the end is the last strip of positions. With 7 items and 3 spans, (7 -
     * 1) / 3 = 2, so only position 6 (6 / 3 = 2) qualifies. The staggered check uses the same
     * formula.
     */
    public boolean isEndOfRow(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.ViewHolder viewHolder, int position) {
        // In vertical grids a row ends at the last span: with 3 spans, spanIndex + 1 >= 3 holds
        // only for index 2.
        if ((layoutManager instanceof StaggeredGridLayoutManager)) {
            if (isVertical(layoutManager))
                return (((StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).getSpanIndex() + 1 >= getSpanCount2(layoutManager));
            return (position / getSpanCount2(layoutManager) == (layoutManager.getItemCount() - 1) / getSpanCount2(layoutManager));
        }
        if ((layoutManager instanceof GridLayoutManager)) {
            if (isVertical(layoutManager))
                return (((GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).getSpanIndex() + 1 >= getSpanCount2(layoutManager));
            int spanCount = getSpanCount2(layoutManager);
            return (position / spanCount == (layoutManager.getItemCount() - 1) / spanCount);
        }
        // A vertical linear list has one item per row, so each item is the end of its row; a
        // horizontal one ends only at the last position.
        if ((layoutManager instanceof LinearLayoutManager)) {
            if (isVertical(layoutManager))
                return true;
            if (position + 1 >= layoutManager.getItemCount())
                return true;
        }
        return false;
    }

    /**
     * In a vertical grid the last strip of positions ends the column: with 8 items and 3 spans, (8
     * - 1) / 3 = 2, so positions 6 and 7 qualify. In a horizontal grid the last span ends it.
     */
    public boolean isEndOfColumn(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.ViewHolder viewHolder, int position) {
        if ((layoutManager instanceof StaggeredGridLayoutManager)) {
            if (isVertical(layoutManager))
                return (position / getSpanCount2(layoutManager) == (layoutManager.getItemCount() - 1) / getSpanCount2(layoutManager));
            return (((StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).getSpanIndex() + 1 >= getSpanCount2(layoutManager));
        }
        if ((layoutManager instanceof GridLayoutManager)) {
            if (isVertical(layoutManager)) {
                int spanCount = getSpanCount2(layoutManager);
                return (position / spanCount == (layoutManager.getItemCount() - 1) / spanCount);
            }
            return (((GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).getSpanIndex() + 1 >= getSpanCount2(layoutManager));
        }
        if ((layoutManager instanceof LinearLayoutManager)) {
            if (isVertical(layoutManager))
                return (position + 1 >= layoutManager.getItemCount());
            return true;
        }
        return false;
    }

    /**
     * This drives the Single gravity; an empty adapter does not count as single.
     */
    public boolean isSingleItem(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.getItemCount() == 1;
    }
    /**
     * True when every item fits in one strip across the scroll axis. That is a vertical grid with
     * one span, or a horizontal grid with no more items than spans, such as 3 items in 4 spans. A
     * vertical linear list counts; a horizontal one does not.
     */
    public boolean isSingleSpan(RecyclerView.LayoutManager layoutManager) {
        if ((layoutManager instanceof StaggeredGridLayoutManager)) {
            if (isVertical(layoutManager))
                return (getSpanCount2(layoutManager) == 1);
            return (layoutManager.getItemCount() <= getSpanCount2(layoutManager));
        }
        if ((layoutManager instanceof GridLayoutManager)) {
            if (isVertical(layoutManager))
                return (getSpanCount2(layoutManager) == 1);
            return (layoutManager.getItemCount() <= getSpanCount2(layoutManager));
        }
        if ((layoutManager instanceof LinearLayoutManager))
            return isVertical(layoutManager);
        return false;
    }

    /**
     * Counterpart of isSingleSpan. It holds for a vertical grid whose items all fit in the first
     * row (for example 2 items in 3 spans), for a horizontal grid with one span, and for a
     * horizontal linear list.
     */
    public boolean isFullSpan(RecyclerView.LayoutManager layoutManager) {
        if ((layoutManager instanceof StaggeredGridLayoutManager)) {
            if (isVertical(layoutManager))
                return (layoutManager.getItemCount() <= getSpanCount2(layoutManager));
            return (getSpanCount2(layoutManager) == 1);
        }
        if ((layoutManager instanceof GridLayoutManager)) {
            if (isVertical(layoutManager))
                return (layoutManager.getItemCount() <= getSpanCount2(layoutManager));
            return (getSpanCount2(layoutManager) == 1);
        }
        if ((layoutManager instanceof LinearLayoutManager))
            return !isVertical(layoutManager);
        return false;
    }

    public boolean isVertical(RecyclerView.LayoutManager layoutManager) {
        return getOrientation2(layoutManager) == RecyclerView.VERTICAL;
    }

    /**
     * Grows the rect outward by the view's margins. The cast requires RecyclerView.LayoutParams,
     * or a ClassCastException is thrown.
     */
    public void applyMargins(View view, Rect rect) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        rect.set(rect.left - layoutParams.leftMargin, rect.top - layoutParams.topMargin, rect.right + layoutParams.rightMargin, rect.bottom + layoutParams.bottomMargin);
    }

    /**
     * Shifts the rect by the view's current translation, rounded to whole pixels, so painted
     * strips follow items moved by translation.
     */
    public void applyTranslation(View view, Rect rect) {
        rect.set(rect.left + Math.round(view.getTranslationX()), rect.top + Math.round(view.getTranslationY()), rect.right + Math.round(view.getTranslationX()), rect.bottom + Math.round(view.getTranslationY()));
    }

    /**
     * Setting null stops painting and drops the drawer-supplied spacing.
     */
    public void setDrawer(DividerDrawer drawer) {
        this.drawer = drawer;
    }

    /**
     * Both paints are anti-aliased.
     */
    public AbsItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
    }
}
