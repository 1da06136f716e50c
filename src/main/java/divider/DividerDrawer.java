package divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.calmevel.common.view.recyclerview.decoration.Gravity;

/**
 * Paints one divider segment of an item decoration into rect; also supplies its spacing.
 */
public interface DividerDrawer extends DelayInfoCallback {

    void drawDivider(RecyclerView parent, Canvas canvas, Gravity topLeftGravity, Gravity bottomRightGravity, Paint paint, Rect rect);
}
