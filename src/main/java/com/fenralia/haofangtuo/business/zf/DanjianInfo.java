/*
 * Holds one shared-rental room's area and monthly rent as trimmed text from a room row on the
 * publish screen. HftZfPublishActivity fills it on submit and reads it back when refilling an
 * edited listing.
 */
package com.fenralia.haofangtuo.business.zf;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * One room of a shared (合租) rental: its area and monthly rent, as entered on the publish screen.
 */
public class DanjianInfo extends BaseModel {
    /**
     * Kept as strings exactly as typed; nothing here parses or checks them.
     */
    private String space;
    private String price;

    public String getSpace() { return space; }
    public void setSpace(String space) { this.space = space; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
}
