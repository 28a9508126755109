/*
 * Holds one points-award result: scalar fields, two lists of AddPointCrown entries and a list of
 * CommonPointBean items. It is filled in one of two ways. A JSON reader can use the no-argument
 * constructor and the setters. A Parcel can use the protected constructor, which must read fields
 * in exactly the order writeToParcel writes them. Every field goes through writeValue/readValue,
 * so each value carries a type tag, and nulls in the string and list fields survive the trip.
 */
package com.fenralia.haofangtuo.business.club.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddPointBean implements Parcelable {
    private String actionUrl;
    private int amount;
    private int autoid;
    private String beginTime;
    private ArrayList<AddPointCrown> crown;
    private String endTime;
    private int exp;
    private boolean flag;
    private String grade;
    private String imgUrl;
    private String index;
    private int isEmpty;
    private String jumpTitle;
    private String jumpUrl;
    /**
     * Declared as List, but after a Parcel round trip it comes back as an ArrayList.
     */
    private List<CommonPointBean> list;
    private String message;
    private ArrayList<AddPointCrown> milestone;
    private int readid;
    private int show;
    private String showTime;
    private String star;
    private String title;
    private int total;
    private int type;

    /**
     * Needed by HftDialogListBean, which rebuilds this bean with fastjson's JSON.parseObject;
     * fastjson creates the instance here and then applies the setters.
     */
    public AddPointBean() {
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAutoid() {
        return autoid;
    }

    public void setAutoid(int autoid) {
        this.autoid = autoid;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this bean.
     */
    public ArrayList<AddPointCrown> getCrown() {
        return crown;
    }

    public void setCrown(ArrayList<AddPointCrown> crown) {
        this.crown = crown;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getIsEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(int isEmpty) {
        this.isEmpty = isEmpty;
    }

    public String getJumpTitle() {
        return jumpTitle;
    }

    public void setJumpTitle(String jumpTitle) {
        this.jumpTitle = jumpTitle;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public List<CommonPointBean> getList() {
        return list;
    }

    public void setList(List<CommonPointBean> list) {
        this.list = list;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<AddPointCrown> getMilestone() {
        return milestone;
    }

    public void setMilestone(ArrayList<AddPointCrown> milestone) {
        this.milestone = milestone;
    }

    public int getReadid() {
        return readid;
    }

    public void setReadid(int readid) {
        this.readid = readid;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Must mirror writeToParcel field for field. Adding a field to one method but not the other
     * shifts every later read, and the type tag then usually makes the next cast fail with
     * ClassCastException.
     */
    protected AddPointBean(Parcel in) {
        actionUrl = (String) in.readValue(getClass().getClassLoader());
        // Primitive fields are unboxed from the written Integer or Boolean; they are never null
        // here because writeToParcel always boxes a primitive value.
        amount = (Integer) in.readValue(getClass().getClassLoader());
        autoid = (Integer) in.readValue(getClass().getClassLoader());
        beginTime = (String) in.readValue(getClass().getClassLoader());
        // The raw ArrayList cast is unchecked; the elements come back as whatever was written,
        // here AddPointCrown objects restored by Java serialization.
        crown = (ArrayList) in.readValue(getClass().getClassLoader());
        endTime = (String) in.readValue(getClass().getClassLoader());
        exp = (Integer) in.readValue(getClass().getClassLoader());
        flag = (Boolean) in.readValue(getClass().getClassLoader());
        grade = (String) in.readValue(getClass().getClassLoader());
        imgUrl = (String) in.readValue(getClass().getClassLoader());
        index = (String) in.readValue(getClass().getClassLoader());
        isEmpty = (Integer) in.readValue(getClass().getClassLoader());
        jumpTitle = (String) in.readValue(getClass().getClassLoader());
        jumpUrl = (String) in.readValue(getClass().getClassLoader());
        list = (List) in.readValue(getClass().getClassLoader());
        message = (String) in.readValue(getClass().getClassLoader());
        milestone = (ArrayList) in.readValue(getClass().getClassLoader());
        readid = (Integer) in.readValue(getClass().getClassLoader());
        show = (Integer) in.readValue(getClass().getClassLoader());
        showTime = (String) in.readValue(getClass().getClassLoader());
        star = (String) in.readValue(getClass().getClassLoader());
        title = (String) in.readValue(getClass().getClassLoader());
        total = (Integer) in.readValue(getClass().getClassLoader());
        type = (Integer) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(actionUrl);
        dest.writeValue(amount);
        dest.writeValue(autoid);
        dest.writeValue(beginTime);
        // writeValue writes each list element by its own type, so every element must be
        // Serializable or otherwise parcel-writable, or writing throws.
        dest.writeValue(crown);
        dest.writeValue(endTime);
        dest.writeValue(exp);
        dest.writeValue(flag);
        dest.writeValue(grade);
        dest.writeValue(imgUrl);
        dest.writeValue(index);
        dest.writeValue(isEmpty);
        dest.writeValue(jumpTitle);
        dest.writeValue(jumpUrl);
        dest.writeValue(list);
        dest.writeValue(message);
        dest.writeValue(milestone);
        dest.writeValue(readid);
        dest.writeValue(show);
        dest.writeValue(showTime);
        dest.writeValue(star);
        dest.writeValue(title);
        dest.writeValue(total);
        dest.writeValue(type);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the class.
     */
    public static final Creator<AddPointBean> CREATOR = new Creator<AddPointBean>() {
        @Override
        public AddPointBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes exactly the values that
            // writeToParcel produced.
            return new AddPointBean(in);
        }

        @Override
        public AddPointBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Creator contract expects.
            return new AddPointBean[size];
        }
    };

    /**
     * Being Serializable is what lets writeValue store these inside the crown and milestone lists.
     */
    public static class AddPointCrown implements Serializable {
        private String honorName;

        public String getHonorName() {
            return honorName;
        }

        public void setHonorName(String honorName) {
            this.honorName = honorName;
        }
    }

    /**
     * Serializable for the same reason, as an element of list; serializing it includes name,
     * amount and exp.
     */
    public static class CommonPointBean implements Serializable {
        private String name;
        private int amount;
        private int exp;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }
    }
}
