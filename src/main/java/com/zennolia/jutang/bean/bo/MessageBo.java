package com.zennolia.jutang.bean.bo;

import com.zennolia.jutang.bean.po.MessagePo;

import java.util.ArrayList;

/**
 * One page of the user's messages.
 */
public class MessageBo {
    private ArrayList<MessagePo> list;

    public ArrayList<MessagePo> getList() {
        return list;
    }
}
