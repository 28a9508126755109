/*
 * Holds one contract appointment record: fastjson fills the fields from JSON keys named in the
 * JSONField annotations, and Parcelable lets Android components pass the record to each other.
 * writeToParcel and the Parcel constructor must stay in the same order: eleven strings, then
 * fifteen ints. That parcel order is not the order the fields are declared in; cityName, for
 * instance, is declared second but parceled eighth. The remaining methods only get and set single
 * fields.
 */
package com.fenralia.haofangtuo.business.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.palibrary.entity.BaseBean;

public class HeTongDealYuYueBean extends BaseBean implements Parcelable {

	/**
	 * The JSONField name, not the Java field name, is the JSON key used for this field.
	 */
	@JSONField(name = "community_address")
	private String communityAdress;// 楼盘地址
	@JSONField(name = "city_name")
	private String cityName; // 城市
	@JSONField(name = "community_space")
	private String communitySpace;// 楼栋单元
	@JSONField(name = "seller_name")
	private String sellerName;		//甲方名称
	@JSONField(name = "buyer_name")
	private String buyerName;		//乙方名称
	@JSONField(name = "seller_agent_name")
	private String sellerAgentName;	//甲方经纪人
	@JSONField(name = "seller_agent_phone")
	private String sellerAgentPhone;//甲方经纪人电话

	@JSONField(name = "agent_rate_description")
	private String agentRateDescription;// 标准

	@JSONField(name = "door_name")
	private String doorName;//门店名称
	@JSONField(name = "door_date")
	private String doorDate;
	@JSONField(name = "door_time")
	private String doorTime;

	/**
	 * The amounts are plain ints with no unit in the code; a key missing from the JSON leaves 0,
	 * so a zero cannot be told apart from an absent value.
	 */
	@JSONField(name = "house_price")
	private int housePrice;  	//房屋价格
	@JSONField(name = "pay_first")
	private int payFirst;		// 首付
	@JSONField(name = "pay_second")
	private int paySecond;  	// 二次付款
	@JSONField(name = "pay_end")
	private int payEnd;		// 尾款

	@JSONField(name = "tax_type")
	private int taxType;// 税费承担
	/**
	 * No JSONField here, so this field is matched by its own name, renting.
	 */
	private int renting; // 租赁情况
	@JSONField(name = "mortgage_type")
	private int mortgageType;// 按揭
	@JSONField(name = "mortgage_money")
	private int mortgageMoney;// 抵押贷款余额
 
	@JSONField(name = "total_commission")
	private int totalCommission; // 中介佣金费

	@JSONField(name = "buyer_commission_first")
	private int buyerCommissionFirst;// 买方中介费首付
	@JSONField(name = "buyer_commission_second")
	private int buyerCommissionSecond;// 二次付款
	@JSONField(name = "buyer_commission_end")
	private int buyerCommissionEnd;// 尾款

	@JSONField(name = "seller_commission_first")
	private int sellerCommissionFirst;// 卖方
	@JSONField(name = "seller_commission_second")
	private int sellerCommissionSecond;
	@JSONField(name = "seller_commission_end")
	private int sellerCommissionEnd;

	/**
	 * Android finds this public static field by the name CREATOR when it rebuilds the object from
	 * a Parcel; newArray returns an array whose slots are all null.
	 */
	public static final Creator<HeTongDealYuYueBean> CREATOR = new Creator<HeTongDealYuYueBean>() {
		@Override
		public HeTongDealYuYueBean createFromParcel(Parcel in) {
			return new HeTongDealYuYueBean(in);
		}

		@Override
		public HeTongDealYuYueBean[] newArray(int size) {
			return new HeTongDealYuYueBean[size];
		}
	};

	/**
	 * Yields an empty record, with null strings and zero amounts, for JSON parsing or callers to
	 * fill in through the setters.
	 */
	public HeTongDealYuYueBean() {}

	/**
	 * Reads each value at the position where writeToParcel wrote it. Moving or adding one read
	 * without the same change in writeToParcel shifts every later value; reading cityName second,
	 * for example, would give it the communitySpace string.
	 */
	protected HeTongDealYuYueBean(Parcel in) {
		communityAdress = in.readString();	
		communitySpace = in.readString();
		sellerName = in.readString();
		buyerName = in.readString();
		sellerAgentName = in.readString();
		sellerAgentPhone = in.readString();

		// 标准
		agentRateDescription = in.readString();
		cityName = in.readString();
		doorName = in.readString();// 门店名称
		doorDate = in.readString();
		doorTime = in.readString();
		// From this point both methods handle ints only, housePrice through sellerCommissionEnd,
		// in the same order.
		housePrice = in.readInt();
		payFirst = in.readInt();//首付
		paySecond = in.readInt();
		payEnd = in.readInt();// 尾款
		taxType = in.readInt();// 税费
		renting = in.readInt();
		mortgageType = in.readInt();// 按揭
		mortgageMoney = in.readInt();//抵押贷款金额
		totalCommission = in.readInt();//中介佣金费
		buyerCommissionFirst = in.readInt();// 中介费
		buyerCommissionSecond = in.readInt();
		buyerCommissionEnd = in.readInt();
		sellerCommissionFirst = in.readInt();
		sellerCommissionSecond = in.readInt();
		sellerCommissionEnd = in.readInt();
	}

	@Override
	public int describeContents() {
		// Zero because the record holds only strings and ints, with no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel writeString and readString carry null through, so an unset string comes back as
		// null rather than as text.
		dest.writeString(communityAdress);  	// 楼盘地址
		dest.writeString(communitySpace); 		// 楼栋单元
		dest.writeString(sellerName);			//甲方名字
		dest.writeString(buyerName);	//乙方名字
		dest.writeString(sellerAgentName);	//甲方经纪人
		dest.writeString(sellerAgentPhone); 	//甲方经纪人电话

		dest.writeString(agentRateDescription);
		dest.writeString(cityName);
		dest.writeString(doorName);// 门店名称
		dest.writeString(doorDate);
		dest.writeString(doorTime);
		dest.writeInt(housePrice);  	//房屋价格
		dest.writeInt(payFirst);	// 首付
		dest.writeInt(paySecond);
		dest.writeInt(payEnd);// 尾款
		dest.writeInt(taxType);// 税费
		dest.writeInt(renting);
		dest.writeInt(mortgageType);// 按揭
		dest.writeInt(mortgageMoney);
		dest.writeInt(totalCommission);
		dest.writeInt(buyerCommissionFirst);// 中介费
		dest.writeInt(buyerCommissionSecond);
		dest.writeInt(buyerCommissionEnd);
		dest.writeInt(sellerCommissionFirst);
		dest.writeInt(sellerCommissionSecond);
		dest.writeInt(sellerCommissionEnd);
	}

	/**
	 * The getters and setters copy values in and out with no checks, so null strings and negative
	 * or zero amounts are stored as given.
	 */
	public String getCommunityAdress() {
		return communityAdress;
	}

	public void setCommunityAdress(String communityAdress) {
		this.communityAdress = communityAdress;
	}

	public String getCommunitySpace() {
		return communitySpace;
	}

	public void setCommunitySpace(String communitySpace) {
		this.communitySpace = communitySpace;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getSellerAgentName() {
		return sellerAgentName;
	}

	public void setSellerAgentName(String sellerAgentName) {
		this.sellerAgentName = sellerAgentName;
	}

	public String getSellerAgentPhone() {
		return sellerAgentPhone;
	}

	public void setSellerAgentPhone(String sellerAgentPhone) {
		this.sellerAgentPhone = sellerAgentPhone;
	}

	public String getAgentRateDescription() {
		return agentRateDescription;
	}

	public void setAgentRateDescription(String agentRateDescription) {
		this.agentRateDescription = agentRateDescription;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDoorName() {
		return doorName;
	}

	public void setDoorName(String doorName) {
		this.doorName = doorName;
	}

	public String getDoorDate() {
		return doorDate;
	}

	public void setDoorDate(String doorDate) {
		this.doorDate = doorDate;
	}

	public String getDoorTime() {
		return doorTime;
	}

	public void setDoorTime(String doorTime) {
		this.doorTime = doorTime;
	}

	public int getHousePrice() {
		return housePrice;
	}

	public void setHousePrice(int housePrice) {
		this.housePrice = housePrice;
	}

	public int getPayFirst() {
		return payFirst;
	}

	public void setPayFirst(int payFirst) {
		this.payFirst = payFirst;
	}

	public int getPaySecond() {
		return paySecond;
	}

	public void setPaySecond(int paySecond) {
		this.paySecond = paySecond;
	}

	public int getPayEnd() {
		return payEnd;
	}

	public void setPayEnd(int payEnd) {
		this.payEnd = payEnd;
	}

	public int getTaxType() {
		return taxType;
	}

	public void setTaxType(int taxType) {
		this.taxType = taxType;
	}

	public int getRenting() {
		return renting;
	}

	public void setRenting(int renting) {
		this.renting = renting;
	}

	public int getMortgageType() {
		return mortgageType;
	}

	public void setMortgageType(int mortgageType) {
		this.mortgageType = mortgageType;
	}

	public int getMortgageMoney() {
		return mortgageMoney;
	}

	public void setMortgageMoney(int mortgageMoney) {
		this.mortgageMoney = mortgageMoney;
	}

	public int getTotalCommission() {
		return totalCommission;
	}

	public void setTotalCommission(int totalCommission) {
		this.totalCommission = totalCommission;
	}

	public int getBuyerCommissionFirst() {
		return buyerCommissionFirst;
	}

	public void setBuyerCommissionFirst(int buyerCommissionFirst) {
		this.buyerCommissionFirst = buyerCommissionFirst;
	}

	public int getBuyerCommissionSecond() {
		return buyerCommissionSecond;
	}

	public void setBuyerCommissionSecond(int buyerCommissionSecond) {
		this.buyerCommissionSecond = buyerCommissionSecond;
	}

	public int getBuyerCommissionEnd() {
		return buyerCommissionEnd;
	}

	public void setBuyerCommissionEnd(int buyerCommissionEnd) {
		this.buyerCommissionEnd = buyerCommissionEnd;
	}

	public int getSellerCommissionFirst() {
		return sellerCommissionFirst;
	}

	public void setSellerCommissionFirst(int sellerCommissionFirst) {
		this.sellerCommissionFirst = sellerCommissionFirst;
	}

	public int getSellerCommissionSecond() {
		return sellerCommissionSecond;
	}

	public void setSellerCommissionSecond(int sellerCommissionSecond) {
		this.sellerCommissionSecond = sellerCommissionSecond;
	}

	public int getSellerCommissionEnd() {
		return sellerCommissionEnd;
	}

	public void setSellerCommissionEnd(int sellerCommissionEnd) {
		this.sellerCommissionEnd = sellerCommissionEnd;
	}

}
