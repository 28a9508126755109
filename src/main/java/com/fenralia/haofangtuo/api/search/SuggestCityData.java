/*
 * Holds a list of HftRegion cities as a BaseBean; the list is stored and returned by reference,
 * and stays null until set.
 */
package com.fenralia.haofangtuo.api.search;

import com.fenralia.haofangtuo.api.HftRegion;
import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class SuggestCityData extends BaseBean {
    private ArrayList<HftRegion> aCities;

    public ArrayList<HftRegion> getaCities() {
        return aCities;
    }

    public void setaCities(ArrayList<HftRegion> aCities) {
        this.aCities = aCities;
    }


}
