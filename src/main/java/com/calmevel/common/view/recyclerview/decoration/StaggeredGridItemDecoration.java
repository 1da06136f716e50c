/*
 * Draws as GridItemDecoration does, then on every draw pass calls
 * StaggeredGridHelperKt.setInsetsDirty(view, true) on each child currently attached to the
 * RecyclerView, from index 0 to getChildCount() - 1.
 */
package com.calmevel.common.view.recyclerview.decoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridHelperKt;

public class StaggeredGridItemDecoration extends GridItemDecoration {

  @Override
  public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    super.onDraw(c, parent, state);
    for (int i = 0; i < parent.getChildCount(); i++) {
      View view = parent.getChildAt(i);
      StaggeredGridHelperKt.setInsetsDirty(view, true);
    }
  }

}
