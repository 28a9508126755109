/*
 * Carries the details of one rental listing between Android components as a Parcelable: price,
 * title, address, layout, floor, decoration, times and commission text, plus geo, transport,
 * agent, images, tags and other listings in the same estate. writeToParcel emits the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so a field
 * added, removed or reordered must change in both places together. Optional parts are preceded by
 * a presence byte or a count, so the reader knows whether data follows. The agent and aEstate
 * fields are not written, so a bean rebuilt from a parcel has them null.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.house.AgentEntity;
import com.fenralia.haofangtuo.api.house.HouseItem;
import com.fenralia.haofangtuo.api.house.TagObject;
import com.fenralia.haofangtuo.api.pub.BaseHouseDetailBean;
import com.fenralia.api.entity.pub.TrafficBean;

import java.util.ArrayList;

public class HftZfHouseDetailBean extends BaseHouseDetailBean {
    /**
     * Written first to the parcel as an int; every other scalar field after it is written and read
     * as a String.
     */
    private int iHousingID;
    private String sPrice;
    private String sPriceUnit;
    private String sTitle;
    private String sAddress;
    private String sEstate;
    //维护配套
    private String sConfig;
    //维护描述
    private String sDescription;
    private String sLink;
    /**
     * Parcelled with writeParcelable, which needs GeoBean to be Parcelable; a null geo is written
     * as null and reads back as null.
     */
    private GeoBean geo;
    /**
     * Only its bus and subway strings pass through the parcel, behind a presence byte, and the
     * reader rebuilds it with TrafficBean's Parcel constructor.
     */
    private TrafficBean transport;

    //户型：三室一厅
    private String sHouseType, sRentType, sPayType;
    //面积
    private String sSpace;
    //楼层
    private String sFloorInfo;
    //装修
    private String sDecorationType;
    //建成时间
    private String sBuildTime;
    //发布时间
    private String iPublishTime;
    //经纪人佣金信息
    private String sCommissionInfo;

    //对应小区其他房源
    private ArrayList<HouseItem> aEstate;

    private AgentEntity agent;

    /**
     * The writer takes iTotal when it is non-zero and the list size otherwise, and the reader
     * stores that number back into iTotal, so after a round trip a non-null aImgs never has an
     * iTotal of 0.
     */
    private ListBaseBean<String> aImgs;

    /**
     * A null list and an empty list stay distinct across a parcel, because the presence byte is 1
     * for any non-null list, empty or not.
     */
    private ArrayList<TagObject> aTag;

    public AgentEntity getAgent() {
        return agent;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public TrafficBean getTransport() {
        return transport;
    }

    public ArrayList<HouseItem> getaEstate() {
        return aEstate;
    }

    public ListBaseBean<String> getaImgs() {
        return aImgs;
    }

    public ArrayList<TagObject> getaTag() {
        return aTag;
    }

    public int getiHousingID() {
        return iHousingID;
    }

    public String getiPublishTime() {
        return iPublishTime;
    }

    public String getsAddress() {
        return sAddress;
    }

    public String getsBuildTime() {
        return sBuildTime;
    }

    public String getsCommissionInfo() {
        return sCommissionInfo;
    }

    public String getsConfig() {
        return sConfig;
    }

    public String getsDecorationType() {
        return sDecorationType;
    }

    public String getsDescription() {
        return sDescription;
    }

    public String getsEstate() {
        return sEstate;
    }

    public String getsFloorInfo() {
        return sFloorInfo;
    }

    public String getsHouseType() {
        return sHouseType;
    }

    public String getsLink() {
        return sLink;
    }

    public String getsPayType() {
        return sPayType;
    }

    public String getsPrice() {
        return sPrice;
    }

    public String getsPriceUnit() {
        return sPriceUnit;
    }

    public String getsRentType() {
        return sRentType;
    }

    public String getsSpace() {
        return sSpace;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setAgent(AgentEntity agent) {
        this.agent = agent;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public void setTransport(TrafficBean transport) {
        this.transport = transport;
    }

    public void setaEstate(ArrayList<HouseItem> aEstate) {
        this.aEstate = aEstate;
    }

    public void setaImgs(ListBaseBean<String> aImgs) {
        this.aImgs = aImgs;
    }

    public void setaTag(ArrayList<TagObject> aTag) {
        this.aTag = aTag;
    }

    public void setiHousingID(int iHousingID) {
        this.iHousingID = iHousingID;
    }

    public void setiPublishTime(String iPublishTime) {
        this.iPublishTime = iPublishTime;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public void setsBuildTime(String sBuildTime) {
        this.sBuildTime = sBuildTime;
    }

    public void setsCommissionInfo(String sCommissionInfo) {
        this.sCommissionInfo = sCommissionInfo;
    }

    public void setsConfig(String sConfig) {
        this.sConfig = sConfig;
    }

    public void setsDecorationType(String sDecorationType) {
        this.sDecorationType = sDecorationType;
    }

    public void setsDescription(String sDescription) {
        this.sDescription = sDescription;
    }

    public void setsEstate(String sEstate) {
        this.sEstate = sEstate;
    }

    public void setsFloorInfo(String sFloorInfo) {
        this.sFloorInfo = sFloorInfo;
    }

    public void setsHouseType(String sHouseType) {
        this.sHouseType = sHouseType;
    }

    public void setsLink(String sLink) {
        this.sLink = sLink;
    }

    public void setsPayType(String sPayType) {
        this.sPayType = sPayType;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    public void setsPriceUnit(String sPriceUnit) {
        this.sPriceUnit = sPriceUnit;
    }

    public void setsRentType(String sRentType) {
        this.sRentType = sRentType;
    }

    public void setsSpace(String sSpace) {
        this.sSpace = sSpace;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    /**
     * Returns 0 because no file descriptors are flagged among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the write and read orders differ, every later read lands on the wrong field, or fails
        // where an int or byte is expected.
        dest.writeInt(iHousingID);
        dest.writeString(sPrice);
        dest.writeString(sAddress);
        dest.writeString(sConfig);
        dest.writeString(sDescription);
        dest.writeString(sEstate);
        dest.writeString(sLink);
        dest.writeString(sPriceUnit);
        dest.writeString(sTitle);

        dest.writeString(sHouseType);
        dest.writeString(sRentType);
        dest.writeString(sPayType);

        dest.writeString(sSpace);

        dest.writeString(sFloorInfo);
        dest.writeString(sDecorationType);
        dest.writeString(sBuildTime);
        dest.writeString(iPublishTime);
        dest.writeString(sCommissionInfo);

        dest.writeParcelable(geo, 0);

        // Transport is written only when present, as two strings (bus, then subway). A one-byte
        // presence marker precedes it: 0 means absent, 1 means the two strings follow.
        if (null != transport) {
            dest.writeByte((byte) 1);
            dest.writeString(transport.getBus());
            dest.writeString(transport.getSubway());
        } else {
            dest.writeByte((byte) 0);
        }
        // The image block is written only when the list is non-null and non-empty. The total comes
        // first (the list length when the total is 0), then the URL list. Otherwise a total of 0
        // is written and no list follows.
        if (null != aImgs && null != aImgs.getList() && aImgs.getList().size() > 0) {
            // Example: iTotal 0 with 3 URLs writes 3; iTotal 20 with 3 URLs writes 20. A non-null
            // but empty list takes the else branch, so the reader leaves aImgs null.
            dest.writeInt(aImgs.getiTotal() != 0 ? aImgs.getiTotal() : aImgs.getList().size());
            dest.writeStringList(aImgs.getList());
        } else {
            dest.writeInt(0);
        }
        if (null == aTag) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // writeList writes each tag through writeValue, so each TagObject must be a type
            // Parcel can write, and readList later needs TagObject's class loader to rebuild it.
            dest.writeList(aTag);
        }
    }

    /**
     * Rebuilds a bean by starting from a default-constructed instance and reading each value in
     * the order writeToParcel wrote it.
     */
    public static Parcelable.Creator<HftZfHouseDetailBean> CREATOR = new Parcelable.Creator<HftZfHouseDetailBean>() {
        @Override
        public HftZfHouseDetailBean createFromParcel(Parcel source) {
            HftZfHouseDetailBean bean = new HftZfHouseDetailBean();
            bean.setiHousingID(source.readInt());
            bean.setsPrice(source.readString());
            bean.setsAddress(source.readString());
            bean.setsConfig(source.readString());
            bean.setsDescription(source.readString());
            bean.setsEstate(source.readString());
            bean.setsLink(source.readString());
            bean.setsPriceUnit(source.readString());
            bean.setsTitle(source.readString());

            bean.setsHouseType(source.readString());
            bean.setsRentType(source.readString());
            bean.setsPayType(source.readString());

            bean.setsSpace(source.readString());

            bean.setsFloorInfo(source.readString());
            bean.setsDecorationType(source.readString());
            bean.setsBuildTime(source.readString());
            bean.setiPublishTime(source.readString());
            bean.setsCommissionInfo(source.readString());

            // The class loader lets readParcelable find GeoBean's own CREATOR.
            bean.setGeo((GeoBean) source.readParcelable(GeoBean.class.getClassLoader()));

            // Mirrors the transport presence byte; bus and subway strings are read back here.
            if (source.readByte() == 1) {
                bean.setTransport(new TrafficBean(source));
            }

            // i is the image total written earlier; 0 means no string list follows, so nothing
            // more is read for images and aImgs stays null.
            int i = source.readInt();
            if (0 != i) {
                ListBaseBean<String> imgs = new ListBaseBean<String>();
                // iTotal takes the written total, which can differ from the list size when the
                // writer's iTotal was non-zero.
                imgs.setiTotal(i);

                ArrayList<String> list = new ArrayList<String>();
                // readStringList fills the supplied list in place from the data that
                // writeStringList produced.
                source.readStringList(list);
                imgs.setList(list);

                bean.setaImgs(imgs);
            }

            // A presence byte of 1 means writeList data follows; an empty tag list written earlier
            // comes back as an empty list, not null.
            if (source.readByte() == 1) {
                ArrayList<TagObject> list = new ArrayList<TagObject>();
                source.readList(list, TagObject.class.getClassLoader());
                bean.setaTag(list);
            } else {
                // Set explicitly, so a presence byte of 0 always yields a null aTag.
                bean.setaTag(null);
            }
            return bean;
        }

        @Override
        public HftZfHouseDetailBean[] newArray(int size) {
            // Called by Parcel when it reads arrays of beans; the new array's elements start out
            // null.
            return new HftZfHouseDetailBean[size];
        }
    };

}
