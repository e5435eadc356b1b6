package com.zennolia.jutang.bean.po;

/**
 * A member book as held in a collect record; only its cover is shown.
 */
public class BookPo {
    private String book_covers_pic;

    public String getBook_covers_pic() {
        return book_covers_pic;
    }
}
