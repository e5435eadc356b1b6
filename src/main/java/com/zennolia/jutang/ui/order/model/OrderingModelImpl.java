/*
 * Empty Model for the order screen; the presenter calls Api directly.
 */
package com.zennolia.jutang.ui.order.model;

import com.zennolia.jutang.ui.order.contract.OrderingContract;

public class OrderingModelImpl implements OrderingContract.Model {
}
