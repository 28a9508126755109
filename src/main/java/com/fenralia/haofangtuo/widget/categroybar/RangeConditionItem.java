/*
 * Holds a numeric pick between min and max on a filter tree node. Both reset and clear go through
 * the overridden clearOwn, which puts from and to back to the full range.
 */
package com.fenralia.haofangtuo.widget.categroybar;

/**
 * A range condition (price, area) picked between min and max in steps; from and to are the pick,
 * and a pick of the whole range means no bound.
 */
public class RangeConditionItem extends NewConditionItem {

    /** What the numbers are, for their unit: new-house price, rent, area. */
    public static final int PRICE_INFO = 1;
    public static final int RENT_PRICE_INFO = 2;
    public static final int AREA_INFO = 3;

    public int min;
    public int max;
    public int step;
    public int from;
    public int to;
    public int rangeInfo;

    public RangeConditionItem(NewConditionItem parent, int id, String name, int min, int max, int step, int from, int to) {
        // A range item is always built as a group at level 1, and it joins its parent's options
        // like any other item.
        super(parent, id, name, true, 1);
        this.min = min;
        this.max = max;
        this.step = step;
        this.from = from;
        this.to = to;
    }

    public String unit() {
        // Any other rangeInfo, including the default 0, gives no unit.
        return rangeInfo == PRICE_INFO ? "万" : rangeInfo == RENT_PRICE_INFO ? "元" : rangeInfo == AREA_INFO ? "㎡" : "";
    }

    @Override
    protected void clearOwn() {
        // Widening to the whole range is how a range is emptied. The inherited clear() calls this
        // and then still recurses over any options.
        from = min;
        to = max;
    }

    @Override
    public void reset() {
        // Unlike the base reset, no option is picked and children are not visited.
        if (canReset) clearOwn();
    }
}
