/*
 * Holds a member's club level data as parsed by fastjson: the next level, growth values, level
 * chain, rights, portrait, privileges, this month's growth rows and progress items. The top-level
 * class only stores and returns what the parser sets, and each nested static class models one
 * object or array of the response. JSON keys are mapped by @JSONField on a setter or on a field,
 * and members without one keep the default property name. No method here computes, validates or
 * copies a value.
 */
package com.fenralia.haofangtuo.business.club.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class HftLevelPrivilegeBean extends BaseModel {

    /**
     * Filled from the "next_level" key through its annotated setter.
     */
    private String nextLevel;

    /**
     * Starts as an empty list, so getChain returns an empty list rather than null until setChain
     * replaces it; the setter stores whatever it gets, null included.
     */
    private ArrayList<LevelChain> chain = new ArrayList<>();
    /**
     * 升级成长值
     */

    private int diffValue;
    /**
     * 当前成长值
     */

    private int growthValue;
    /**
     * 成长值升级页面
     */

    private String goToUpgradeUrl;

    /**
     * Filled from "current_level_growth_value" through its setter; as an int it reads 0 until that
     * setter runs.
     */
    private int currentLevelGrowthValue;
    /**
     * 等级权益，升级历程url
     */

    private String levelRoleUrl;

    /**
     * Empty by default and replaced as a whole by the setter mapped to "level_right".
     */
    private ArrayList<LevelRight> levelRight = new ArrayList<>();

    /**
     * Has no JSON name annotation, so it binds under its default property name; starts empty like
     * chain.
     */
    private ArrayList<LevelPortrait> portrait = new ArrayList<>();

    /**
     * 特权
     */

    private LevelPrivateRight privateRight;

    /**
     * 本月成长详情
     */
    @JSONField(name = "growth_detail")
    private MonthGrowthValue growthDetail;

    /**
     * 用户等级信息
     */

    @JSONField(name = "user_level_info")
    private ArrayList<LevelProgressBean> userLevelInfo = new ArrayList<>();

    public ArrayList<LevelChain> getChain() {
        return chain;
    }

    public void setChain(ArrayList<LevelChain> chain) {
        this.chain = chain;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    /**
     * The name mapping sits on this setter, so "growth_value" reaches the field only through this
     * method.
     */
    @JSONField(name = "growth_value")
    public void setGrowthValue(int growthValue) {
        this.growthValue = growthValue;
    }

    public int getDiffValue() {
        return diffValue;
    }

    /**
     * Maps "diff_value"; the field keeps 0 if this setter never runs.
     */
    @JSONField(name = "diff_value")
    public void setDiffValue(int diffValue) {
        this.diffValue = diffValue;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    @JSONField(name = "next_level")
    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public ArrayList<LevelRight> getLevelRight() {
        return levelRight;
    }

    @JSONField(name = "level_right")
    public void setLevelRight(ArrayList<LevelRight> levelRight) {
        this.levelRight = levelRight;
    }

    public ArrayList<LevelPortrait> getPortrait() {
        return portrait;
    }

    public void setPortrait(ArrayList<LevelPortrait> portrait) {
        this.portrait = portrait;
    }

    public LevelPrivateRight getPrivateRight() {
        return privateRight;
    }

    /**
     * Maps "private_right"; the field stays null until this runs, so a caller must check it before
     * reading its list or url.
     */
    @JSONField(name = "private_right")
    public void setPrivateRight(LevelPrivateRight privateRight) {
        this.privateRight = privateRight;
    }

    public int getCurrentLevelGrowthValue() {
        return currentLevelGrowthValue;
    }

    /**
     * Maps "current_level_growth_value" onto the field through this setter.
     */
    @JSONField(name = "current_level_growth_value")
    public void setCurrentLevelGrowthValue(int currentLevelGrowthValue) {
        this.currentLevelGrowthValue = currentLevelGrowthValue;
    }


    public String getLevelRoleUrl() {
        return levelRoleUrl;
    }

    /**
     * Maps "level_role_url"; the url is stored as text with no format check.
     */
    @JSONField(name = "level_role_url")
    public void setLevelRoleUrl(String levelRoleUrl) {
        this.levelRoleUrl = levelRoleUrl;
    }

    public String getGoToUpgradeUrl() {
        return goToUpgradeUrl;
    }

    /**
     * Maps "go_to_upgrade_url"; stored as given, null included.
     */
    @JSONField(name = "go_to_upgrade_url")
    public void setGoToUpgradeUrl(String goToUpgradeUrl) {
        this.goToUpgradeUrl = goToUpgradeUrl;
    }

    public MonthGrowthValue getGrowthDetail() {
        return growthDetail;
    }

    /**
     * The "growth_detail" name is mapped on the field, not here; this setter only stores the
     * value, null included.
     */
    public void setGrowthDetail(MonthGrowthValue growthDetail) {
        this.growthDetail = growthDetail;
    }

    /**
     * Returns the list object itself, so a caller that changes it changes this bean's state.
     */
    public ArrayList<LevelProgressBean> getUserLevelInfo() {
        return userLevelInfo;
    }

    public void setUserLevelInfo(ArrayList<LevelProgressBean> userLevelInfo) {
        this.userLevelInfo = userLevelInfo;
    }


    /**
     * One step of the level chain: a display name and an int current; both keys use default names.
     */
    public static class LevelChain extends BaseModel {

        private String name;
        private int current;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }
    }



    /**
     * One level right with a name, a link url and an int checked value; it is kept as an int, not
     * a boolean, so any number the server sends is stored unchanged.
     */
    public static class LevelRight extends BaseModel {

        private int checked;
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A titled group of portrait entries; unlike the outer lists, detail has no initializer and is
     * null until set.
     */
    public static class LevelPortrait extends BaseModel {
        private String title;
        private ArrayList<PortraitDetail> detail;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<PortraitDetail> getDetail() {
            return detail;
        }

        public void setDetail(ArrayList<PortraitDetail> detail) {
            this.detail = detail;
        }

        /**
         * A named entry with an int percent; no range is enforced, so a value outside 0 to 100
         * passes through unchanged.
         */
        public static class PortraitDetail extends BaseModel {

            private int percent;
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }
        }

    }

    /**
     * Privilege section holding a link url and a list of items; the list has no initializer and is
     * null until setList runs.
     */
    public static class LevelPrivateRight extends BaseModel {
        private ArrayList<PrivateRightList> list;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ArrayList<PrivateRightList> getList() {
            return list;
        }

        /**
         * The parameter name differs from the field, but binding follows the setter name, so the
         * key is still "list".
         */
        public void setList(ArrayList<PrivateRightList>  privateRightList) {
            this.list = privateRightList;
        }

        /**
         * One privilege item; prices and units stay strings, so no numeric parsing or formatting
         * happens here, and each snake_case key reaches its field through the annotated setter.
         */
        public static class PrivateRightList extends BaseModel {
            private String name;
            private String desc;
            private String currentPrice;
            private String currentUnit;
            private String originPrice;
            private String originUnit;
            private String coverImg;
            /**
             * tag has no annotation, so it binds under its own name like name and desc.
             */
            private String tag;
            private String detailUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            @JSONField(name = "current_price")
            public void setCurrentPrice(String currentPrice) {
                this.currentPrice = currentPrice;
            }

            public String getCurrentUnit() {
                return currentUnit;
            }

            @JSONField(name = "current_unit")
            public void setCurrentUnit(String currentUnit) {
                this.currentUnit = currentUnit;
            }

            public String getOriginPrice() {
                return originPrice;
            }

            @JSONField(name = "origin_price")
            public void setOriginPrice(String originPrice) {
                this.originPrice = originPrice;
            }

            public String getOriginUnit() {
                return originUnit;
            }

            @JSONField(name = "origin_unit")
            public void setOriginUnit(String originUnit) {
                this.originUnit = originUnit;
            }

            public String getCoverImg() {
                return coverImg;
            }

            @JSONField(name = "cover_img")
            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            @JSONField(name = "detail_url")
            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }
        }
    }

    /**
     * Wraps this month's growth rows; detail has no initializer and is null until set.
     */
    public static class MonthGrowthValue extends BaseModel {

        private ArrayList<GrowthDetail> detail;

        public ArrayList<GrowthDetail> getDetail() {
            return detail;
        }

        public void setDetail(ArrayList<GrowthDetail> detail) {
            this.detail = detail;
        }

        /**
         * A named growth row with an int person and two int averages; the "avg_jg" and "avg_qg"
         * keys are mapped on the fields, not on the setters.
         */
        public static class GrowthDetail extends BaseModel {

            private String name;

            private int person;
            @JSONField(name = "avg_jg")
            private int avgJg;
            @JSONField(name = "avg_qg")
            private int avgQg;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPerson() {
                return person;
            }

            public void setPerson(int person) {
                this.person = person;
            }

            public int getAvgJg() {
                return avgJg;
            }

            public void setAvgJg(int avgJg) {
                this.avgJg = avgJg;
            }

            public int getAvgQg() {
                return avgQg;
            }

            public void setAvgQg(int avgQg) {
                this.avgQg = avgQg;
            }
        }
    }

    /**
     * One progress item: title, current and total values are mapped on the fields, while the two
     * colour strings carry no annotation and keep their default names. With current 30 and total
     * 100 the bean just holds 30 and 100; no ratio is worked out here.
     */
    public static class LevelProgressBean extends BaseModel {

        @JSONField(name = "title")
        private String sName;
        @JSONField(name = "current_value")
        private int iActual;
        @JSONField(name = "total_value")
        private int iTarget;
        /**
         * Colour values are plain strings with no format check.
         */
        private String sColorStart;
        private String sColorEnd;

        public int getiTarget() {
            return iTarget;
        }

        public void setiTarget(int iTarget) {
            this.iTarget = iTarget;
        }


        public int getiActual() {
            return iActual;
        }

        public void setiActual(int iActual) {
            this.iActual = iActual;
        }

        public String getsName() {
            return sName;
        }

        public void setsName(String sName) {
            this.sName = sName;
        }

        public String getsColorStart() {
            return sColorStart;
        }

        public void setsColorStart(String sColorStart) {
            this.sColorStart = sColorStart;
        }

        public String getsColorEnd() {
            return sColorEnd;
        }

        public void setsColorEnd(String sColorEnd) {
            this.sColorEnd = sColorEnd;
        }
    }
}
