/*
 * Builds a tree of filter options in which each node's processor decides how a tap on one of its
 * children changes the children's selected flags. The bar's containers call toggle on the parent
 * of a tapped option, then read the picks back with selectedSubItems, firstSelectedSubItem and
 * subItemById. reset() and clear() both recurse depth-first from the node they are called on, so
 * calling them on the root reaches the whole tree. clone() copies a whole subtree so that picks on
 * the copy leave the original alone.
 */
package com.fenralia.haofangtuo.widget.categroybar;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a filter tree: a condition the user can pick, and the options under it. How its
 * options are picked is its processor; reset() returns a tree to its defaults (a radio list to its
 * first option), clear() drops every pick. A lookup that finds nothing gives an empty item
 * (isEmpty()) rather than null.
 */
public class NewConditionItem implements Cloneable {

    /** Options are picked freely, any number of them. */
    public static final int DEFAULT = 0;
    /** One option at a time; reset picks the first. */
    public static final int RADIO_LIST = 1;
    /** Like RADIO_LIST, and clear() keeps the pick (a root that switches between groups). */
    public static final int RADIO_LIST_NO_CLEAR = 2;
    /** One option at a time, and tapping the picked one drops it. */
    public static final int RADIO_LIST_UNCHECKABLE = 3;

    public int id;
    public String name;
    public NewConditionItem parent;
    public ArrayList<NewConditionItem> subItems = new ArrayList<>();
    public int processor = DEFAULT;
    /** Whether reset() touches this item's picks. */
    public boolean canReset = true;
    public boolean selected;
    /** Marks a root or group of options, as the builders create them. */
    public boolean isGroup;
    /** The level a group is shown at. */
    public int level;
    /**
     * Set only by emptyItem, and it is what isEmpty() reports.
     */
    private boolean empty;

    public NewConditionItem(NewConditionItem parent, int id, String name) {
        this(parent, id, name, false, 0);
    }

    public NewConditionItem(NewConditionItem parent, int id, String name, boolean isGroup) {
        this(parent, id, name, isGroup, 0);
    }

    /** The item joins its parent's options, after those created before it. */
    public NewConditionItem(NewConditionItem parent, int id, String name, boolean isGroup, int level) {
        this.parent = parent;
        this.id = id;
        this.name = name;
        this.isGroup = isGroup;
        this.level = level;
        if (parent != null) {
            // Because children register themselves here, building a tree is just a run of
            // constructor calls, and an option's index in subItems follows creation order.
            parent.subItems.add(this);
        }
    }

    /**
     * Each call gives a new instance with no parent, so it never joins a tree and changing it
     * affects nothing else.
     */
    private static NewConditionItem emptyItem() {
        NewConditionItem item = new NewConditionItem(null, -1, "");
        item.empty = true;
        return item;
    }

    public boolean isEmpty() {
        return empty;
    }

    public List<NewConditionItem> selectedSubItems() {
        List<NewConditionItem> list = new ArrayList<>();
        for (NewConditionItem item : subItems) {
            if (item.selected) list.add(item);
        }
        return list;
    }

    public NewConditionItem firstSelectedSubItem() {
        for (NewConditionItem item : subItems) {
            if (item.selected) return item;
        }
        return emptyItem();
    }

    /**
     * Returns the first match in list order, so with duplicate ids the earlier option wins.
     */
    public NewConditionItem subItemById(int id) {
        for (NewConditionItem item : subItems) {
            if (item.id == id) return item;
        }
        return emptyItem();
    }

    /** A tap on the option, as this item's processor takes it. */
    public void toggle(NewConditionItem option) {
        // Every radio processor first clears all options. The final state then differs by
        // processor. DEFAULT flips the option. RADIO_LIST and RADIO_LIST_NO_CLEAR always end with
        // the option picked, even if it already was. RADIO_LIST_UNCHECKABLE picks the option when
        // it was off; when it was on, !true is false and the second term is false, so every option
        // ends up off.
        boolean radio = processor != DEFAULT;
        boolean wasSelected = option.selected;
        if (radio) {
            for (NewConditionItem item : subItems) item.selected = false;
        }
        option.selected = !wasSelected || (radio && processor != RADIO_LIST_UNCHECKABLE);
    }

    public void reset() {
        // canReset only guards this node's own picks; the loop below still resets the children.
        if (canReset) {
            clearOwn();
            // A radio list with no options stays with nothing picked.
            if ((processor == RADIO_LIST || processor == RADIO_LIST_NO_CLEAR) && !subItems.isEmpty()) {
                subItems.get(0).selected = true;
            }
        }
        for (NewConditionItem item : subItems) item.reset();
    }

    public void clear() {
        // A RADIO_LIST_NO_CLEAR node keeps its own pick, but its children are still cleared.
        if (processor != RADIO_LIST_NO_CLEAR) clearOwn();
        for (NewConditionItem item : subItems) item.clear();
    }

    /**
     * This is the one place a node drops its own picks. RangeConditionItem overrides it to widen
     * its bounds instead, so both reset and clear reach ranges through it.
     */
    protected void clearOwn() {
        for (NewConditionItem item : subItems) item.selected = false;
    }

    /** A copy of the whole tree under this item. */
    @Override
    public NewConditionItem clone() {
        try {
            NewConditionItem copy = (NewConditionItem) super.clone();
            // super.clone() is shallow, so the copy would otherwise share its child list with this
            // tree. Cloning each child and re-pointing its parent keeps picks apart. The copy's
            // own parent field still points at this node's parent.
            copy.subItems = new ArrayList<>();
            for (NewConditionItem item : subItems) {
                NewConditionItem child = item.clone();
                child.parent = copy;
                copy.subItems.add(child);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
