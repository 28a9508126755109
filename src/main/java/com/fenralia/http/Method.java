/*
 * The two HTTP verbs the request layer switches on.
 */
package com.fenralia.http;

public enum Method {
    GET, POST
}
