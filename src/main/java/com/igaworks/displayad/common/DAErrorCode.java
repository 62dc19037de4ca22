package com.igaworks.displayad.common;

/** An error of the display ad library, by code. */
public class DAErrorCode {
    private final int errorCode;

    public DAErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
