package com.zennolia.jutang.ui.guide.bean;

/**
 * Answer of the SMS code request: {"status":...,"msg":...}. Nothing reads it yet.
 */
public class IdentifyBean {
    private String status;
    private String msg;
}
