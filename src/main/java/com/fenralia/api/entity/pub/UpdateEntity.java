/*
 * Holds a response whose data is an UpdateBean, a plain holder of six strings and one int that are
 * read and written only through accessors; the String constructor passes the response text to
 * BaseEntity.
 */
package com.fenralia.api.entity.pub;

import com.fenralia.palibrary.entity.BaseEntity;

public class UpdateEntity extends BaseEntity {


    private UpdateBean data;

    public UpdateEntity() {
    }

    public UpdateEntity(String responeJson){
        super(responeJson);
    }

    public UpdateBean getData() {
        return data;
    }

    public void setData(UpdateBean data) {
        this.data = data;
    }

    /**
     * No field is checked or derived here; unset strings are null and iUpdateType is 0 until set,
     * so callers must handle missing values.
     */
    public static class UpdateBean {

        private String sUrl;
        private String sMd5;
        private String sPackage;
        private String sTitle;
        /**
         * The only numeric field; this class does not interpret its values.
         */
        private int iUpdateType;
        private String sUpdateMsg;
        private String sVer;

        public void setsUrl(String sUrl) {
            this.sUrl = sUrl;
        }

        public void setsMd5(String sMd5) {
            this.sMd5 = sMd5;
        }

        public void setsPackage(String sPackage) {
            this.sPackage = sPackage;
        }

        public void setsTitle(String sTitle) {
            this.sTitle = sTitle;
        }

        public void setiUpdateType(int iUpdateType) {
            this.iUpdateType = iUpdateType;
        }

        public void setsUpdateMsg(String sUpdateMsg) {
            this.sUpdateMsg = sUpdateMsg;
        }

        public void setsVer(String sVer) {
            this.sVer = sVer;
        }

        public String getsUrl() {
            return sUrl;
        }

        public String getsMd5() {
            return sMd5;
        }

        public String getsPackage() {
            return sPackage;
        }

        public String getsTitle() {
            return sTitle;
        }

        public int getiUpdateType() {
            return iUpdateType;
        }

        public String getsUpdateMsg() {
            return sUpdateMsg;
        }

        public String getsVer() {
            return sVer;
        }
    }
}
