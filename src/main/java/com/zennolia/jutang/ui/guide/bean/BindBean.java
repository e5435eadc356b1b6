package com.zennolia.jutang.ui.guide.bean;

/**
 * Answer of binding a phone to a WeChat account: {"status":"200","msg":...,"data":{"userId":n}}.
 */
public class BindBean {
    private String status;
    private String msg;
    private Data data;

    public String getStatus() {
        return status;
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
