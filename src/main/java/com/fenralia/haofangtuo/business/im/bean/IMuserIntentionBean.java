/*
 * Declares an empty bean with no fields or methods, so instances carry no data.
 */
package com.fenralia.haofangtuo.business.im.bean;

public class IMuserIntentionBean {
}
