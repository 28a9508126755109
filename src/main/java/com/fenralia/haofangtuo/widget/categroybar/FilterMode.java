/*
 * Lists the two filter modes, ITEM and ENTER, with no other values.
 */
package com.fenralia.haofangtuo.widget.categroybar;

public enum FilterMode {
	ITEM,ENTER
}
