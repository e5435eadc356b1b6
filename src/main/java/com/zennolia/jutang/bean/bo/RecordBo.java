package com.zennolia.jutang.bean.bo;

import java.util.ArrayList;

/**
 * The user's points: the running total and the records that made it.
 */
public class RecordBo {
    private ArrayList<RecordBean> list;
    private int integrationnum;

    public ArrayList<RecordBean> getList() {
        return list;
    }

    public int getIntegrationnum() {
        return integrationnum;
    }
}
