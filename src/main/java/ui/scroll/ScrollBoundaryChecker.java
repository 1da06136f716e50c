/*
 * Decides whether refresh or load-more may start for a child view: a set delegate answers both,
 * otherwise DelayInfoCallback does, using downPoint, with checkFullRange passed only to the
 * load-more check.
 */
package ui.scroll;

import android.graphics.PointF;
import android.view.View;

import refresh.ScrollBoundaryDecider;

import util.DelayInfoCallback;

public class ScrollBoundaryChecker implements ScrollBoundaryDecider {

    public PointF downPoint;
    public ScrollBoundaryDecider delegate;

    //<editor-fold desc="可配置属性">
    public boolean checkFullRange = true;
    //</editor-fold>

    @Override
    public boolean canRefresh(View child) {
        if (delegate != null) return delegate.canRefresh(child);
        else return DelayInfoCallback.canRefresh(child, downPoint);
    }

    @Override
    public boolean canLoadMore(View child) {
        if (delegate != null) return delegate.canLoadMore(child);
        else return DelayInfoCallback.canLoadMore(child, downPoint, checkFullRange);
    }
}
