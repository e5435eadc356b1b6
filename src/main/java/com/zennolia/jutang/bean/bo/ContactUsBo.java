package com.zennolia.jutang.bean.bo;

public class ContactUsBo {
    /**
     * HTML text of the contact page; tel is the number the dial button calls.
     */
    private String content;
    private String tel;

    public String getContent() {
        return content;
    }

    public String getTel() {
        return tel;
    }
}
