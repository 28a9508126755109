/*
 * Empty subclass of BaseModel that declares no fields or methods of its own.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class PicBean extends BaseModel {
}
