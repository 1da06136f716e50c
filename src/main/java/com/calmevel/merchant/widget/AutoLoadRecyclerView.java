/*
 * Fires a one-shot load-more callback when scrolling comes to rest with the adapter's last item on
 * screen. All three constructors chain to the last one, which attaches the inner scroll listener,
 * so each instance watches its own scrolling. The listener clears loadMoreEnabled before calling
 * onLoadMore, so callers must call setLoadMoreEnabled(true) to get another callback.
 */
package com.calmevel.merchant.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class AutoLoadRecyclerView extends RecyclerView {
    public OnLoadMoreListener loadMoreListener;
    /**
     * Gate that stops repeated callbacks while a load is pending.
     */
    public boolean loadMoreEnabled = true;

    public AutoLoadRecyclerView(Context context) {
        this(context,null);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new LoadMoreScrollListener());
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setOnLoadMore(OnLoadMoreListener listener){
        this.loadMoreListener = listener;
    }

    public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only a settled scroll is checked, so dragging and flinging never trigger a load
            // mid-motion.
            if(newState != RecyclerView.SCROLL_STATE_IDLE){
                return;
            }

            int lastVisibleItemPosition = -1;
            final LayoutManager layoutManager = recyclerView.getLayoutManager();

            // GridLayoutManager extends LinearLayoutManager, so it has to be tested first to take
            // this branch, although both branches make the same call.
            if(layoutManager instanceof GridLayoutManager){
               lastVisibleItemPosition =
                    ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            }else if(layoutManager instanceof LinearLayoutManager){
                lastVisibleItemPosition =
                    ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }else if(layoutManager instanceof StaggeredGridLayoutManager){
                StaggeredGridLayoutManager staggeredGridLayoutManager =
                    ((StaggeredGridLayoutManager) layoutManager);
                // Staggered grids report one last position per span; spans ending at 18 and 19
                // give 19 through findMaxPosition.
                int[] positions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(positions);
                lastVisibleItemPosition = findMaxPosition(positions);
            }
            // With zero items itemCount - 1 is -1, which matches the -1 used when nothing is
            // found, so an empty list at rest also fires the callback.
            if(layoutManager != null){
                int itemCount = layoutManager.getItemCount();
                boolean isAtBottom = lastVisibleItemPosition == itemCount - 1;
                if(isAtBottom && loadMoreEnabled && loadMoreListener != null){
                    // Cleared before calling out so later idle events are ignored until loading is
                    // re-enabled.
                    loadMoreEnabled = false;
                    loadMoreListener.onLoadMore();
                }
            }

        }
    }

    /**
     * Returns the largest entry by linear scan; positions must hold at least one element or
     * positions[0] throws.
     */
    public final int findMaxPosition(int[] positions) {
        int max = positions[0];
        for (int value : positions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public interface OnLoadMoreListener{
        void onLoadMore();
    }
}
