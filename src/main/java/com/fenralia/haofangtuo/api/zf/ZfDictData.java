/*
 * Groups nineteen lists of dictionary entries that fastjson parses from JSON. Most fields carry an
 * @JSONField annotation naming a JSON key that differs from the a-prefixed Java name, so the
 * annotation is the only link between them. Most lists hold ZfDictBean entries, while aLevelType
 * and aPublishType hold ZfDictAddBean. The class only stores data: each getter returns the stored
 * list itself rather than a copy, so a caller that edits it changes what every other reader of
 * this object sees. A list whose key is absent from the JSON stays null.
 */
package com.fenralia.haofangtuo.api.zf;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.zf.entity.ZfDictAddBean;
import com.fenralia.haofangtuo.base.BaseData;

import java.util.ArrayList;

/**
 * 租房
 *
 */

public class ZfDictData extends BaseData {
    /**
     * The room, hall and toilet keys fill three separate lists named aHouseTypeShi, aHouseTypeTing
     * and aHouseTypeWc. Searching the code for the JSON key will not find the field name, or the
     * reverse.
     */
    @JSONField(name = "room")
    private ArrayList<ZfDictBean> aHouseTypeShi;
    @JSONField(name = "hall")
    private ArrayList<ZfDictBean> aHouseTypeTing;
    @JSONField(name = "toilet")
    private ArrayList<ZfDictBean> aHouseTypeWc;
    /**
     * Keys that start with renting_ lose that prefix in the field names, so renting_pay_type fills
     * aPayType and renting_decoration fills aDecoration.
     */
    @JSONField(name = "renting_decoration")
    private ArrayList<ZfDictBean> aDecoration;
    @JSONField(name = "renting_housetype")
    private ArrayList<ZfDictBean> aHouseType;
    @JSONField(name = "renting_type")
    private ArrayList<ZfDictBean> aType;
    @JSONField(name = "renting_toward")
    private ArrayList<ZfDictBean> aToward;
    @JSONField(name = "renting_equipment")
    private ArrayList<ZfDictBean> aEquipment;
    @JSONField(name = "renting_pay_type")
    private ArrayList<ZfDictBean> aPayType;
    /**
     * rent_require fills aOwnerRequire and person_type fills aPersonType. Renaming the field is
     * safe, but editing the annotation value changes which JSON key is read.
     */
    @JSONField(name = "rent_require")
    private ArrayList<ZfDictBean> aOwnerRequire;
    @JSONField(name = "person_type")
    private ArrayList<ZfDictBean> aPersonType;
    /**
     * house_situations fills aTag, whose name does not resemble the key.
     */
    @JSONField(name = "house_situations")
    private ArrayList<ZfDictBean> aTag;
    /**
     * The three single_room_ keys fill aBathroomType, aDanjianToward and aRoomWindowType.
     * single_room_toward is kept apart from renting_toward, which goes to aToward.
     */
    @JSONField(name = "single_room_toilet")
    private ArrayList<ZfDictBean> aBathroomType;
    @JSONField(name = "single_room_toward")
    private ArrayList<ZfDictBean> aDanjianToward;
    @JSONField(name = "single_room_window")
    private ArrayList<ZfDictBean> aRoomWindowType;
    /**
     * level_type and publisher_type are read as ZfDictAddBean lists, so code that handles these
     * two cannot treat them as ZfDictBean lists.
     */
    @JSONField(name = "level_type")
    private ArrayList<ZfDictAddBean> aLevelType;
    private ArrayList<ZfDictBean> aShareRentType;
    @JSONField(name = "publisher_type")
    private ArrayList<ZfDictAddBean> aPublishType;
    private ArrayList<ZfDictBean> aSex;

    /**
     * Returns the live list without copying, or null when no room key was parsed.
     */
    public ArrayList<ZfDictBean> getaHouseTypeShi() {
        return aHouseTypeShi;
    }

    public void setaHouseTypeShi(ArrayList<ZfDictBean> aHouseTypeShi) {
        this.aHouseTypeShi = aHouseTypeShi;
    }

    public ArrayList<ZfDictBean> getaHouseTypeTing() {
        return aHouseTypeTing;
    }

    public void setaHouseTypeTing(ArrayList<ZfDictBean> aHouseTypeTing) {
        this.aHouseTypeTing = aHouseTypeTing;
    }

    public ArrayList<ZfDictBean> getaHouseTypeWc() {
        return aHouseTypeWc;
    }

    public void setaHouseTypeWc(ArrayList<ZfDictBean> aHouseTypeWc) {
        this.aHouseTypeWc = aHouseTypeWc;
    }

    public ArrayList<ZfDictBean> getaDecoration() {
        return aDecoration;
    }

    public void setaDecoration(ArrayList<ZfDictBean> aDecoration) {
        this.aDecoration = aDecoration;
    }

    public ArrayList<ZfDictBean> getaHouseType() {
        return aHouseType;
    }

    public void setaHouseType(ArrayList<ZfDictBean> aHouseType) {
        this.aHouseType = aHouseType;
    }

    public ArrayList<ZfDictBean> getaType() {
        return aType;
    }

    public void setaType(ArrayList<ZfDictBean> aType) {
        this.aType = aType;
    }

    public ArrayList<ZfDictBean> getaToward() {
        return aToward;
    }

    public void setaToward(ArrayList<ZfDictBean> aToward) {
        this.aToward = aToward;
    }

    public ArrayList<ZfDictBean> getaEquipment() {
        return aEquipment;
    }

    public void setaEquipment(ArrayList<ZfDictBean> aEquipment) {
        this.aEquipment = aEquipment;
    }

    public ArrayList<ZfDictBean> getaPayType() {
        return aPayType;
    }

    public void setaPayType(ArrayList<ZfDictBean> aPayType) {
        this.aPayType = aPayType;
    }

    public ArrayList<ZfDictBean> getaOwnerRequire() {
        return aOwnerRequire;
    }

    public void setaOwnerRequire(ArrayList<ZfDictBean> aOwnerRequire) {
        this.aOwnerRequire = aOwnerRequire;
    }

    public ArrayList<ZfDictBean> getaPersonType() {
        return aPersonType;
    }

    public void setaPersonType(ArrayList<ZfDictBean> aPersonType) {
        this.aPersonType = aPersonType;
    }

    public ArrayList<ZfDictBean> getaTag() {
        return aTag;
    }

    public void setaTag(ArrayList<ZfDictBean> aTag) {
        this.aTag = aTag;
    }

    public ArrayList<ZfDictBean> getaBathroomType() {
        return aBathroomType;
    }

    public void setaBathroomType(ArrayList<ZfDictBean> aBathroomType) {
        this.aBathroomType = aBathroomType;
    }

    public ArrayList<ZfDictBean> getaDanjianToward() {
        return aDanjianToward;
    }

    public void setaDanjianToward(ArrayList<ZfDictBean> aDanjianToward) {
        this.aDanjianToward = aDanjianToward;
    }

    public ArrayList<ZfDictBean> getaRoomWindowType() {
        return aRoomWindowType;
    }

    public void setaRoomWindowType(ArrayList<ZfDictBean> aRoomWindowType) {
        this.aRoomWindowType = aRoomWindowType;
    }

    public ArrayList<ZfDictAddBean> getaLevelType() {
        return aLevelType;
    }

    public void setaLevelType(ArrayList<ZfDictAddBean> aLevelType) {
        this.aLevelType = aLevelType;
    }

    public ArrayList<ZfDictBean> getaShareRentType() {
        return aShareRentType;
    }

    public void setaShareRentType(ArrayList<ZfDictBean> aShareRentType) {
        this.aShareRentType = aShareRentType;
    }

    public ArrayList<ZfDictAddBean> getaPublishType() {
        return aPublishType;
    }

    public void setaPublishType(ArrayList<ZfDictAddBean> aPublishType) {
        this.aPublishType = aPublishType;
    }

    public ArrayList<ZfDictBean> getaSex() {
        return aSex;
    }

    public void setaSex(ArrayList<ZfDictBean> aSex) {
        this.aSex = aSex;
    }
}
