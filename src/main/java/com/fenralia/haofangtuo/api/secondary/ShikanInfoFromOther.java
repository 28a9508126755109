/*
 * Bundles a building's name and address, block, unit and room numbers, owner and agent contact, a
 * combined text field, and the loupanId, houseId and position ints so they can be passed between
 * Android components as a Parcelable. Unlike the other beans here it does not extend BaseModel,
 * and its fields are package-private, so classes in the same package can read or write them
 * without going through the getters. writeToParcel and the Parcel constructor share an order that
 * differs from the declaration order: the strings other than from come first, then loupanId,
 * houseId and position, and from is last.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

public class ShikanInfoFromOther implements Parcelable{
    String surveyId;
    String villageAddress;// 楼盘地址
    String villageName;// 楼盘名字
    String louDong;// 楼号
    String danYuan;// 单元号
    String shiHao;// 室号
    String ownerName;// 业主名字
    String ownerPhone;// 业主手机号
    int loupanId;// 楼盘ID
    /**
     * The text "from" is the value only for the no-argument constructor; an unparcelled instance
     * takes whatever was written, which may be null.
     */
    String from = "from";
    String agentName;
    String agentTel;
    String villageAllInfo;
    int houseId;
    int position;

    public ShikanInfoFromOther() {
    }

    /**
     * Follows writeToParcel, not the field declarations: loupanId is read after villageAllInfo.
     * Moving that read up to match the declaration would read string data as an int and misalign
     * every later field.
     */
    protected ShikanInfoFromOther(Parcel in) {
        surveyId = in.readString();
        villageAddress = in.readString();
        villageName = in.readString();
        louDong = in.readString();
        danYuan = in.readString();
        shiHao = in.readString();
        ownerName = in.readString();
        ownerPhone = in.readString();
        agentName = in.readString();
        agentTel = in.readString();
        villageAllInfo = in.readString();
        loupanId = in.readInt();
        houseId = in.readInt();
        position = in.readInt();
        from = in.readString();
    }

    public static final Creator<ShikanInfoFromOther> CREATOR = new Creator<ShikanInfoFromOther>() {
        @Override
        public ShikanInfoFromOther createFromParcel(Parcel in) {
            return new ShikanInfoFromOther(in);
        }

        @Override
        public ShikanInfoFromOther[] newArray(int size) {
            return new ShikanInfoFromOther[size];
        }
    };

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getVillageAddress() {
        return villageAddress;
    }

    public void setVillageAddress(String villageAddress) {
        this.villageAddress = villageAddress;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getLouDong() {
        return louDong;
    }

    public void setLouDong(String louDong) {
        this.louDong = louDong;
    }

    public String getDanYuan() {
        return danYuan;
    }

    public void setDanYuan(String danYuan) {
        this.danYuan = danYuan;
    }

    public String getShiHao() {
        return shiHao;
    }

    public void setShiHao(String shiHao) {
        this.shiHao = shiHao;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public int getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(int loupanId) {
        this.loupanId = loupanId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentTel() {
        return agentTel;
    }

    public void setAgentTel(String agentTel) {
        this.agentTel = agentTel;
    }

    public String getVillageAllInfo() {
        return villageAllInfo;
    }

    public void setVillageAllInfo(String villageAllInfo) {
        this.villageAllInfo = villageAllInfo;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns 0 because every field is a string or an int and none is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be inserted at the same position in the Parcel constructor.
     * Because from is written last, its read must also stay last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(surveyId);
        dest.writeString(villageAddress);
        dest.writeString(villageName);
        dest.writeString(louDong);
        dest.writeString(danYuan);
        dest.writeString(shiHao);
        dest.writeString(ownerName);
        dest.writeString(ownerPhone);
        dest.writeString(agentName);
        dest.writeString(agentTel);
        dest.writeString(villageAllInfo);
        dest.writeInt(loupanId);
        dest.writeInt(houseId);
        dest.writeInt(position);
        dest.writeString(from);
    }
}
