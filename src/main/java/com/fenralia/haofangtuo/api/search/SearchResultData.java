/*
 * Wraps a home search result in a BaseEntity. The data field holds four lists of house entries,
 * for communities, new houses, rental houses and second-hand houses. Each entry carries an id,
 * name, type, region and address. The two classes below are inner rather than static, so each
 * instance is tied to an enclosing outer object. Accessors store and return the lists themselves,
 * with no copying or null handling.
 */
package com.fenralia.haofangtuo.api.search;

import com.fenralia.palibrary.entity.BaseEntity;

import java.util.List;

public class SearchResultData extends BaseEntity {

    /**
     * Public as well as exposed through getData and setData, so code may assign it directly
     * without going through the setter.
     */
    public HomeSearchResultBean data;

    public SearchResultData() {
    }

    /**
     * Passes errCode straight to the BaseEntity constructor and leaves data null.
     */
    public SearchResultData(String errCode) {
        super(errCode);
    }

    public HomeSearchResultBean getData() {
        return data;
    }

    public void setData(HomeSearchResultBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one needs an existing SearchResultData, as in
     * outer.new HomeSearchResultBean().
     */
    public class HomeSearchResultBean {

        private List<HouseListEntity> communityList;
        private List<HouseListEntity> newHouseList;
        private List<HouseListEntity> rentHouseList;
        private List<HouseListEntity> secondHouseList;

        public List<HouseListEntity> getRentHouseList() {
            return rentHouseList;
        }

        public void setRentHouseList(List<HouseListEntity> rentHouseList) {
            this.rentHouseList = rentHouseList;
        }

        public List<HouseListEntity> getNewHouseList() {
            return newHouseList;
        }

        public void setNewHouseList(List<HouseListEntity> newHouseList) {
            this.newHouseList = newHouseList;
        }

        public List<HouseListEntity> getSecondHouseList() {
            return secondHouseList;
        }

        public void setSecondHouseList(List<HouseListEntity> secondHouseList) {
            this.secondHouseList = secondHouseList;
        }

        public List<HouseListEntity> getCommunityList() {
            return communityList;
        }

        public void setCommunityList(List<HouseListEntity> communityList) {
            this.communityList = communityList;
        }

        /**
         * Also an inner class, so an instance needs an enclosing HomeSearchResultBean. Note that
         * iID is a String while iType is an int.
         */
        public class HouseListEntity {

            private String iID;
            private String sName;
            private int iType;
            private String sRegion;
            private String sAddress;

            public String getSName() {
                return sName;
            }

            public void setSName(String sName) {
                this.sName = sName;
            }

            public String getSRegion() {
                return sRegion;
            }

            public void setSRegion(String sRegion) {
                this.sRegion = sRegion;
            }

            public String getSAddress() {
                return sAddress;
            }

            public void setSAddress(String sAddress) {
                this.sAddress = sAddress;
            }

            public String getIID() {
                return iID;
            }

            public void setIID(String iID) {
                this.iID = iID;
            }

            public int getIType() {
                return iType;
            }

            public void setIType(int iType) {
                this.iType = iType;
            }
        }
    }
}
