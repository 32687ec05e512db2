/*
 * Carries a single int sortPosition, given to the constructor and changeable through the setter.
 */
package com.cj.dropshipping.dataCore.bean.events;

public class USFilterSortEvent {
    public int getSortPosition() {
        return sortPosition;
    }

    public void setSortPosition(int sortPosition) {
        this.sortPosition = sortPosition;
    }

    public USFilterSortEvent(int sortPosition) {
        this.sortPosition = sortPosition;
    }

    private int sortPosition;
}
