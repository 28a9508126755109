/*
 * Groups four filter option sets, each a FilterBean with its own item type: price ranges use
 * PriceFilterItem, countries use GroupFilterItem, and property types and cities use
 * BaseFilterItem. It has no logic: each getter returns the stored object as it is.
 */
package com.fenralia.haofangtuo.api.hw;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.api.pub.GroupFilterItem;
import com.fenralia.api.entity.pub.PriceFilterItem;

public class HwLouPanFilterBean {
    private FilterBean<BaseFilterItem> aPropTypes;
    private FilterBean<PriceFilterItem> aPriceRanges;
    /**
     * Field name and JSON key differ here: fastjson fills aCountry from the key aCountries.
     */
    @JSONField(name = "aCountries")
    private FilterBean<GroupFilterItem> aCountry;
    private FilterBean<BaseFilterItem> aCitys;

    public FilterBean<BaseFilterItem> getaPropTypes() {
        return aPropTypes;
    }

    public void setaPropTypes(FilterBean<BaseFilterItem> aPropTypes) {
        this.aPropTypes = aPropTypes;
    }

    public FilterBean<PriceFilterItem> getaPriceRanges() {
        return aPriceRanges;
    }

    public void setaPriceRanges(FilterBean<PriceFilterItem> aPriceRanges) {
        this.aPriceRanges = aPriceRanges;
    }

    public FilterBean<GroupFilterItem> getaCountry() {
        return aCountry;
    }

    public void setaCountry(FilterBean<GroupFilterItem> aCountry) {
        this.aCountry = aCountry;
    }

    public FilterBean<BaseFilterItem> getaCitys() {
        return aCitys;
    }

    public void setaCitys(FilterBean<BaseFilterItem> aCitys) {
        this.aCitys = aCitys;
    }
}
