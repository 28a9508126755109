/*
 * Plain holder for the fields of a house-publishing form: community, building, unit and room
 * identifiers, area, price, owner name and phone, verification code, city, carport values,
 * credential image string and loupan_type. It is neither Parcelable nor a BaseModel, so it is only
 * filled and read through setters and getters. Most values are strings, while the city and carport
 * fields are ints.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

public class PublishHouseBaseBean {

    private String xq_id;
    private String build_id;
    private String build_no;
    /**
     * Starts as an empty string, not null, so reading it before any set returns "". The other
     * string fields here start as null.
     */
    private String unit_no = "";
    private String unit_id;
    private String room_no;
    private String area;
    private String price;
    /**
     * Also defaults to an empty string, unlike owner_phone, which starts as null.
     */
    private String owner_name = "";
    private String owner_phone;
    private String valid_code;
    /**
     * The int fields default to zero when never set, so zero cannot be told apart from "not
     * chosen" by value alone.
     */
    private int city_id;
    private int carport;
    private int carportProperty;
    private String accreditPics;  // 证件图片
    /**
     * Has no getter or setter in this class, so it can only be reached by code that accesses the
     * field by name.
     */
    private int loupan_type;

    public String getOwner_phone() {
        return owner_phone;
    }

    public void setOwner_phone(String owner_phone) {
        this.owner_phone = owner_phone;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getBuild_no() {
        return build_no;
    }

    public void setBuild_no(String build_no) {
        this.build_no = build_no;
    }

    public String getXq_id() {
        return xq_id;
    }

    public void setXq_id(String xq_id) {
        this.xq_id = xq_id;
    }

    public String getBuild_id() {
        return build_id;
    }

    public void setBuild_id(String build_id) {
        this.build_id = build_id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getValid_code() {
        return valid_code;
    }

    public void setValid_code(String valid_code) {
        this.valid_code = valid_code;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getCarport() {
        return carport;
    }

    public void setCarport(int carport) {
        this.carport = carport;
    }

    public int getCarportProperty() {
        return carportProperty;
    }

    public void setCarportProperty(int carportProperty) {
        this.carportProperty = carportProperty;
    }

    public String getAccreditPics() {
        return accreditPics;
    }

    public void setAccreditPics(String accreditPics) {
        this.accreditPics = accreditPics;
    }

}
