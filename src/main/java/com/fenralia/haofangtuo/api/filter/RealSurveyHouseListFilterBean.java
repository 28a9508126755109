/*
 * Holds the region filter and the subway filter together; the region list's items each carry child
 * items, and the subway list's items each carry nested entries. It only stores the two lists and
 * is not Parcelable.
 */
package com.fenralia.haofangtuo.api.filter;

import com.fenralia.palibrary.entity.BaseBean;

/**
 * 过滤bean
 */
public class RealSurveyHouseListFilterBean extends BaseBean {
    //大区位置
    private RealSurveyRegionFilterBean<RealSurveyFilterItem> region;
    // 地铁
    private RealSurveySubwayFilterBean<RealSurveySubwayFilterChildrenItem> subway;

    public RealSurveyRegionFilterBean<RealSurveyFilterItem> getRegion() {
        return region;
    }

    public RealSurveySubwayFilterBean<RealSurveySubwayFilterChildrenItem> getSubway() {
        return subway;
    }

    public void setRegion(RealSurveyRegionFilterBean<RealSurveyFilterItem> region) {
        this.region = region;
    }

    public void setSubway(RealSurveySubwayFilterBean<RealSurveySubwayFilterChildrenItem> subway) {
        this.subway = subway;
    }
}
