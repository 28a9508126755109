/*
 * Generic holder for a list of items plus a totalnum count. Because T is erased at runtime, a JSON
 * parser can only build typed elements when the caller supplies the full generic type.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class CustomerListBaseData<T> extends BaseBean{
    private ArrayList<T> list;
    private int totalnum;

    public CustomerListBaseData() {
    }

    public ArrayList<T> getList() {
        return list;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    /**
     * The list is printed through ArrayList.toString, which calls each element's toString; a null
     * list prints as null.
     */
    @Override
    public String toString() {
        return "CustomerListBaseData{" +
                "totalnum=" + totalnum +
                ", list=" + list +
                '}';
    }
}
