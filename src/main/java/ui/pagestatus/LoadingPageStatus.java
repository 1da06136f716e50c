/*
 * Page state for loading, with id 1001, its own layout, no retry button and no setup; only the tip
 * text changes.
 */
package ui.pagestatus;

import android.widget.TextView;

import com.calmevel.merchant.R;
import com.vallario.base.status.BasePageStatus;

public final class LoadingPageStatus extends BasePageStatus {

    @Override
    public int getPageStatusId() {
        return 1001;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.b0;
    }

    @Override
    public Integer getRetryButtonId() {
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public void updateTips(String tips) {
        TextView textView = (TextView) findViewById(R.id.f1);
        // A null tip shows as empty text, and a layout without that view is left alone.
        if (textView != null) textView.setText(tips == null ? "" : tips);
    }
}
