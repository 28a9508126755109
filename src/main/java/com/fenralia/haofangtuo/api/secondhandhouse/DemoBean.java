package com.fenralia.haofangtuo.api.secondhandhouse;

import com.fenralia.palibrary.entity.BaseBean;

/**
 * Empty subclass that adds no fields beyond BaseBean.
 */
public class DemoBean extends BaseBean {
}
