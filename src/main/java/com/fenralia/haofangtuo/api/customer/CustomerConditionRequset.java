/*
 * Mutable request object. Scalar criteria are set directly; the two multi-choice lists are filled
 * with add and emptied with clear; getListToString turns either list into its joined text form.
 */
package com.fenralia.haofangtuo.api.customer;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户列表的筛选条件: 等级、来源、需求类型与户型(可多选)、价格区间与分页
 */
public class CustomerConditionRequset {

    private int level;
    private int source;
    /**
     * Final and created up front, so it is never null. The getter returns this live list, so a
     * caller that modifies it changes the request.
     */
    private final List<Integer> requireType = new ArrayList<>();
    private final List<Integer> layout = new ArrayList<>();
    private int minPrice;
    private int maxPrice;
    private int offset;
    private int pageSize;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public List<Integer> getRequireType() {
        return requireType;
    }

    public void addRequireType(int type) {
        requireType.add(type);
    }

    public void clearRequireType() {
        requireType.clear();
    }

    public List<Integer> getLayout() {
        return layout;
    }

    public void addLayout(int type) {
        layout.add(type);
    }

    public void clearLayout() {
        layout.clear();
    }

    /** 以逗号连接, 空列表为 "" */
    public String getListToString(List<Integer> list) {
        // Checking the builder's length before each element puts commas only between items: [2, 5,
        // 7] gives "2,5,7" and [4] gives "4".
        StringBuilder sb = new StringBuilder();
        // A null list throws NullPointerException here, and a null element is appended as the text
        // null.
        for (Integer i : list) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(i);
        }
        return sb.toString();
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
