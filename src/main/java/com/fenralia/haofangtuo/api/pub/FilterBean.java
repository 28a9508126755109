/*
 * A generic group of filter options with two parallel shapes: sName with list, or id, name and
 * label with item. The accessors store and return the same list references, and nothing links the
 * two shapes, so callers read whichever pair their source filled.
 */
package com.fenralia.haofangtuo.api.pub;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一组筛选条件: 组名与筛选项列表
 */
public class FilterBean<T> implements Serializable {

    private String sName;
    private ArrayList<T> list;
    /**
     * id stays 0 when the source fills only the sName and list shape.
     */
    private int id;
    private String name;
    private ArrayList<T> item;
    private String label;

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public ArrayList<T> getList() {
        return list;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<T> getItem() {
        return item;
    }

    public void setItem(ArrayList<T> item) {
        this.item = item;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
