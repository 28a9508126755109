/*
 * Collects filter choices: region, block, price range, house type, layout type, tag, developer, a
 * custom minimum and maximum price, iYouhuiType and a nearby flag. Each is a plain field with a
 * getter and a setter. Every field is an int except isNearbyCondition, which is sent through the
 * Parcel as a single byte. writeToParcel and the Parcel constructor share one field order, and
 * CREATOR rebuilds instances from a Parcel through that constructor.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class NewHouseFilterResult extends BaseModel implements Parcelable{
    private int iRegionId;//区域ID
    private int iBlockID;//板块ID
    private int iPriceID;//价格范围ID
    private int iHouseType;//主力户型
    private int iLayoutType;//物业类型
    private int iTagId;//选择的标签ID
    /**
     * Starts false on a new bean; the Parcel constructor overwrites it with the stored byte.
     */
    private boolean isNearbyCondition = false;//是否是 从 附近找房界面 发布而来
    private int minPrice;//当选择自定义价格时，传递参数，最低价格，单位：万元
    private int maxPrice;//当选择自定义价格时，传递参数，最高价格，单位：万元
    private int iYouhuiType;//0  无；1 优惠信息；2 降价
    private int devId;//所属开发商ID



    /**
     * Leaves every int at 0 and isNearbyCondition false, as set by its initializer.
     */
    public NewHouseFilterResult() {
    }


    /**
     * Reads eleven values in writeToParcel's order. The flag's byte sits seventh, between iTagId
     * and minPrice, so moving it on only one side would shift minPrice, maxPrice, iYouhuiType and
     * devId.
     */
    protected NewHouseFilterResult(Parcel in) {
        iRegionId=in.readInt();
        iBlockID=in.readInt();
        iPriceID=in.readInt();
        iHouseType=in.readInt();
        iLayoutType=in.readInt();
        iTagId=in.readInt();
        // Any non-zero byte counts as true. writeToParcel writes only 1 or 0, so true goes out as
        // 1 and comes back as 1 != 0, which is true.
        isNearbyCondition=in.readByte()!=0;
        minPrice=in.readInt();
        maxPrice=in.readInt();
        iYouhuiType=in.readInt();
        devId=in.readInt();
    }

    public int getiRegionId() {
        return iRegionId;
    }

    public void setiRegionId(int iRegionId) {
        this.iRegionId = iRegionId;
    }

    public int getiBlockID() {
        return iBlockID;
    }

    public void setiBlockID(int iBlockID) {
        this.iBlockID = iBlockID;
    }

    public int getiPriceID() {
        return iPriceID;
    }

    public void setiPriceID(int iPriceID) {
        this.iPriceID = iPriceID;
    }

    public int getiHouseType() {
        return iHouseType;
    }

    public void setiHouseType(int iHouseType) {
        this.iHouseType = iHouseType;
    }

    public int getiLayoutType() {
        return iLayoutType;
    }

    public void setiLayoutType(int iLayoutType) {
        this.iLayoutType = iLayoutType;
    }

    public int getiTagId() {
        return iTagId;
    }

    public void setiTagId(int iTagId) {
        this.iTagId = iTagId;
    }

    public boolean isNearbyCondition() {
        return isNearbyCondition;
    }

    /**
     * Named without the "is" prefix, while the getter is isNearbyCondition; both work on the same
     * field.
     */
    public void setNearbyCondition(boolean nearbyCondition) {
        isNearbyCondition = nearbyCondition;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getiYouhuiType() {
        return iYouhuiType;
    }

    public void setiYouhuiType(int iYouhuiType) {
        this.iYouhuiType = iYouhuiType;
    }

    public int getDevId() {
        return devId;
    }

    public void setDevId(int devId) {
        this.devId = devId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iRegionId);
        dest.writeInt(iBlockID);
        dest.writeInt(iPriceID);
        dest.writeInt(iHouseType);
        dest.writeInt(iLayoutType);
        dest.writeInt(iTagId);
        // The flag is packed into one byte, with true written as 1 and false as 0. The Parcel
        // constructor reads it back with readByte at this same position.
        dest.writeByte((byte) (isNearbyCondition?1:0));
        dest.writeInt(minPrice);
        dest.writeInt(maxPrice);
        dest.writeInt(iYouhuiType);
        dest.writeInt(devId);
    }

    public static final Creator<NewHouseFilterResult> CREATOR = new Creator<NewHouseFilterResult>() {
        @Override
        public NewHouseFilterResult createFromParcel(Parcel in) {
            return new NewHouseFilterResult(in);
        }

        @Override
        public NewHouseFilterResult[] newArray(int size) {
            return new NewHouseFilterResult[size];
        }
    };
}
