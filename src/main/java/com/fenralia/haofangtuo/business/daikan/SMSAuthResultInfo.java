/*
 * Declares an empty class with no fields or methods.
 */
package com.fenralia.haofangtuo.business.daikan;

public class SMSAuthResultInfo {
}
