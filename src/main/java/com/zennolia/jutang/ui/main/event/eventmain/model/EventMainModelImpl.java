/*
 * Holds no state or behavior; it only fills the contract's model type.
 */
package com.zennolia.jutang.ui.main.event.eventmain.model;

import com.zennolia.jutang.ui.main.event.eventmain.contract.EventMainContract;

public class EventMainModelImpl implements EventMainContract.Model {
    public EventMainModelImpl() {
    }
}
