/*
 * Groups three filter sections: intention as a FilterIntentionData, and level and source as
 * FilterBean groups of BaseFilterItem options. It holds references only, so any of the three is
 * null until set.
 */
package com.fenralia.haofangtuo.api.pub;

public class FilterData {
    private FilterIntentionData intention;
    private FilterBean<BaseFilterItem> level;
    private FilterBean<BaseFilterItem> source;

    public FilterIntentionData getIntention() {
        return intention;
    }

    public void setIntention(FilterIntentionData intention) {
        this.intention = intention;
    }

    public FilterBean<BaseFilterItem> getLevel() {
        return level;
    }

    public void setLevel(FilterBean<BaseFilterItem> level) {
        this.level = level;
    }

    public FilterBean<BaseFilterItem> getSource() {
        return source;
    }

    public void setSource(FilterBean<BaseFilterItem> source) {
        this.source = source;
    }
}
