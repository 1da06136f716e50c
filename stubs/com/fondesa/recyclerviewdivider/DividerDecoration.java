// Stand-in for fondesa recycler-view-divider's DividerDecoration entry point (library not
// served here).
package com.fondesa.recyclerviewdivider;

import android.content.Context;

public final class DividerDecoration {
    public static DividerBuilder builder(Context context) {
        return new DividerBuilder(context);
    }
}
