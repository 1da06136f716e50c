/*
 * Spaces and paints dividers for GridLayoutManager and StaggeredGridLayoutManager lists; any other
 * manager gets the default empty offsets and no painting. getItemOffsets splits the effective
 * spacing over the spans, then zeroes sides according to the item's column and row gravity and the
 * two edge flags, so outer edges get space only when enabled. onDraw paints only when a drawer is
 * set. The edge overrides skip outer strips unless both the matching flag and the drawer's show
 * flag are on.
 */
package com.calmevel.common.view.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridItemDecoration extends BaseItemDecoration {
    public GridItemDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        if (layoutManager instanceof GridLayoutManager || (layoutManager instanceof StaggeredGridLayoutManager)) {
            computeOffsets(outRect, view, parent, layoutManager, state);
            return;
        }

        super.getItemOffsets(outRect, view, parent, state);
    }

    /**
     * topLeftGravity is the column (vertical) gravity and bottomRightGravity is the row
     * (horizontal) gravity, both computed once per item before the switch.
     */
    public void computeOffsets(Rect rect, View view, RecyclerView recyclerView,
                               RecyclerView.LayoutManager layoutManager, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        int position = viewHolder.getAbsoluteAdapterPosition();
        int orientation = getOrientation2(layoutManager);
        Gravity topLeftGravity = getVerticalGravity(recyclerView, layoutManager, viewHolder, position);
        Gravity bottomRightGravity = getHorizontalGravity(recyclerView, layoutManager, viewHolder, position);
        int spanCount = getSpanCount2(layoutManager);
        int spanIndex = getSpanIndex2(viewHolder);
        int horizontalSpacing = Math.max(this.horizontalSpacing, getSpacingConfig() != null ? getSpacingConfig().getHorizontalSpacing() : 0);
        int verticalSpacing = Math.max(this.verticalSpacing, getSpacingConfig() != null ? getSpacingConfig().getVerticalSpacing() : 0);
        int left;
        int top;
        int right;
        int bottom;
        // Spread the spacing across the spans so every span keeps the same size
        if (orientation == RecyclerView.VERTICAL) {
            // With edges on, spacing 12 and 3 spans, indexes 0, 1 and 2 get left/right of 12/4,
            // 8/8 and 4/12. Every item reserves 16 in total, the gaps between spans are 12, and
            // the outer edges are 12.
            if (isDrawHorizontalEdges()) {
                left = (int) ((float) horizontalSpacing * ((float) (spanCount - spanIndex) / (float) spanCount));
                right = (int) ((float) horizontalSpacing * (spanCount + 1) / (float) spanCount - left);
            } else {
                // With edges off, spacing 12 and 3 spans, indexes 0, 1 and 2 get left/right of
                // 0/8, 4/4 and 8/0. Every item reserves 8, and the gaps between spans are still
                // 12.
                left = spanIndex * horizontalSpacing / spanCount;
                right = horizontalSpacing - horizontalSpacing * (spanIndex + 1) / spanCount;
            }
            // Along the scroll axis each item first reserves the full spacing on both sides. The
            // switch then drops the top except on the first row, and drops the bottom on the last
            // row unless vertical edges are on.
            top = verticalSpacing;
            bottom = verticalSpacing;
        } else {
            // Same split with the axes swapped for horizontally scrolling grids.
            if (isDrawVerticalEdges()) {
                top = (int) ((float) verticalSpacing * ((float) (spanCount - spanIndex) / (float) spanCount));
                bottom = (int) ((float) verticalSpacing * (spanCount + 1) / (float) spanCount - top);
            } else {
                top = spanIndex * verticalSpacing / spanCount;
                bottom = verticalSpacing - verticalSpacing * (spanIndex + 1) / spanCount;
            }
            left = horizontalSpacing;
            right = horizontalSpacing;
        }
        // A lone item keeps only the outer sides whose edge flag is on; with both flags off it
        // gets no offsets.
        if (isSingleItem(layoutManager))
            rect.set(isDrawHorizontalEdges() ? left : 0, isDrawVerticalEdges() ? top : 0,
                    isDrawHorizontalEdges() ? right : 0, isDrawVerticalEdges() ? bottom : 0);
        else
            switch (topLeftGravity) {
                // The item is in neither the first nor the last column strip, so the top is
                // dropped and the bottom of the item above supplies the gap.
                case Center: {
                    switch (bottomRightGravity) {
                        case Center: {
                            if (orientation == RecyclerView.VERTICAL) {
                                rect.set(left, 0, right, bottom);
                            } else {
                                rect.set(0, top, right, bottom);
                            }
                            return;
                        }
                        // Last in its row: the trailing side survives only as an outer edge. In a
                        // horizontal grid the last column is also the first when everything fits
                        // one column (isSingleSpan), and End wins over Start, so the left edge is
                        // restored in that case.
                        case End: {
                            if (orientation == RecyclerView.VERTICAL) {
                                rect.set(left, 0, isDrawHorizontalEdges() ? right : 0, bottom);
                            } else {
                                rect.set(isSingleSpan(layoutManager) && isDrawHorizontalEdges() ? left : 0,
                                        top, isDrawHorizontalEdges() ? right : 0, bottom);
                            }
                            return;
                        }
                        case Start: {
                            if (orientation == RecyclerView.VERTICAL) {
                                rect.set(isDrawHorizontalEdges() ? left : 0, 0, right, bottom);
                            } else {
                                rect.set(isDrawHorizontalEdges() ? left : 0, top, right, bottom);
                            }
                            return;
                        }
                        default:
                            return;
                    }
                }
                // Last column strip: the bottom is an outer edge and depends on the vertical flag.
                case End: {
                    switch (bottomRightGravity) {
                        case Center: {
                            if (orientation == RecyclerView.VERTICAL) {
                                // The top normally comes from the row above. When all items fit in
                                // the first row (isFullSpan), End has hidden Start, so the top is
                                // restored as an outer edge.
                                rect.set(left, isFullSpan(layoutManager) && (isDrawVerticalEdges()) ? top : 0,
                                        right, isDrawVerticalEdges() ? bottom : 0);
                            } else {
                                rect.set(0, top, right, isDrawVerticalEdges() ? bottom : 0);
                            }
                            return;
                        }
                        case End: {
                            if (orientation == RecyclerView.VERTICAL) {
                                rect.set(left, isFullSpan(layoutManager)
                                                && (isDrawVerticalEdges())
                                                ? top : 0, isDrawHorizontalEdges() ? right : 0,
                                        isDrawVerticalEdges() ? bottom : 0);
                            } else {
                                rect.set(isSingleSpan(layoutManager)
                                                && (isDrawHorizontalEdges())
                                                ? left : 0, top,
                                        isDrawHorizontalEdges() ? right : 0, (isDrawVerticalEdges()) ? bottom : 0);
                            }
                            return;
                        }
                        case Start: {
                            if (orientation == RecyclerView.VERTICAL) {
                                rect.set(isDrawHorizontalEdges() ? left : 0,
                                        isFullSpan(layoutManager) && (isDrawVerticalEdges()) ? top : 0, right,
                                        (isDrawVerticalEdges()) ? bottom : 0);
                            } else {
                                rect.set(isDrawHorizontalEdges() ? left : 0, top, right,
                                        (isDrawVerticalEdges()) ? bottom : 0);
                            }
                            return;
                        }
                        default:
                            return;
                    }
                }
                // First column strip: the top is an outer edge and depends on the vertical flag.
                case Start: {
                    switch (bottomRightGravity) {
                        case Center: {
                            if (orientation == RecyclerView.VERTICAL) {
                                rect.set(left, isDrawVerticalEdges() ? top : 0, right, bottom);
                            } else {
                                rect.set(0, isDrawVerticalEdges() ? top : 0, right, bottom);
                            }
                            return;
                        }
                        case End: {
                            if (orientation == RecyclerView.VERTICAL) {
                                rect.set(left, (isDrawVerticalEdges()) ? top : 0, isDrawHorizontalEdges() ? right : 0, bottom);
                            } else {
                                rect.set(isSingleSpan(layoutManager) && isDrawHorizontalEdges() ? left : 0,
                                        top, isDrawHorizontalEdges() ? right : 0, bottom);
                            }
                            return;
                        }
                        case Start: {
                            // First corner item: both leading sides are outer edges, so each
                            // follows its flag in either orientation.
                            rect.set(isDrawHorizontalEdges() ? left : 0, isDrawVerticalEdges() ? top : 0,
                                    right, bottom);
                            return;
                        }
                        default:
                            return;
                    }
                }
                default:
                    break;
            }
    }

    /**
     * Replaces the base onDraw entirely, so nothing is painted without a drawer or for other
     * layout managers.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null || drawer == null) {
            return;
        }

        if ((layoutManager instanceof GridLayoutManager) || (layoutManager instanceof StaggeredGridLayoutManager)) {
            drawDecorations(canvas, parent);
        }
    }

    @Override
    public void drawBottomEdge(RecyclerView recyclerView, Canvas canvas, Gravity topLeftGravity,
                               Gravity bottomRightGravity, int left, int top, int right,
                               int bottom) {
        // Last-row bottom strips are outer edges. They are drawn only when vertical edges are on
        // and the drawer allows the bottom edge.
        if (topLeftGravity == Gravity.End && (!isDrawVerticalEdges() || !getSpacingConfig().showBottomEdge()))
            return;

        // A zero field falls back to the drawer's spacing, so a strip is skipped only when both
        // spacing sources are 0.
        if (verticalSpacing == 0) {
            int verticalSpacing = getSpacingConfig().getVerticalSpacing();
            if (verticalSpacing == 0)
                return;
        }

        drawEdge(recyclerView, canvas, topLeftGravity, bottomRightGravity, Direction.BOTTOM, left, top,
                right, bottom);
    }

    @Override
    public void drawLeftEdge(RecyclerView recyclerView, Canvas canvas, Gravity topLeftGravity,
                             Gravity bottomRightGravity, int left, int top, int right,
                             int bottom) {
        // Leading strips of row-start items are outer edges, gated by the horizontal flag and the
        // drawer's left-edge setting.
        if (bottomRightGravity == Gravity.Start && (!isDrawHorizontalEdges() || !getSpacingConfig().showLeftEdge()))
            return;

        if (horizontalSpacing == 0) {
            int horizontalSpacing = getSpacingConfig().getHorizontalSpacing();
            if (horizontalSpacing == 0)
                return;
        }

        drawEdge(recyclerView, canvas, topLeftGravity, bottomRightGravity, Direction.LEFT, left, top,
                right, bottom);
    }

    @Override
    public void drawRightEdge(RecyclerView recyclerView, Canvas canvas, Gravity topLeftGravity,
                              Gravity bottomRightGravity, int left, int top, int right,
                              int bottom) {
        // Trailing strips of row-end items are outer edges, gated by the horizontal flag and the
        // drawer's right-edge setting.
        if (bottomRightGravity == Gravity.End && (!isDrawHorizontalEdges() || !getSpacingConfig().showRightEdge()))
            return;

        if (this.horizontalSpacing == 0) {
            int configHorizontalSpacing = getSpacingConfig().getHorizontalSpacing();
            if (configHorizontalSpacing == 0)
                return;
        }

        drawEdge(recyclerView, canvas, topLeftGravity, bottomRightGravity, Direction.RIGHT, left, top,
                right, bottom);
    }

    @Override
    public void drawTopEdge(RecyclerView recyclerView, Canvas canvas, Gravity topLeftGravity,
                            Gravity bottomRightGravity, int left, int top, int right, int bottom) {
        // Top strips of first-row items are outer edges, gated by the vertical flag and the
        // drawer's top-edge setting.
        if (topLeftGravity == Gravity.Start && (!isDrawVerticalEdges() || !getSpacingConfig().showTopEdge()))
            return;

        if (this.verticalSpacing == 0) {
            int configVerticalSpacing = getSpacingConfig().getVerticalSpacing();
            if (configVerticalSpacing == 0)
                return;
        }

        drawEdge(recyclerView, canvas, topLeftGravity, bottomRightGravity, Direction.TOP, left, top,
                right, bottom);
    }

    public GridItemDecoration(int horizontalSpacing, int verticalSpacing) {
        super(horizontalSpacing, verticalSpacing);
    }

    public GridItemDecoration(int horizontalSpacing, int verticalSpacing, boolean drawHorizontalEdges, boolean drawVerticalEdges) {
        super(horizontalSpacing, verticalSpacing, drawHorizontalEdges, drawVerticalEdges);
    }
}
