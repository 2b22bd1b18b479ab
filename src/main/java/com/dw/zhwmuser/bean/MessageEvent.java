package com.dw.zhwmuser.bean;

/**
 * Carries a single int type code; the only code defined here is TYPE_CLOSE_PAYLINE, which is 1 +
 * 100 = 101.
 */
public class MessageEvent {
    public static final int TYPE_CLOSE_PAYLINE = 1 + 100;


    private int type;

    public int getType() {
        return type;
    }

    public MessageEvent(int type) {
        this.type = type;
    }
}
