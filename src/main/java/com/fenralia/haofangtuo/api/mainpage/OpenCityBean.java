/*
 * Describes one open city by id, name, pinyin field, longitude and latitude, and fastjson fills
 * these fields from the snake_case keys. It extends CityInfo and overrides that type's accessors,
 * so the values always come from the fields declared here. As a Parcelable it writes an int, two
 * strings and two floats, and reads them back in the same order. getJsonObj builds an org.json
 * object with its own set of key names.
 */
package com.fenralia.haofangtuo.api.mainpage;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.city.CityInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenCityBean extends CityInfo implements Parcelable {

    /**
     * Delegates to the protected Parcel constructor, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<OpenCityBean> CREATOR = new Parcelable.Creator<OpenCityBean>() {

        @Override
        public OpenCityBean createFromParcel(Parcel p) {
            return new OpenCityBean(p);
        }

        @Override
        public OpenCityBean[] newArray(int size) {
            return new OpenCityBean[size];
        }
    };

    @JSONField(name = "city_id")
    private int cityId;

    @JSONField(name = "city_name")
    private String cityName;

    /**
     * The key is matched by its exact spelling "city_pingyin", so the server's key must use that
     * same text.
     */
    @JSONField(name = "city_pingyin")
    private String cityPingyin;

    @JSONField(name = "city_lng")
    private float cityLng;

    @JSONField(name = "city_lat")
    private float cityLat;

    public OpenCityBean() {

    }

    /**
     * Reads an int, two strings and two floats, mirroring writeToParcel; a mismatch in order or
     * type shifts every later value.
     */
    protected OpenCityBean(Parcel in) {
        this.cityId = in.readInt();
        this.cityName = in.readString();
        this.cityPingyin = in.readString();
        this.cityLng = in.readFloat();
        this.cityLat = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.cityPingyin);
        dest.writeFloat(this.cityLng);
        dest.writeFloat(this.cityLat);
    }

    /**
     * Overrides the CityInfo accessor, so code that holds a CityInfo reference reads this class's
     * own cityId. The other overridden getters and setters below work the same way.
     */
    @Override
    public int getCityId() {
        return cityId;
    }

    @Override
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String getCityPingyin() {
        return cityPingyin;
    }

    @Override
    public void setCityPingyin(String cityPingyin) {
        this.cityPingyin = cityPingyin;
    }

    @Override
    public float getCityLng() {
        return cityLng;
    }

    @Override
    public void setCityLng(float cityLng) {
        this.cityLng = cityLng;
    }

    @Override
    public float getCityLat() {
        return cityLat;
    }

    @Override
    public void setCityLat(float cityLat) {
        this.cityLat = cityLat;
    }
    /**
     * 将实体数据转换为JSONObject
     */
    public JSONObject getJsonObj() {
        // Uses the keys iCityID, sCityName and sCityPingyin rather than the snake_case JSON keys,
        // and leaves out longitude and latitude.
        JSONObject obj = new JSONObject();
        try {
            obj.put("iCityID", this.cityId);
            obj.put("sCityName", this.cityName);
            obj.put("sCityPingyin", this.cityPingyin);
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed, and the object is still returned with
            // whatever keys were put before the failure.
            e.printStackTrace();
        }
        return obj;
    }
}
