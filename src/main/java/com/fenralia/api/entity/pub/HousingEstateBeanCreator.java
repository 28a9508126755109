/*
 * Unparcels a HousingEstateBean by creating an empty bean and assigning its package-private fields
 * in the order writeToParcel wrote them, from id through blockId.
 */
package com.fenralia.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

final class HousingEstateBeanCreator implements
        Parcelable.Creator<HousingEstateBean> {

    @Override
    public HousingEstateBean createFromParcel(Parcel source) {
        // The no-arg constructor is used, so iLoupanID, iType, iID and geo, which the parcel does
        // not carry, stay 0 or null.
        HousingEstateBean bean = new HousingEstateBean();
        bean.id = source.readInt();
        bean.sName = source.readString();
        bean.sDistance = source.readString();
        bean.sAddress = source.readString();
        bean.sRegion = source.readString();
        bean.iDistrictID = source.readInt();
        bean.sDistrictName = source.readString();
        bean.iAreaID = source.readInt();
        bean.sAreaName = source.readString();
        bean.community_name = source.readString();
        bean.address = source.readString();
        bean.area = source.readString();
        bean.block = source.readString();
        bean.city = source.readString();
        bean.sCity = source.readString();
        bean.typeName = source.readString();
        bean.type = source.readInt();
        bean.shelvesNum = source.readInt();
        bean.areaId = source.readInt();
        bean.blockId = source.readInt();
        return bean;
    }

    @Override
    public HousingEstateBean[] newArray(int size) {
        return new HousingEstateBean[size];
    }
}
