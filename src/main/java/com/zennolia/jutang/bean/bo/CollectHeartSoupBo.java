package com.zennolia.jutang.bean.bo;

import com.zennolia.jutang.bean.po.HeartSoupPo;

/**
 * One collected reading ("heart soup"): the collect record's id and the whole item.
 */
public class CollectHeartSoupBo {
    private int collect_id;
    private HeartSoupPo mycollect;

    public int getCollect_id() {
        return collect_id;
    }

    public HeartSoupPo getMycollect() {
        return mycollect;
    }
}
