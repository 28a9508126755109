/*
 * Plain holder for one house's details: estate name, building, unit, room, area, price, owner name
 * and owner mobile, each kept as a string with a getter and setter.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean;

public class ActivateHouseDetailBean {
    /**
     * No field has a default, so any value that is never set stays null. Nothing here trims,
     * parses or formats the strings, so callers check them before use.
     */
    private String building;
    private String name;
    private String ownerMobile;
    private String ownerName;
    private String price;
    private String room;
    private String space;
    private String unit;

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
