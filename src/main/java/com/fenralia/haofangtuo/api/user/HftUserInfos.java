/*
 * Holds a parsed user-profile response as a tree of plain mutable beans: an outer envelope with an
 * integer code, a message string and one DataBean. DataBean bundles the user's details, a few
 * numeric counters and several display sections (honor, business buttons, scores, suggestions,
 * equities, commission links). No method computes anything: each accessor reads or writes exactly
 * one field, so data enters through the setters, usually from a mapper building the tree top-down,
 * and leaves through the getters. Unset int fields read as 0 and unset object, String and list
 * fields read as null, so callers must null-check each level before going deeper. Lists are stored
 * and returned by reference, so a change made through a getter's result changes the bean itself.
 */
package com.fenralia.haofangtuo.api.user;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level envelope whose three fields are independent of each other, so a response without data
 * still carries code and msg.
 */
public class HftUserInfos extends BaseBean {

    /**
     * Left at 0 when never set; no range is checked here, so any int the source holds is kept as
     * it is.
     */
    private int code;
    private String msg;
    /**
     * Null until setData runs, and every nested section is reached only through this reference, so
     * chaining getData() into a nested getter throws NullPointerException when the payload had no
     * data.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be instantiated without an HftUserInfos instance, which
     * reflection-based mappers need; each section it groups may be null independently of the
     * others.
     */
    public static class DataBean {

        private UserInfoBean user_info;
        /**
         * These four counters are plain ints with no bounds and no consistency checks between
         * them; a missing value reads as 0, which cannot be told apart from a real 0.
         */
        private int grade;
        private int integral;
        private int growth;
        private int star;
        private String star_level_desc;
        private HonorBean honor;
        private MyBussinessListBean my_bussiness;
        /**
         * Kept as a raw String; nothing here parses or validates it as a URL.
         */
        private String question_url;
        private ScoreListBean score_list;
        private MySuggestBean my_suggest;
        private EquityListBean equity_list;
        private CommissionRelationBean commission_relation;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public int getGrade() {
            return grade;
        }

        public int getIntegral() {
            return integral;
        }

        public int getGrowth() {
            return growth;
        }

        public int getStar() {
            return star;
        }

        public String getStar_level_desc() {
            return star_level_desc;
        }

        public HonorBean getHonor() {
            return honor;
        }

        public MyBussinessListBean getMy_bussiness() {
            return my_bussiness;
        }

        public String getQuestion_url() {
            return question_url;
        }

        public ScoreListBean getScore_list() {
            return score_list;
        }

        public MySuggestBean getMy_suggest() {
            return my_suggest;
        }

        public EquityListBean getEquity_list() {
            return equity_list;
        }

        public CommissionRelationBean getCommission_relation() {
            return commission_relation;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setGrowth(int growth) {
            this.growth = growth;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setStar_level_desc(String star_level_desc) {
            this.star_level_desc = star_level_desc;
        }

        public void setHonor(HonorBean honor) {
            this.honor = honor;
        }

        public void setMy_bussiness(MyBussinessListBean my_bussiness) {
            this.my_bussiness = my_bussiness;
        }

        public void setQuestion_url(String question_url) {
            this.question_url = question_url;
        }

        public void setScore_list(ScoreListBean score_list) {
            this.score_list = score_list;
        }

        public void setMy_suggest(MySuggestBean my_suggest) {
            this.my_suggest = my_suggest;
        }

        public void setEquity_list(EquityListBean equity_list) {
            this.equity_list = equity_list;
        }

        public void setCommission_relation(CommissionRelationBean commission_relation) {
            this.commission_relation = commission_relation;
        }

        /**
         * The user's profile details, all stored as raw values; the int status and type fields
         * hold whatever numbers the source sent, and nothing in this class interprets them.
         */
        public static class UserInfoBean {

            /**
             * Image key and extension are two separate strings, kept apart from avatar; this class
             * never joins them into one value.
             */
            private String user_img_key;
            private String user_img_ext;
            private String name;
            private String avatar;
            private int approve_status;
            /**
             * A second approval status stored next to approve_status, with its own prompt strings
             * here and in other_approve_status_prompt; nothing links the fields, so setting one
             * leaves the others unchanged.
             */
            private int user_approve_status;
            private String user_approve_status_prompt;
            private int approve_type;
            private String city;
            private String company;
            private String store;
            private String group;
            private int user_type;
            private String other_approve_status_prompt;

            public String getUser_img_key() {
                return user_img_key;
            }

            public String getUser_img_ext() {
                return user_img_ext;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getApprove_status() {
                return approve_status;
            }

            public int getUser_approve_status() {
                return user_approve_status;
            }

            public String getUser_approve_status_prompt() {
                return user_approve_status_prompt;
            }

            public int getApprove_type() {
                return approve_type;
            }

            public String getCity() {
                return city;
            }

            public String getCompany() {
                return company;
            }

            public String getStore() {
                return store;
            }

            public String getGroup() {
                return group;
            }

            public int getUser_type() {
                return user_type;
            }

            public String getOther_approve_status_prompt() {
                return other_approve_status_prompt;
            }

            public void setUser_img_key(String user_img_key) {
                this.user_img_key = user_img_key;
            }

            public void setUser_img_ext(String user_img_ext) {
                this.user_img_ext = user_img_ext;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setApprove_status(int approve_status) {
                this.approve_status = approve_status;
            }

            public void setUser_approve_status(int user_approve_status) {
                this.user_approve_status = user_approve_status;
            }

            public void setUser_approve_status_prompt(String user_approve_status_prompt) {
                this.user_approve_status_prompt = user_approve_status_prompt;
            }

            public void setApprove_type(int approve_type) {
                this.approve_type = approve_type;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public void setStore(String store) {
                this.store = store;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }

            public void setOther_approve_status_prompt(String other_approve_status_prompt) {
                this.other_approve_status_prompt = other_approve_status_prompt;
            }


        }

        /**
         * Honor section: a title, an int type, an int show flag, a jump_page string and a list of
         * crown entries.
         */
        public static class HonorBean {

            private String title;
            private int type;
            /**
             * An int rather than a boolean, so any value can be stored, not only 0 or 1; each
             * caller decides how to read it.
             */
            private int is_show;
            private String jump_page;
            /**
             * May be null or empty, and the entries stay in the order of the list that was passed
             * to the setter.
             */
            private List<CrownListBean> crown_list;

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public int getIs_show() {
                return is_show;
            }

            public String getJump_page() {
                return jump_page;
            }

            public List<CrownListBean> getCrown_list() {
                return crown_list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public void setJump_page(String jump_page) {
                this.jump_page = jump_page;
            }

            public void setCrown_list(List<CrownListBean> crown_list) {
                this.crown_list = crown_list;
            }

            /**
             * One crown entry, a description paired with an int level; no ordering or uniqueness
             * by level is enforced across the list.
             */
            public static class CrownListBean {

                private String desc;
                private int level;

                public String getDesc() {
                    return desc;
                }

                public int getLevel() {
                    return level;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setLevel(int level) {
                    this.level = level;
                }
            }
        }

        /**
         * Wrapper around a single list of business buttons with no other fields; getList() returns
         * null until setList runs.
         */
        public static class MyBussinessListBean {

            private List<BussninessBean> list;

            public List<BussninessBean> getList() {
                return list;
            }

            public void setList(List<BussninessBean> list) {
                this.list = list;
            }

            /**
             * One button entry: target page, icon, color and title strings plus an int count that
             * defaults to 0 when unset.
             */
            public static class BussninessBean {

                private String jump_page;
                private String button_icon;
                private int count;
                private String title;
                /**
                 * Kept as a String; nothing here parses it into a color value.
                 */
                private String button_color;

                public String getJump_page() {
                    return jump_page;
                }

                public String getButton_icon() {
                    return button_icon;
                }

                public int getCount() {
                    return count;
                }

                public String getTitle() {
                    return title;
                }

                public String getButton_color() {
                    return button_color;
                }

                public void setJump_page(String jump_page) {
                    this.jump_page = jump_page;
                }

                public void setButton_icon(String button_icon) {
                    this.button_icon = button_icon;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setButton_color(String button_color) {
                    this.button_color = button_color;
                }
            }
        }

        /**
         * Score section with the same header fields as EquityListBean (is_show, title, more,
         * jump_page) plus its entries; the two classes share no type, so a change to one header
         * has to be repeated in the other.
         */
        public static class ScoreListBean {

            private int is_show;
            private String title;
            private String more;
            private String jump_page;
            private List<ScoresBean> list;

            public int getIs_show() {
                return is_show;
            }

            public String getTitle() {
                return title;
            }

            public String getMore() {
                return more;
            }

            public String getJump_page() {
                return jump_page;
            }

            public List<ScoresBean> getList() {
                return list;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setMore(String more) {
                this.more = more;
            }

            public void setJump_page(String jump_page) {
                this.jump_page = jump_page;
            }

            public void setList(List<ScoresBean> list) {
                this.list = list;
            }

            /**
             * A title/score pair; score is a String, so formatted values are kept exactly as
             * received, and any arithmetic on them needs a parse by the caller.
             */
            public static class ScoresBean {

                private String title;
                private String score;

                public String getTitle() {
                    return title;
                }

                public String getScore() {
                    return score;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setScore(String score) {
                    this.score = score;
                }
            }
        }

        /**
         * List-only wrapper shaped like MyBussinessListBean, but its items carry a more string
         * instead of an int count.
         */
        public static class MySuggestBean {

            private List<SuggestBean> list;

            public List<SuggestBean> getList() {
                return list;
            }

            public void setList(List<SuggestBean> list) {
                this.list = list;
            }

            public static class SuggestBean {

                private String jump_page;
                private String button_icon;
                private String more;
                private String title;
                private String button_color;

                public String getJump_page() {
                    return jump_page;
                }

                public String getButton_icon() {
                    return button_icon;
                }

                public String getMore() {
                    return more;
                }

                public String getTitle() {
                    return title;
                }

                public String getButton_color() {
                    return button_color;
                }

                public void setButton_color(String button_color) {
                    this.button_color = button_color;
                }

                public void setJump_page(String jump_page) {
                    this.jump_page = jump_page;
                }

                public void setButton_icon(String button_icon) {
                    this.button_icon = button_icon;
                }

                public void setMore(String more) {
                    this.more = more;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        /**
         * Equity section: the same header fields as ScoreListBean plus a list of equity entries.
         */
        public static class EquityListBean {

            private int is_show;
            private String title;
            private String more;
            private String jump_page;
            /**
             * Declared as ArrayList rather than List, unlike the other sections, so setList
             * accepts only an ArrayList and a mapper has to build that concrete type; widening it
             * to List would change both public accessor signatures.
             */
            private ArrayList<QuanYiListBean> list;

            public int getIs_show() {
                return is_show;
            }

            public String getTitle() {
                return title;
            }

            public String getMore() {
                return more;
            }

            public String getJump_page() {
                return jump_page;
            }

            public ArrayList<QuanYiListBean> getList() {
                return list;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setMore(String more) {
                this.more = more;
            }

            public void setJump_page(String jump_page) {
                this.jump_page = jump_page;
            }

            public void setList(ArrayList<QuanYiListBean> list) {
                this.list = list;
            }

            /**
             * One equity entry in which every field, scores included, is a String, so origin_score
             * and new_score are neither compared nor computed here.
             */
            public static class QuanYiListBean {

                private String title;
                private String img_url;
                private String source;
                private String category;
                /**
                 * The only camelCase field in the tree; its accessors are getUseType/setUseType,
                 * so a property-based mapper sees the name useType, while the other fields go by
                 * their snake_case names.
                 */
                private String useType;
                private String origin_score;
                private String new_score;
                private String tag;

                public String getTitle() {
                    return title;
                }

                public String getImg_url() {
                    return img_url;
                }

                public String getSource() {
                    return source;
                }

                public String getCategory() {
                    return category;
                }

                public String getUseType() {
                    return useType;
                }

                public String getOrigin_score() {
                    return origin_score;
                }

                public String getNew_score() {
                    return new_score;
                }

                public String getTag() {
                    return tag;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public void setUseType(String useType) {
                    this.useType = useType;
                }

                public void setOrigin_score(String origin_score) {
                    this.origin_score = origin_score;
                }

                public void setNew_score(String new_score) {
                    this.new_score = new_score;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }
            }
        }

        /**
         * Commission section: an int show flag and a list of link items that have the same fields
         * as BussninessBean but are declared as a separate type.
         */
        public static class CommissionRelationBean {

            private int is_show;
            /**
             * Null until setList runs, even when is_show has been set; the two fields are not
             * checked against each other.
             */
            private List<ListBean> list;

            public int getIs_show() {
                return is_show;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String title;
                private String jump_page;
                private String button_icon;
                private int count;
                private String button_color;

                public String getTitle() {
                    return title;
                }

                public String getJump_page() {
                    return jump_page;
                }

                public String getButton_icon() {
                    return button_icon;
                }

                public int getCount() {
                    return count;
                }

                public String getButton_color() {
                    return button_color;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setJump_page(String jump_page) {
                    this.jump_page = jump_page;
                }

                public void setButton_icon(String button_icon) {
                    this.button_icon = button_icon;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public void setButton_color(String button_color) {
                    this.button_color = button_color;
                }
            }
        }
    }
}
