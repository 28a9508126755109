package com.fenralia.haofangtuo.api.secondhandhouse;

import com.fenralia.haofangtuo.base.BaseCustomerActivity;

/**
 * Empty subclass that adds no fields beyond BaseCustomerActivity.
 */
public class DemoBean extends BaseCustomerActivity {
}
