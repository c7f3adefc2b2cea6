/*
 * Mutable holder wrapping one CirclerActivityBean.ResultBean, set at construction and replaceable
 * through setMessage; null is accepted in both places.
 */
package com.evlera.nl.bean;

public class MessageActivityEvent {
    private CirclerActivityBean.ResultBean message;

    public MessageActivityEvent(CirclerActivityBean.ResultBean message) {
        this.message = message;
    }

    public CirclerActivityBean.ResultBean getMessage() {
        return message;
    }

    public void setMessage(CirclerActivityBean.ResultBean message) {
        this.message = message;
    }
}
