// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served by any registry): an item that can
// be expanded, at a nesting level.
package com.chad.library.adapter.base.entity;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    int getLevel();
}
