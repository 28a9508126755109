/*
 * Carries the details of one order for the commission detail screen, as fastjson reads them from
 * server JSON. It holds a cover picture, serial number, project name, house info, service phone, a
 * flag and the order flow list. Each field is filled from the key named in its annotation. The
 * object can be passed between Android components as a Parcelable. The Parcel constructor reads
 * five strings, an int and a typed list in the same order that writeToParcel writes them.
 */
package com.fenralia.haofangtuo.api.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 我的-个人中心-我的佣金-订单佣金明细-显示单个订单的详细信息
 */


public class MyIncomeOrderDetailData extends BaseModel implements Parcelable {

    /**
     * fastjson matches the annotation value, not the Java field name. A field can therefore be
     * renamed without affecting parsing, but changing an annotation value changes which JSON key
     * is read.
     */
    @JSONField(name = "cover_pic")
    private String imageUrl;

    @JSONField(name = "order_serial_number")
    private String orderId;

    @JSONField(name = "loupan_name")
    private String houseName;//楼盘名

    @JSONField(name = "house_info")
    private String hosueInfo;//houseInfo

    @JSONField(name = "service_tel")
    private String supportPhone;

    /**
     * Kept as a raw int. This class gives no meaning to particular values, so callers decide how
     * to read it.
     */
    @JSONField(name = "show_press")
    private int showPress;//是否显示催佣



    /**
     * Each element is a MyIncomeOrderTrackInfo. It must be Parcelable, because the list is
     * parceled through its CREATOR.
     */
    @JSONField(name = "order_flow")
    private ArrayList<MyIncomeOrderTrackInfo> list;//订单流向列表


    /**
     * No-argument constructor that fastjson uses to create the object before it sets the annotated
     * fields.
     */
    public MyIncomeOrderDetailData() {
    }
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }




    public String getHosueInfo() {
        return hosueInfo;
    }

    public void setHosueInfo(String hosueInfo) {
        this.hosueInfo = hosueInfo;
    }


    public String getSupportPhone() {
        return supportPhone;
    }

    public void setSupportPhone(String supportPhone) {
        this.supportPhone = supportPhone;
    }

    public int getShowPress() {
        return showPress;
    }

    public void setShowPress(int showPress) {
        this.showPress = showPress;
    }

    public ArrayList<MyIncomeOrderTrackInfo> getList() {
        return list;
    }

    public void setList(ArrayList<MyIncomeOrderTrackInfo> list) {
        this.list = list;
    }




    /**
     * Mirrors writeToParcel step by step. A Parcel keeps no field names, so a change to one
     * method's order must be made in the other as well.
     */
    protected MyIncomeOrderDetailData(Parcel in) {
        imageUrl = in.readString();
        orderId = in.readString();
        houseName = in.readString();
        hosueInfo = in.readString();
        supportPhone = in.readString();
        showPress = in.readInt();
        list = in.createTypedArrayList(MyIncomeOrderTrackInfo.CREATOR);
    }

    public static final Creator<MyIncomeOrderDetailData> CREATOR = new Creator<MyIncomeOrderDetailData>() {
        @Override
        public MyIncomeOrderDetailData createFromParcel(Parcel in) {
            return new MyIncomeOrderDetailData(in);
        }

        @Override
        public MyIncomeOrderDetailData[] newArray(int size) {
            return new MyIncomeOrderDetailData[size];
        }
    };

    /**
     * Zero, because none of the parceled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(orderId);
        dest.writeString(houseName);
        dest.writeString(hosueInfo);
        dest.writeString(supportPhone);
        dest.writeInt(showPress);
        // The typed list goes last, after the six scalar values, which matches where the Parcel
        // constructor calls createTypedArrayList.
        dest.writeTypedList(list);
    }
}
