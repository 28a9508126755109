/*
 * Builds a small filter tree by hand, a radio list of two areas and a tag group that cannot be
 * reset, and walks it through reset, toggle, clone and clear. The order matters: the clone is
 * taken before the second reset so it must keep the earlier pick, and clear comes last because it
 * empties every level.
 */
package com.fenralia.haofangtuo.widget.categroybar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The filter trees of the list screens: how picks are taken, reset and cleared. */
public class NewConditionItemTest {

    @Test
    public void radioListsResetToTheirFirstOptionAndTagGroupsPickFreely() {
        NewConditionItem root = new NewConditionItem(null, 0, "filterRoot", true);
        NewConditionItem region = new NewConditionItem(root, 0, "区域");
        region.processor = NewConditionItem.RADIO_LIST;
        NewConditionItem any = new NewConditionItem(region, 0, "不限");
        NewConditionItem east = new NewConditionItem(region, 1, "东区");
        NewConditionItem tags = new NewConditionItem(root, 1, "标签", true, 1);
        // With canReset false the tag group keeps both picks across root.reset(), while the radio
        // list goes back to its first option, 不限.
        tags.canReset = false;
        NewConditionItem near = new NewConditionItem(tags, 7, "近地铁");
        NewConditionItem school = new NewConditionItem(tags, 8, "学区");

        root.reset();
        assertTrue(any.selected);
        region.toggle(east);
        assertEquals(east, region.firstSelectedSubItem());
        assertFalse(any.selected);

        tags.toggle(near);
        tags.toggle(school);
        assertEquals(2, tags.selectedSubItems().size());
        // The copy is checked after the reset below, so it shows that resetting the original
        // leaves the copy's pick, east with id 1, in place.
        NewConditionItem copy = root.clone();
        root.reset();
        assertTrue(any.selected);
        assertEquals(2, tags.selectedSubItems().size());
        assertEquals(1, copy.subItemById(0).firstSelectedSubItem().id);

        root.clear();
        // After clear, lookups give an empty item rather than null, both for a radio list with
        // nothing picked and for an id such as 5 that no child has.
        assertTrue(region.firstSelectedSubItem().isEmpty());
        assertTrue(tags.selectedSubItems().isEmpty());
        assertTrue(root.subItemById(5).isEmpty());
    }
}
