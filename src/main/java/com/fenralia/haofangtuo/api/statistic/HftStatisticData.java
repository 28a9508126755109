/*
 * Declares an empty type with no fields or methods.
 */
package com.fenralia.haofangtuo.api.statistic;

public class HftStatisticData {
}
