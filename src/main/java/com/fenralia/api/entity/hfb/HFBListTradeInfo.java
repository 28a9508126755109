/*
 * Plain holder, not Parcelable, for a list of HFBTradeInfo records and a separate total count. The
 * shown code never compares that count with the size of the list.
 */
package com.fenralia.api.entity.hfb;

import java.util.ArrayList;

public class HFBListTradeInfo {
    private ArrayList<HFBTradeInfo> accountRecords;
    private int iTotalResults;

    public ArrayList<HFBTradeInfo> getAccountRecords() {
        return accountRecords;
    }
    
    public int getiTotalResults() {
        return iTotalResults;
    }
    
    public void setAccountRecords(ArrayList<HFBTradeInfo> accountRecords) {
        this.accountRecords = accountRecords;
    }
    
    public void setiTotalResults(int iTotalResults) {
        this.iTotalResults = iTotalResults;
    }
}
