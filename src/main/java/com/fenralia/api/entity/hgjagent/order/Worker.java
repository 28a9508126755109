/*
 * Declares an empty type with no fields, methods or explicit constructors.
 */
package com.fenralia.api.entity.hgjagent.order;

public class Worker {
}
