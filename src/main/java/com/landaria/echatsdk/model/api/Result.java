package com.landaria.echatsdk.model.api;

/**
 * The answer of the chat server's HTTP API: {@code {"errorCode":0,"errorMsg":...,"result":...}},
 * where error code 0 is success.
 */
public class Result<T> {

    private int errorCode;
    private String errorMsg;
    private T result;

    public boolean isSuccessful() {
        return errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getResult() {
        return result;
    }
}
