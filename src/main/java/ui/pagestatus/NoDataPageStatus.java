/*
 * No-data page state with id 1003 that shares its layout and retry button id with the
 * network-error retry state but shows a no-data message instead.
 */
package ui.pagestatus;

import android.widget.ImageView;
import android.widget.TextView;

import com.calmevel.merchant.R;
import com.vallario.base.status.BasePageStatus;

public final class NoDataPageStatus extends BasePageStatus {

    @Override
    public int getPageStatusId() {
        return 1003;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.c0;
    }

    @Override
    public Integer getRetryButtonId() {
        return R.id.C1;
    }

    @Override
    public void initData() {
        ImageView imageView = (ImageView) findViewById(R.id.b0);
        if (imageView != null) imageView.setImageResource(R.drawable.a);
        TextView textView = (TextView) findViewById(R.id.f1);
        // Views missing from the layout are skipped, so setup does not fail on a null view.
        if (textView != null) textView.setText("暂无数据");
    }

    @Override
    public void updateTips(String tips) {
        TextView textView = (TextView) findViewById(R.id.f1);
        if (textView != null) textView.setText(tips == null ? "" : tips);
    }
}
