// Stand-in for com.jaydenxiao.common.base.BaseModel (jaydenxiao common library): marker for models.
package com.jaydenxiao.common.base;

public interface BaseModel {
}
