/*
 * Accumulates the deal case filter's chosen ids for each group, creating each list on its first
 * add.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/** The deal case list's filter as sent in the "filter" JSON: the chosen ids of each group (mine, tag, create_time). */
public class DealCaseFitlerRequset {
    private List<String> mine;
    private List<String> tag;
    @JSONField(name = "create_time")
    private List<String> createTime;

    public void addMine(String id) {
        // A group that is never added to stays null rather than becoming an empty list. Duplicates
        // are kept: calling addTag("3") twice gives ["3","3"].
        if (mine == null) mine = new ArrayList<>();
        mine.add(id);
    }

    public void addTag(String id) {
        if (tag == null) tag = new ArrayList<>();
        tag.add(id);
    }

    public void addCreateTime(String id) {
        if (createTime == null) createTime = new ArrayList<>();
        createTime.add(id);
    }

    /**
     * The getters return the live lists, so changes made through them show up in this filter.
     */
    public List<String> getMine() { return mine; }
    public List<String> getTag() { return tag; }
    public List<String> getCreateTime() { return createTime; }
}
