/*
 * Sets the spacing around items and draws their edges when the layout manager shows a single item,
 * a full span or a single span; any other layout is left to BaseItemDecoration. getItemOffsets and
 * onDraw check for these layouts first. applyItemOffsets then picks each side's spacing from the
 * list orientation and the item's gravity along it (Start for the first item, Center, End for the
 * last). The four draw flags only affect outer sides. The drawXEdge overrides decide, per side,
 * whether drawEdge runs, using the same gravities, the flags and the spacing config's show flags.
 */
package com.calmevel.common.view.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearItemDecoration extends BaseItemDecoration {

  /**
   * Each flag turns on the spacing for one outer side in applyItemOffsets, and the right, top and
   * bottom flags also gate drawing of those edges; drawLeftEdge ignores drawLeft.
   */
  public boolean drawLeft;
  public boolean drawTop;
  public boolean drawRight;
  public boolean drawBottom;

  public LinearItemDecoration() {
    super();
  }

  public LinearItemDecoration(int horizontalSpacing, int verticalSpacing) {
    super(horizontalSpacing, verticalSpacing);
  }

  /**
   * Along the list axis, each non-first item gets one gap before it and none after it, so
   * neighbours are one gap apart. For example, in a vertical list with spacingY 8, drawTop false
   * and drawBottom true, three items get tops 0, 8, 8 and bottoms 0, 0, 8.
   */
  public void applyItemOffsets (@NonNull Rect outRect,
                                   @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.LayoutManager layoutManager,
                                   @NonNull RecyclerView.State state) {
    RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
    int position = holder.getAbsoluteAdapterPosition();

    int orientation = getOrientation2(layoutManager);
    // Each spacing is the larger of the field and the config value, and a null config counts as 0.
    // For example, horizontalSpacing 4 and a configured 10 give 10.
    int spacingX = Math.max(horizontalSpacing, getSpacingConfig() != null ? getSpacingConfig().getHorizontalSpacing() : 0);
    int spacingY = Math.max(verticalSpacing, getSpacingConfig() != null ? getSpacingConfig().getVerticalSpacing() : 0);

    // 如果是单个item
    if (isSingleItem(layoutManager)) {
      int left = drawLeft ? spacingX : 0;
      int top = drawTop ? spacingY : 0;
      int right = drawRight ? spacingX : 0;
      int bottom = drawBottom ? spacingY : 0;
      outRect.set(left, top, right, bottom);
      return;
    }

    // 如果是垂直LinearLayoutManager
    if (orientation == RecyclerView.VERTICAL) {
      // The switch has no default branch, so a gravity other than the three cases leaves outRect
      // as it was passed in.
      switch (getVerticalGravity(parent, layoutManager, holder, position)) {
        case Center:
          {
            int left = drawLeft ? spacingX : 0;
            int top = spacingY;
            int right = drawRight ? spacingX : 0;
            int bottom = 0;
            outRect.set(left, top, right, bottom);
          }
          break;
        case Start:
          {
            int left = drawLeft ? spacingX : 0;
            int top = drawTop ? spacingY : 0;
            int right = drawRight ? spacingX : 0;
            int bottom = 0;
            outRect.set(left, top, right, bottom);
          }
          break;
        case End:
          {
            int left = drawLeft ? spacingX : 0;
            int top = spacingY;
            int right = drawRight ? spacingX : 0;
            int bottom = drawBottom ? spacingY : 0;
            outRect.set(left, top, right, bottom);
          }
          break;
      }
    }
    // 如果是水平LinearLayoutManager
    else {
      // This mirrors the vertical case: the leading gap is on the left, the trailing gap is 0
      // except on the last item when drawRight is set, and top and bottom follow their flags.
      switch (getHorizontalGravity(parent, layoutManager, holder, position)) {
        case Center:
          {
            int left = spacingX;
            int top = drawTop ? spacingY : 0;
            int right = 0;
            int bottom = drawBottom ? spacingY : 0;
            outRect.set(left, top, right, bottom);
          }
          break;
        case Start:
          {
            int left = drawLeft ? spacingX : 0;
            int top = drawTop ? spacingY : 0;
            int right = 0;
            int bottom = drawBottom ? spacingY : 0;
            outRect.set(left, top, right, bottom);
          }
          break;
        case End:
          {
            int left = spacingX;
            int top = drawTop ? spacingY : 0;
            int right = drawRight ? spacingX : 0;
            int bottom = drawBottom ? spacingY : 0;
            outRect.set(left, top, right, bottom);
          }
          break;
      }
    }
  }

  /**
   * Each setter also passes setDrawEdges whether both flags on its axis are set, so the last
   * setter called decides that value. Writing the public fields directly skips this.
   */
  public void setDrawTop(boolean drawTop) {
    this.drawTop = drawTop;
    super.setDrawEdges(drawTop && drawBottom);
  }

  public void setDrawBottom(boolean drawBottom) {
    this.drawBottom = drawBottom;
    super.setDrawEdges(drawTop && drawBottom);
  }

  public void setDrawLeft(boolean drawLeft) {
    this.drawLeft = drawLeft;
    super.setDrawEdges(drawLeft && drawRight);
  }

  public void setDrawRight(boolean drawRight) {
    this.drawRight = drawRight;
    super.setDrawEdges(drawLeft && drawRight);
  }

  @Override
  public void getItemOffsets(
          @NonNull Rect outRect,
          @NonNull View view,
          @NonNull RecyclerView parent,
          @NonNull RecyclerView.State state) {
    // Without a layout manager the layout cannot be classified, so the base class handles the
    // offsets.
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    if (layoutManager == null) {
      super.getItemOffsets(outRect, view, parent, state);
      return;
    }

    // Multi-span layouts that are neither full-span nor single-span fall through to the base
    // offsets.
    if (isSingleItem(layoutManager) || isFullSpan(layoutManager) || isSingleSpan(layoutManager)) {
      applyItemOffsets(outRect, view, parent, layoutManager, state);
    } else {
      super.getItemOffsets(outRect, view, parent, state);
    }
  }

  @Override
  public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    if (layoutManager == null) {
      return;
    }

    // Unlike getItemOffsets, there is no fallback to the base onDraw here: for other layouts, or
    // when drawer is null, this decoration draws nothing.
    if (drawer != null && (isSingleItem(layoutManager) || isFullSpan(layoutManager) || isSingleSpan(layoutManager))) {
      drawDecorations(c, parent);
    }
  }

  @Override
  public void drawBottomEdge (@NonNull RecyclerView parent,
                                 @NonNull Canvas canvas,
                                 Gravity verticalGravity,
                                 Gravity horizontalGravity,
                                 int outerX0, int outerY0,
                                 int outerX1, int outerY1) {
    // 没有间距 就不绘制了
    if (verticalSpacing == 0 && getSpacingConfig().getVerticalSpacing() == 0) {
      return;
    }

    boolean shouldDraw;
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    if (isVertical(layoutManager)) {
      // && binds tighter than ||. Every vertical item except the last draws its bottom edge, and
      // the last draws it only when drawBottom and showBottomEdge() are both true.
      shouldDraw = drawBottom && getSpacingConfig().showBottomEdge() || verticalGravity != Gravity.End;
    } else {
      // In a horizontal list the bottom is a cross-axis side, so every item draws it only when
      // drawBottom and showBottomEdge() are both true.
      shouldDraw = drawBottom && getSpacingConfig().showBottomEdge();
    }
    if (shouldDraw) {
      drawEdge(parent, canvas, verticalGravity, horizontalGravity, Direction.BOTTOM, outerX0, outerY0, outerX1, outerY1);
    }
  }

  @Override
  public void drawLeftEdge(@NonNull RecyclerView parent,
                              @NonNull Canvas canvas,
                              Gravity verticalGravity,
                              Gravity horizontalGravity,
                              int outerX0, int outerY0,
                              int outerX1, int outerY1) {
    // 没有间距 就不绘制了
    if (horizontalSpacing == 0 && getSpacingConfig().getHorizontalSpacing() == 0) {
      return;
    }

    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    boolean shouldDraw;
    if (isVertical(layoutManager)) {
      // The left side is a cross-axis side here, so it depends only on showLeftEdge() and not on
      // drawLeft or on the gravity.
      shouldDraw = getSpacingConfig().showLeftEdge();
    } else {
      // In horizontal lists every item except the first draws its left edge; the first draws it
      // only when showLeftEdge() is true.
      shouldDraw = getSpacingConfig().showLeftEdge() || horizontalGravity != Gravity.Start;
    }
    if (shouldDraw) {
      drawEdge(parent, canvas, verticalGravity, horizontalGravity, Direction.LEFT, outerX0, outerY0, outerX1, outerY1);
    }
  }

  @Override
  public void drawRightEdge(@NonNull RecyclerView parent,
                               @NonNull Canvas canvas,
                               Gravity verticalGravity,
                               Gravity horizontalGravity,
                               int outerX0, int outerY0,
                               int outerX1, int outerY1) {
    // 没有间距 就不绘制了
    if (horizontalSpacing == 0 && getSpacingConfig().getHorizontalSpacing() == 0) {
      return;
    }

    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    boolean shouldDraw;
    if (isVertical(layoutManager)) {
      // In a vertical list, right is a cross-axis side that needs both drawRight and
      // showRightEdge().
      shouldDraw = drawRight && getSpacingConfig().showRightEdge();
    } else {
      // As in drawBottomEdge, && binds first: every horizontal item except the last draws its
      // right edge, and the last draws it only when drawRight and showRightEdge() are both true.
      shouldDraw = drawRight && getSpacingConfig().showRightEdge() || horizontalGravity != Gravity.End;
    }
    if (shouldDraw) {
      drawEdge(parent, canvas, verticalGravity, horizontalGravity, Direction.RIGHT, outerX0, outerY0, outerX1, outerY1);
    }
  }

  @Override
  public void drawTopEdge(@NonNull RecyclerView parent,
                             @NonNull Canvas canvas,
                             Gravity verticalGravity,
                             Gravity horizontalGravity,
                             int outerX0, int outerY0,
                             int outerX1, int outerY1) {
    // 没有间距 就不绘制了
    if (verticalSpacing == 0 && getSpacingConfig().getVerticalSpacing() == 0) {
      return;
    }

    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    boolean shouldDraw;
    if (isVertical(layoutManager)) {
      // Only the first item (Start) of a vertical list can draw a top edge; the lines between
      // items come from the drawBottomEdge rule instead.
      shouldDraw = drawTop && verticalGravity == Gravity.Start && getSpacingConfig().showTopEdge();
    } else {
      // In a horizontal list the top is a cross-axis side, drawn on every item when drawTop and
      // showTopEdge() are both true.
      shouldDraw = drawTop && getSpacingConfig().showTopEdge();
    }
    if (shouldDraw) {
      drawEdge(parent, canvas, verticalGravity, horizontalGravity, Direction.TOP, outerX0, outerY0, outerX1, outerY1);
    }
  }

}
