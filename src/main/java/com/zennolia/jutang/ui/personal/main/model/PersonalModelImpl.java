/*
 * Empty model for the personal screen that only satisfies the contract's Model type.
 */
package com.zennolia.jutang.ui.personal.main.model;

import com.jaydenxiao.common.base.BaseModel;
import com.zennolia.jutang.ui.personal.main.contract.PersonalContract;

public class PersonalModelImpl implements PersonalContract.Model, BaseModel {
}
