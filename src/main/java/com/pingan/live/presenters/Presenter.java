/*
 * Base for the helpers here; each implements onDestory, its teardown hook.
 */
package com.pingan.live.presenters;

public abstract class Presenter {
    public abstract void onDestory();
}
