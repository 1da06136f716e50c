/*
 * Paints decorations by walking every attached child, computing its outer bounds and its two
 * gravities, and passing the four strips around it to drawLeftEdge, drawRightEdge, drawTopEdge and
 * drawBottomEdge. Those four hooks do nothing here, so a subclass must override them to paint. A
 * subclass paints a strip by calling drawEdge, which skips the strip when there is no drawer, and
 * drawSegment, which clips to the strip and calls the drawer with linePaint. The two edge flags
 * record whether the outer edges of the list get spacing and dividers; subclasses read them. As an
 * ItemDecoration onDraw, painting happens before the item views are drawn, so strips sit beneath
 * items.
 */
package com.calmevel.common.view.recyclerview.decoration;

import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemDecoration extends AbsItemDecoration {
    /**
     * Whether the left and right outer edges of the list get spacing and strips.
     */
    public boolean drawHorizontalEdges;
    /**
     * Whether the top and bottom outer edges of the list get spacing and strips.
     */
    public boolean drawVerticalEdges;

    public BaseItemDecoration() {
    }

    /**
     * Clips to the padded area when clipToPadding is set, so strips do not paint over padding.
     * Each strip is as thick as the spacing. For a child whose computed left is 100 with
     * horizontal spacing 8, the left strip runs from 92 to 100. The top and bottom strips extend 8
     * past both sides so that corners are covered.
     */
    public void drawDecorations(Canvas canvas, RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        canvas.save();
        canvas.clipRect(
                recyclerView.getClipToPadding() ? recyclerView.getPaddingLeft() : 0,
                recyclerView.getClipToPadding() ? recyclerView.getPaddingTop() : 0,
                recyclerView.getWidth() - (recyclerView.getClipToPadding() ? recyclerView.getPaddingRight() : 0),
                recyclerView.getHeight() - (recyclerView.getClipToPadding() ? recyclerView.getPaddingBottom() : 0));
        // The effective spacing is the larger of the field and the drawer's value, matching what
        // GridItemDecoration reserves in computeOffsets.
        int horizontalSpacing = Math.max(this.horizontalSpacing, getSpacingConfig() != null ? getSpacingConfig().getHorizontalSpacing() : 0);
        int verticalSpacing = Math.max(this.verticalSpacing, getSpacingConfig() != null ? getSpacingConfig().getVerticalSpacing() : 0);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            getViewBounds(view, itemRect);
            applyMargins(view, itemRect);
            applyTranslation(view, itemRect);
            int left = itemRect.left + Math.round(view.getTranslationX());
            int right = itemRect.right + Math.round(view.getTranslationX());
            int top = itemRect.top + Math.round(view.getTranslationY());
            int bottom = itemRect.bottom + Math.round(view.getTranslationY());
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            // The absolute adapter position can be RecyclerView.NO_POSITION (-1) for an item that
            // is being removed.
            int position = viewHolder.getAbsoluteAdapterPosition();
            Gravity verticalGravity = getVerticalGravity(recyclerView, layoutManager, viewHolder, position);
            Gravity horizontalGravity = getHorizontalGravity(recyclerView, layoutManager, viewHolder, position);
            int edgeLeft = left - horizontalSpacing;
            int edgeTop = top - verticalSpacing;
            int edgeBottom = bottom + verticalSpacing;
            drawLeftEdge(recyclerView, canvas, verticalGravity, horizontalGravity, edgeLeft, edgeTop, left, edgeBottom);
            int edgeRight = right + horizontalSpacing;
            drawRightEdge(recyclerView, canvas, verticalGravity, horizontalGravity, right, edgeTop, edgeRight, edgeBottom);
            drawTopEdge(recyclerView, canvas, verticalGravity, horizontalGravity, edgeLeft, edgeTop, edgeRight, top);
            drawBottomEdge(recyclerView, canvas, verticalGravity, horizontalGravity, edgeLeft, bottom, edgeRight, edgeBottom);
        }
        canvas.restore();
    }

    public boolean isDrawVerticalEdges() {
        return this.drawVerticalEdges;
    }

    /**
     * Sets both edge flags to the same value.
     */
    public void setDrawEdges(boolean drawEdges) {
        this.drawHorizontalEdges = drawEdges;
        this.drawVerticalEdges = drawEdges;
    }

    public void setDrawHorizontalEdges(boolean drawHorizontalEdges) {
        this.drawHorizontalEdges = drawHorizontalEdges;
    }

    public boolean isDrawHorizontalEdges() {
        return this.drawHorizontalEdges;
    }

    public BaseItemDecoration(int horizontalSpacing, int verticalSpacing) {
        super(horizontalSpacing, verticalSpacing);
    }

    public BaseItemDecoration(int horizontalSpacing, int verticalSpacing, boolean drawHorizontalEdges, boolean drawVerticalEdges) {
        super(horizontalSpacing, verticalSpacing);
        this.drawHorizontalEdges = drawHorizontalEdges;
        this.drawVerticalEdges = drawVerticalEdges;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        drawDecorations(canvas, recyclerView);
    }

    /**
     * A strip with zero width or height, as when spacing is 0, returns before the canvas is
     * touched. Otherwise the canvas is clipped to the strip so the drawer cannot paint past it,
     * and restoreToCount returns the canvas to its earlier state. The caller must ensure a drawer
     * is set.
     */
    public void drawSegment(RecyclerView recyclerView, Canvas canvas, Gravity topLeftGravity,
                            Gravity bottomRightGravity, Direction direction, int left,
                            int top, int right, int bottom) {
        this.drawRect.setEmpty();
        Log.i("===>>>", "bottom:" + bottom);
        this.drawRect.set(left, top, right, bottom);
        Log.i("===>>>", "left:" + drawRect.left + "/top:" + drawRect.top + "/right:" + drawRect.right + "/bottom:" + drawRect.bottom);
        if ((this.drawRect.width() == 0) || (this.drawRect.height() == 0))
            return;
        int saveCount = canvas.save();
        canvas.clipRect(this.drawRect);
        this.drawer.drawDivider(recyclerView, canvas, topLeftGravity, bottomRightGravity, this.linePaint, this.drawRect);
        canvas.restoreToCount(saveCount);
    }

    /**
     * The drawer check lives here because drawSegment calls the drawer without checking.
     */
    public void drawEdge(RecyclerView recyclerView, Canvas canvas, Gravity topLeftGravity,
                         Gravity bottomRightGravity, Direction direction, int left,
                         int top, int right, int bottom) {
        if (this.drawer != null) {
            drawSegment(recyclerView, canvas, topLeftGravity, bottomRightGravity, direction, left,
                    top, right, bottom);
        }
    }

    /**
     * Empty hooks; GridItemDecoration overrides all four.
     */
    public void drawBottomEdge(RecyclerView recyclerView, Canvas canvas, Gravity topLeftGravity,
                               Gravity bottomRightGravity, int left, int top, int right, int bottom) {
    }

    public void drawLeftEdge(RecyclerView recyclerView, Canvas canvas, Gravity topLeftGravity,
                             Gravity bottomRightGravity, int left, int top, int right, int bottom) {
    }

    public void drawRightEdge(RecyclerView recyclerView, Canvas canvas, Gravity topLeftGravity,
                              Gravity bottomRightGravity, int left, int top, int right, int bottom) {
    }

    public void drawTopEdge(RecyclerView recyclerView, Canvas canvas, Gravity topLeftGravity,
                            Gravity bottomRightGravity, int left, int top, int right, int bottom) {
    }
}
