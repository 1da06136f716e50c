// Stand-in for fondesa recycler-view-divider's Grid (library not served here): the layout of a
// list's items in lines, as a divider cache holds it. No member of it is called.
package com.fondesa.recyclerviewdivider;

public final class Grid {
}
