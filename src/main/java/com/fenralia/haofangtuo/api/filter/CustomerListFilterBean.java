/*
 * Declares nothing at all: no fields, constructors or methods live here.
 */
package com.fenralia.haofangtuo.api.filter;

public class CustomerListFilterBean {
}
