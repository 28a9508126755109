/*
 * Registration kind for PaRouter.map: view class or service handler.
 */
package com.fenralia.router;

public enum PaRouterType {

    view,
    service
}
