/*
 * Wraps the customer data fetched for editing in a nested DataBean. fastjson fills it using the
 * JSONField names for snake_case keys and the field names otherwise. Codes such as level, source,
 * profession and purpose are ints, while gender, requireType, areaId, houseType and floorType are
 * strings; since LableValueBean.val is an int, the string-typed codes don't compare to it
 * directly. Int fields absent from the response stay 0.
 */
package com.fenralia.haofangtuo.business.customer.customer.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 编辑客户时取回的客户信息（基本信息、更多信息与购房意向）。
 */
public class CustomerEditInfos {

    public static class DataBean {
        private String name;
        private String mobile;
        /**
         * gender is a string here, matching the "1" or "2" that AddCustomerActivity puts into its
         * form map.
         */
        private String gender;
        @JSONField(name = "require_type")
        private String requireType;
        /**
         * These are int codes. An absent key leaves 0, which can't be told apart from a 0 the
         * server actually sent.
         */
        private int level;
        private String remark;
        /**
         * customer_intention and more_info are kept as raw strings, and no structure is parsed
         * from them in this class.
         */
        @JSONField(name = "customer_intention")
        private String customerIntention;
        @JSONField(name = "more_info")
        private String moreInfo;
        private String wechat;
        private int source;
        private int profession;
        @JSONField(name = "house_count")
        private int houseCount;
        @JSONField(name = "household_type")
        private int householdType;
        private int marriage;
        /**
         * Uses the same keys as AddCustomerActivity's other_name, other_mobile1 and other_mobile2
         * parameters, so the values read here line up with what that screen submits.
         */
        @JSONField(name = "other_name")
        private String otherName;
        @JSONField(name = "other_mobile1")
        private String otherMobile1;
        @JSONField(name = "other_mobile2")
        private String otherMobile2;
        /**
         * Price and size come as min/max pairs of ints. Nothing in this class orders or checks the
         * two values, and 0 stands both for a missing value and for a real zero.
         */
        @JSONField(name = "min_price")
        private int minPrice;
        @JSONField(name = "max_price")
        private int maxPrice;
        @JSONField(name = "min_size")
        private int minSize;
        @JSONField(name = "max_size")
        private int maxSize;
        /**
         * areaId, houseType and floorType are strings while layout, decoration and purpose are
         * ints, following the types in the response.
         */
        @JSONField(name = "area_id")
        private String areaId;
        @JSONField(name = "house_type")
        private String houseType;
        @JSONField(name = "floor_type")
        private String floorType;
        private int layout;
        private int decoration;
        private int purpose;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getGender() { return gender; }
        public void setGender(String gender) { this.gender = gender; }
        public String getRequireType() { return requireType; }
        public void setRequireType(String requireType) { this.requireType = requireType; }
        public int getLevel() { return level; }
        public void setLevel(int level) { this.level = level; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public String getCustomerIntention() { return customerIntention; }
        public void setCustomerIntention(String customerIntention) { this.customerIntention = customerIntention; }
        public String getMoreInfo() { return moreInfo; }
        public void setMoreInfo(String moreInfo) { this.moreInfo = moreInfo; }
        public String getWechat() { return wechat; }
        public void setWechat(String wechat) { this.wechat = wechat; }
        public int getSource() { return source; }
        public void setSource(int source) { this.source = source; }
        public int getProfession() { return profession; }
        public void setProfession(int profession) { this.profession = profession; }
        public int getHouseCount() { return houseCount; }
        public void setHouseCount(int houseCount) { this.houseCount = houseCount; }
        public int getHouseholdType() { return householdType; }
        public void setHouseholdType(int householdType) { this.householdType = householdType; }
        public int getMarriage() { return marriage; }
        public void setMarriage(int marriage) { this.marriage = marriage; }
        public String getOtherName() { return otherName; }
        public void setOtherName(String otherName) { this.otherName = otherName; }
        public String getOtherMobile1() { return otherMobile1; }
        public void setOtherMobile1(String otherMobile1) { this.otherMobile1 = otherMobile1; }
        public String getOtherMobile2() { return otherMobile2; }
        public void setOtherMobile2(String otherMobile2) { this.otherMobile2 = otherMobile2; }
        public int getMinPrice() { return minPrice; }
        public void setMinPrice(int minPrice) { this.minPrice = minPrice; }
        public int getMaxPrice() { return maxPrice; }
        public void setMaxPrice(int maxPrice) { this.maxPrice = maxPrice; }
        public int getMinSize() { return minSize; }
        public void setMinSize(int minSize) { this.minSize = minSize; }
        public int getMaxSize() { return maxSize; }
        public void setMaxSize(int maxSize) { this.maxSize = maxSize; }
        public String getAreaId() { return areaId; }
        public void setAreaId(String areaId) { this.areaId = areaId; }
        public String getHouseType() { return houseType; }
        public void setHouseType(String houseType) { this.houseType = houseType; }
        public String getFloorType() { return floorType; }
        public void setFloorType(String floorType) { this.floorType = floorType; }
        public int getLayout() { return layout; }
        public void setLayout(int layout) { this.layout = layout; }
        public int getDecoration() { return decoration; }
        public void setDecoration(int decoration) { this.decoration = decoration; }
        public int getPurpose() { return purpose; }
        public void setPurpose(int purpose) { this.purpose = purpose; }
    }
}
