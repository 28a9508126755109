/*
 * Declares a type with no fields or behaviour of its own.
 */
package com.fenralia.haofangtuo.business.club.bean;

public class HftAddPointBean {
}
