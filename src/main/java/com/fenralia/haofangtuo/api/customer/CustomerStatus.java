/*
 * Wraps the server's reservation status flag and its text. isCanReserve turns the flag into a
 * yes-or-no answer by comparing it with CAN_RESERVE.
 */
package com.fenralia.haofangtuo.api.customer;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class CustomerStatus extends BaseModel {

    /**
     * This is the only flag value that isCanReserve treats as allowing a reservation.
     */
    public final static int CAN_RESERVE = 0;

    private int iCtrReserveStatus;
    private String sCtrReserveStatus;

    @JSONField(name = "appoint_status_flag")
    public int getiCtrReserveStatus() {
        return iCtrReserveStatus;
    }

    @JSONField(name = "appoint_status_flag")
    public void setiCtrReserveStatus(int iCtrReserveStatus) {
        this.iCtrReserveStatus = iCtrReserveStatus;
    }

    @JSONField(name = "appoint_status_desc")
    public String getsCtrReserveStatus() {
        return sCtrReserveStatus;
    }

    @JSONField(name = "appoint_status_desc")
    public void setsCtrReserveStatus(String sCtrReserveStatus) {
        this.sCtrReserveStatus = sCtrReserveStatus;
    }

    /**
     * Returns true only when the flag equals 0; a flag of 1, or any other value, gives false. An
     * instance whose setter was never called also returns true, because the int field defaults to
     * 0.
     */
    public boolean isCanReserve() {
        return iCtrReserveStatus == CAN_RESERVE;
    }
}
