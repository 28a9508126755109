/*
 * Holds one hot-word entry: a public integer type and a public name string, each with a plain
 * getter and setter.
 */
package com.fenralia.haofangtuo.api.search;

public class HomeHotWordsData$HomeHotWordsBean$AListEntity {
	/**
	 * Final link to the bean this entry belongs to; it is set once by the only constructor and
	 * never changes.
	 */
	final HomeHotWordsData$HomeHotWordsBean bean;
	
    public HomeHotWordsData$HomeHotWordsBean$AListEntity(HomeHotWordsData$HomeHotWordsBean bean) {
		super();
		this.bean = bean;
	}
	public int iType;
    public String sName;

    public int getIType() {
        return iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }
}
