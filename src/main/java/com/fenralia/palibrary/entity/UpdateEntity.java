/*
 * Carries the result of an update check: the BaseEntity code and message plus an UpdateBean
 * describing the new package. UpgradeProcess reads the bean to build the upgrade dialog. It then
 * passes the bean's url, md5 and update type on to DownloadService as intent extras.
 */
package com.fenralia.palibrary.entity;

/**
 * 更新
 */
public class UpdateEntity extends BaseEntity {

    /**
     * Stays null until setData is called. checkUpgrade hands it to onSuccess as it is whenever the
     * code is zero.
     */
    private UpdateBean data;

    public UpdateEntity() {
        super();
    }

    /**
     * Used for locally built results such as the mock entity, which then sets the code to zero
     * itself so that isOk returns true.
     */
    public UpdateEntity(String msg) {
        super(msg);
    }

    public UpdateBean getData() {
        return data;
    }

    public void setData(UpdateBean data) {
        this.data = data;
    }

    /**
     * Plain value holder. UpgradeProcess compares iUpdateType with TYPE_UPDATE_MUST (1) to choose
     * between a forced and an optional update. It stores sVer when the user postpones, and
     * DownloadService checks the finished file against sMd5.
     */
    public static class UpdateBean {
        /**
         * 1必须,0非必须
         */
        private int iUpdateType;
        private String sPackage;
        /**
         * 下载地址
         */
        private String sUrl;
        /**
         * 下载框标题
         */
        private String sTitle;
        /**
         * 更新内容
         */
        private String sUpdateMsg;
        /**
         * 版本号
         */
        private String sVer;
        /**
         * md5效验串
         */
        private String sMd5;

        public int getiUpdateType() {
            return iUpdateType;
        }

        public String getsPackage() {
            return sPackage;
        }

        public String getsUrl() {
            return sUrl;
        }

        public String getsTitle() {
            return sTitle;
        }

        public String getsUpdateMsg() {
            return sUpdateMsg;
        }

        public String getsVer() {
            return sVer;
        }

        public String getsMd5() {
            return sMd5;
        }

        public void setiUpdateType(int iUpdateType) {
            this.iUpdateType = iUpdateType;
        }

        public void setsPackage(String sPackage) {
            this.sPackage = sPackage;
        }

        public void setsUrl(String sUrl) {
            this.sUrl = sUrl;
        }

        public void setsTitle(String sTitle) {
            this.sTitle = sTitle;
        }

        public void setsUpdateMsg(String sUpdateMsg) {
            this.sUpdateMsg = sUpdateMsg;
        }

        public void setsVer(String sVer) {
            this.sVer = sVer;
        }

        public void setsMd5(String sMd5) {
            this.sMd5 = sMd5;
        }
    }
}
