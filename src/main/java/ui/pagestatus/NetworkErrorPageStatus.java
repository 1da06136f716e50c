/*
 * Network-error page state with id 1004 and no retry button; on setup it shows the image and a
 * network-error message, which updateTips can later replace.
 */
package ui.pagestatus;

import android.widget.ImageView;
import android.widget.TextView;

import com.calmevel.merchant.R;
import com.vallario.base.status.BasePageStatus;

public final class NetworkErrorPageStatus extends BasePageStatus {

    @Override
    public int getPageStatusId() {
        return 1004;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.a0;
    }

    @Override
    public Integer getRetryButtonId() {
        return null;
    }

    @Override
    public void initData() {
        ImageView imageView = (ImageView) findViewById(R.id.b0);
        if (imageView != null) imageView.setImageResource(R.drawable.a);
        TextView textView = (TextView) findViewById(R.id.f1);
        if (textView != null) textView.setText("网络异常");
    }

    @Override
    public void updateTips(String tips) {
        TextView textView = (TextView) findViewById(R.id.f1);
        // Null tips become empty text; a missing view is skipped rather than failing.
        if (textView != null) textView.setText(tips == null ? "" : tips);
    }
}
