/*
 * Persists the XF city as JSON under one fixed key in the app's private SharedPreferences, named
 * after the package, and reads it back from there. saveCity writes and notifies the callback only
 * for the XF type, and only when the new city differs from the stored one. The preferences handle
 * is opened lazily on the first read or write.
 */
package com.fenralia.haofangtuo.common.city.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenralia.haofangtuo.common.city.CityInfo;
import com.fenralia.haofangtuo.common.city.CityType;
import com.fenralia.util.JsonUtil;

public class SharedPrefsCityStore implements CityCacheManager.CityStore {
    private SharedPreferences preferences;
    private Context context;
    private CityDataCallback listener;

    public SharedPrefsCityStore(Context context, CityDataCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public CityInfo saveCity(CityType type, CityInfo info) {
        // Other types are neither stored nor reported, but the given info is still returned.
        switch(type) {
            case XF:
                if(this.isCityChanged(info)) {
                    this.saveToPrefs("KEY_SP_CITY_XF_DATA", info);
                    this.listener.onValueChanged(info);
                }
                break;
            default:
                break;
        }

        return info;
    }

    @Override
    public CityInfo getCity() {
        return this.loadFromPrefs("KEY_SP_CITY_XF_DATA");
    }

    private boolean isCityChanged(CityInfo newCity) {
        // A missing stored city counts as a change; otherwise CityInfo.equals decides.
        return this.getCity() == null ?true:!this.getCity().equals(newCity);
    }

    public CityInfo saveToPrefs(String key, CityInfo cityInfo) {
        if(this.preferences == null) {
            this.preferences = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(key, JsonUtil.toJson(cityInfo));
        editor.commit();
        // Returns null when the commit checked here reports failure, otherwise the same object.
        if(!editor.commit()) {
            cityInfo = null;
        }

        return cityInfo;
    }

    public CityInfo loadFromPrefs(String key) {
        if(this.preferences == null) {
            this.preferences = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);
        }

        String jsonCity = this.preferences.getString(key, null);
        return JsonUtil.fromJson(jsonCity, CityInfo.class);
    }
}
