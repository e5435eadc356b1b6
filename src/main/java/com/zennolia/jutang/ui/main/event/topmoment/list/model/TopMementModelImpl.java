/*
 * Empty model; the presenter calls the API itself.
 */
package com.zennolia.jutang.ui.main.event.topmoment.list.model;

import com.zennolia.jutang.ui.main.event.topmoment.list.contract.TopMementContract;

public class TopMementModelImpl implements TopMementContract.Model {

}
