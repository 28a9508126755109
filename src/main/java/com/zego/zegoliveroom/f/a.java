/*
 * Abstract class with no members, extended by com.zego.zegoliveroom.e.a.
 */
package com.zego.zegoliveroom.f;

public abstract class a {
}
