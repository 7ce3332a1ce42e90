package com.q1.sdk.pay.server.error;

/** Stand-in for the Q1 SDK's billing error. */
public class PayError {
    public static final int USER_CANCELED = 1;
    public static final int DEVELOPER_ERROR = 5;

    private final int code;
    private final String tipMessage;
    private final String errorMessage;

    public PayError(int code, String tipMessage, String errorMessage) {
        this.code = code;
        this.tipMessage = tipMessage;
        this.errorMessage = errorMessage;
    }

    public int getErrorCodeInt() {
        return code;
    }

    public String getTipMessage() {
        return tipMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
