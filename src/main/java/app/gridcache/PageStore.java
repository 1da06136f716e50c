/*
 * Stores and retrieves Grid pages keyed by page row and page column, and can drop every stored
 * page.
 */
package app.gridcache;

import com.fondesa.recyclerviewdivider.Grid;

public interface PageStore {
    Grid getPage(int pageRow, int pageCol);
    void putPage(int pageRow, int pageCol, Grid page);
    void clear();
}
