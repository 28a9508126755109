package com.fenralia.haofangtuo.api.pub;

/** 筛选项 */
public class AcreageFilterItem extends BaseFilterItem {
}
