/*
 * Declares an empty type that holds no fields or behavior.
 */
package com.fenralia.haofangtuo.api.uc;

public class HftRarionalSuggestRuleBean {
}
