package com.jalrilio.duanju.longvideo.ad;

/**
 * An ad failure with its code (1001 timeout, 1002 load or show, 1003 reward, 1004 skipped).
 */
public class AdException extends Exception {
    private final int code;

    public AdException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
