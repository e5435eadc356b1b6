package com.zennolia.jutang.bean.bo;

import com.zennolia.jutang.bean.po.EventPo;

/**
 * One collected event: the collect record's id and the whole event.
 */
public class CollectEventBo {
    private int collect_id;
    private EventPo mycollect;

    public int getCollect_id() {
        return collect_id;
    }

    public EventPo getMycollect() {
        return mycollect;
    }
}
