package com.zennolia.jutang.bean.po;

/**
 * A message to the user. new_status is 0 while unread and 1 once read; new_content is HTML.
 */
public class MessagePo {
    private int new_id;
    private String new_title;
    private String new_time;
    private int new_status;
    private String new_content;

    public int getNew_id() {
        return new_id;
    }

    public String getNew_title() {
        return new_title;
    }

    public String getNew_time() {
        return new_time;
    }

    public int getNew_status() {
        return new_status;
    }

    public String getNew_content() {
        return new_content;
    }
}
