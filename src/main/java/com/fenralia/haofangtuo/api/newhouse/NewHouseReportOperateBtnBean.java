/*
 * Carries ten int values, each bound by fastjson to a can_* JSON key. It is nested in
 * NewHouseReportListBean as operate_button and travels inside that bean's parcel through
 * writeParcelable and readParcelable. Its Parcel constructor reads the ten ints in the same order
 * writeToParcel writes them.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class NewHouseReportOperateBtnBean extends BaseModel implements Parcelable {

    /**
     * All ten fields are plain ints with no validation: a key missing from the JSON leaves its
     * field at 0, and any other number sent is stored unchanged.
     */
    @JSONField(name = "can_view_progress")
    private int canViewProgress;//查看报备进度
    @JSONField(name = "can_add_seehouse")
    private int canAddSeehouse;//添加/完善带看
    @JSONField(name = "can_update_seehouse")
    private int canUpdateSeehouse;//修改带看时间
    @JSONField(name = "can_show_qr_code")
    private int canShowQrCode;//展示闲时带看二维码
    @JSONField(name = "can_two_report")
    private int canTwoReport;//二次报备
    @JSONField(name = "can_show_history_apply")
    private int canShowHistoryApply;//查看认筹的历史二维码
    /**
     * canSubmitApply and canApply sit under different JSON keys and occupy different parcel
     * positions, so each keeps its own read and write slot even though their comments read alike.
     */
    @JSONField(name = "can_submit_apply")
    private int canSubmitApply;//认筹申请
    @JSONField(name = "can_hf_see")
    private int canHfSee;//联系管家
    @JSONField(name = "can_history_apply")
    private int canHistoryApply;//查看历史认筹+联系置业顾问
    @JSONField(name = "can_apply")
    private int canApply;//认筹申请

    public NewHouseReportOperateBtnBean() {
    }

    /**
     * Reads the ten ints in declaration order. Every field is an int, so a misordered read would
     * not throw; for example, swapping the reads of canHfSee and canHistoryApply would quietly
     * give each field the other's value.
     */
    protected NewHouseReportOperateBtnBean(Parcel in) {
        canViewProgress = in.readInt();
        canAddSeehouse = in.readInt();
        canUpdateSeehouse = in.readInt();
        canShowQrCode = in.readInt();
        canTwoReport = in.readInt();
        canShowHistoryApply = in.readInt();
        canSubmitApply = in.readInt();
        canHfSee = in.readInt();
        canHistoryApply = in.readInt();
        canApply = in.readInt();
    }

    /**
     * NewHouseReportListBean reads this bean with readParcelable and this class's loader; Android
     * then finds this CREATOR and calls createFromParcel.
     */
    public static final Creator<NewHouseReportOperateBtnBean> CREATOR = new Creator<NewHouseReportOperateBtnBean>() {
        @Override
        public NewHouseReportOperateBtnBean createFromParcel(Parcel in) {
            return new NewHouseReportOperateBtnBean(in);
        }

        @Override
        public NewHouseReportOperateBtnBean[] newArray(int size) {
            return new NewHouseReportOperateBtnBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags goes unused because only ints are written; the ten writes mirror the ten reads one for
     * one.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(canViewProgress);
        parcel.writeInt(canAddSeehouse);
        parcel.writeInt(canUpdateSeehouse);
        parcel.writeInt(canShowQrCode);
        parcel.writeInt(canTwoReport);
        parcel.writeInt(canShowHistoryApply);
        parcel.writeInt(canSubmitApply);
        parcel.writeInt(canHfSee);
        parcel.writeInt(canHistoryApply);
        parcel.writeInt(canApply);
    }

    public int getCanViewProgress() {
        return canViewProgress;
    }

    public void setCanViewProgress(int canViewProgress) {
        this.canViewProgress = canViewProgress;
    }

    public int getCanAddSeehouse() {
        return canAddSeehouse;
    }

    public void setCanAddSeehouse(int canAddSeehouse) {
        this.canAddSeehouse = canAddSeehouse;
    }

    public int getCanUpdateSeehouse() {
        return canUpdateSeehouse;
    }

    public void setCanUpdateSeehouse(int canUpdateSeehouse) {
        this.canUpdateSeehouse = canUpdateSeehouse;
    }

    public int getCanShowQrCode() {
        return canShowQrCode;
    }

    public void setCanShowQrCode(int canShowQrCode) {
        this.canShowQrCode = canShowQrCode;
    }

    public int getCanTwoReport() {
        return canTwoReport;
    }

    public void setCanTwoReport(int canTwoReport) {
        this.canTwoReport = canTwoReport;
    }

    public int getCanShowHistoryApply() {
        return canShowHistoryApply;
    }

    public void setCanShowHistoryApply(int canShowHistoryApply) {
        this.canShowHistoryApply = canShowHistoryApply;
    }

    public int getCanSubmitApply() {
        return canSubmitApply;
    }

    public void setCanSubmitApply(int canSubmitApply) {
        this.canSubmitApply = canSubmitApply;
    }

    public int getCanHfSee() {
        return canHfSee;
    }

    public void setCanHfSee(int canHfSee) {
        this.canHfSee = canHfSee;
    }

    public int getCanHistoryApply() {
        return canHistoryApply;
    }

    public void setCanHistoryApply(int canHistoryApply) {
        this.canHistoryApply = canHistoryApply;
    }

    public int getCanApply() {
        return canApply;
    }

    public void setCanApply(int canApply) {
        this.canApply = canApply;
    }
}
