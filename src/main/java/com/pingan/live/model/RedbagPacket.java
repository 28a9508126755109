/*
 * Response packet carrying four strings, statCode, gCount, redPacketId and amount, each read and
 * written as is, with no conversion or default value.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

public  class RedbagPacket extends BaseReceivePacket {
    private  String statCode;
    private  String gCount;
    private  String redPacketId;
    private  String amount;

    public   String getStatCode() {
        return statCode;
    }

    public  void setStatCode(String statCode) {
        this.statCode = statCode;
    }

    public  String getgCount() {
        return gCount;
    }

    public  void setgCount(String gCount) {
        this.gCount = gCount;
    }

    /**
     * The accessor names spell Redpacket with a lower-case p, while the field is redPacketId.
     */
    public  String getRedpacketId() {
        return redPacketId;
    }

    public  void setRedpacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public  String getAmount() {
        return amount;
    }

    public  void setAmount(String amount) {
        this.amount = amount;
    }
}
