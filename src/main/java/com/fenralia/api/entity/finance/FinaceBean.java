/*
 * Models a response that extends BaseEntity with a FinaceData payload made of a banner list and a
 * loan-rate table. The types nest as non-static inner classes: FinaceData sits in FinaceBean,
 * BannerListEntity and HouseLoanRateEntity sit in FinaceData, and RateListEntity sits in
 * HouseLoanRateEntity. Each instance therefore needs an enclosing instance of the type around it.
 * Fields are public and also have accessors, so callers can read or assign them either way.
 */
package com.fenralia.api.entity.finance;

import java.util.List;

import com.fenralia.palibrary.entity.BaseEntity;

public class FinaceBean extends BaseEntity {
    public FinaceBean(String msg){
        super(msg);
    }
    public FinaceBean(){
        super();
    }
    /**
     * The field is public and has no setter here, so it is assigned directly, and getData returns
     * null until that happens.
     */
    public FinaceData data;

    public FinaceData getData() {
        return data;
    }

    /**
     * Because the class is non-static, outside code must create it as bean.new FinaceData(), and
     * the result keeps a reference to that bean.
     */
    public class FinaceData {
        public List<BannerListEntity> bannerList;
        public HouseLoanRateEntity houseLoanRate;
        public List<BannerListEntity> getBannerList() {
            return bannerList;
        }

        public HouseLoanRateEntity getHouseLoanRate() {
            return houseLoanRate;
        }

        public void setBannerList(List<BannerListEntity> bannerList) {
            this.bannerList = bannerList;
        }

        public void setHouseLoanRate(HouseLoanRateEntity houseLoanRate) {
            this.houseLoanRate = houseLoanRate;
        }

        public class BannerListEntity {
            public String sImageUrl;
            /**
             * These accessors capitalise the type prefix (getIId, getSImageUrl), unlike the
             * getiType style used in the other entities.
             */
            public int iId;
            public String sLink;
            public String sName;

            public int getIId() {
                return iId;
            }

            public String getSImageUrl() {
                return sImageUrl;
            }

            public String getSLink() {
                return sLink;
            }

            public String getSName() {
                return sName;
            }

            public void setIId(int iId) {
                this.iId = iId;
            }

            public void setSImageUrl(String sImageUrl) {
                this.sImageUrl = sImageUrl;
            }

            public void setSLink(String sLink) {
                this.sLink = sLink;
            }

            public void setSName(String sName) {
                this.sName = sName;
            }

        }

        public class HouseLoanRateEntity {
            public List<RateListEntity> rateList;
            /**
             * The date is kept as a String and not parsed into a date type.
             */
            public String sUpdateDate;

            public List<RateListEntity> getRateList() {
                return rateList;
            }

            public String getSUpdateDate() {
                return sUpdateDate;
            }

            public void setRateList(List<RateListEntity> rateList) {
                this.rateList = rateList;
            }

            public void setSUpdateDate(String sUpdateDate) {
                this.sUpdateDate = sUpdateDate;
            }

            public class RateListEntity {
                public String sBankName;
                /**
                 * The rates are Strings, so any arithmetic needs them parsed first.
                 */
                public String sFirstRate;
                public String sSecondRate;

                public String getSBankName() {
                    return sBankName;
                }

                public String getSFirstRate() {
                    return sFirstRate;
                }

                public String getSSecondRate() {
                    return sSecondRate;
                }

                public void setSBankName(String sBankName) {
                    this.sBankName = sBankName;
                }

                public void setSFirstRate(String sFirstRate) {
                    this.sFirstRate = sFirstRate;
                }

                public void setSSecondRate(String sSecondRate) {
                    this.sSecondRate = sSecondRate;
                }

            }

        }

    }

}
