/*
 * Holds one order's progress-tracking record, which fastjson fills from the server's snake_case
 * keys, and lets it pass between Android components as a Parcelable. fastjson builds the bean
 * through the no-argument constructor and then fills the thirteen fields. The Parcel constructor
 * and writeToParcel move those same thirteen fields in one fixed order, and the nested step list
 * goes through OrderStepBean's own CREATOR. A new field has to go in at the same position in both
 * Parcel methods, or every value after it is read into the wrong field.
 */
package com.fenralia.haofangtuo.business.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class DealScheduleTrackBean extends BaseModel implements Parcelable {

    /**
     * 房子地址
     */
    @JSONField(name = "house_address")
    private String communityAddress;
    /**
     * 订单步骤
     */
    @JSONField(name = "order_step_id")
    private int orderStepId;
    /**
     * Mapped from the order_step_content key. In parcels it sits right after orderStepId and
     * before orderStepFailure.
     */
    @JSONField(name = "order_step_content")
    private String orderStepContent;
    /**
     * 错误提示
     */
    @JSONField(name = "order_step_failure")
    private String orderStepFailure;
    /**
     * 是否成交
     */
    @JSONField(name = "is_deal")
    private int isDeal;
    /**
     * 是否有佣金
     */
    @JSONField(name = "is_commission")
    private int isCommission;
    /**
     * 预约时间
     */
    @JSONField(name = "order_date")
    private String orderDate;
    /**
     * 步骤明细详情
     */
    @JSONField(name = "order_step")
    private List<OrderStepBean> orderStep;
    /**
     * 楼盘名称
     */
    @JSONField(name = "loupan_name")
    private String loupanName;
    /**
     * 房屋信息
     */
    @JSONField(name = "house_info")
    private String houseInfo;
    /**
     * 订单号
     */
    @JSONField(name = "order_id")
    private String orderid;
    /**
     * 顾问电话
     */
    @JSONField(name = "service_tel")
    private String serviceTel;
    /**
     * 图片
     */
    @JSONField(name = "cover_pic")
    private String imageUrl;

    /**
     * fastjson needs a no-argument constructor so it can create the bean before it assigns the
     * annotated fields.
     */
    public DealScheduleTrackBean() {
    }

    public String getCommunityAddress() {
        return communityAddress;
    }

    public void setCommunityAddress(String communityAddress) {
        this.communityAddress = communityAddress;
    }

    public int getOrderStepId() {
        return orderStepId;
    }

    public void setOrderStepId(int orderStepId) {
        this.orderStepId = orderStepId;
    }

    public String getOrderStepContent() {
        return orderStepContent;
    }

    public void setOrderStepContent(String orderStepContent) {
        this.orderStepContent = orderStepContent;
    }

    public String getOrderStepFailure() {
        return orderStepFailure;
    }

    public void setOrderStepFailure(String orderStepFailure) {
        this.orderStepFailure = orderStepFailure;
    }

    public int getIsDeal() {
        return isDeal;
    }

    public void setIsDeal(int isDeal) {
        this.isDeal = isDeal;
    }

    public int getIsCommission() {
        return isCommission;
    }

    public void setIsCommission(int isCommission) {
        this.isCommission = isCommission;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public List<OrderStepBean> getOrderStep() {
        return orderStep;
    }

    public void setOrderStep(List<OrderStepBean> orderStep) {
        this.orderStep = orderStep;
    }

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public String getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(String houseInfo) {
        this.houseInfo = houseInfo;
    }

    /**
     * The accessors say OrderID while the field is orderid. The JSON key comes only from the
     * field's annotation, order_id.
     */
    public String getOrderID() {
        return orderid;
    }

    public void setOrderID(String orderid) {
        this.orderid = orderid;
    }


    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
/*----------------- Parcelable ------------------*/
    protected DealScheduleTrackBean(Parcel in){
        // A Parcel is read by position, so these reads must follow writeToParcel exactly. Two
        // swapped readString calls would put one field's text in the other, and a misplaced
        // readInt would shift every value read after it.
        communityAddress = in.readString();
        orderStepId =in.readInt();
        orderStepContent = in.readString();
        orderStepFailure = in.readString();
        isDeal = in.readInt();
        isCommission = in.readInt();
        orderDate = in.readString();
        // Rebuilds the step list with OrderStepBean.CREATOR. If writeTypedList was given null,
        // this returns null and not an empty list.
        orderStep = in.createTypedArrayList(OrderStepBean.CREATOR);
        loupanName = in.readString();
        houseInfo = in.readString();
        orderid = in.readString();
        serviceTel = in.readString();
        imageUrl = in.readString();

    }
    /**
     * Android looks this static field up by name when unparcelling. The raw Creator's methods
     * return Object and hand the work to the typed createBean and createBeanArray helpers.
     */
    public static final Creator<DealScheduleTrackBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return createBean(in);
        }

        @Override
        public Object[] newArray(int size) {
            return createBeanArray(size);
        }

        public DealScheduleTrackBean createBean(Parcel in) {
            return new DealScheduleTrackBean(in);
        }

        public DealScheduleTrackBean[] createBeanArray(int size) {
            return new DealScheduleTrackBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order matches the Parcel constructor field by field: strings with writeString and
        // ints with writeInt. A null string is written as null and read back as null.
        dest.writeString(communityAddress);
        dest.writeInt(orderStepId);
        dest.writeString(orderStepContent);
        dest.writeString(orderStepFailure);
        dest.writeInt(isDeal);
        dest.writeInt(isCommission);
        dest.writeString(orderDate);
        // Writes the element count and then each OrderStepBean through its own writeToParcel, or
        // -1 when the list is null.
        dest.writeTypedList(orderStep);
        dest.writeString(loupanName);
        dest.writeString(houseInfo);
        dest.writeString(orderid);
        dest.writeString(serviceTel);
        dest.writeString(imageUrl);
    }
}
