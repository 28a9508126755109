/*
 * Models a paged list response: BaseEntity with a DataEntity payload that holds the page index,
 * the total count and a list of AFinanceDataListEntity items. It overrides setCode and setMsg to
 * assign the inherited code and msg fields directly, which needs those fields to be visible from
 * this subclass. DataEntity and its item type are non-static inner classes, so each needs an
 * enclosing instance.
 */
package com.fenralia.api.entity.finance;

import java.util.List;

import com.fenralia.palibrary.entity.BaseEntity;

public class FinaceNewsBean extends BaseEntity {
    public FinaceNewsBean(String msg){
        super(msg);
    }
    public FinaceNewsBean(){
        super();
    }
    /**
     * This assigns the inherited field directly and does not call super.setCode.
     */
    @Override
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Like setCode, this is a direct assignment with no call to super.setMsg.
     */
    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity data;
    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public class DataEntity {

        public List<AFinanceDataListEntity> aFinanceDataList;
        /**
         * Only the index and the total are carried here, not a page size, so any check for further
         * pages needs the page size from elsewhere.
         */
        public int iPageIndex;
        public int iTotalNum;

        public List<AFinanceDataListEntity> getAFinanceDataList() {
            return aFinanceDataList;
        }

        public int getIPageIndex() {
            return iPageIndex;
        }

        public int getITotalNum() {
            return iTotalNum;
        }

        public void setAFinanceDataList(List<AFinanceDataListEntity> aFinanceDataList) {
            this.aFinanceDataList = aFinanceDataList;
        }

        public void setIPageIndex(int iPageIndex) {
            this.iPageIndex = iPageIndex;
        }

        public void setITotalNum(int iTotalNum) {
            this.iTotalNum = iTotalNum;
        }

        public class AFinanceDataListEntity {
            /**
             * All item fields are Strings except iID, and sDataTime is kept as text.
             */
            public String sH5Url;
            public String sMainTitle;
            public String sDataTime;
            public String sSource;
            public String sImgUrl;
            public int iID;

            public int getIID() {
                return iID;
            }

            public String getSDataTime() {
                return sDataTime;
            }

            public String getSH5Url() {
                return sH5Url;
            }

            public String getSImgUrl() {
                return sImgUrl;
            }

            public String getSMainTitle() {
                return sMainTitle;
            }

            public String getSSource() {
                return sSource;
            }

            public void setIID(int iID) {
                this.iID = iID;
            }

            public void setSDataTime(String sDataTime) {
                this.sDataTime = sDataTime;
            }

            public void setSH5Url(String sH5Url) {
                this.sH5Url = sH5Url;
            }

            public void setSImgUrl(String sImgUrl) {
                this.sImgUrl = sImgUrl;
            }

            public void setSMainTitle(String sMainTitle) {
                this.sMainTitle = sMainTitle;
            }

            public void setSSource(String sSource) {
                this.sSource = sSource;
            }

        }

    }
}
