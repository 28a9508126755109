/*
 * Holds identity-verification data: a name, an ID card number, lists of avatar and ID card images,
 * and a reject string. It is parcelable, writing the two image lists and three strings in
 * declaration order.
 */
package com.fenralia.haofangtuo.api.user;

import android.os.Parcel;
import android.os.Parcelable;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import java.util.ArrayList;

public class IDAuthBean implements Parcelable {
    /**
     * The image lists are written with writeValue, so every PubImageBean element must be a type
     * Parcel can write, or writeToParcel throws.
     */
    private ArrayList<PubImageBean> avatorImg;
    private String idCard;
    private ArrayList<PubImageBean> idCardImg;
    private String name;
    /**
     * reject is a plain string; this class does not tie it to any status value.
     */
    private String reject;

    public IDAuthBean() {
    }

    public ArrayList<PubImageBean> getAvatorImg() {
        return avatorImg;
    }

    public void setAvatorImg(ArrayList<PubImageBean> avatorImg) {
        this.avatorImg = avatorImg;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public ArrayList<PubImageBean> getIdCardImg() {
        return idCardImg;
    }

    public void setIdCardImg(ArrayList<PubImageBean> idCardImg) {
        this.idCardImg = idCardImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReject() {
        return reject;
    }

    public void setReject(String reject) {
        this.reject = reject;
    }

    protected IDAuthBean(Parcel in) {
        // readValue uses this class's loader to resolve element classes inside the lists; the raw
        // ArrayList cast holds because a written list is read back as an ArrayList.
        avatorImg = (ArrayList) in.readValue(getClass().getClassLoader());
        idCard = (String) in.readValue(getClass().getClassLoader());
        idCardImg = (ArrayList) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
        reject = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(avatorImg);
        dest.writeValue(idCard);
        dest.writeValue(idCardImg);
        dest.writeValue(name);
        dest.writeValue(reject);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IDAuthBean> CREATOR = new Creator<IDAuthBean>() {
        @Override
        public IDAuthBean createFromParcel(Parcel in) {
            return new IDAuthBean(in);
        }

        @Override
        public IDAuthBean[] newArray(int size) {
            return new IDAuthBean[size];
        }
    };
}
