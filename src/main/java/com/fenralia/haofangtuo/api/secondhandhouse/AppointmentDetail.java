/*
 * Holds one reminder's details inside DataBean; the outer class carries no fields. Every time and
 * party field is a plain String, so no date parsing, time zone or format check happens here, and
 * any field not set stays null. stageList lists the people who can be reminded, each with its own
 * pick flag.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import java.util.List;

/** A deal case node's reminder: times, place, memo, who takes part and the other people to remind. */
public class AppointmentDetail {
    public static class DataBean {
        private String memo;
        /**
         * alertTimeText and doubleTimeText are kept as display text; their meaning and format come
         * from whoever fills them.
         */
        private String alertTimeText;
        private String doubleTimeText;
        /**
         * participatePerson and the buyer and seller fields are single strings rather than lists
         * of people, unlike stageList.
         */
        private String participatePerson;
        private String buyerInformation;
        private String sellerInformation;
        private String processingTime;
        private String processingLocation;
        /**
         * stageList is stored and returned as the same reference, so marking a person by setting
         * checkFlag on an element changes what this bean holds.
         */
        private List<StageListBean> stageList;

        public String getMemo() { return memo; }
        public void setMemo(String memo) { this.memo = memo; }
        public String getAlertTimeText() { return alertTimeText; }
        public void setAlertTimeText(String alertTimeText) { this.alertTimeText = alertTimeText; }
        public String getDoubleTimeText() { return doubleTimeText; }
        public void setDoubleTimeText(String doubleTimeText) { this.doubleTimeText = doubleTimeText; }
        public String getParticipatePerson() { return participatePerson; }
        public void setParticipatePerson(String participatePerson) { this.participatePerson = participatePerson; }
        public String getBuyerInformation() { return buyerInformation; }
        public void setBuyerInformation(String buyerInformation) { this.buyerInformation = buyerInformation; }
        public String getSellerInformation() { return sellerInformation; }
        public void setSellerInformation(String sellerInformation) { this.sellerInformation = sellerInformation; }
        public String getProcessingTime() { return processingTime; }
        public void setProcessingTime(String processingTime) { this.processingTime = processingTime; }
        public String getProcessingLocation() { return processingLocation; }
        public void setProcessingLocation(String processingLocation) { this.processingLocation = processingLocation; }
        public List<StageListBean> getStageList() { return stageList; }
        public void setStageList(List<StageListBean> stageList) { this.stageList = stageList; }

        /** One person of the case who can be reminded; checkFlag 1 when picked. */
        public static class StageListBean {
            private int stageUserId;
            private String stageUserName;
            /**
             * checkFlag is an int; an unset flag reads 0, which is not the picked value 1.
             */
            private int checkFlag;

            public int getStageUserId() { return stageUserId; }
            public void setStageUserId(int stageUserId) { this.stageUserId = stageUserId; }
            public String getStageUserName() { return stageUserName; }
            public void setStageUserName(String stageUserName) { this.stageUserName = stageUserName; }
            public int getCheckFlag() { return checkFlag; }
            public void setCheckFlag(int checkFlag) { this.checkFlag = checkFlag; }
        }
    }
}
