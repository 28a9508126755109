/*
 * ArrayList whose deleteRange makes the protected removeRange public, removing begin inclusive to
 * end exclusive.
 */
package com.pingan.live.model;

import java.util.ArrayList;

public class RangeArrayList extends ArrayList {

    public RangeArrayList() {
        super();
    }

    public RangeArrayList(int capcity) {
        super(capcity);
    }

    public void deleteRange(int begin, int end) {
        removeRange(begin, end);
    }

}
