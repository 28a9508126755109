/*
 * Mirrors a nested data shape for a working-table list. The outer class holds no fields and only
 * scopes DataBean, which pairs a totalNum count with a list of ListBean entries, each carrying its
 * own ext key-value pairs and taskButtons. Every field is set and read only through plain getters
 * and setters, so lists stay null until a setter fills them, and getters return the stored
 * reference.
 */
package com.fenralia.haofangtuo.business.main.bean;

import java.util.List;

public class HftWorkingTableListBean {

    public static class DataBean {
        /**
         * Kept separate from list.size(); nothing here keeps the two in step, so a caller must
         * compare them itself.
         */
        private int totalNum;
        private List<ListBean> list;

        public int getTotalNum() { return totalNum; }
        public void setTotalNum(int totalNum) { this.totalNum = totalNum; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        /**
         * One entry. Fields default to 0 or null when never set, and no getter substitutes a
         * fallback.
         */
        public static class ListBean {
            private int dataId;
            private String title;
            private String businessName;
            private String statusText;
            private String linkUrl;
            /**
             * A long value, while expireDesc and expireTimeShow are separate strings; no code here
             * derives one from another, so each must be set on its own.
             */
            private long expireTime;
            private String expireDesc;
            private String expireTimeShow;
            private String rejectReason;
            private String applyName;
            private String applyContact;
            private String addTime;
            /**
             * A list rather than a map, so order is kept and the same key may appear more than
             * once.
             */
            private List<ExtBean> ext;
            private List<TaskButtonsBean> taskButtons;

            public int getDataId() { return dataId; }
            public void setDataId(int dataId) { this.dataId = dataId; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getBusinessName() { return businessName; }
            public void setBusinessName(String businessName) { this.businessName = businessName; }
            public String getStatusText() { return statusText; }
            public void setStatusText(String statusText) { this.statusText = statusText; }
            public String getLinkUrl() { return linkUrl; }
            public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
            public long getExpireTime() { return expireTime; }
            public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
            public String getExpireDesc() { return expireDesc; }
            public void setExpireDesc(String expireDesc) { this.expireDesc = expireDesc; }
            public String getExpireTimeShow() { return expireTimeShow; }
            public void setExpireTimeShow(String expireTimeShow) { this.expireTimeShow = expireTimeShow; }
            public String getRejectReason() { return rejectReason; }
            public void setRejectReason(String rejectReason) { this.rejectReason = rejectReason; }
            public String getApplyName() { return applyName; }
            public void setApplyName(String applyName) { this.applyName = applyName; }
            public String getApplyContact() { return applyContact; }
            public void setApplyContact(String applyContact) { this.applyContact = applyContact; }
            public String getAddTime() { return addTime; }
            public void setAddTime(String addTime) { this.addTime = addTime; }
            public List<ExtBean> getExt() { return ext; }
            public void setExt(List<ExtBean> ext) { this.ext = ext; }
            public List<TaskButtonsBean> getTaskButtons() { return taskButtons; }
            public void setTaskButtons(List<TaskButtonsBean> taskButtons) { this.taskButtons = taskButtons; }

            /**
             * One key and value, both strings, with no check that either is present.
             */
            public static class ExtBean {
                private String key;
                private String value;

                public String getKey() { return key; }
                public void setKey(String key) { this.key = key; }
                public String getValue() { return value; }
                public void setValue(String value) { this.value = value; }
            }

            /**
             * Holds a button string, an int type and a url; the type value is not checked here, so
             * any int is accepted.
             */
            public static class TaskButtonsBean {
                private String button;
                private int type;
                private String url;

                public String getButton() { return button; }
                public void setButton(String button) { this.button = button; }
                public int getType() { return type; }
                public void setType(int type) { this.type = type; }
                public String getUrl() { return url; }
                public void setUrl(String url) { this.url = url; }
            }
        }
    }
}
