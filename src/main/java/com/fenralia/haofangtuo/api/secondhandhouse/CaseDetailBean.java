/*
 * Holds the detail of one second-hand house case: order identity, property, service manager, buyer
 * and seller, payment split, mortgage state, an operate-button bean and two party lists. Instances
 * move between Android components as a Parcelable, so writeToParcel and the Parcel constructor
 * must handle the same fields in the same order and with the same types. clone builds a copy whose
 * button and list elements are cloned too. equals compares only the payment and mortgage fields
 * and the two party lists, so other fields such as addresses or names do not affect equality.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 案例详情数据
 *
 */

public class CaseDetailBean extends BaseModel implements Parcelable,Cloneable {
    private String order_no;                                //订单编号
    private int order_status;                                 //案源状态状态
    private String order_status_name;                        //案源状态状态描述
    private String original_no;                                //原始单号
    private String regional_plate;                            //区域
    private String property_address;                        //房源地址
    private String certificate_address;                        //证件地址
    private String certificate_no;                            //证件号码
    /**
     * Kept as a double and parceled with writeDouble/readDouble, unlike the money amounts below,
     * which are strings.
     */
    private double building_area;                            //建筑面积
    private int manager_user_id;                                //服务经理id
    private String manager_name;                            //服务经理姓名
    private String manager_phone;                            //服务经理电话
    private int deal_source;                                 //交易来源
    private String deal_source_name;                        //交易来源名称
    private String manager_company;                            //所属公司
    private String manager_store;                            //所属门店
    private String buyer_name;                                //买方姓名
    private String buyer_mobile;                            //买方电话
    private int order_buy_type;                                 //购买方式
    private String order_buy_type_name;                        //购买方式描述
    /**
     * The three amounts below are stored as strings exactly as set; nothing in this class converts
     * them to numbers.
     */
    private String order_business_loan;                        //商业贷款金额
    private String order_public_loan;                            //公积贷款金额
    private String order_one_loan;                            //全款金额
    private String order_buy_desc;                            //购买方式备注
    private String seller_name;                                //卖方名称
    private String seller_mobile;                            //卖方电话
    /**
     * Status and type each have an int code plus a display string; equals checks the two codes but
     * neither display string.
     */
    private int mortgage_loan_status;                        //按揭贷款状态
    private String mortgage_loan_status_name;                //按揭贷款状态描述
    private int mortgage_loan_type;                          //按揭贷款类型
    /**
     * The capital L in the mortgage_Loan_ fields carries into their accessor names, e.g.
     * getMortgage_Loan_amount.
     */
    private String mortgage_Loan_type_name;                  //按揭贷款类型描述
    private String mortgage_Loan_amount;                     //按揭贷款金额
    private String mortgage_Loan_desc;                       //按揭贷款备注
    /**
     * Parceled with writeParcelable and rebuilt with OperateButtonBean's class loader; clone
     * replaces it with the button's own clone.
     */
    private OperateButtonBean operate_button;
    /**
     * Parceled as a typed list: a null list is written as -1 and read back as null, while an empty
     * list comes back empty.
     */
    private ArrayList<SecondBuyerListBean> second_buyer_list;
    /**
     * Uses the same element type as second_buyer_list, so both lists share SecondBuyerListBean's
     * Parcel format and CREATOR.
     */
    private ArrayList<SecondBuyerListBean> second_seller_list;

    /**
     * super.clone first copies every field by reference. Then operate_button and each element of
     * both lists are replaced by their own clones in fresh ArrayLists. Strings and primitives stay
     * shared, which has no effect on the source because Java strings cannot change. Example: a
     * source with two buyers yields a clone whose buyer list holds two new SecondBuyerListBean
     * objects. Editing either one leaves the source's buyers unchanged, and equals between the two
     * then reports the difference.
     */
    @Override
    public Object clone() {
        CaseDetailBean houseBtn = null;
        try{
            // Shallow copy; at this point the clone still refers to this object's button and
            // lists.
            houseBtn = (CaseDetailBean)super.clone();
            houseBtn.operate_button = (OperateButtonBean)this.getOperate_button().clone();
            // A fresh list is required because the shallow copy shares this object's list, so
            // adding to it would also grow the source.
            houseBtn.second_buyer_list = new ArrayList<>();
            for (SecondBuyerListBean item: second_buyer_list) {
                houseBtn.second_buyer_list.add((SecondBuyerListBean)item.clone());
            }

            houseBtn.second_seller_list = new ArrayList<>();
            for (SecondBuyerListBean item: second_seller_list) {
                houseBtn.second_seller_list.add((SecondBuyerListBean)item.clone());
            }

        }catch(CloneNotSupportedException e){
            // If the exception is raised, the stack trace is printed and the method returns
            // whatever houseBtn holds at that point, which is null when super.clone itself failed.
            e.printStackTrace();
        }
        return houseBtn;
    }

    /**
     * Leaves every field at its Java default: null for strings, lists and the button, and 0 for
     * numbers.
     */
    public CaseDetailBean() {

    }

    /**
     * Rebuilds a bean by reading fields in exactly the order writeToParcel writes them. A Parcel
     * carries no field names, so one swapped, missing or wrongly typed read shifts every value
     * after it.
     */
    protected CaseDetailBean(Parcel in) {
        order_no = in.readString();
        order_status = in.readInt();
        order_status_name = in.readString();
        original_no = in.readString();
        regional_plate = in.readString();
        property_address = in.readString();
        certificate_address = in.readString();
        certificate_no = in.readString();
        // Must stay readDouble to match writeDouble; reading an int here would misalign every
        // later field.
        building_area = in.readDouble();
        manager_user_id = in.readInt();
        manager_name = in.readString();
        manager_phone = in.readString();
        deal_source = in.readInt();
        deal_source_name = in.readString();
        manager_company = in.readString();
        manager_store = in.readString();
        buyer_name = in.readString();
        buyer_mobile = in.readString();
        order_buy_type = in.readInt();
        order_buy_type_name = in.readString();
        order_business_loan = in.readString();
        order_public_loan = in.readString();
        order_one_loan = in.readString();
        order_buy_desc = in.readString();
        seller_name = in.readString();
        seller_mobile = in.readString();
        mortgage_loan_status = in.readInt();
        mortgage_loan_status_name = in.readString();
        mortgage_loan_type = in.readInt();
        mortgage_Loan_type_name = in.readString();
        mortgage_Loan_amount = in.readString();
        mortgage_Loan_desc = in.readString();
        // The class loader lets the Parcel resolve the class name that writeParcelable stored
        // ahead of the button's data.
        operate_button = in.readParcelable(OperateButtonBean.class.getClassLoader());
        // createTypedArrayList reads the count written by writeTypedList and builds each element
        // with SecondBuyerListBean.CREATOR; a count of -1 gives null.
        second_buyer_list = in.createTypedArrayList(SecondBuyerListBean.CREATOR);
        // Read after the buyer list, matching the write order.
        second_seller_list = in.createTypedArrayList(SecondBuyerListBean.CREATOR);
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }

    public String getOriginal_no() {
        return original_no;
    }

    public void setOriginal_no(String original_no) {
        this.original_no = original_no;
    }

    public String getRegional_plate() {
        return regional_plate;
    }

    public void setRegional_plate(String regional_plate) {
        this.regional_plate = regional_plate;
    }

    public String getProperty_address() {
        return property_address;
    }

    public void setProperty_address(String property_address) {
        this.property_address = property_address;
    }

    public String getCertificate_address() {
        return certificate_address;
    }

    public void setCertificate_address(String certificate_address) {
        this.certificate_address = certificate_address;
    }

    public String getCertificate_no() {
        return certificate_no;
    }

    public void setCertificate_no(String certificate_no) {
        this.certificate_no = certificate_no;
    }

    public double getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(double building_area) {
        this.building_area = building_area;
    }

    public int getManager_user_id() {
        return manager_user_id;
    }

    public void setManager_user_id(int manager_user_id) {
        this.manager_user_id = manager_user_id;
    }

    public String getManager_name() {
        return manager_name;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public String getManager_phone() {
        return manager_phone;
    }

    public void setManager_phone(String manager_phone) {
        this.manager_phone = manager_phone;
    }

    public int getDeal_source() {
        return deal_source;
    }

    public void setDeal_source(int deal_source) {
        this.deal_source = deal_source;
    }

    public String getDeal_source_name() {
        return deal_source_name;
    }

    public void setDeal_source_name(String deal_source_name) {
        this.deal_source_name = deal_source_name;
    }

    public String getManager_company() {
        return manager_company;
    }

    public void setManager_company(String manager_company) {
        this.manager_company = manager_company;
    }

    public String getManager_store() {
        return manager_store;
    }

    public void setManager_store(String manager_store) {
        this.manager_store = manager_store;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getBuyer_mobile() {
        return buyer_mobile;
    }

    public void setBuyer_mobile(String buyer_mobile) {
        this.buyer_mobile = buyer_mobile;
    }

    public int getOrder_buy_type() {
        return order_buy_type;
    }

    public void setOrder_buy_type(int order_buy_type) {
        this.order_buy_type = order_buy_type;
    }

    public String getOrder_buy_type_name() {
        return order_buy_type_name;
    }

    public void setOrder_buy_type_name(String order_buy_type_name) {
        this.order_buy_type_name = order_buy_type_name;
    }

    public String getOrder_business_loan() {
        return order_business_loan;
    }

    public void setOrder_business_loan(String order_business_loan) {
        this.order_business_loan = order_business_loan;
    }

    public String getOrder_public_loan() {
        return order_public_loan;
    }

    public void setOrder_public_loan(String order_public_loan) {
        this.order_public_loan = order_public_loan;
    }

    public String getOrder_one_loan() {
        return order_one_loan;
    }

    public void setOrder_one_loan(String order_one_loan) {
        this.order_one_loan = order_one_loan;
    }

    public String getOrder_buy_desc() {
        return order_buy_desc;
    }

    public void setOrder_buy_desc(String order_buy_desc) {
        this.order_buy_desc = order_buy_desc;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getSeller_mobile() {
        return seller_mobile;
    }

    public void setSeller_mobile(String seller_mobile) {
        this.seller_mobile = seller_mobile;
    }

    public int getMortgage_loan_status() {
        return mortgage_loan_status;
    }

    public void setMortgage_loan_status(int mortgage_loan_status) {
        this.mortgage_loan_status = mortgage_loan_status;
    }

    public String getMortgage_loan_status_name() {
        return mortgage_loan_status_name;
    }

    public void setMortgage_loan_status_name(String mortgage_loan_status_name) {
        this.mortgage_loan_status_name = mortgage_loan_status_name;
    }

    public int getMortgage_loan_type() {
        return mortgage_loan_type;
    }

    public void setMortgage_loan_type(int mortgage_loan_type) {
        this.mortgage_loan_type = mortgage_loan_type;
    }

    public String getMortgage_Loan_type_name() {
        return mortgage_Loan_type_name;
    }

    public void setMortgage_Loan_type_name(String mortgage_Loan_type_name) {
        this.mortgage_Loan_type_name = mortgage_Loan_type_name;
    }

    public String getMortgage_Loan_amount() {
        return mortgage_Loan_amount;
    }

    public void setMortgage_Loan_amount(String mortgage_Loan_amount) {
        this.mortgage_Loan_amount = mortgage_Loan_amount;
    }

    public String getMortgage_Loan_desc() {
        return mortgage_Loan_desc;
    }

    public void setMortgage_Loan_desc(String mortgage_Loan_desc) {
        this.mortgage_Loan_desc = mortgage_Loan_desc;
    }

    public OperateButtonBean getOperate_button() {
        return operate_button;
    }

    public void setOperate_button(OperateButtonBean operate_button) {
        this.operate_button = operate_button;
    }

    /**
     * Returns the bean's own list, so adding or removing through it changes this bean.
     */
    public ArrayList<SecondBuyerListBean> getSecond_buyer_list() {
        return second_buyer_list;
    }

    public void setSecond_buyer_list(ArrayList<SecondBuyerListBean> second_buyer_list) {
        this.second_buyer_list = second_buyer_list;
    }

    public ArrayList<SecondBuyerListBean> getSecond_seller_list() {
        return second_seller_list;
    }

    public void setSecond_seller_list(ArrayList<SecondBuyerListBean> second_seller_list) {
        this.second_seller_list = second_seller_list;
    }
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the order the Parcel constructor reads them, so a new field must be
     * added at the same position in both places. flags is passed on only to the nested button's
     * writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_no);
        dest.writeInt(order_status);
        dest.writeString(order_status_name);
        dest.writeString(original_no);
        dest.writeString(regional_plate);
        dest.writeString(property_address);
        dest.writeString(certificate_address);
        dest.writeString(certificate_no);
        dest.writeDouble(building_area);
        dest.writeInt(manager_user_id);
        dest.writeString(manager_name);
        dest.writeString(manager_phone);
        dest.writeInt(deal_source);
        dest.writeString(deal_source_name);
        dest.writeString(manager_company);
        dest.writeString(manager_store);
        dest.writeString(buyer_name);
        dest.writeString(buyer_mobile);
        dest.writeInt(order_buy_type);
        dest.writeString(order_buy_type_name);
        dest.writeString(order_business_loan);
        dest.writeString(order_public_loan);
        dest.writeString(order_one_loan);
        dest.writeString(order_buy_desc);
        dest.writeString(seller_name);
        dest.writeString(seller_mobile);
        dest.writeInt(mortgage_loan_status);
        dest.writeString(mortgage_loan_status_name);
        dest.writeInt(mortgage_loan_type);
        dest.writeString(mortgage_Loan_type_name);
        dest.writeString(mortgage_Loan_amount);
        dest.writeString(mortgage_Loan_desc);
        // writeParcelable stores the class name before the contents, which readParcelable uses to
        // pick the class.
        dest.writeParcelable(operate_button, flags);
        // writeTypedList writes the size and then each element without its class name, so the
        // reader must supply the element type's CREATOR.
        dest.writeTypedList(second_buyer_list);
        dest.writeTypedList(second_seller_list);
    }

    /**
     * Android rebuilds Parcelable objects through this public static CREATOR field:
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size with all slots empty.
     */
    public static final Creator<CaseDetailBean> CREATOR = new Creator<CaseDetailBean>() {
        @Override
        public CaseDetailBean createFromParcel(Parcel in) {
            return new CaseDetailBean(in);
        }

        @Override
        public CaseDetailBean[] newArray(int size) {
            return new CaseDetailBean[size];
        }
    };

    /**
     * Compares a fixed set of fields and returns false at the first difference. It checks, in
     * order, the mortgage, provident-fund, commercial and full-payment amounts as strings, then
     * the buy type, mortgage type and mortgage status codes, then the buyer and seller lists.
     * Order number, addresses, names, phones and the operate button are not compared. Example: two
     * beans that differ only in property_address are equal. If order_buy_type is 1 in one and 2 in
     * the other, the method returns false before reaching the lists.
     */
    @Override
    public boolean equals(Object obj) {

        CaseDetailBean oldData = this;
        CaseDetailBean newData = (CaseDetailBean) obj;
        // String.equals compares text exactly, so "50" and "50.0" count as different amounts.
        if (!oldData.getMortgage_Loan_amount().equals(newData.getMortgage_Loan_amount())){
            return false;
        }

        if (!oldData.getOrder_public_loan().equals(newData.getOrder_public_loan())){
            return false;
        }

        if (!oldData.getOrder_business_loan().equals(newData.getOrder_business_loan())){
            return false;
        }

        if (!oldData.getOrder_one_loan().equals(newData.getOrder_one_loan())){
            return false;
        }

        if (oldData.getOrder_buy_type() != newData.getOrder_buy_type()){
            return false;
        }

        if (oldData.getMortgage_loan_type() != newData.getMortgage_loan_type()){
            return false;
        }

        if (oldData.getMortgage_loan_status() != newData.getMortgage_loan_status()){
            return false;
        }

        //买卖方 1.list个数 2.列表每个元素的对比

        if (oldData.getSecond_buyer_list().size() != newData.getSecond_buyer_list().size()){
            return false;
        } else {
            // ArrayList.equals walks both lists in order and calls SecondBuyerListBean.equals on
            // each pair, so the same buyers in a different order count as different.
            if (!oldData.getSecond_buyer_list().equals(newData.getSecond_buyer_list())){
                return false;
            }
        }

        if (oldData.getSecond_seller_list().size() != newData.getSecond_seller_list().size()){
            return false;
        } else {
            // A seller list that matches in size but has one differing element still fails here.
            if (!oldData.getSecond_seller_list().equals(newData.getSecond_seller_list())){
                return false;
            }
        }

        // Reached only when every compared field and both lists match.
        return true;
    }
}
