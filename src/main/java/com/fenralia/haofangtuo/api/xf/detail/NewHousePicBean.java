/*
 * Holds one picture entry with its name, price, room and sale data, and flattens all ten fields
 * into a Parcel so it can travel in an Intent or Bundle. writeToParcel and the parcel constructor
 * walk the fields in one fixed order, from area to url. CREATOR hands that constructor and typed
 * arrays to the framework. A new field must be written and read at the same position in both
 * methods.
 */
package com.fenralia.haofangtuo.api.xf.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class NewHousePicBean implements Parcelable {
    private String area;
    private String ext;
    private int id;
    private String imgKey;
    private int isMain;
    private String name;
    private String price;
    private String roomInfo;
    private int saleStatus;
    private String url;

    public NewHousePicBean() {
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgKey() {
        return imgKey;
    }

    public void setImgKey(String imgKey) {
        this.imgKey = imgKey;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    protected NewHousePicBean(Parcel in) {
        area = (String) in.readValue(getClass().getClassLoader());
        ext = (String) in.readValue(getClass().getClassLoader());
        // Ints pass through writeValue boxed and come back as Integer, and the cast unboxes them.
        // writeToParcel always writes a primitive here, so the value read back is never null.
        id = (Integer) in.readValue(getClass().getClassLoader());
        imgKey = (String) in.readValue(getClass().getClassLoader());
        isMain = (Integer) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
        price = (String) in.readValue(getClass().getClassLoader());
        roomInfo = (String) in.readValue(getClass().getClassLoader());
        saleStatus = (Integer) in.readValue(getClass().getClassLoader());
        url = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the read order of the parcel constructor. Reading ext where area was
        // written would silently swap the two strings. Reading a string where an int was written
        // makes the Integer cast throw.
        dest.writeValue(area);
        dest.writeValue(ext);
        dest.writeValue(id);
        dest.writeValue(imgKey);
        dest.writeValue(isMain);
        dest.writeValue(name);
        dest.writeValue(price);
        dest.writeValue(roomInfo);
        dest.writeValue(saleStatus);
        dest.writeValue(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name when it unparcels, so it has to stay public static final
     * and named CREATOR.
     */
    public static final Creator<NewHousePicBean> CREATOR = new Creator<NewHousePicBean>() {
        @Override
        public NewHousePicBean createFromParcel(Parcel in) {
            return new NewHousePicBean(in);
        }

        @Override
        public NewHousePicBean[] newArray(int size) {
            return new NewHousePicBean[size];
        }
    };
}
