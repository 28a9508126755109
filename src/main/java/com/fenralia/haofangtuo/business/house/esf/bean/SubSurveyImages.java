/*
 * Holds two lists of image strings, small and big, which fastjson decodes under their own names
 * and which are parcelled as string lists in that order.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class SubSurveyImages extends BaseModel implements Parcelable {


    public static final Parcelable.Creator<SubSurveyImages> CREATOR = new Parcelable.Creator<SubSurveyImages>() {
        @Override
        public SubSurveyImages createFromParcel(Parcel source) {
            return new SubSurveyImages(source);
        }

        @Override
        public SubSurveyImages[] newArray(int size) {
            return new SubSurveyImages[size];
        }
    };
    private ArrayList<String> small;
    private ArrayList<String> big;

    public SubSurveyImages() {
    }

    /**
     * Reads small and then big, matching writeToParcel; a list written as null comes back null,
     * and any other comes back as a new ArrayList.
     */
    protected SubSurveyImages(Parcel in) {
        this.small = in.createStringArrayList();
        this.big = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.small);
        dest.writeStringList(this.big);
    }

    public ArrayList<String> getSmall() {
        return small;
    }

    public void setSmall(ArrayList<String> small) {
        this.small = small;
    }

    public ArrayList<String> getBig() {
        return big;
    }

    public void setBig(ArrayList<String> big) {
        this.big = big;
    }
}
