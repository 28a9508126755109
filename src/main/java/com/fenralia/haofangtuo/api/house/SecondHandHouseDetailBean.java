/*
 * Holds the full detail of one second-hand house listing. It carries text and number fields, six
 * nested objects (location, images, transport and three agent fields) and five lists (estate
 * items, tags, suggestions, attributes and comments). Every field has a plain getter and setter.
 * The Parcelable part lets the whole bean travel in a Parcel: writeToParcel flattens it, the
 * protected Parcel constructor rebuilds it, and CREATOR is the entry point Android calls. Writer
 * and reader must handle fields in exactly the same order: ints and strings first, then the nested
 * objects through writeValue, then each list behind a one-byte presence flag.
 */
package com.fenralia.haofangtuo.api.house;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.pub.BaseHouseDetailBean;
import com.fenralia.api.entity.pub.TrafficBean;
import com.fenralia.haofangtuo.api.robhouse.AllAgent;
import com.fenralia.haofangtuo.api.robhouse.CommentInfo;

import java.util.ArrayList;

/**
 * 二手房详情
 */
public class SecondHandHouseDetailBean extends BaseHouseDetailBean implements Parcelable {
    private int housing_id;
    private String sEstate;    //楼盘
    private String name; //小区名称
    private String title;
    /**
     * Prices are plain ints, with their unit text kept separately in totalunit and priceunit; the
     * class does no arithmetic or conversion on them.
     */
    private int totalprice;
    private String totalunit;
    private int unit_price;
    private String priceunit;
    private String house_type;
    private String sArea;
    private String sBoard;
    private int iCert;
    private int iCommunityID;
    private String sDescription;
    private int iWatched;

    private ArrayList<HouseItem> aEstate;   //楼盘信息
    private ArrayList<TagObject> aTag;
    private String address;
    private String link;

    /**
     * Any of these nested objects may be null; writeValue stores a type tag before each one, so a
     * null field comes back as null after a Parcel round trip.
     */
    private GeoBean geo;
    private ListBaseBean<String> imgs;
    private TrafficBean transport;
    private AgentEntity agent;
    private AllAgent allAgent;
    private AgentEntity watchAgent; //带看经纪人

    /**
     * Each list may be null or empty, and the Parcel format keeps those two cases apart through a
     * flag byte.
     */
    private ArrayList<HouseOldfBean> suggest;
    private ArrayList<HouseItem> attribute;
    private ArrayList<CommentInfo> aCommentList;

    /**
     * Leaves every field at its Java default, 0 for ints and null for references, until setters
     * fill it.
     */
    public SecondHandHouseDetailBean() {
    }

    public String getAddress() {
        return address;
    }

    public AgentEntity getAgent() {
        return agent;
    }

    public AllAgent getAllAgent() {
        return allAgent;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this bean; the
     * other list getters behave the same way.
     */
    public ArrayList<HouseItem> getAttribute() {
        return attribute;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public String getHouse_type() {
        return house_type;
    }

    public int getHousing_id() {
        return housing_id;
    }

    public ListBaseBean<String> getImgs() {
        return imgs;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getPriceunit() {
        return priceunit;
    }

    public ArrayList<HouseOldfBean> getSuggest() {
        return suggest;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalprice() {
        return totalprice;
    }

    public String getTotalunit() {
        return totalunit;
    }

    public TrafficBean getTransport() {
        return transport;
    }

    public int getUnit_price() {
        return unit_price;
    }

    public AgentEntity getWatchAgent() {
        return watchAgent;
    }

    public ArrayList<CommentInfo> getaCommentList() {
        return aCommentList;
    }

    public ArrayList<HouseItem> getaEstate() {
        return aEstate;
    }

    public ArrayList<TagObject> getaTag() {
        return aTag;
    }

    public int getiCert() {
        return iCert;
    }

    public int getiCommunityID() {
        return iCommunityID;
    }

    public int getiWatched() {
        return iWatched;
    }

    public String getsArea() {
        return sArea;
    }

    public String getsBoard() {
        return sBoard;
    }

    public String getsDescription() {
        return sDescription;
    }

    public String getsEstate() {
        return sEstate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgent(AgentEntity agent) {
        this.agent = agent;
    }

    public void setAllAgent(AllAgent allAgent) {
        this.allAgent = allAgent;
    }

    public void setAttribute(ArrayList<HouseItem> attribute) {
        this.attribute = attribute;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public void setHousing_id(int housing_id) {
        this.housing_id = housing_id;
    }

    public void setImgs(ListBaseBean<String> imgs) {
        this.imgs = imgs;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceunit(String priceunit) {
        this.priceunit = priceunit;
    }

    public void setSuggest(ArrayList<HouseOldfBean> suggest) {
        this.suggest = suggest;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalprice(int totalprice) {
        this.totalprice = totalprice;
    }

    public void setTotalunit(String totalunit) {
        this.totalunit = totalunit;
    }

    public void setTransport(TrafficBean transport) {
        this.transport = transport;
    }

    public void setUnit_price(int unit_price) {
        this.unit_price = unit_price;
    }

    public void setWatchAgent(AgentEntity watchAgent) {
        this.watchAgent = watchAgent;
    }

    public void setaCommentList(ArrayList<CommentInfo> aCommentList) {
        this.aCommentList = aCommentList;
    }

    public void setaEstate(ArrayList<HouseItem> aEstate) {
        this.aEstate = aEstate;
    }

    public void setaTag(ArrayList<TagObject> aTag) {
        this.aTag = aTag;
    }

    public void setiCert(int iCert) {
        this.iCert = iCert;
    }

    public void setiCommunityID(int iCommunityID) {
        this.iCommunityID = iCommunityID;
    }

    public void setiWatched(int iWatched) {
        this.iWatched = iWatched;
    }

    public void setsArea(String sArea) {
        this.sArea = sArea;
    }

    public void setsBoard(String sBoard) {
        this.sBoard = sBoard;
    }

    public void setsDescription(String sDescription) {
        this.sDescription = sDescription;
    }

    public void setsEstate(String sEstate) {
        this.sEstate = sEstate;
    }

    /**
     * Prints only a subset of fields, each list through its own toString. house_type, sArea,
     * sBoard, the i-prefixed ints, sDescription, allAgent, watchAgent and aCommentList are not
     * printed.
     */
    @Override
    public String toString() {
        return "SecondHandHouseDetailBean [housing_id=" + housing_id + ", sEstate=" + sEstate + ", name=" + name
            + ", title=" + title + ", totalprice=" + totalprice + ", totalunit=" + totalunit
            + ", unit_price=" + unit_price + ", priceunit="
            + priceunit + ", aEstate=" + aEstate + ", aTag=" + aTag + ", address=" + address + ", link=" + link
            + ", geo=" + geo + ", imgs=" + imgs + ", transport=" + transport + ", agent=" + agent + ", suggest="
            + suggest + ", attribute=" + attribute + "]";
    }

    /**
     * Returning 0 flags that the bean holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract with the Parcel constructor: the first int is
     * housing_id, then the strings and ints as listed. Inserting, removing or reordering a line
     * without the same change in the reader shifts every later read and yields wrong values or a
     * read failure.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.housing_id);
        dest.writeString(this.sEstate);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeInt(this.totalprice);
        dest.writeString(this.totalunit);
        dest.writeInt(this.unit_price);
        dest.writeString(this.priceunit);
        dest.writeString(this.house_type);
        dest.writeString(this.sArea);
        dest.writeString(this.sBoard);
        dest.writeInt(this.iCert);
        dest.writeInt(this.iCommunityID);
        dest.writeString(this.sDescription);
        dest.writeInt(this.iWatched);
        dest.writeString(this.address);
        dest.writeString(this.link);
        // writeValue handles the nested objects, so each must be a type Parcel.writeValue
        // supports, such as Parcelable or Serializable; an unsupported type throws at write time.
        dest.writeValue(this.geo);
        dest.writeValue(this.imgs);
        dest.writeValue(this.transport);
        dest.writeValue(this.agent);
        dest.writeValue(this.allAgent);
        dest.writeValue(this.watchAgent);
        // A flag byte precedes each list: 0 means null and nothing else follows, while 1 is
        // followed by writeList output (size, then each element). For example, an empty aEstate is
        // written as byte 1 plus size 0 and reads back as an empty list, not null.
        if (aEstate == null) dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeList(aEstate);
        }

        if (suggest == null) dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeList(suggest);
        }

        if(attribute==null) dest.writeByte((byte)0);
        else {
            dest.writeByte((byte) 1);
            dest.writeList(attribute);
        }

        if(aTag==null) dest.writeByte((byte)0);
        else{
            dest.writeByte((byte) 1);
            dest.writeList(aTag);
        }

        // aCommentList comes last, so the reader must take its five flag bytes in this same list
        // order: aEstate, suggest, attribute, aTag, aCommentList.
        if(aCommentList==null) dest.writeByte((byte)0);
        else{
            dest.writeByte((byte) 1);
            dest.writeList(aCommentList);
        }
    }

    /**
     * Rebuilds the bean by reading in the same order writeToParcel wrote. Fields of the base class
     * are neither written nor read here.
     */
    protected SecondHandHouseDetailBean(Parcel in) {
        this.housing_id = in.readInt();
        this.sEstate = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.totalprice = in.readInt();
        this.totalunit = in.readString();
        this.unit_price = in.readInt();
        this.priceunit = in.readString();
        this.house_type = in.readString();
        this.sArea = in.readString();
        this.sBoard = in.readString();
        this.iCert = in.readInt();
        this.iCommunityID = in.readInt();
        this.sDescription = in.readString();
        this.iWatched = in.readInt();
        this.address = in.readString();
        this.link = in.readString();
        // Passing a class loader lets readValue find the nested type's CREATOR or class when the
        // Parcel is read in another context.
        this.geo = (GeoBean) in.readValue(GeoBean.class.getClassLoader());
        // The generic type of the list is not checked at runtime; only the raw ListBaseBean cast
        // is checked.
        this.imgs = (ListBaseBean<String>) in.readValue(ListBaseBean.class.getClassLoader());
        this.transport = (TrafficBean) in.readValue(TrafficBean.class.getClassLoader());
        this.agent = (AgentEntity) in.readValue(AgentEntity.class.getClassLoader());
        this.allAgent = (AllAgent) in.readValue(AllAgent.class.getClassLoader());
        this.watchAgent = (AgentEntity) in.readValue(AgentEntity.class.getClassLoader());
        // Only a flag byte of exactly 1 creates a new list and fills it through readList; any
        // other byte leaves the field null. This mirrors the writer's 0/1 flag.
        if (in.readByte() == 1) {
            aEstate = new ArrayList<HouseItem>();
            in.readList(aEstate, HouseItem.class.getClassLoader());
        } else aEstate = null;

        if (in.readByte() == 1) {
            suggest = new ArrayList<HouseOldfBean>();
            in.readList(suggest, SecondHandHouseDetailBean.class.getClassLoader());
        } else suggest = null;

        if (in.readByte() == 1) {
            attribute = new ArrayList<HouseItem>();
            in.readList(attribute, HouseItem.class.getClassLoader());
        } else attribute = null;

        if(in.readByte()==1){
            aTag = new ArrayList<TagObject>();
            in.readList(aTag,TagObject.class.getClassLoader());
        }else
            aTag = null;

        if(in.readByte()==1){
            aCommentList = new ArrayList<CommentInfo>();
            in.readList(aCommentList,CommentInfo.class.getClassLoader());
        }else
            aCommentList=null;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<SecondHandHouseDetailBean> CREATOR = new Parcelable.Creator<SecondHandHouseDetailBean>() {
        public SecondHandHouseDetailBean createFromParcel(Parcel source) {
            return new SecondHandHouseDetailBean(source);
        }

        // Allocates an empty array of the requested size; its slots start as null.
        public SecondHandHouseDetailBean[] newArray(int size) {
            return new SecondHandHouseDetailBean[size];
        }
    };
}
