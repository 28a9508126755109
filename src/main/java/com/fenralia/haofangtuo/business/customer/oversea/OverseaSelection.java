/*
 * Bundles one overseas filter choice: the country, city and foreign property bean are fixed by the
 * constructor and can only be read back, while a selected id and a selected type can be changed
 * afterwards through their setters.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

import com.fenralia.haofangtuo.api.foreignloupan.HftForeignLoupanBean;
import com.fenralia.haofangtuo.api.pub.CountryBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;

/**
 * @desc 海外筛选
 */
public class OverseaSelection {

    private CountryBean country;
    private CityBean city;

    private HftForeignLoupanBean foreignLoupan;

    /**
     * Starts at -1, while selectedType has no initializer and so starts at 0.
     */
    private int selectedId = -1;
    private int selectedType;
    private String keyword = "";

    /**
     * Leaves country, city and foreignLoupan null, and no setter exists for them, so their getters
     * return null for an instance built this way.
     */
    public OverseaSelection() {
    }

    public OverseaSelection(CountryBean country, CityBean city, HftForeignLoupanBean foreignLoupan) {
        this.country = country;
        this.city = city;
        this.foreignLoupan = foreignLoupan;
    }

    public HftForeignLoupanBean getForeignLoupan() {
        return foreignLoupan;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }


    public int getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    public CountryBean getCountry() {
        return country;
    }

    public CityBean getCity() {
        return city;
    }


}
