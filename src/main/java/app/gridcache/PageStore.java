package app.gridcache;

import grid.ItemGrid;

/**
 * Cache of ItemGrid pages addressed by page row and page column.
 */
public interface PageStore {
    ItemGrid getPage(int pageRow, int pageCol);
    void putPage(int pageRow, int pageCol, ItemGrid page);
    void clear();
}
