/*
 * Plain, non-Parcelable record of one trade: creation time, code, count and type as ints, and a
 * memo and state as strings, with bare getters and setters.
 */
package com.fenralia.api.entity.hfb;

public class HFBTradeInfo {
    /**
     * Stored as a plain int; nothing in this class fixes a unit for it or converts it to a date.
     */
    private int iCreateTime;
    private int iTradeCode;
    private int iTradeCount;
    private int iTradeType;
    /**
     * The int fields default to 0 when never set, but this field and sTradeState default to null.
     */
    private String sTradeMemo;
    private String sTradeState;

    public int getiCreateTime() {
        return iCreateTime;
    }
    
    public int getiTradeCode() {
        return iTradeCode;
    }
    
    public int getiTradeCount() {
        return iTradeCount;
    }
    
    public int getiTradeType() {
        return iTradeType;
    }
    
    public String getsTradeMemo() {
        return sTradeMemo;
    }

    public String getsTradeState() {
        return sTradeState;
    }

    public void setiCreateTime(int iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public void setiTradeCode(int iTradeCode) {
        this.iTradeCode = iTradeCode;
    }

    public void setiTradeCount(int iTradeCount) {
        this.iTradeCount = iTradeCount;
    }

    public void setiTradeType(int iTradeType) {
        this.iTradeType = iTradeType;
    }

    public void setsTradeMemo(String sTradeMemo) {
        this.sTradeMemo = sTradeMemo;
    }

    public void setsTradeState(String sTradeState) {
        this.sTradeState = sTradeState;
    }
}
