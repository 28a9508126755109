/*
 * Plain holder for one tab: an id, its display text and an untyped tag. SlidingTabLayoutByArray
 * shows itemName and rewrites it when counts change.
 */
package com.fenralia.haofangtuo.widget.slidingview.slidingbean;

/**
 * One tab of a sliding tab strip: its id (what a click reports), its text and a tag.
 */
public class SlidingBean {

    private int id;
    /**
     * May end in a count such as "(3)" after updateTextNum has run.
     */
    private String itemName;
    private Object tag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
