/*
 * Empty implementation of the event-list Model; it adds no members.
 */
package com.zennolia.jutang.ui.personal.myevent.model;

import com.zennolia.jutang.ui.personal.myevent.contract.MyEventContract;

public class MyEventModelImpl implements MyEventContract.Model {
}
