/*
 * Declares an empty model that adds no fields or methods to BaseModel.
 */
package com.fenralia.haofangtuo.api.renthouse;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class DemoBean extends BaseModel {
}
