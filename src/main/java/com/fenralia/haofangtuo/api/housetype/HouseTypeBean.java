/*
 * Holds one floor-plan record that fastjson fills from JSON and that Android passes between
 * components as a Parcelable. Snake_case JSON keys are mapped to camelCase fields through
 * @JSONField. The Parcel constructor and writeToParcel are a matched pair: the constructor reads
 * values back in the exact order and types that writeToParcel writes them, so the two must always
 * be edited together.
 */
package com.fenralia.haofangtuo.api.housetype;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.ListBaseBean;

import java.util.ArrayList;

/**
 * 户型实体类
 */
public class HouseTypeBean implements Parcelable {

    private int iLayoutID;// 户型id
    private String name; // 户型
    private int main; // 是否标准户型(0否1是)
    private String price; //户型价格
    private String sLiftHouse;//标题
    private String desc;//简介

    private ListBaseBean<String> pic;

    /**
     * fastjson fills roomInfo from the JSON key room_info. The other annotated fields below map
     * their snake_case keys the same way.
     */
    @JSONField(name = "room_info")
    private String roomInfo; // 户型信息
    private String area; // 户型面积
    @JSONField(name = "on_sale_status")
    private String onSaleStatus; //是否在售
    private String orientation;//户型朝向
    @JSONField(name = "floor_height")
    private String floorHeight;// 层高
    @JSONField(name = "manage_phone")
    private String managePhone;// 管理电话
    /**
     * Kept as a String list so the parcel code can write it with writeStringList and rebuild it
     * with createStringArrayList.
     */
    @JSONField(name = "hd_pic")
    private ArrayList<String> hdPic;// 高清晰图片集合

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Declared after its accessors. It is the last value written to and read from the parcel.
     */
    private String phone; //电话


    public HouseTypeBean() {
    }

    /**
     * Reads back what writeToParcel wrote, one call per value in the same slot. The two ints sit
     * first and third, so a read out of step would, for example, try to read main where a string
     * was written, and every later field would shift.
     */
    protected HouseTypeBean(Parcel in) {
        iLayoutID = in.readInt();
        name = in.readString();
        main = in.readInt();
        price = in.readString();
        // From here the order is roomInfo through floorHeight, then sLiftHouse and desc. This is
        // not the declaration order; only the parcel order matters.
        roomInfo = in.readString();
        area = in.readString();
        onSaleStatus = in.readString();
        orientation = in.readString();
        floorHeight = in.readString();
        sLiftHouse = in.readString();
        desc = in.readString();
        managePhone = in.readString();
        // createStringArrayList returns a fresh list, or null when writeStringList was given null.
        hdPic = in.createStringArrayList();
        phone = in.readString();
    }

    public int getiLayoutID() {
        return iLayoutID;
    }

    public void setiLayoutID(int iLayoutID) {
        this.iLayoutID = iLayoutID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMain() {
        return main;
    }

    public void setMain(int main) {
        this.main = main;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getsLiftHouse() {
        return sLiftHouse;
    }

    public void setsLiftHouse(String sLiftHouse) {
        this.sLiftHouse = sLiftHouse;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ListBaseBean<String> getPic() {
        return pic;
    }

    public void setPic(ListBaseBean<String> pic) {
        this.pic = pic;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getOnSaleStatus() {
        return onSaleStatus;
    }

    public void setOnSaleStatus(String onSaleStatus) {
        this.onSaleStatus = onSaleStatus;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getFloorHeight() {
        return floorHeight;
    }

    public void setFloorHeight(String floorHeight) {
        this.floorHeight = floorHeight;
    }

    public String getManagePhone() {
        return managePhone;
    }

    public void setManagePhone(String managePhone) {
        this.managePhone = managePhone;
    }

    public ArrayList<String> getHdPic() {
        return hdPic;
    }

    public void setHdPic(ArrayList<String> hdPic) {
        this.hdPic = hdPic;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format. Each line pairs with the read in the same
        // position of the Parcel constructor.
        dest.writeInt(iLayoutID);
        dest.writeString(name);
        dest.writeInt(main);
        dest.writeString(price);
        dest.writeString(roomInfo);
        dest.writeString(area);
        dest.writeString(onSaleStatus);
        dest.writeString(orientation);
        dest.writeString(floorHeight);
        dest.writeString(sLiftHouse);
        dest.writeString(desc);
        dest.writeString(managePhone);
        dest.writeStringList(hdPic);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        // 0 declares that none of the written values carries a file descriptor.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling. createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Creator<HouseTypeBean> CREATOR = new Creator<HouseTypeBean>() {
        @Override
        public HouseTypeBean createFromParcel(Parcel in) {
            return new HouseTypeBean(in);
        }

        @Override
        public HouseTypeBean[] newArray(int size) {
            // Allocates an empty array that Parcel fills when it reads arrays of this type.
            return new HouseTypeBean[size];
        }
    };
}
