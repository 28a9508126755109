/*
 * Nests the intention filters: an ItemBean holds two FilterBean option groups, require_type and
 * layout, and a PriceBean range. Every class here is a plain holder, so nothing checks that min is
 * below max or that iStep is positive.
 */
package com.fenralia.haofangtuo.api.pub;

/**
 * 客户意向筛选: 购房意向(多选)、价格区间、户型(多选)
 */
public class FilterIntentionData {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * Holds the three sections side by side; each is null until set.
     */
    public static class ItemBean {
        private FilterBean<BaseFilterItem> require_type;
        private PriceBean price;
        private FilterBean<BaseFilterItem> layout;

        public FilterBean<BaseFilterItem> getRequire_type() { return require_type; }
        public void setRequire_type(FilterBean<BaseFilterItem> require_type) { this.require_type = require_type; }
        public PriceBean getPrice() { return price; }
        public void setPrice(PriceBean price) { this.price = price; }
        public FilterBean<BaseFilterItem> getLayout() { return layout; }
        public void setLayout(FilterBean<BaseFilterItem> layout) { this.layout = layout; }
    }

    /** 价格区间: 名称, 最小值, 最大值, 步长 */
    public static class PriceBean {
        private String label;
        private int min;
        private int max;
        /**
         * iStep is a float while min and max are ints, so a step such as 0.5 can fall between
         * whole-number bounds. No conversion or rounding happens in this class.
         */
        private float iStep;

        public String getLabel() { return label; }
        public void setLabel(String label) { this.label = label; }
        public int getMin() { return min; }
        public void setMin(int min) { this.min = min; }
        public int getMax() { return max; }
        public void setMax(int max) { this.max = max; }
        public float getiStep() { return iStep; }
        public void setiStep(float iStep) { this.iStep = iStep; }
    }
}
