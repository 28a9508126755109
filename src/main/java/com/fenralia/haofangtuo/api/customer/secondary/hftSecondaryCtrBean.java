/*
 * An empty class: no fields, no constructors, no methods are declared.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

public class hftSecondaryCtrBean {
}
