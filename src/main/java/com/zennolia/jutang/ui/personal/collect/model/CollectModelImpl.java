/*
 * An empty implementation of the collection contract's Model type; it adds no data access of its
 * own.
 */
package com.zennolia.jutang.ui.personal.collect.model;

import com.zennolia.jutang.ui.personal.collect.contract.CollectContract;

public class CollectModelImpl implements CollectContract.Model {

}
