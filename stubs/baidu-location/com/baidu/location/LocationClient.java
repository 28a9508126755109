// Stand-in for the Baidu Location SDK's location client (no registry serves it): reports the location given by the setting "baidu.location" (a system property "lat,lng,province,city,district,street,number"); with no location given it reports nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String SETTING = "baidu.location";
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) { }

    public void registerLocationListener(BDLocationListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public void unRegisterLocationListener(BDLocationListener l) { listeners.remove(l); }
    /**
     * The option is stored but never read, so unlike the SDK it has no effect on any fix.
     */
    public void setLocOption(LocationClientOption o) { option = o; }
    public boolean isStarted() { return started; }
    public void start() { started = true; requestLocation(); }
    public void stop() { started = false; }

    /** The location given by the setting, or null when none is given. */
    static BDLocation given() {
        String s = System.getProperty(SETTING);
        if (s == null || s.trim().isEmpty()) return null;
        String[] p = s.split(",", -1);
        return new BDLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()),
                p.length > 2 ? p[2] : "", p.length > 3 ? p[3] : "", p.length > 4 ? p[4] : "", p.length > 5 ? p[5] : "", p.length > 6 ? p[6] : "");
    }

    public int requestLocation() {
        final BDLocation location = started ? given() : null;
        // When no location is given this stub reports nothing, while the SDK reports a fix that
        // carries an error type.
        if (location == null) return 1;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() { for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location); }
        });
        return 0;
    }
}
