package com.zennolia.jutang.bean;

/**
 * A meal package picture of the ordering screen.
 */
public class ItemOrderPacks {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
