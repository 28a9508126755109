/*
 * Wraps one ArrayList of strings; the getter returns that same list, null until set.
 */
package com.fenralia.haofangtuo.api.search;

import java.util.ArrayList;

public class HotkeywordData {
    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }
}
