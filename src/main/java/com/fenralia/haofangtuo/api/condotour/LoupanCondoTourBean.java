/*
 * Describes one tour route as listed for a property: city, route id and name, viewing time,
 * deadline, a numeric status and a user count. Every JSON key except "deadline" is mapped with
 * @JSONField. The object is parceled in a fixed order of string and int values.
 */
package com.fenralia.haofangtuo.api.condotour;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * Description: 楼盘看房团列表Bean
 */

public class LoupanCondoTourBean extends BaseModel implements Parcelable {
  /**
   * fastjson fills this from "city_name". The remaining annotated fields map their snake_case keys
   * the same way.
   */
  @JSONField(name = "city_name")
  private String cityName;
  @JSONField(name = "line_id")
  private int lineId;
  @JSONField(name = "line_name")
  private String lineName;
  @JSONField(name = "watch_time")
  private String watchTime;
  /**
   * Has no annotation, so the JSON key is "deadline" itself.
   */
  private String deadline;
  /**
   * Only a numeric status is kept here, with no display string next to it.
   */
  @JSONField(name = "status_id")
  private int statusId;
  /**
   * Taken from "user_cnt" and parceled as the last int.
   */
  @JSONField(name = "user_cnt")
  private int userCnt;

  public String getCityName() {
    return cityName;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public int getLineId() {
    return lineId;
  }

  public void setLineId(int lineId) {
    this.lineId = lineId;
  }

  public String getLineName() {
    return lineName;
  }

  public void setLineName(String lineName) {
    this.lineName = lineName;
  }

  public String getWatchTime() {
    return watchTime;
  }

  public void setWatchTime(String watchTime) {
    this.watchTime = watchTime;
  }

  public String getDeadline() {
    return deadline;
  }

  public void setDeadline(String deadline) {
    this.deadline = deadline;
  }

  public int getStatusId() {
    return statusId;
  }

  public void setStatusId(int statusId) {
    this.statusId = statusId;
  }

  public int getUserCnt() {
    return userCnt;
  }

  public void setUserCnt(int userCnt) {
    this.userCnt = userCnt;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is string, int, string, string, string, int, int. The Parcel constructor must
    // follow the same sequence.
    dest.writeString(this.cityName);
    dest.writeInt(this.lineId);
    dest.writeString(this.lineName);
    dest.writeString(this.watchTime);
    dest.writeString(this.deadline);
    dest.writeInt(this.statusId);
    dest.writeInt(this.userCnt);
  }

  public LoupanCondoTourBean() {
  }

  /**
   * Mirrors writeToParcel one for one. Three strings are read in a row, so a reorder among them
   * would not fail; it would only mix up the values.
   */
  protected LoupanCondoTourBean(Parcel in) {
    this.cityName = in.readString();
    this.lineId = in.readInt();
    this.lineName = in.readString();
    this.watchTime = in.readString();
    this.deadline = in.readString();
    this.statusId = in.readInt();
    this.userCnt = in.readInt();
  }

  /**
   * Used by LoupanCondoTourListBean's createTypedArrayList to rebuild each element.
   */
  public static final Parcelable.Creator<LoupanCondoTourBean> CREATOR = new Parcelable.Creator<LoupanCondoTourBean>() {
    @Override
    public LoupanCondoTourBean createFromParcel(Parcel source) {
      return new LoupanCondoTourBean(source);
    }

    @Override
    public LoupanCondoTourBean[] newArray(int size) {
      return new LoupanCondoTourBean[size];
    }
  };
}
