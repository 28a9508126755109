/*
 * Carries seven permission flags the server sends for a new-house customer. They cover viewing
 * progress, adding or updating a viewing, showing a QR code, a second report, showing past
 * applications and submitting an application. Each flag is an int that fastjson binds from a
 * snake_case JSON key. The class does not interpret the values, so callers decide what counts as
 * allowed, and the Parcel code writes and reads the flags in declaration order.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class NewHouseOperateBean extends BaseModel implements Parcelable {

    /**
     * The flags are ints rather than booleans, so any number the server sends is kept as is. The
     * JSON key, not the field name, decides which field a value fills: can_add_seehouse goes to
     * canAddSeehouse, for example.
     */
    @JSONField(name = "can_view_progress")
    private int canViewProgress;
    @JSONField(name = "can_add_seehouse")
    private int canAddSeehouse;
    @JSONField(name = "can_update_seehouse")
    private int canUpdateSeehouse;
    @JSONField(name = "can_show_qr_code")
    private int canShowQrCode;
    @JSONField(name = "can_two_report")
    private int canTwoReport;
    @JSONField(name = "can_show_history_apply")
    private int canShowHistoryApply;
    @JSONField(name = "can_submit_apply")
    private int canSubmitApply;

    public NewHouseOperateBean() {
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

    /**
     * All seven values are ints read in declaration order. Because they share a type, swapping two
     * lines here or in writeToParcel would raise no error and would silently move one flag into
     * another, such as canShowQrCode arriving in canTwoReport.
     */
    protected NewHouseOperateBean(Parcel in) {
        canViewProgress = in.readInt();
        canAddSeehouse = in.readInt();
        canUpdateSeehouse = in.readInt();
        canShowQrCode = in.readInt();
        canTwoReport = in.readInt();
        canShowHistoryApply = in.readInt();
        canSubmitApply = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(canViewProgress);
        dest.writeInt(canAddSeehouse);
        dest.writeInt(canUpdateSeehouse);
        dest.writeInt(canShowQrCode);
        dest.writeInt(canTwoReport);
        dest.writeInt(canShowHistoryApply);
        dest.writeInt(canSubmitApply);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<NewHouseOperateBean> CREATOR = new Parcelable.Creator<NewHouseOperateBean>() {
        @Override
        public NewHouseOperateBean createFromParcel(Parcel in) {
            return new NewHouseOperateBean(in);
        }

        @Override
        public NewHouseOperateBean[] newArray(int size) {
            return new NewHouseOperateBean[size];
        }
    };
}
