/*
 * Abstract root for data models; it adds nothing to the library's BaseBean.
 */
package com.fenralia.haofangtuo.base;

import com.fenralia.palibrary.entity.BaseBean;

public abstract class BaseData extends BaseBean {
}
