/*
 * Holds one status int reporting the result of a batch edit submission.
 */
package com.fenralia.api.entity.housemsg;

/**
 * @Description:  批量提交编辑状态
 */
public class HouseMsgdeleteBean {
    private int iStatus;//批量提交编辑结果

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }
}
