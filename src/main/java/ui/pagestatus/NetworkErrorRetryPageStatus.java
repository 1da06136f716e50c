/*
 * Network-error page state with id 1005 that, unlike the 1004 state, names a retry button in its
 * layout; setup shows the image and a network-error message.
 */
package ui.pagestatus;

import android.widget.ImageView;
import android.widget.TextView;

import com.calmevel.merchant.R;
import com.vallario.base.status.BasePageStatus;

public final class NetworkErrorRetryPageStatus extends BasePageStatus {

    @Override
    public int getPageStatusId() {
        return 1005;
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
        // Setup uses the same image and text views as the no-data states, differing only in the
        // message.
        ImageView imageView = (ImageView) findViewById(R.id.b0);
        if (imageView != null) imageView.setImageResource(R.drawable.a);
        TextView textView = (TextView) findViewById(R.id.f1);
        if (textView != null) textView.setText("网络异常");
    }

    @Override
    public void updateTips(String tips) {
        TextView textView = (TextView) findViewById(R.id.f1);
        // Null tips become empty text; a missing view is skipped.
        if (textView != null) textView.setText(tips == null ? "" : tips);
    }
}
