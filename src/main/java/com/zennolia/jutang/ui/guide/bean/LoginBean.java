/*
 * Holds the parsed answer of the phone and code login: a message string plus a nested Data object
 * carrying the logged-in user's id.
 */
package com.zennolia.jutang.ui.guide.bean;

/**
 * Answer of the phone + code login: {"msg":"登录成功","data":{"userId":n}}.
 */
public class LoginBean {
    private String msg;
    private Data data;

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int userId;

        public int getUserId() {
            return userId;
        }
    }
}
