/*
 * Fieldless marker type; receivers tell it apart only by its class.
 */
package com.fenralia.haofangtuo.eventbusbean;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class RefeshEsfEventBean extends BaseModel {}
