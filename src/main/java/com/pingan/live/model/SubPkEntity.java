/*
 * Immutable pair of entry type and image address: both are fixed in the constructor and have no
 * setters.
 */
package com.pingan.live.model;

/**
 * One entry of the PK area: type 1 is the PK page, 2 the ranking, shown by its image.
 */
public class SubPkEntity {
    private int type;
    private String imgUrl;

    public SubPkEntity(int type, String imgUrl) {
        this.type = type;
        this.imgUrl = imgUrl;
    }

    public int getType() { return type; }
    public String getImgUrl() { return imgUrl; }
}
