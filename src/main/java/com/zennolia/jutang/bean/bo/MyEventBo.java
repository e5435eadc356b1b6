package com.zennolia.jutang.bean.bo;

import com.zennolia.jutang.bean.po.MyEventPo;

import java.util.ArrayList;

/**
 * One page of the events the user joined.
 */
public class MyEventBo {
    private ArrayList<MyEventPo> list;

    public ArrayList<MyEventPo> getList() {
        return list;
    }
}
