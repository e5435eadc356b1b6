package com.zennolia.jutang.bean;

/**
 * A book offered for next month: cover URL and whether the user picked it (false until set).
 */
public class ItemNextMonthBooks {
    private String url;
    private boolean checked;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
