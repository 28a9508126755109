/*
 * Splits price text at the end of its leading run of digits and dots; for example, "12.5万" gives
 * end 4, hence "12.5" and "万".
 */
package com.fenralia.haofangtuo.business.condoTour;

/**
 * 把价格文字拆成数字与单位，如 "18000元/㎡" → "18000" 与 "元/㎡"
 */
class PriceSplitter {

    private static int end(String price) {
        int i = 0;
        // Text starting with any other character gives 0: an empty number, with the whole text as
        // the unit.
        while (i < price.length() && (Character.isDigit(price.charAt(i)) || price.charAt(i) == '.')) {
            i++;
        }
        return i;
    }

    static String getNumber(String price) {
        return price.substring(0, end(price));
    }

    static String getUnit(String price) {
        return price.substring(end(price));
    }
}
