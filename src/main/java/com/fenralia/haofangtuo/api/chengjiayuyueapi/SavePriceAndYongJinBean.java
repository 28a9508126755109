/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.fenralia.haofangtuo.api.chengjiayuyueapi;

public class SavePriceAndYongJinBean {
}
