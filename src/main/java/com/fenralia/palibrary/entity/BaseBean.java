/*
 * Empty base class with no fields or behaviour of its own.
 */
package com.fenralia.palibrary.entity;

public class BaseBean {
}
