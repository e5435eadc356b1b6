package com.zennolia.jutang.api;

/**
 * Envelope of every ApiStores answer: {"status":"200","msg":...,"data":...}; "200" means success.
 */
public class ApiResponse<T> {
    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
