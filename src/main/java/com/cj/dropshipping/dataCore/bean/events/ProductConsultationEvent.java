package com.cj.dropshipping.dataCore.bean.events;

/**
 * Posted when the user added (true) or deleted (false) a product question.
 */
public class ProductConsultationEvent {
    private boolean add;

    public ProductConsultationEvent(boolean add) {
        this.add = add;
    }
}
