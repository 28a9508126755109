/*
 * Declares an empty type with no fields, methods or explicit constructors.
 */
package com.fenralia.api.entity.hfb;

public class CardInfo {
}
