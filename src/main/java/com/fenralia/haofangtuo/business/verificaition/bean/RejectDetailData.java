/*
 * Holds the details of one survey: house and survey ids, location, result and conclusion, layout
 * and price numbers, text notes, and two picture lists. fastjson fills the annotated fields from
 * snake_case keys and the rest from keys matching the field names. The Parcel constructor and
 * writeToParcel move the same twenty values in one shared order, interleaving ints and strings and
 * ending with the indoor and plot picture lists. Each picture is restored through
 * PubImageBean.CREATOR, so the whole record with its images can be passed between Android
 * components.
 */
package com.fenralia.haofangtuo.business.verificaition.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;

/**
 * Unlike the list beans, this class declares its Parcel constructor before the no-argument one and
 * its CREATOR after the accessors. Declaration order has no effect on how it is parcelled.
 */
public class RejectDetailData extends BaseModel implements Parcelable {
    @JSONField(name = "house_id")
    private int houseID;

    @JSONField(name = "survey_id")
    private String surveyID;

    @JSONField(name = "loupan_name")
    private String loupanName;

    /**
     * lat and lng are held as text, and nothing here parses or checks them. Callers that need
     * numbers must convert them and handle a null or malformed value.
     */
    private String lat;

    private String lng;

    /**
     * The numeric result and the text conclusion are stored side by side. This class does not
     * derive one from the other.
     */
    @JSONField(name = "survey_result")
    private int surveyResult;

    @JSONField(name = "survey_conclusion")
    private String surveyConclusion;

    private int toward;

    private int decoration;

    private int price;

    @JSONField(name = "room_num")
    private int roomNum;

    @JSONField(name = "hall_num")
    private int hallNum;

    @JSONField(name = "toilet_num")
    private int toiletNum;

    /**
     * space is mapped by its field name and parcelled as an int, right after toiletNum.
     */
    private int space;

    @JSONField(name = "house_floor")
    private String houseFloor;

    private String layout;

    @JSONField(name = "resource_address")
    private String resourceAddress;

    private String comment;

    /**
     * Both picture lists may be null if their keys are missing. writeTypedList and
     * createTypedArrayList preserve that null through a Parcel.
     */
    @JSONField(name = "indoor_pics")
    private ArrayList<PubImageBean> indoorPics;

    @JSONField(name = "plot_pics")
    private ArrayList<PubImageBean> plotPics;

    /**
     * Each read matches writeToParcel in position and type. For example, the eighth value is
     * toward, read as an int, and the eighteenth is comment, read as a string.
     */
    protected RejectDetailData(Parcel in) {
        houseID = in.readInt();
        surveyID = in.readString();
        loupanName = in.readString();
        lat = in.readString();
        lng = in.readString();
        surveyResult = in.readInt();
        surveyConclusion = in.readString();
        toward = in.readInt();
        decoration = in.readInt();
        price = in.readInt();
        roomNum = in.readInt();
        hallNum = in.readInt();
        toiletNum = in.readInt();
        space = in.readInt();
        houseFloor = in.readString();
        layout = in.readString();
        resourceAddress = in.readString();
        comment = in.readString();
        indoorPics = in.createTypedArrayList(PubImageBean.CREATOR);
        plotPics = in.createTypedArrayList(PubImageBean.CREATOR);
    }

    /**
     * fastjson builds instances through this no-argument constructor before setting fields.
     */
    public RejectDetailData() {

    }

    public int getHouseID() {
        return houseID;
    }

    public void setHouseID(int houseID) {
        this.houseID = houseID;
    }

    public String getSurveyID() {
        return surveyID;
    }

    public void setSurveyID(String surveyID) {
        this.surveyID = surveyID;
    }

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getSurveyResult() {
        return surveyResult;
    }

    public void setSurveyResult(int surveyResult) {
        this.surveyResult = surveyResult;
    }

    public String getSurveyConclusion() {
        return surveyConclusion;
    }

    public void setSurveyConclusion(String surveyConclusion) {
        this.surveyConclusion = surveyConclusion;
    }

    public int getToward() {
        return toward;
    }

    public void setToward(int toward) {
        this.toward = toward;
    }

    public int getDecoration() {
        return decoration;
    }

    public void setDecoration(int decoration) {
        this.decoration = decoration;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public int getHallNum() {
        return hallNum;
    }

    public void setHallNum(int hallNum) {
        this.hallNum = hallNum;
    }

    public int getToiletNum() {
        return toiletNum;
    }

    public void setToiletNum(int toiletNum) {
        this.toiletNum = toiletNum;
    }

    public int getSpace() {
        return space;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public String getHouseFloor() {
        return houseFloor;
    }

    public void setHouseFloor(String houseFloor) {
        this.houseFloor = houseFloor;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getResourceAddress() {
        return resourceAddress;
    }

    public void setResourceAddress(String resourceAddress) {
        this.resourceAddress = resourceAddress;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public ArrayList<PubImageBean> getIndoorPics() {
        return indoorPics;
    }

    public void setIndoorPics(ArrayList<PubImageBean> indoorPics) {
        this.indoorPics = indoorPics;
    }

    public ArrayList<PubImageBean> getPlotPics() {
        return plotPics;
    }

    public void setPlotPics(ArrayList<PubImageBean> plotPics) {
        this.plotPics = plotPics;
    }

    /**
     * Lets Android rebuild a record from a Parcel through the protected constructor.
     */
    public static final Creator<RejectDetailData> CREATOR = new Creator<RejectDetailData>() {
        @Override
        public RejectDetailData createFromParcel(Parcel in) {
            return new RejectDetailData(in);
        }

        @Override
        public RejectDetailData[] newArray(int size) {
            return new RejectDetailData[size];
        }
    };

    /**
     * Returns 0 because neither the fields nor the picture lists hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eighteen scalar fields and then the two picture lists, indoor before plot.
     * Swapping the lists here without swapping them in the constructor would exchange the two sets
     * of images on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(houseID);
        dest.writeString(surveyID);
        dest.writeString(loupanName);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeInt(surveyResult);
        dest.writeString(surveyConclusion);
        dest.writeInt(toward);
        dest.writeInt(decoration);
        dest.writeInt(price);
        dest.writeInt(roomNum);
        dest.writeInt(hallNum);
        dest.writeInt(toiletNum);
        dest.writeInt(space);
        dest.writeString(houseFloor);
        dest.writeString(layout);
        dest.writeString(resourceAddress);
        dest.writeString(comment);
        dest.writeTypedList(indoorPics);
        dest.writeTypedList(plotPics);
    }
}
