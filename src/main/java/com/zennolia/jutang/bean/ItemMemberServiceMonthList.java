package com.zennolia.jutang.bean;

/**
 * A book of the month list: cover URL, name and rating (a number kept as text).
 */
public class ItemMemberServiceMonthList {
    private String img;
    private String name;
    private String rating;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
