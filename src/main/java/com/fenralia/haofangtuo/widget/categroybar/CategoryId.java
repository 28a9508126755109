/*
 * Shared string keys for category-bar entries: filter categories such as rent, price, layout,
 * location and keyword, then, after the blank line, sorter, country and price-range keys.
 */
package com.fenralia.haofangtuo.widget.categroybar;

/**
 * Id常量
 *
 */
public interface CategoryId {

    String FILTER_ID = "filter";
    String RENT_ID = "rent";
    String PRICE_ID = "price";
    String HOUSE_TYPE_ID = "type";
    String LAYOUT_ID = "layout";
    String MORE_ID = "more";
    String CITY_ID = "city";
    String REGION_ID = "region";
    String COMMUNITY_ID = "community";
    String KEYWORD_ID = "keyword";

    String SORTER_ID = "sorter";
    String COUNTRY_ID = "country";
    String PRICE_RANGE_ID = "priceRange";
}
