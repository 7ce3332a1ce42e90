package com.q1.sdk.login.server.error;

/** Stand-in for the Q1 SDK's sign-in error. */
public class LoginError {
    private final int code;
    private final String tipMessage;
    private final String errorMessage;

    public LoginError(int code, String tipMessage, String errorMessage) {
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
