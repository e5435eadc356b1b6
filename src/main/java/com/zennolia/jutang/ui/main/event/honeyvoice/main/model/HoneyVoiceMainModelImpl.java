/*
 * Empty model; the presenter calls the API directly instead of going through it.
 */
package com.zennolia.jutang.ui.main.event.honeyvoice.main.model;

import com.zennolia.jutang.ui.main.event.honeyvoice.main.contract.HoneyVoiceMainContract;

public class HoneyVoiceMainModelImpl implements HoneyVoiceMainContract.Model {

}
