/*
 * Immutable route entry binding one host/name alias either to an Activity class name, optionally
 * guarded by an interceptor, or to an H5 handler instance. PaRouter tells the two kinds apart by
 * an empty activity class. Identity is the alias alone: equals and hashCode ignore the target, so
 * two entries for one alias compare equal.
 */
package com.fenralia.router;

import com.fenralia.router.interfaces.IPaRouterH5Handler;
import com.fenralia.router.interfaces.IPaRouterInterceptor;

public class PaRouterMapping {

    private final String mAlias;
    private final IPaRouterInterceptor mInterceptor;
    private final IPaRouterH5Handler mH5Callback;
    private final String mActivityClass;

    /**
     * Every constructor rejects a null alias with NullPointerException; the alias is matched
     * exactly against URI authority plus path.
     */
    public PaRouterMapping(String alias, String activityClass) {
        if (alias == null) {
            throw new NullPointerException("path can not be null");
        }
        this.mAlias = alias;
        this.mActivityClass = activityClass;
        this.mInterceptor = null;
        this.mH5Callback = null;
    }

    public PaRouterMapping(String alias, String activityClass, IPaRouterInterceptor interceptor) {
        if (alias == null) {
            throw new NullPointerException("path can not be null");
        }
        this.mAlias = alias;
        this.mInterceptor = interceptor;
        this.mActivityClass = activityClass;
        this.mH5Callback = null;
    }

    /**
     * Handler entries leave the activity class null, which routes them to the handler instead of
     * an Activity.
     */
    public PaRouterMapping(String alias, IPaRouterH5Handler h5Callback) {
        if (alias == null) {
            throw new NullPointerException("path can not be null");
        }
        this.mAlias = alias;
        this.mH5Callback = h5Callback;
        this.mInterceptor = null;
        this.mActivityClass = null;
    }

    /**
     * Prefers the activity class name and otherwise uses the handler's runtime class name, giving
     * output such as svc/share => some.Handler.
     */
    private String getRouterMapString() {
        String mapString = null;
        if (mActivityClass != null) {
            mapString = mActivityClass;
        } else {
            mapString = mH5Callback.getClass().getName();
        }
        return mapString;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == this) {
            result = true;
        } else {
            result = o instanceof PaRouterMapping;
            if (result) {
                PaRouterMapping mapping = (PaRouterMapping) o;
                result = this.mAlias.equals(mapping.mAlias);
            }
        }
        return result;
    }

    public String getActivityClass() {
        return mActivityClass;
    }

    public String getAlias() {
        return mAlias;
    }

    public IPaRouterH5Handler getH5Callback() {
        return mH5Callback;
    }

    public IPaRouterInterceptor getInterceptor() {
        return mInterceptor;
    }

    @Override
    public int hashCode() {
        return this.mAlias.hashCode();
    }

    @Override
    public String toString() {
        return String.format("%s => %s", mAlias, getRouterMapString());
    }
}
