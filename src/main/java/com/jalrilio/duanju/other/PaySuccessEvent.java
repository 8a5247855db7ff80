/*
 * Final holder for one integer code, set by the constructor and readable or replaceable through
 * its accessors.
 */
package com.jalrilio.duanju.other;

/**
 * @customComponent: 支付成功事件
 */
public final class PaySuccessEvent {


    public int code;

    public final void setCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    public PaySuccessEvent( int code) {
        this.code = code;

    }

}
