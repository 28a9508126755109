/*
 * Describes the filter options for a listing screen. Each public field is either a Range for
 * numeric bounds or an ItemList of choices, and choices can nest through children.
 */
package com.fenralia.haofangtuo.api;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ListFilterBean extends BaseModel {

    public ItemList sort;
    public ItemList youhuiType;
    public Range totalPrice;
    public Range acreage;
    public ItemList houseAge;
    public ItemList houseType;
    public ItemList feature;
    public ItemList orientation;
    public ItemList decoration;
    public ItemList rentalType;
    public ItemList buildType;
    public ItemList layout;
    public ItemList region;
    public ItemList subway;
    public ItemList levelState;
    public ItemList sourceChannel;
    public ItemList floor;
    public ItemList layoutToilet;

    /**
     * A numeric filter with min, max and step, plus a display name and a unit.
     */
    public static class Range {
        public int min;
        public int max;
        public int step;
        public String sName;
        public String unit;
    }

    public static class ItemList {
        public String sName;
        public List<Item> list = new ArrayList<>();
    }

    /**
     * One choice with a name and an integer code. children starts empty, so a leaf choice has an
     * empty list instead of null.
     */
    public static class Item {
        public String sName;
        public int iCodeID;
        public List<Item> children = new ArrayList<>();
    }

}
