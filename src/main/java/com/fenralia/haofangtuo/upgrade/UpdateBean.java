/*
 * Holds one update-check response: title, message, package, target version, download URL, update
 * type and MD5, each with a plain getter and setter. DefaultChecker reads the URL, type and MD5 to
 * decide what to report.
 */
package com.fenralia.haofangtuo.upgrade;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class UpdateBean extends BaseModel {
    private String sTitle; // 本次更新标题

    private String sUpdateMsg; // 本次更新提示信息

    private String sPackage; // 包名

    private String sVer; // 目标版本

    /**
     * An empty or null URL makes DefaultChecker report no update.
     */
    private String sUrl; // 下载地址

    /**
     * Copied into preferences under now_check_must_update, but only when the URL is non-empty.
     */
    private int iUpdateType; // 是否立即更新

    /**
     * Compared against the MD5 of a local file with the same name as the URL's file.
     */
    private String sMd5; // MD5

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsUpdateMsg() {
        return sUpdateMsg;
    }

    public void setsUpdateMsg(String sUpdateMsg) {
        this.sUpdateMsg = sUpdateMsg;
    }

    public String getsPackage() {
        return sPackage;
    }

    public void setsPackage(String sPackage) {
        this.sPackage = sPackage;
    }

    public String getsVer() {
        return sVer;
    }

    public void setsVer(String sVer) {
        this.sVer = sVer;
    }

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public int getiUpdateType() {
        return iUpdateType;
    }

    public void setiUpdateType(int iUpdateType) {
        this.iUpdateType = iUpdateType;
    }

    public String getsMd5() {
        return sMd5;
    }

    public void setsMd5(String sMd5) {
        this.sMd5 = sMd5;
    }

}
