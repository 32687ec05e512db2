// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served by any registry): an item that can
// be expanded to show sub items.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
