/*
 * Carries four String-to-String maps, each with a getter and a setter. The getters return the
 * stored map itself, and the setters store the caller's reference without copying it. The class
 * implements Parcelable, and its CREATOR builds instances through the protected Parcel
 * constructor.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.Map;

public class NewDictBean extends BaseModel implements Parcelable{

    private Map<String, String> buy_dict;   //购房目的
    private Map<String, String> recog_dict; //整体感觉
    private Map<String, String> seehouse_dict;//有空看房
    private Map<String, String> sign_dict; //是否签约选择列表


    public Map<String, String> getBuy_dict() {
        return buy_dict;
    }

    public void setBuy_dict(Map<String, String> buy_dict) {
        this.buy_dict = buy_dict;
    }

    public Map<String, String> getRecog_dict() {
        return recog_dict;
    }

    public void setRecog_dict(Map<String, String> recog_dict) {
        this.recog_dict = recog_dict;
    }

    public Map<String, String> getSeehouse_dict() {
        return seehouse_dict;
    }

    public void setSeehouse_dict(Map<String, String> seehouse_dict) {
        this.seehouse_dict = seehouse_dict;
    }

    public Map<String, String> getSign_dict() {
        return sign_dict;
    }

    public void setSign_dict(Map<String, String> sign_dict) {
        this.sign_dict = sign_dict;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Reads nothing from in, so all four maps on an instance created through CREATOR are null.
     */
    protected NewDictBean(Parcel in) {

    }

    /**
     * The maps stay null until the setters are called, so callers of the getters must handle null.
     */
    public NewDictBean(){

    }

    public static final Creator<NewDictBean> CREATOR = new Creator<NewDictBean>() {
        @Override
        public NewDictBean createFromParcel(Parcel in) {
            return new NewDictBean(in);
        }

        @Override
        public NewDictBean[] newArray(int size) {
            return new NewDictBean[size];
        }
    };
}
