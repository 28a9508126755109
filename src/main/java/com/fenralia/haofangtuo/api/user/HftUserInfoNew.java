/*
 * Models, as nested plain beans, a JSON object with an int code, a msg string and a data payload,
 * so that fastjson can fill it from text and write it back out. The @JSONField annotations tell
 * fastjson which JSON key each annotated field reads and writes. The payload type DataBean gathers
 * many sections, each a static nested class: user identity, counters, suggestion and activity
 * lists, ranking entries, business and commission tiles, score and equity lists, honors and a
 * manager block. The parser creates each bean and calls its setters, and callers then walk the
 * tree through the getters. No method here computes or checks anything; every method is a plain
 * accessor, and the only shared state is the object graph itself.
 */
package com.fenralia.haofangtuo.api.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

/**
 * Top level of the tree. code and msg sit beside data, so a caller can inspect them before walking
 * into the payload. data is an object reference, so it stays null when the JSON has no data key,
 * and any chained read such as getData().getUserInfo() must allow for that.
 */
public class HftUserInfoNew extends BaseModel {

    /**
     * Declared as a primitive, so a missing code key leaves 0 here; nothing in this class tells an
     * absent code apart from one sent as 0.
     */
    private int code;
    private String msg;
    /**
     * Holds the whole payload; it is null when the data key is absent or null in the JSON.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseModel {

        @JSONField(name = "my_suggest")
        private MySuggestBean mySuggest;
        /**
         * activity has no annotation and uses the property name activity; its type MyActivity
         * carries its own is_show flag besides its list.
         */
        private MyActivity activity;
        /**
         * The four is_* flags sit beside the four *_url strings and the four *_extend_param beans
         * below. No code ties them together, so a flag of 1 with a null URL is stored exactly as
         * received.
         */
        @JSONField(name = "is_question")
        private int isQuestion;
        @JSONField(name = "is_star")
        private int isStar;
        @JSONField(name = "is_growth")
        private int isGrowth;
        @JSONField(name = "is_integral")
        private int isIntegral;
        /**
         * Each URL field reads its own annotated key as written: questionUrl from question_url,
         * starUrl from star_url, grownUrl from grown_url and scoreUrl from score_url. The growth
         * flag reads is_growth, so the two key spellings differ and each must match what the JSON
         * sends.
         */
        @JSONField(name = "question_url")
        private String questionUrl;
        @JSONField(name = "star_url")
        private String starUrl;
        @JSONField(name = "grown_url")
        private String grownUrl;
        @JSONField(name = "score_url")
        private String scoreUrl;
        /**
         * hfFamePerson reads hf_fame_person; the section it holds has its own is_show flag,
         * section-level button fields and a list of ranking entries.
         */
        @JSONField(name = "hf_fame_person")
        private HfFamePerson hfFamePerson;
        /**
         * These four fields share the type ExtendParamBean and map to the separate keys
         * question_extend_param, star_extend_param, grown_extend_param and score_extend_param. Any
         * one of them can be null while the others are filled.
         */
        @JSONField(name = "question_extend_param")
        private ExtendParamBean questionExtendParam;
        @JSONField(name = "star_extend_param")
        private ExtendParamBean starExtendParam;
        @JSONField(name = "grown_extend_param")
        private ExtendParamBean grownExtendParam;
        @JSONField(name = "score_extend_param")
        private ExtendParamBean scoreExtendParam;
        /**
         * ztManage and honor carry no annotation, so their property names are ztManage and honor
         * as written, unlike their snake_case neighbours.
         */
        private ZtManage ztManage;
        private HonorBean honor;
        /**
         * The field and its accessors keep the underscore, and with no annotation the property
         * name comes from those accessor names. Any rename must therefore keep the JSON key in
         * mind.
         */
        private CommissionRelationBean commission_relation;
        /**
         * grade, growth and star are bare ints read under their own names. A missing key leaves 0,
         * so a zero star cannot be told apart from an absent one. starLevelDesc carries text
         * separately from the star number, and nothing here keeps the two consistent.
         */
        private int grade;
        private int growth;
        private int star;
        @JSONField(name = "star_level_desc")
        private String starLevelDesc;
        /**
         * equityList and scoreList read equity_list and score_list. Each holds a section object
         * rather than a bare list, and the entries sit one level down in that object's list field.
         */
        @JSONField(name = "equity_list")
        private EquityListBean equityList;
        @JSONField(name = "score_list")
        private ScoreListBean scoreList;
        /**
         * myBussiness reads my_bussiness exactly as spelled in the annotation. Changing that
         * spelling would stop this field from being filled by JSON that uses the current key.
         */
        @JSONField(name = "my_bussiness")
        private MyBusinessBean myBussiness;
        /**
         * userInfo reads user_info and is null when that key is absent, so every read of the
         * user's name or city goes through a null check on this object first.
         */
        @JSONField(name = "user_info")
        private UserInfoBean userInfo;
        /**
         * integral is read under its own name and is separate from isIntegral, which reads
         * is_integral. They are two independent ints from different keys, and no code here checks
         * one against the other.
         */
        private int integral;

        public ZtManage getZtManage() {
            return ztManage;
        }

        public void setZtManage(ZtManage ztManage) {
            this.ztManage = ztManage;
        }

        public HonorBean getHonor() {
            return honor;
        }

        public void setHonor(HonorBean honor) {
            this.honor = honor;
        }

        /**
         * These accessors keep the underscore so the bean property stays commission_relation; they
         * follow a different naming style from the camelCase accessors around them.
         */
        public CommissionRelationBean getCommission_relation() {
            return commission_relation;
        }

        public void setCommission_relation(CommissionRelationBean commission_relation) {
            this.commission_relation = commission_relation;
        }

        public EquityListBean getEquityList() {
            return equityList;
        }

        public void setEquityList(EquityListBean equityList) {
            this.equityList = equityList;
        }

        public ScoreListBean getScoreList() {
            return scoreList;
        }

        public void setScoreList(ScoreListBean scoreList) {
            this.scoreList = scoreList;
        }

        public String getStarLevelDesc() {
            return starLevelDesc;
        }

        public void setStarLevelDesc(String starLevelDesc) {
            this.starLevelDesc = starLevelDesc;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getGrowth() {
            return growth;
        }

        public void setGrowth(int growth) {
            this.growth = growth;
        }


        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }


        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public MyBusinessBean getMyBussiness() {
            return myBussiness;
        }

        public void setMyBussiness(MyBusinessBean myBussiness) {
            this.myBussiness = myBussiness;
        }


        public MySuggestBean getMySuggest() {
            return mySuggest;
        }

        public void setMySuggest(MySuggestBean mySuggest) {
            this.mySuggest = mySuggest;
        }

        public MyActivity getActivity() {
            return activity;
        }

        public void setActivity(MyActivity activity) {
            this.activity = activity;
        }

        public String getQuestionUrl() {
            return questionUrl;
        }

        public void setQuestionUrl(String questionUrl) {
            this.questionUrl = questionUrl;
        }

        public String getGrownUrl() {
            return grownUrl;
        }

        public void setGrownUrl(String grownUrl) {
            this.grownUrl = grownUrl;
        }

        public String getScoreUrl() {
            return scoreUrl;
        }

        public void setScoreUrl(String scoreUrl) {
            this.scoreUrl = scoreUrl;
        }

        public int getIsQuestion() {
            return isQuestion;
        }

        public void setIsQuestion(int isQuestion) {
            this.isQuestion = isQuestion;
        }

        public int getIsStar() {
            return isStar;
        }

        public void setIsStar(int isStar) {
            this.isStar = isStar;
        }

        public int getIsGrowth() {
            return isGrowth;
        }

        public void setIsGrowth(int isGrowth) {
            this.isGrowth = isGrowth;
        }

        public int getIsIntegral() {
            return isIntegral;
        }

        public void setIsIntegral(int isIntegral) {
            this.isIntegral = isIntegral;
        }


        public String getStarUrl() {
            return starUrl;
        }

        public void setStarUrl(String starUrl) {
            this.starUrl = starUrl;
        }

        public HfFamePerson getHfFamePerson() {
            return hfFamePerson;
        }

        public void setHfFamePerson(HfFamePerson hfFamePerson) {
            this.hfFamePerson = hfFamePerson;
        }

        public ExtendParamBean getQuestionExtendParam() {
            return questionExtendParam;
        }

        public void setQuestionExtendParam(ExtendParamBean questionExtendParam) {
            this.questionExtendParam = questionExtendParam;
        }

        public ExtendParamBean getStarExtendParam() {
            return starExtendParam;
        }

        public void setStarExtendParam(ExtendParamBean starExtendParam) {
            this.starExtendParam = starExtendParam;
        }

        public ExtendParamBean getGrownExtendParam() {
            return grownExtendParam;
        }

        public void setGrownExtendParam(ExtendParamBean grownExtendParam) {
            this.grownExtendParam = grownExtendParam;
        }

        public ExtendParamBean getScoreExtendParam() {
            return scoreExtendParam;
        }

        public void setScoreExtendParam(ExtendParamBean scoreExtendParam) {
            this.scoreExtendParam = scoreExtendParam;
        }


        /**
         * Wraps a single list of suggestion entries. The getter returns the stored reference and
         * the setter stores the one it is given without copying, so a caller that mutates the
         * returned list changes this bean's state.
         */
        public static class MySuggestBean extends BaseModel {
            private List<SuggestBean> list;

            public List<SuggestBean> getList() {
                return list;
            }

            public void setList(List<SuggestBean> list) {
                this.list = list;
            }

            public static class SuggestBean extends BaseModel {

                private String title;
                private String more;
                private String jump_page;
                /**
                 * extend_param holds a nested ExtendParamBean. That is the same type used by the
                 * DataBean-level *_extend_param fields and by most of the tiles below.
                 */
                private ExtendParamBean extend_param;
                private String button_code;
                private String module_en_name;
                private String button_color;



                private String button_icon;

                public ExtendParamBean getExtend_param() {
                    return extend_param;
                }

                public void setExtend_param(ExtendParamBean extend_param) {
                    this.extend_param = extend_param;
                }

                public String getButton_code() {
                    return button_code;
                }

                public void setButton_code(String button_code) {
                    this.button_code = button_code;
                }

                public String getModule_en_name() {
                    return module_en_name;
                }

                public void setModule_en_name(String module_en_name) {
                    this.module_en_name = module_en_name;
                }



                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getButton_color() {
                    return button_color;
                }

                public void setButton_color(String button_color) {
                    this.button_color = button_color;
                }


                public String getJump_page() {
                    return jump_page;
                }

                public void setJump_page(String jump_page) {
                    this.jump_page = jump_page;
                }

                public String getButton_icon() {
                    return button_icon;
                }

                public void setButton_icon(String button_icon) {
                    this.button_icon = button_icon;
                }


                public String getMore() {
                    return more;
                }

                public void setMore(String more) {
                    this.more = more;
                }


            }
        }

        /**
         * Activity section. is_show, title and more describe the section and list holds its
         * entries. is_show is an int, so a missing key gives 0; a check for is_show == 1 therefore
         * treats an absent key the same as an explicit 0.
         */
        public static class MyActivity extends BaseModel {

            private int is_show;
            private String title;
            private String more;
            /**
             * list is null, not empty, when the key is missing, so iterating it needs a null check
             * first.
             */
            private List<ActivityBean> list;



            public int getIs_show() {
                return is_show;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMore() {
                return more;
            }

            public void setMore(String more) {
                this.more = more;
            }

            public List<ActivityBean> getList() {
                return list;
            }

            public void setList(List<ActivityBean> list) {
                this.list = list;
            }

            /**
             * One activity entry. It has almost the same fields as SuggestBean but carries desc in
             * place of more. The two are distinct types, so one cannot be passed where the other
             * is expected.
             */
            public static class ActivityBean extends BaseModel {

                private String title;
                private String desc;
                private String jump_page;
                private String button_icon;
                private ExtendParamBean extend_param;
                private String module_en_name;
                private String button_code;



                private String button_color;

                public ExtendParamBean getExtend_param() {
                    return extend_param;
                }

                public void setExtend_param(ExtendParamBean extend_param) {
                    this.extend_param = extend_param;
                }

                public String getButton_code() {
                    return button_code;
                }

                public void setButton_code(String button_code) {
                    this.button_code = button_code;
                }

                public String getModule_en_name() {
                    return module_en_name;
                }

                public void setModule_en_name(String module_en_name) {
                    this.module_en_name = module_en_name;
                }



                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }


                public String getJump_page() {
                    return jump_page;
                }

                public void setJump_page(String jump_page) {
                    this.jump_page = jump_page;
                }

                public String getButton_icon() {
                    return button_icon;
                }

                public void setButton_icon(String button_icon) {
                    this.button_icon = button_icon;
                }

                public String getButton_color() {
                    return button_color;
                }

                public void setButton_color(String button_color) {
                    this.button_color = button_color;
                }


            }
        }

        /**
         * Ranking section. Unlike MySuggestBean and MyBusinessBean, it carries its own title,
         * more, jump_page, button fields and extend_param at section level besides the list. The
         * list field is declared after the is_show accessors, but declaration order has no effect
         * on how the parser fills fields by key.
         */
        public static class HfFamePerson extends BaseModel {

            private String title;
            private String more;
            private String jump_page;
            private String button_color;
            private ExtendParamBean extend_param;
            private String button_code;
            private String module_en_name;
            /**
             * is_show reads 0 when absent, the same rule as the other section flags in this file.
             */
            private int is_show;

            public int getIs_show() {
                return is_show;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            private List<HfFamePersonBean> list;

            public ExtendParamBean getExtend_param() {
                return extend_param;
            }

            public void setExtend_param(ExtendParamBean extend_param) {
                this.extend_param = extend_param;
            }

            public String getButton_code() {
                return button_code;
            }

            public void setButton_code(String button_code) {
                this.button_code = button_code;
            }

            public String getModule_en_name() {
                return module_en_name;
            }

            public void setModule_en_name(String module_en_name) {
                this.module_en_name = module_en_name;
            }


            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMore() {
                return more;
            }

            public void setMore(String more) {
                this.more = more;
            }

            public String getJump_page() {
                return jump_page;
            }

            public void setJump_page(String jump_page) {
                this.jump_page = jump_page;
            }

            public String getButton_color() {
                return button_color;
            }

            public void setButton_color(String button_color) {
                this.button_color = button_color;
            }


            public List<HfFamePersonBean> getList() {
                return list;
            }

            public void setList(List<HfFamePersonBean> list) {
                this.list = list;
            }

            /**
             * One entry in the ranking list. Every field is a String, including rank, stat_data
             * and date. Ordering these entries numerically therefore needs parsing first: compared
             * as text, "10" sorts before "9".
             */
            public static class HfFamePersonBean extends BaseModel {

                private String avatar;
                private String name;
                private String belong_department;
                private String stat_data;
                /**
                 * date is kept as the raw string from the JSON; no parsing or format check happens
                 * in this bean.
                 */
                private String date;


                private String rank;
                /**
                 * sUserImgKey and sUserImgExt start with a lowercase s before a capital, and their
                 * accessors keep that as getsUserImgKey and setsUserImgKey. Changing the accessor
                 * capitalisation can change the derived property name.
                 */
                private String sUserImgKey;
                private String sUserImgExt;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getRank() {
                    return rank;
                }

                public void setRank(String rank) {
                    this.rank = rank;
                }


                public String getStat_data() {
                    return stat_data;
                }

                public void setStat_data(String stat_data) {
                    this.stat_data = stat_data;
                }

                public String getBelong_department() {
                    return belong_department;
                }

                public void setBelong_department(String belong_department) {
                    this.belong_department = belong_department;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getsUserImgKey() {
                    return sUserImgKey;
                }

                public void setsUserImgKey(String sUserImgKey) {
                    this.sUserImgKey = sUserImgKey;
                }

                public String getsUserImgExt() {
                    return sUserImgExt;
                }

                public void setsUserImgExt(String sUserImgExt) {
                    this.sUserImgExt = sUserImgExt;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }

        /**
         * Business section, holding only a list of tiles. It has no is_show or title of its own,
         * unlike the activity and ranking sections.
         */
        public static class MyBusinessBean extends BaseModel {

            private List<BusninessBean> list;

            public List<BusninessBean> getList() {
                return list;
            }

            public void setList(List<BusninessBean> list) {
                this.list = list;
            }

            /**
             * One business tile. It has the same field set as CommissionRelationBean.ListBean
             * below, but the two are separate types and cannot be used in place of each other.
             */
            public static class BusninessBean extends BaseModel {

                private String title;
                /**
                 * count is the only numeric field in the tile and reads 0 when its key is missing.
                 */
                private int count;
                private String jump_page;
                private String button_color;
                private String button_icon;
                private ExtendParamBean extend_param;
                private String module_en_name;
                private String button_code;

                public ExtendParamBean getExtend_param() {
                    return extend_param;
                }

                public void setExtend_param(ExtendParamBean extend_param) {
                    this.extend_param = extend_param;
                }

                public String getButton_code() {
                    return button_code;
                }

                public void setButton_code(String button_code) {
                    this.button_code = button_code;
                }

                public String getModule_en_name() {
                    return module_en_name;
                }

                public void setModule_en_name(String module_en_name) {
                    this.module_en_name = module_en_name;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getButton_color() {
                    return button_color;
                }

                public void setButton_color(String button_color) {
                    this.button_color = button_color;
                }



                public String getJump_page() {
                    return jump_page;
                }

                public void setJump_page(String jump_page) {
                    this.jump_page = jump_page;
                }

                public String getButton_icon() {
                    return button_icon;
                }

                public void setButton_icon(String button_icon) {
                    this.button_icon = button_icon;
                }


                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }


            }
        }

        /**
         * Identity and approval details of the user. Strings are null when absent. The four int
         * fields user_type, approve_status, approve_type and user_approve_status read 0 when
         * absent.
         */
        public static class UserInfoBean extends BaseModel {

            /**
             * Image data is carried both as the pair user_img_key and user_img_ext and as the
             * separate avatar string. The bean stores all three and derives nothing from them.
             */
            private String user_img_key;
            private String user_img_ext;
            private String name;
            private String city;
            private String company;
            private String store;
            private String group;
            /**
             * user_type and approve_type are stored as plain ints; this bean maps no value to a
             * meaning and accepts any int.
             */
            private int user_type;
            private int approve_status;
            private int approve_type;
            /**
             * The two prompt strings sit beside the status ints. Nothing here derives a prompt
             * from a status, so both keep whatever the JSON sent.
             */
            private String user_approve_status_prompt;
            private String other_approve_status_prompt;
            private String avatar;






            /**
             * Declared apart from the other ints but filled the same way, by its own key
             * user_approve_status; field position does not matter to the parser.
             */
            private int user_approve_status;


            public String getUser_img_key() {
                return user_img_key;
            }

            public void setUser_img_key(String user_img_key) {
                this.user_img_key = user_img_key;
            }

            public String getUser_img_ext() {
                return user_img_ext;
            }

            public void setUser_img_ext(String user_img_ext) {
                this.user_img_ext = user_img_ext;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getStore() {
                return store;
            }

            public void setStore(String store) {
                this.store = store;
            }

            public String getGroup() {
                return group;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public int getUser_type() {
                return user_type;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }

            public int getUser_approve_status() {
                return user_approve_status;
            }

            public void setUser_approve_status(int user_approve_status) {
                this.user_approve_status = user_approve_status;
            }

            public int getApprove_status() {
                return approve_status;
            }

            public void setApprove_status(int approve_status) {
                this.approve_status = approve_status;
            }

            public int getApprove_type() {
                return approve_type;
            }

            public void setApprove_type(int approve_type) {
                this.approve_type = approve_type;
            }

            public String getUser_approve_status_prompt() {
                return user_approve_status_prompt;
            }

            public void setUser_approve_status_prompt(String user_approve_status_prompt) {
                this.user_approve_status_prompt = user_approve_status_prompt;
            }

            public String getOther_approve_status_prompt() {
                return other_approve_status_prompt;
            }

            public void setOther_approve_status_prompt(String other_approve_status_prompt) {
                this.other_approve_status_prompt = other_approve_status_prompt;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * Score section, with the same section-level fields as EquityListBean plus a list of
         * ScoresBean entries. is_show is an int, so 0 results both from an explicit 0 and from a
         * missing key.
         */
        public static class ScoreListBean extends BaseModel {

            private String title;
            private String more;
            private String jump_page;
            private int is_show;
            private String button_code;
            private String module_en_name;
            /**
             * list is null when the key is absent and is returned by reference, like the other
             * list fields in this file.
             */
            private List<ScoresBean> list;
            private ExtendParamBean extend_param;



            public ExtendParamBean getExtend_param() {
                return extend_param;
            }

            public void setExtend_param(ExtendParamBean extend_param) {
                this.extend_param = extend_param;
            }

            public String getButton_code() {
                return button_code;
            }

            public void setButton_code(String button_code) {
                this.button_code = button_code;
            }

            public String getModule_en_name() {
                return module_en_name;
            }

            public void setModule_en_name(String module_en_name) {
                this.module_en_name = module_en_name;
            }

            public int getIs_show() {
                return is_show;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMore() {
                return more;
            }

            public void setMore(String more) {
                this.more = more;
            }

            public String getJump_page() {
                return jump_page;
            }

            public void setJump_page(String jump_page) {
                this.jump_page = jump_page;
            }

            public List<ScoresBean> getList() {
                return list;
            }

            public void setList(List<ScoresBean> list) {
                this.list = list;
            }

            /**
             * One score row. score is a String, not a number, so arithmetic on it needs parsing
             * first: joining "30" and "20" with + yields "3020", not 50.
             */
            public static class ScoresBean extends BaseModel {

                private String jump_page;
                private String title;
                private String score;

                public String getJump_page() {
                    return jump_page;
                }

                public void setJump_page(String jump_page) {
                    this.jump_page = jump_page;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }
            }
        }

        /**
         * Equity section. Unlike its sibling sections it does not extend BaseModel, so it lacks
         * whatever BaseModel provides, while its entries in QuanYiListBean do extend it.
         */
        public static class EquityListBean {
            private String title;
            private String more;
            private String jump_page;
            private String button_code;
            private String module_en_name;
            private int is_show;
            /**
             * list holds QuanYiListBean entries and is null, not empty, when the key is absent.
             */
            private List<QuanYiListBean> list;
            private ExtendParamBean extend_param;

            public ExtendParamBean getExtend_param() {
                return extend_param;
            }

            public void setExtend_param(ExtendParamBean extend_param) {
                this.extend_param = extend_param;
            }

            public String getButton_code() {
                return button_code;
            }

            public void setButton_code(String button_code) {
                this.button_code = button_code;
            }

            public String getModule_en_name() {
                return module_en_name;
            }

            public void setModule_en_name(String module_en_name) {
                this.module_en_name = module_en_name;
            }

            public int getIs_show() {
                return is_show;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMore() {
                return more;
            }

            public void setMore(String more) {
                this.more = more;
            }

            public String getJump_page() {
                return jump_page;
            }

            public void setJump_page(String jump_page) {
                this.jump_page = jump_page;
            }

            public List<QuanYiListBean> getList() {
                return list;
            }

            public void setList(List<QuanYiListBean> list) {
                this.list = list;
            }

            /**
             * One entry of the equity list. new_score and origin_score are two separate ints and
             * the bean computes nothing from them, so a caller needing their difference works it
             * out itself, for example 100 - 80 = 20.
             */
            public static class QuanYiListBean extends BaseModel{

                private String title;
                private String tag;
                private int new_score;
                private int origin_score;
                private String jump_page;
                private String category;
                /**
                 * useType is the only camelCase field in this class and has no annotation, so its
                 * property name is useType as written, while its neighbours use snake_case.
                 */
                private String useType;
                private String source;
                private String img_url;
                /**
                 * Image data appears twice: img_url as a plain String, and url as a UrlBean
                 * holding key and ext. The bean keeps both and resolves neither.
                 */
                private UrlBean url;

                public String getJump_page() {
                    return jump_page;
                }

                public void setJump_page(String jump_page) {
                    this.jump_page = jump_page;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public int getNew_score() {
                    return new_score;
                }

                public void setNew_score(int new_score) {
                    this.new_score = new_score;
                }

                public int getOrigin_score() {
                    return origin_score;
                }

                public void setOrigin_score(int origin_score) {
                    this.origin_score = origin_score;
                }

                public UrlBean getUrl() {
                    return url;
                }

                public void setUrl(UrlBean url) {
                    this.url = url;
                }

                public String getCategory() {
                    return category;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public String getUseType() {
                    return useType;
                }

                public void setUseType(String useType) {
                    this.useType = useType;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                /**
                 * Holds a key string and an ext string side by side; nothing here joins them into
                 * one value.
                 */
                public static class UrlBean extends BaseModel{

                    private String ext;
                    private String key;

                    public String getKey() {
                        return key;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }

                    public String getExt() {
                        return ext;
                    }

                    public void setExt(String ext) {
                        this.ext = ext;
                    }
                }
            }
        }

        public static class CommissionRelationBean extends BaseModel {

            /**
             * The annotation maps the snake_case key is_show onto the camelCase field isShow;
             * without it the property would be named isShow.
             */
            @JSONField(name = "is_show")
            private int isShow;
            private List<ListBean> list;

            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * This ListBean is CommissionRelationBean.ListBean. The simple name is only unique
             * inside this enclosing class, so code elsewhere must qualify it.
             */
            public static class ListBean extends BaseModel {

                private String title;
                private int count;
                private String jump_page;
                private String button_color;
                private String button_icon;
                private ExtendParamBean extend_param;
                private String button_code;
                private String module_en_name;

                public ExtendParamBean getExtend_param() {
                    return extend_param;
                }

                public void setExtend_param(ExtendParamBean extend_param) {
                    this.extend_param = extend_param;
                }

                public String getButton_code() {
                    return button_code;
                }

                public void setButton_code(String button_code) {
                    this.button_code = button_code;
                }

                public String getModule_en_name() {
                    return module_en_name;
                }

                public void setModule_en_name(String module_en_name) {
                    this.module_en_name = module_en_name;
                }


                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getButton_color() {
                    return button_color;
                }

                public void setButton_color(String button_color) {
                    this.button_color = button_color;
                }

                public String getJump_page() {
                    return jump_page;
                }

                public void setJump_page(String jump_page) {
                    this.jump_page = jump_page;
                }

                public String getButton_icon() {
                    return button_icon;
                }

                public void setButton_icon(String button_icon) {
                    this.button_icon = button_icon;
                }


                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

            }
        }

        public static class HonorBean extends BaseModel {

            @JSONField(name = "is_show")
            private int isShow;
            /**
             * jump_page lands in jumpPage here, while the other sections keep a field literally
             * named jump_page. Code that reads both must call getJumpPage here and getJump_page
             * elsewhere.
             */
            @JSONField(name = "jump_page")
            private String jumpPage;
            private String title;
            @JSONField(name = "module_en_name")
            private String moduleEnName;
            @JSONField(name = "button_code")
            private String buttonCode;
            @JSONField(name = "extend_param")
            private ExtendParamBean extendParam;
            /**
             * type is an int here, while MilestoneListBean.type below is a String; the same word
             * carries different types at the two levels.
             */
            private int type;
            @JSONField(name = "crown_list")
            private List<CrownListBean> crownList;
            @JSONField(name = "milestone_list")
            private List<MilestoneListBean> milestoneList;

            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            public String getJumpPage() {
                return jumpPage;
            }

            public void setJumpPage(String jumpPage) {
                this.jumpPage = jumpPage;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getModuleEnName() {
                return moduleEnName;
            }

            public void setModuleEnName(String moduleEnName) {
                this.moduleEnName = moduleEnName;
            }

            public String getButtonCode() {
                return buttonCode;
            }

            public void setButtonCode(String buttonCode) {
                this.buttonCode = buttonCode;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<CrownListBean> getCrownList() {
                return crownList;
            }

            public void setCrownList(List<CrownListBean> crownList) {
                this.crownList = crownList;
            }

            public List<MilestoneListBean> getMilestoneList() {
                return milestoneList;
            }

            public void setMilestoneList(List<MilestoneListBean> milestoneList) {
                this.milestoneList = milestoneList;
            }

            public ExtendParamBean getExtendParam() {
                return extendParam;
            }

            public void setExtendParam(ExtendParamBean extendParam) {
                this.extendParam = extendParam;
            }

            /**
             * One milestone: type as text, type_id mapped onto typeId, and a level int. Like
             * CrownListBean, it does not extend BaseModel.
             */
            public static class MilestoneListBean {

                private String type;
                @JSONField(name = "type_id")
                private int typeId;
                private int level;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public int getTypeId() {
                    return typeId;
                }

                public void setTypeId(int typeId) {
                    this.typeId = typeId;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }
            }

            public static class CrownListBean {

                @JSONField(name = "champion_type")
                private int championType;
                @JSONField(name = "region_type")
                private int regionType;
                private String desc;
                private int level;

                public int getChampionType() {
                    return championType;
                }

                public void setChampionType(int championType) {
                    this.championType = championType;
                }

                public int getRegionType() {
                    return regionType;
                }

                public void setRegionType(int regionType) {
                    this.regionType = regionType;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }
            }
        }

        /**
         * Block holding an is_manage flag and four strings. tel is a String, so leading zeros or a
         * plus sign survive; an int field would turn "0123" into 123.
         */
        public static class ZtManage extends BaseModel {

            /**
             * The annotation reads is_manage into isManage. A missing key leaves 0, the same as an
             * explicit 0.
             */
            @JSONField(name = "is_manage")
            private int isManage;
            private String name;
            private String title;
            private String prompt;
            private String tel;


            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getIsManage() {
                return isManage;
            }

            public void setIsManage(int isManage) {
                this.isManage = isManage;
            }

            public String getPrompt() {
                return prompt;
            }

            public void setPrompt(String prompt) {
                this.prompt = prompt;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }
        }
    }
}
