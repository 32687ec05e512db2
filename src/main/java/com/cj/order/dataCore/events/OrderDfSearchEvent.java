/*
 * Mutable holder for search filter values: a cost range, a display string, a creation-date range,
 * a time type and an exception selection. Only the default constructor exists, so every value is
 * set through a setter.
 */
package com.cj.order.dataCore.events;

public class OrderDfSearchEvent {
    /**
     * The cost bounds are boxed Doubles, so each stays null when not set; the primitive fields
     * instead default to 0.
     */
    private Double cogsStart;
    private Double cogsEnd;
    private String showCogs;
    /**
     * The date bounds are plain longs stored exactly as given, with no conversion in this class.
     */
    private long createOrderDateStart;
    private long createOrderDateEnd;
    private int timeType;
    private int exception_selected;

    public Double getCogsStart() {
        return cogsStart;
    }

    public void setCogsStart(Double cogsStart) {
        this.cogsStart = cogsStart;
    }

    public Double getCogsEnd() {
        return cogsEnd;
    }

    public void setCogsEnd(Double cogsEnd) {
        this.cogsEnd = cogsEnd;
    }

    public String getShowCogs() {
        return showCogs;
    }

    public void setShowCogs(String showCogs) {
        this.showCogs = showCogs;
    }

    public long getCreateOrderDateStart() {
        return createOrderDateStart;
    }

    public void setCreateOrderDateStart(long createOrderDateStart) {
        this.createOrderDateStart = createOrderDateStart;
    }

    public long getCreateOrderDateEnd() {
        return createOrderDateEnd;
    }

    public void setCreateOrderDateEnd(long createOrderDateEnd) {
        this.createOrderDateEnd = createOrderDateEnd;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    /**
     * Despite the "is" prefix, this returns the stored int, not a boolean.
     */
    public int isException_selected() {
        return exception_selected;
    }

    public void setException_selected(int exception_selected) {
        this.exception_selected = exception_selected;
    }
}
