/*
 * An empty class with no fields, constructors or methods of any kind.
 */
package com.fenralia.haofangtuo.api.customer;

public class AddLookHouseNotesBean {
}
