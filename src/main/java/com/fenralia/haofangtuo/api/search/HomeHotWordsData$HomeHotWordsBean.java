/*
 * Groups hot-word entries into one list and keeps a final link to the HomeHotWordsData that owns
 * it, set once in the constructor.
 */
package com.fenralia.haofangtuo.api.search;

import java.util.List;

public class HomeHotWordsData$HomeHotWordsBean {
	final HomeHotWordsData owner;
	
    public HomeHotWordsData$HomeHotWordsBean(HomeHotWordsData owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Public, and null until set; the setter stores the list as given and the getter returns that
	 * same list, without a copy.
	 */
	public List<HomeHotWordsData$HomeHotWordsBean$AListEntity> aList;

    public List<HomeHotWordsData$HomeHotWordsBean$AListEntity> getAList() {
        return aList;
    }

    public void setAList(List<HomeHotWordsData$HomeHotWordsBean$AListEntity> aList) {
        this.aList = aList;
    }
}
