package com.zennolia.jutang.bean;

/**
 * A task row of the book detail screen: icon resource, title, text and whether it is ticked.
 */
public class ItemBookDetailTasks {
    private int resId;
    private String title;
    private String content;
    private boolean checked;

    public ItemBookDetailTasks(int resId, String title, String content, boolean checked) {
        this.resId = resId;
        this.title = title;
        this.content = content;
        this.checked = checked;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
