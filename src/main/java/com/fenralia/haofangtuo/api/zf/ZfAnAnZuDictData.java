/*
 * Holds nine lists of ZfAnAnZuDictBean entries that fastjson fills from the JSON keys named in
 * each @JSONField, such as house_result and judge_reason. Callers read them through getters that
 * return the stored lists themselves. Unlike the other Parcelable classes in this package, it
 * parcels with the untyped writeList and readList pair. writeToParcel writes the nine lists in one
 * fixed order, and the Parcel constructor reads them back into fresh lists in that same order.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.ZfAnAnZuDictBean;
import com.fenralia.haofangtuo.base.BaseData;

import java.util.ArrayList;

public class ZfAnAnZuDictData extends BaseData implements Parcelable {
    /**
     * Each JSON key is set by the annotation, so the Java field names can differ from the keys,
     * and renaming a field leaves the parsed key unchanged.
     */
    @JSONField(name = "house_result")
    private ArrayList<ZfAnAnZuDictBean> aHouseResult;

    @JSONField(name = "survey_state")
    private ArrayList<ZfAnAnZuDictBean> aSurveyState;

    @JSONField(name = "house_toward")
    private ArrayList<ZfAnAnZuDictBean> aToward;

    @JSONField(name = "decorate_type")
    private ArrayList<ZfAnAnZuDictBean> aDecoration;

    /**
     * house_type, ting_type and wei_type are read into three separate lists; nothing here joins
     * them.
     */
    @JSONField(name = "house_type")
    private ArrayList<ZfAnAnZuDictBean> aHouseTypeShi;

    @JSONField(name = "ting_type")
    private ArrayList<ZfAnAnZuDictBean> aHouseTypeTing;

    @JSONField(name = "wei_type")
    private ArrayList<ZfAnAnZuDictBean> aHouseTypeWc;

    @JSONField(name = "survey_situation")
    private ArrayList<ZfAnAnZuDictBean> aSurveySituation;

    @JSONField(name = "judge_reason")
    private ArrayList<ZfAnAnZuDictBean> aJudgeReason;

    /**
     * Getters hand back the stored list itself, so a caller that adds or removes entries changes
     * this object's data.
     */
    public ArrayList<ZfAnAnZuDictBean> getaDecoration() {
        return aDecoration;
    }

    public ArrayList<ZfAnAnZuDictBean> getaHouseResult() {
        return aHouseResult;
    }

    public ArrayList<ZfAnAnZuDictBean> getaHouseTypeShi() {
        return aHouseTypeShi;
    }

    public ArrayList<ZfAnAnZuDictBean> getaHouseTypeTing() {
        return aHouseTypeTing;
    }

    public ArrayList<ZfAnAnZuDictBean> getaHouseTypeWc() {
        return aHouseTypeWc;
    }

    public ArrayList<ZfAnAnZuDictBean> getaJudgeReason() {
        return aJudgeReason;
    }

    public ArrayList<ZfAnAnZuDictBean> getaSurveySituation() {
        return aSurveySituation;
    }

    public ArrayList<ZfAnAnZuDictBean> getaSurveyState() {
        return aSurveyState;
    }

    public ArrayList<ZfAnAnZuDictBean> getaToward() {
        return aToward;
    }

    public void setaDecoration(ArrayList<ZfAnAnZuDictBean> aDecoration) {
        this.aDecoration = aDecoration;
    }

    public void setaHouseResult(ArrayList<ZfAnAnZuDictBean> aHouseResult) {
        this.aHouseResult = aHouseResult;
    }

    public void setaHouseTypeShi(ArrayList<ZfAnAnZuDictBean> aHouseTypeShi) {
        this.aHouseTypeShi = aHouseTypeShi;
    }

    public void setaHouseTypeTing(ArrayList<ZfAnAnZuDictBean> aHouseTypeTing) {
        this.aHouseTypeTing = aHouseTypeTing;
    }

    public void setaHouseTypeWc(ArrayList<ZfAnAnZuDictBean> aHouseTypeWc) {
        this.aHouseTypeWc = aHouseTypeWc;
    }

    public void setaJudgeReason(ArrayList<ZfAnAnZuDictBean> aJudgeReason) {
        this.aJudgeReason = aJudgeReason;
    }

    public void setaSurveySituation(ArrayList<ZfAnAnZuDictBean> aSurveySituation) {
        this.aSurveySituation = aSurveySituation;
    }

    public void setaSurveyState(ArrayList<ZfAnAnZuDictBean> aSurveyState) {
        this.aSurveyState = aSurveyState;
    }
    
    public void setaToward(ArrayList<ZfAnAnZuDictBean> aToward) {
        this.aToward = aToward;
    }

    /**
     * Each field gets a new empty list before readList appends into it, so after this constructor
     * none of the nine fields is null.
     */
    protected ZfAnAnZuDictData(Parcel in) {
        aHouseResult = new ArrayList<>();
        // writeList stores each element with a type marker rather than through a fixed CREATOR, so
        // reading needs a class loader to resolve the element class. The loader of
        // ZfAnAnZuDictBean is passed for that.
        in.readList(aHouseResult, ZfAnAnZuDictBean.class.getClassLoader());

        aSurveyState = new ArrayList<>();
        in.readList(aSurveyState, ZfAnAnZuDictBean.class.getClassLoader());

        aToward = new ArrayList<>();
        in.readList(aToward, ZfAnAnZuDictBean.class.getClassLoader());

        aDecoration = new ArrayList<>();
        in.readList(aDecoration, ZfAnAnZuDictBean.class.getClassLoader());

        aHouseTypeShi = new ArrayList<>();
        in.readList(aHouseTypeShi, ZfAnAnZuDictBean.class.getClassLoader());

        aHouseTypeTing = new ArrayList<>();
        in.readList(aHouseTypeTing, ZfAnAnZuDictBean.class.getClassLoader());

        aHouseTypeWc = new ArrayList<>();
        in.readList(aHouseTypeWc, ZfAnAnZuDictBean.class.getClassLoader());

        aSurveySituation = new ArrayList<>();
        in.readList(aSurveySituation, ZfAnAnZuDictBean.class.getClassLoader());

        aJudgeReason = new ArrayList<>();
        in.readList(aJudgeReason, ZfAnAnZuDictBean.class.getClassLoader());
    }

    public static final Creator<ZfAnAnZuDictData> CREATOR = new Creator<ZfAnAnZuDictData>() {
        @Override
        public ZfAnAnZuDictData createFromParcel(Parcel in) {
            return new ZfAnAnZuDictData(in);
        }

        @Override
        public ZfAnAnZuDictData[] newArray(int size) {
            return new ZfAnAnZuDictData[size];
        }
    };

    /**
     * Leaves all nine lists null until fastjson or the setters assign them.
     */
    public ZfAnAnZuDictData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(aHouseResult);
        dest.writeList(aSurveyState);
        dest.writeList(aToward);
        dest.writeList(aDecoration);
        dest.writeList(aHouseTypeShi);
        dest.writeList(aHouseTypeTing);
        dest.writeList(aHouseTypeWc);
        dest.writeList(aSurveySituation);
        dest.writeList(aJudgeReason);
    }



}
