package com.q1.sdk.login.server.error;

/** Stand-in for the Q1 SDK's binding error. */
public class BindingError extends LoginError {
    public BindingError(int code, String tipMessage, String errorMessage) {
        super(code, tipMessage, errorMessage);
    }
}
