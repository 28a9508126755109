/*
 * Declares an empty type with no fields, methods or explicit constructors.
 */
package com.fenralia.api.entity.mortgage;

public class MortgageShopBean {
}
