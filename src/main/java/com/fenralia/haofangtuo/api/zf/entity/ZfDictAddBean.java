/*
 * An empty class with no fields or methods beyond the default constructor.
 */
package com.fenralia.haofangtuo.api.zf.entity;

public class ZfDictAddBean {
}
