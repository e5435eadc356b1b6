package com.zennolia.jutang.bean.bo;

public class AboutUsBo {
    /**
     * HTML text of the about page.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
