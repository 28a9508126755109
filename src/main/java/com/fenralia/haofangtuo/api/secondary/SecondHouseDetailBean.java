/*
 * Holds the detail of one second-hand house listing as flat fields plus nested section objects.
 * fastjson fills it from JSON, and Android moves it between components as a Parcel. writeToParcel
 * writes the fields in one fixed sequence, and the Parcel constructor reads them back in exactly
 * that sequence, so the two methods form a single contract. Android rebuilds an instance through
 * the static CREATOR. The nested FollowUpInfo and ShareInfo types repeat this write/read pattern
 * on a smaller scale, while BottomBarModel and DescInfoModel are plain holders whose public fields
 * are bound to JSON keys by annotation.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.house.AgentEntity;
import com.fenralia.api.entity.pub.TrafficBean;
import com.fenralia.haofangtuo.business.house.esf.bean.BottomBar;
import com.fenralia.haofangtuo.business.house.esf.bean.DescInfo;
import com.fenralia.haofangtuo.business.house.esf.bean.EquityInfo;
import com.fenralia.haofangtuo.business.house.esf.bean.SurveyInfo;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.TagBean;
import com.fenralia.haofangtuo.business.house.esf.bean.TrustInfo;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Because it implements Parcelable, every field added here must be written in writeToParcel and
 * read at the matching position in the Parcel constructor; otherwise the field is lost, or all
 * later reads shift.
 */
public class SecondHouseDetailBean extends BaseModel implements Parcelable {
    /**
     * Primitive int fields keep their default of 0 when the JSON has no matching key, so a missing
     * value looks the same as a real zero.
     */
    private int house_id;
    private int loupan_id;
    private String loupan_name;
    private String house_title;
    private int average_price;
    private String average_price_unit;
    private String house_type;
    private String space;
    private String floor_info;
    private String decoration_type;
    private int build_time;
    private String house_orientation;
    private String build_type;
    private int collect_type;
    private String house_describe;
    private int publish_time;
    private int commission_info;
    private String estate_name;
    /**
     * Parceled with writeTypedList and rebuilt with EstateDescribeBean.CREATOR, so the element
     * type has to stay Parcelable; a null list comes back as null rather than as an empty list.
     */
    private ArrayList<EstateDescribeBean> estate;
    private String address;
    private String share_link;
    /**
     * Written with writeParcelable, which records the concrete class name before the contents; the
     * reading side passes ListBaseBean's class loader so that name can be resolved.
     */
    private ListBaseBean<String> imgs;
    private TrafficBean transport_info;
    private GeoBean geo;
    private AgentEntity agent;
    private int wechat_id;
    private String city_name;
    private String region_name;
    /**
     * village_id is a String, while house_id, area_id and block_id are ints; the parcel code uses
     * writeString and readString for it, so changing its type means changing both places.
     */
    private String village_id;
    private String village_name;
    private String village_coordinate;
    /**
     * Coordinates are kept as the text received; any numeric use has to parse them and handle null
     * or empty text.
     */
    private String latitude;
    private String longitude;
    private String house_number;
    private String online_time;
    private String house_address;
    private String house_decoration;
    private int recommend_count;
    private int collect_count;
    private int can_change_price;
    private String price_toast;
    private String room_location;
    private String housing_area;//建筑面积
    private String layout;
    private String current_floor;
    private int total_floor;
    /**
     * Price values here are text, each paired with its own unit string in the following field;
     * nothing in this class converts or formats them, unlike average_price, which is an int.
     */
    private String total_price;//总价
    private String total_price_unit;
    private String unit_price;//单价
    private String unit_price_unit;
    private int area_id;
    private String area_name;
    private int block_id;
    private String block_name;
    /**
     * Rich tag objects, parceled through TagBean.CREATOR; they are separate from tagsNames, which
     * holds the plain strings bound from esf_tags.
     */
    private ArrayList<TagBean> tags;
    private String village_address;
    private String block;
    private String region;
    private int can_follow_up;//是否可以跟进

    /**
     * Each section object is parceled on its own with writeParcelable and read back with its own
     * type's class loader; writeParcelable accepts only Parcelable values, so each of these types
     * implements that interface.
     */
    private SurveyInfo survey_info;
    private TrustInfo trust_info;//委托
    private EquityInfo equity_info;//权证
    private DescInfo desc_info;//描述
    private BottomBar bottom_bar;//底部导航

    private ShareInfo share_info;//分享信息
    /**
     * Parceled as a typed list through FollowUpInfo.CREATOR, so it round-trips without writing a
     * class name per element.
     */
    private ArrayList<FollowUpInfo> follow_up;//跟进状态信息
    private int shop_id;
    private int house_added;
    private int shelves_status;
    private String shelves_status_txt;
    /**
     * Public, yet it also has a getter and setter; the annotation binds it to the JSON key
     * shelves_id. It is the first value written to and read from the parcel, ahead of house_id.
     */
    @JSONField(name = "shelves_id")
    public String shelvesId;

    /**
     * Returns the plain tag strings bound from esf_tags; this is null when neither JSON nor the
     * parcel supplied a list, since createStringArrayList returns null for a list that was written
     * as null.
     */
    public List<String> getTagsNames() {
        return tagsNames;
    }

    public void setTagsNames(List<String> tagsNames) {
        this.tagsNames = tagsNames;
    }

    /**
     * The Java name differs from the JSON key, and the annotation is what joins them, so the field
     * can be renamed while the annotation keeps the key esf_tags.
     */
    @JSONField(name = "esf_tags")
    private List<String> tagsNames;

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    /**
     * Bound to report_url; it is the last value in the parcel sequence, written and read after
     * tagsNames.
     */
    @JSONField(name = "report_url")
    private String reportUrl;

    public String getShelvesId() {
        return shelvesId;
    }

    public void setShelvesId(String shelvesId) {
        this.shelvesId = shelvesId;
    }

    public int getCan_follow_up() {
        return can_follow_up;
    }

    public void setCan_follow_up(int can_follow_up) {
        this.can_follow_up = can_follow_up;
    }

    public String getShelves_status_txt() {
        return shelves_status_txt;
    }

    public void setShelves_status_txt(String shelves_status_txt) {
        this.shelves_status_txt = shelves_status_txt;
    }

    /**
     * fastjson needs this no-argument constructor to create an instance before it sets fields;
     * because the protected Parcel constructor exists, Java would not supply one implicitly.
     */
    public SecondHouseDetailBean() {
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public int getLoupan_id() {
        return loupan_id;
    }

    public void setLoupan_id(int loupan_id) {
        this.loupan_id = loupan_id;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public String getHouse_title() {
        return house_title;
    }

    public void setHouse_title(String house_title) {
        this.house_title = house_title;
    }

    public int getAverage_price() {
        return average_price;
    }

    public void setAverage_price(int average_price) {
        this.average_price = average_price;
    }

    public String getAverage_price_unit() {
        return average_price_unit;
    }

    public void setAverage_price_unit(String average_price_unit) {
        this.average_price_unit = average_price_unit;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getFloor_info() {
        return floor_info;
    }

    public void setFloor_info(String floor_info) {
        this.floor_info = floor_info;
    }

    public String getDecoration_type() {
        return decoration_type;
    }

    public void setDecoration_type(String decoration_type) {
        this.decoration_type = decoration_type;
    }

    public int getBuild_time() {
        return build_time;
    }

    public void setBuild_time(int build_time) {
        this.build_time = build_time;
    }

    public String getHouse_orientation() {
        return house_orientation;
    }

    public void setHouse_orientation(String house_orientation) {
        this.house_orientation = house_orientation;
    }

    public String getBuild_type() {
        return build_type;
    }

    public void setBuild_type(String build_type) {
        this.build_type = build_type;
    }

    public int getCollect_type() {
        return collect_type;
    }

    public void setCollect_type(int collect_type) {
        this.collect_type = collect_type;
    }

    public String getHouse_describe() {
        return house_describe;
    }

    public void setHouse_describe(String house_describe) {
        this.house_describe = house_describe;
    }

    public int getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(int publish_time) {
        this.publish_time = publish_time;
    }

    public int getCommission_info() {
        return commission_info;
    }

    public void setCommission_info(int commission_info) {
        this.commission_info = commission_info;
    }

    public String getEstate_name() {
        return estate_name;
    }

    public void setEstate_name(String estate_name) {
        this.estate_name = estate_name;
    }

    public ArrayList<EstateDescribeBean> getEstate() {
        return estate;
    }

    public void setEstate(ArrayList<EstateDescribeBean> estate) {
        this.estate = estate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public ListBaseBean<String> getImgs() {
        return imgs;
    }

    public void setImgs(ListBaseBean<String> imgs) {
        this.imgs = imgs;
    }

    public TrafficBean getTransport_info() {
        return transport_info;
    }

    public void setTransport_info(TrafficBean transport_info) {
        this.transport_info = transport_info;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public AgentEntity getAgent() {
        return agent;
    }

    public void setAgent(AgentEntity agent) {
        this.agent = agent;
    }

    public int getWechat_id() {
        return wechat_id;
    }

    public void setWechat_id(int wechat_id) {
        this.wechat_id = wechat_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getVillage_name() {
        return village_name;
    }

    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }

    public String getVillage_coordinate() {
        return village_coordinate;
    }

    public void setVillage_coordinate(String village_coordinate) {
        this.village_coordinate = village_coordinate;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public String getHouse_address() {
        return house_address;
    }

    public void setHouse_address(String house_address) {
        this.house_address = house_address;
    }

    public String getHouse_decoration() {
        return house_decoration;
    }

    public void setHouse_decoration(String house_decoration) {
        this.house_decoration = house_decoration;
    }

    public int getRecommend_count() {
        return recommend_count;
    }

    public void setRecommend_count(int recommend_count) {
        this.recommend_count = recommend_count;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public int getCan_change_price() {
        return can_change_price;
    }

    public void setCan_change_price(int can_change_price) {
        this.can_change_price = can_change_price;
    }

    public String getPrice_toast() {
        return price_toast;
    }

    public void setPrice_toast(String price_toast) {
        this.price_toast = price_toast;
    }

    public String getRoom_location() {
        return room_location;
    }

    public void setRoom_location(String room_location) {
        this.room_location = room_location;
    }

    public String getHousing_area() {
        return housing_area;
    }

    public void setHousing_area(String housing_area) {
        this.housing_area = housing_area;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getCurrent_floor() {
        return current_floor;
    }

    public void setCurrent_floor(String current_floor) {
        this.current_floor = current_floor;
    }

    public int getTotal_floor() {
        return total_floor;
    }

    public void setTotal_floor(int total_floor) {
        this.total_floor = total_floor;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTotal_price_unit() {
        return total_price_unit;
    }

    public void setTotal_price_unit(String total_price_unit) {
        this.total_price_unit = total_price_unit;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getUnit_price_unit() {
        return unit_price_unit;
    }

    public void setUnit_price_unit(String unit_price_unit) {
        this.unit_price_unit = unit_price_unit;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public int getBlock_id() {
        return block_id;
    }

    public void setBlock_id(int block_id) {
        this.block_id = block_id;
    }

    public String getBlock_name() {
        return block_name;
    }

    public void setBlock_name(String block_name) {
        this.block_name = block_name;
    }

    public ArrayList<TagBean> getTags() {
        return tags;
    }

    public void setTags(ArrayList<TagBean> tags) {
        this.tags = tags;
    }

    public String getVillage_address() {
        return village_address;
    }

    public void setVillage_address(String village_address) {
        this.village_address = village_address;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public SurveyInfo getSurvey_info() {
        return survey_info;
    }

    public void setSurvey_info(SurveyInfo survey_info) {
        this.survey_info = survey_info;
    }

    public TrustInfo getTrust_info() {
        return trust_info;
    }

    public void setTrust_info(TrustInfo trust_info) {
        this.trust_info = trust_info;
    }

    public EquityInfo getEquity_info() {
        return equity_info;
    }

    public void setEquity_info(EquityInfo equity_info) {
        this.equity_info = equity_info;
    }

    public DescInfo getDesc_info() {
        return desc_info;
    }

    public void setDesc_info(DescInfo desc_info) {
        this.desc_info = desc_info;
    }

    public BottomBar getBottom_bar() {
        return bottom_bar;
    }

    public void setBottom_bar(BottomBar bottom_bar) {
        this.bottom_bar = bottom_bar;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    public ArrayList<FollowUpInfo> getFollow_up() {
        return follow_up;
    }

    public void setFollow_up(ArrayList<FollowUpInfo> follow_up) {
        this.follow_up = follow_up;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getHouse_added() {
        return house_added;
    }

    public void setHouse_added(int house_added) {
        this.house_added = house_added;
    }

    public int getShelves_status() {
        return shelves_status;
    }

    public void setShelves_status(int shelves_status) {
        this.shelves_status = shelves_status;
    }

    /**
     * Holds bottom-bar state in public fields that annotations bind to snake_case JSON keys;
     * unlike the BottomBar type kept in bottom_bar, it is not Parcelable.
     */
    public static class BottomBarModel {
        @JSONField(name = "collect_status")
        public int collectStatus;

        @JSONField(name = "recommend_status")
        public int recommendStatus;

        @JSONField(name = "bottom_type")
        public int bottomType;

        /**
         * A list of OwnerBean entries from contact_list; it stays null when the JSON has no such
         * key.
         */
        @JSONField(name = "contact_list")
        public List<OwnerBean> contactList;
    }

    /**
     * Description status bound from JSON by annotation; each status-like value is an int rather
     * than a boolean, so readers compare it against numbers, and toastInfo carries the
     * accompanying text.
     */
    public static class DescInfoModel {
        @JSONField(name = "has_info")
        public int hasInfo;

        @JSONField(name = "job_type")
        public int jobType;

        @JSONField(name = "job_id")
        public int jobId;

        @JSONField(name = "can_update")
        public int canUpdate;

        @JSONField(name = "job_audit")
        public int jobAudit;

        @JSONField(name = "toast_info")
        public String toastInfo;
    }

    /**
     * Declares no fields, so JSON bound to it carries no data.
     */
    public static class TagsModel {

    }

    /**
     * Like TagsModel, it declares no fields and holds no data.
     */
    public static class FollowUpModel {

    }

    /**
     * One follow-up record made of three strings; the outer class parcels a list of these through
     * this type's CREATOR.
     */
    public static class FollowUpInfo extends BaseModel implements Parcelable {
        private String result_id;
        private String remark;
        private String create_time;

        public FollowUpInfo() {
        }


        /**
         * Reads result_id, remark and create_time in the same order writeToParcel writes them; all
         * three are strings, so swapping the order on either side silently swaps values without
         * any error.
         */
        protected FollowUpInfo(Parcel in) {
            result_id = in.readString();
            remark = in.readString();
            create_time = in.readString();
        }

        /**
         * The outer Parcel constructor uses this creator in createTypedArrayList to build each
         * list element from the shared parcel; newArray serves callers that need a typed array.
         */
        public static final Creator<FollowUpInfo> CREATOR = new Creator<FollowUpInfo>() {
            @Override
            public FollowUpInfo createFromParcel(Parcel in) {
                return new FollowUpInfo(in);
            }

            @Override
            public FollowUpInfo[] newArray(int size) {
                return new FollowUpInfo[size];
            }
        };

        public String getResult_id() {
            return result_id;
        }

        public void setResult_id(String result_id) {
            this.result_id = result_id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * The write order here must stay in step with the Parcel constructor above, one
         * writeString per field.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(result_id);
            parcel.writeString(remark);
            parcel.writeString(create_time);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Four strings of share data, parceled as a single object through writeParcelable;
     * readParcelable in the outer constructor finds this CREATOR by way of the class loader it is
     * given.
     */
    public static class ShareInfo extends BaseModel implements Parcelable {
        private String title;
        private String desc;
        private String share_url;
        private String img_url;

        public ShareInfo() {
        }

        /**
         * The order title, desc, share_url, img_url must match writeToParcel; since every value is
         * a string, a mismatch goes unnoticed and just swaps the values.
         */
        protected ShareInfo(Parcel in) {
            title = in.readString();
            desc = in.readString();
            share_url = in.readString();
            img_url = in.readString();
        }

        public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
            @Override
            public ShareInfo createFromParcel(Parcel in) {
                return new ShareInfo(in);
            }

            @Override
            public ShareInfo[] newArray(int size) {
                return new ShareInfo[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(title);
            parcel.writeString(desc);
            parcel.writeString(share_url);
            parcel.writeString(img_url);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Writes shelvesId first, then the other fields mostly in declaration order, ending with
     * tagsNames and reportUrl. For example, if a new string were written after house_id without a
     * matching read, the constructor would take that string's bytes as loupan_id, and every later
     * value would be off by one slot. Each writeInt must also line up with a readInt, and each
     * writeString with a readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shelvesId);
        dest.writeInt(this.house_id);
        dest.writeInt(this.loupan_id);
        dest.writeString(this.loupan_name);
        dest.writeString(this.house_title);
        dest.writeInt(this.average_price);
        dest.writeString(this.average_price_unit);
        dest.writeString(this.house_type);
        dest.writeString(this.space);
        dest.writeString(this.floor_info);
        dest.writeString(this.decoration_type);
        dest.writeInt(this.build_time);
        dest.writeString(this.house_orientation);
        dest.writeString(this.build_type);
        dest.writeInt(this.collect_type);
        dest.writeString(this.house_describe);
        dest.writeInt(this.publish_time);
        dest.writeInt(this.commission_info);
        dest.writeString(this.estate_name);
        // writeTypedList writes a count, or -1 for null, followed by each element's own
        // writeToParcel without class names; the reading side therefore has to name the element
        // CREATOR.
        dest.writeTypedList(this.estate);
        dest.writeString(this.address);
        dest.writeString(this.share_link);
        // writeParcelable, unlike writeTypedList, stores the class name with the value, and a null
        // value is written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.imgs, flags);
        dest.writeParcelable(this.transport_info, flags);
        dest.writeParcelable(this.geo, flags);
        dest.writeParcelable(this.agent, flags);
        dest.writeInt(this.wechat_id);
        dest.writeString(this.city_name);
        dest.writeString(this.region_name);
        dest.writeString(this.village_id);
        dest.writeString(this.village_name);
        dest.writeString(this.village_coordinate);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.house_number);
        dest.writeString(this.online_time);
        dest.writeString(this.house_address);
        dest.writeString(this.house_decoration);
        dest.writeInt(this.recommend_count);
        dest.writeInt(this.collect_count);
        dest.writeInt(this.can_change_price);
        dest.writeString(this.price_toast);
        dest.writeString(this.room_location);
        dest.writeString(this.housing_area);
        dest.writeString(this.layout);
        dest.writeString(this.current_floor);
        dest.writeInt(this.total_floor);
        dest.writeString(this.total_price);
        dest.writeString(this.total_price_unit);
        dest.writeString(this.unit_price);
        dest.writeString(this.unit_price_unit);
        dest.writeInt(this.area_id);
        dest.writeString(this.area_name);
        dest.writeInt(this.block_id);
        dest.writeString(this.block_name);
        // Written as a typed list, so it must be read with TagBean.CREATOR at the same position.
        dest.writeTypedList(this.tags);
        dest.writeString(this.village_address);
        dest.writeString(this.block);
        dest.writeString(this.region);
        dest.writeInt(this.can_follow_up);
        // The six section objects follow one another here; any reordering has to be mirrored in
        // the Parcel constructor's readParcelable calls.
        dest.writeParcelable(this.survey_info, flags);
        dest.writeParcelable(this.trust_info, flags);
        dest.writeParcelable(this.equity_info, flags);
        dest.writeParcelable(this.desc_info, flags);
        dest.writeParcelable(this.bottom_bar, flags);
        dest.writeParcelable(this.share_info, flags);
        // Typed list of FollowUpInfo; each element writes its three strings through
        // FollowUpInfo.writeToParcel.
        dest.writeTypedList(this.follow_up);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.house_added);
        dest.writeInt(this.shelves_status);
        dest.writeString(this.shelves_status_txt);
        // writeStringList writes a count, or -1 for null, then each string; this pairs with
        // createStringArrayList on the reading side.
        dest.writeStringList(this.tagsNames);
        dest.writeString(this.reportUrl);
    }

    /**
     * Returns 0 because no field holds a file descriptor that would need special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it; only CREATOR calls it in this
     * class, and subclasses can reach it because it is protected.
     */
    protected SecondHouseDetailBean(Parcel in) {
        this.shelvesId = in.readString();
        this.house_id = in.readInt();
        this.loupan_id = in.readInt();
        this.loupan_name = in.readString();
        this.house_title = in.readString();
        this.average_price = in.readInt();
        this.average_price_unit = in.readString();
        this.house_type = in.readString();
        this.space = in.readString();
        this.floor_info = in.readString();
        this.decoration_type = in.readString();
        this.build_time = in.readInt();
        this.house_orientation = in.readString();
        this.build_type = in.readString();
        this.collect_type = in.readInt();
        this.house_describe = in.readString();
        this.publish_time = in.readInt();
        this.commission_info = in.readInt();
        this.estate_name = in.readString();
        // Must use the same element CREATOR that matches what writeTypedList wrote; a list written
        // as null comes back as null here.
        this.estate = in.createTypedArrayList(EstateDescribeBean.CREATOR);
        this.address = in.readString();
        this.share_link = in.readString();
        // readParcelable reads the recorded class name and loads it with the given loader, so the
        // loader passed must be able to reach the concrete class written at this position.
        this.imgs = in.readParcelable(ListBaseBean.class.getClassLoader());
        this.transport_info = in.readParcelable(TrafficBean.class.getClassLoader());
        this.geo = in.readParcelable(GeoBean.class.getClassLoader());
        this.agent = in.readParcelable(AgentEntity.class.getClassLoader());
        this.wechat_id = in.readInt();
        this.city_name = in.readString();
        this.region_name = in.readString();
        this.village_id = in.readString();
        this.village_name = in.readString();
        this.village_coordinate = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.house_number = in.readString();
        this.online_time = in.readString();
        this.house_address = in.readString();
        this.house_decoration = in.readString();
        this.recommend_count = in.readInt();
        this.collect_count = in.readInt();
        this.can_change_price = in.readInt();
        this.price_toast = in.readString();
        this.room_location = in.readString();
        this.housing_area = in.readString();
        this.layout = in.readString();
        this.current_floor = in.readString();
        this.total_floor = in.readInt();
        this.total_price = in.readString();
        this.total_price_unit = in.readString();
        this.unit_price = in.readString();
        this.unit_price_unit = in.readString();
        this.area_id = in.readInt();
        this.area_name = in.readString();
        this.block_id = in.readInt();
        this.block_name = in.readString();
        this.tags = in.createTypedArrayList(TagBean.CREATOR);
        this.village_address = in.readString();
        this.block = in.readString();
        this.region = in.readString();
        this.can_follow_up = in.readInt();
        // The section types are read in the same sequence they were written: survey, trust,
        // equity, description, bottom bar and share info.
        this.survey_info = in.readParcelable(SurveyInfo.class.getClassLoader());
        this.trust_info = in.readParcelable(TrustInfo.class.getClassLoader());
        this.equity_info = in.readParcelable(EquityInfo.class.getClassLoader());
        this.desc_info = in.readParcelable(DescInfo.class.getClassLoader());
        this.bottom_bar = in.readParcelable(BottomBar.class.getClassLoader());
        this.share_info = in.readParcelable(ShareInfo.class.getClassLoader());
        // Rebuilds the follow-up list through FollowUpInfo.CREATOR, so each element's constructor
        // reads its three strings in turn.
        this.follow_up = in.createTypedArrayList(FollowUpInfo.CREATOR);
        this.shop_id = in.readInt();
        this.house_added = in.readInt();
        this.shelves_status = in.readInt();
        this.shelves_status_txt = in.readString();
        // Returns null if tagsNames was null when written; otherwise it returns a new list holding
        // the written strings.
        this.tagsNames = in.createStringArrayList();
        this.reportUrl = in.readString();
    }

    /**
     * Android looks up this static field by name when unparceling, so it has to stay public,
     * static and final, and keep the name CREATOR.
     */
    public static final Creator<SecondHouseDetailBean> CREATOR = new Creator<SecondHouseDetailBean>() {
        @Override
        public SecondHouseDetailBean createFromParcel(Parcel source) {
            return new SecondHouseDetailBean(source);
        }

        @Override
        public SecondHouseDetailBean[] newArray(int size) {
            return new SecondHouseDetailBean[size];
        }
    };
}
