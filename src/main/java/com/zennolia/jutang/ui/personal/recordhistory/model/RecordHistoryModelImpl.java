package com.zennolia.jutang.ui.personal.recordhistory.model;

import com.zennolia.jutang.ui.personal.recordhistory.contract.RecordHistoryContract;

/**
 * 个人中心-历史记录Model实现类
 */
public class RecordHistoryModelImpl implements RecordHistoryContract.Model {
}
