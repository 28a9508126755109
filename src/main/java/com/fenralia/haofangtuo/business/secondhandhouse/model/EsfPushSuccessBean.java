/*
 * Models a nested JSON result in four bean levels. EsfPushSuccessBean holds a flag String and a
 * SuccessBean. SuccessBean holds two Strings, two int ids and a MoreModuleBean. MoreModuleBean
 * holds a description and four ItemBean entries. Each level is Parcelable and writes its nested
 * beans with writeParcelable, which a matching readParcelable reverses using the nested class's
 * loader, so one call at the top parcels the whole tree. In every class, the Parcel constructor
 * reads fields in exactly the order writeToParcel writes them.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class EsfPushSuccessBean  extends BaseModel implements Parcelable {

    /**
     * These two fields have no annotation, so fastjson reads them from the keys flag and success.
     */
    private String flag;
    private SuccessBean success;

    /**
     * Reads flag and then success, the same order writeToParcel uses. readParcelable needs
     * SuccessBean's class loader to find SuccessBean.CREATOR, and it returns null when null was
     * written.
     */
    protected EsfPushSuccessBean(Parcel in) {
        flag = in.readString();
        success = in.readParcelable(SuccessBean.class.getClassLoader());
    }

    /**
     * Empty constructor for fastjson and callers, with flag and success starting as null.
     */
    public EsfPushSuccessBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flag);
        // writeParcelable records the nested bean's class name before its fields, or writes a null
        // marker when success is null, so the reader can either rebuild the bean or give back
        // null.
        dest.writeParcelable(success, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EsfPushSuccessBean> CREATOR = new Creator<EsfPushSuccessBean>() {
        @Override
        public EsfPushSuccessBean createFromParcel(Parcel in) {
            return new EsfPushSuccessBean(in);
        }

        @Override
        public EsfPushSuccessBean[] newArray(int size) {
            return new EsfPushSuccessBean[size];
        }
    };

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public SuccessBean getSuccess() {
        return success;
    }

    public void setSuccess(SuccessBean success) {
        this.success = success;
    }

    /**
     * Declared static, so it can be created and parcelled without an enclosing EsfPushSuccessBean.
     */
    public static class SuccessBean  extends BaseModel implements Parcelable {

        private String title;
        private String content;
        /**
         * main_job_id and job_type are read as ints and stay 0 when their keys are absent.
         */
        @JSONField(name = "main_job_id")
        private int mainJobId;
        @JSONField(name = "job_type")
        private int jobType;
        @JSONField(name = "more_module")
        private MoreModuleBean moreModule;

        public SuccessBean() {
        }

        /**
         * Reads the two Strings, then the two ints, then moreModule, mirroring writeToParcel one
         * step at a time.
         */
        protected SuccessBean(Parcel in) {
            title = in.readString();
            content = in.readString();
            mainJobId = in.readInt();
            jobType = in.readInt();
            moreModule = in.readParcelable(MoreModuleBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeInt(mainJobId);
            dest.writeInt(jobType);
            // Written last, so the Parcel constructor must also read it last, and a null
            // moreModule comes back as null.
            dest.writeParcelable(moreModule, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SuccessBean> CREATOR = new Creator<SuccessBean>() {
            @Override
            public SuccessBean createFromParcel(Parcel in) {
                return new SuccessBean(in);
            }

            @Override
            public SuccessBean[] newArray(int size) {
                return new SuccessBean[size];
            }
        };

        public int getMainJobId() {
            return mainJobId;
        }

        public void setMainJobId(int mainJobId) {
            this.mainJobId = mainJobId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getJobType() {
            return jobType;
        }

        public void setJobType(int jobType) {
            this.jobType = jobType;
        }

        public MoreModuleBean getMoreModule() {
            return moreModule;
        }

        /**
         * Stores the given module as is. The setter is named setMore_module, while the matching
         * getter is getMoreModule.
         */
        public void setMore_module(MoreModuleBean moreModule) {
            this.moreModule = moreModule;
        }

        /**
         * Groups one description and four ItemBean entries. Each entry is parcelled on its own, so
         * any of the four can be null independently of the others.
         */
        public static class MoreModuleBean  extends BaseModel implements Parcelable {

            @JSONField(name = "more_desc")
            private String moreDesc;
            private ItemBean survey;
            private ItemBean trust;
            private ItemBean equity;
            private ItemBean house;

            public MoreModuleBean() {
            }

            /**
             * Reads moreDesc and then survey, trust, equity and house in writeToParcel's order.
             * All four share one type, so swapping two reads would put an ItemBean into the wrong
             * field with no error raised.
             */
            protected MoreModuleBean(Parcel in) {
                moreDesc = in.readString();
                survey = in.readParcelable(ItemBean.class.getClassLoader());
                trust = in.readParcelable(ItemBean.class.getClassLoader());
                equity = in.readParcelable(ItemBean.class.getClassLoader());
                house = in.readParcelable(ItemBean.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(moreDesc);
                dest.writeParcelable(survey, flags);
                dest.writeParcelable(trust, flags);
                dest.writeParcelable(equity, flags);
                dest.writeParcelable(house, flags);
            }

            public static final Creator<MoreModuleBean> CREATOR = new Creator<MoreModuleBean>() {
                @Override
                public MoreModuleBean createFromParcel(Parcel in) {
                    return new MoreModuleBean(in);
                }

                @Override
                public MoreModuleBean[] newArray(int size) {
                    return new MoreModuleBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            public String getMoreDesc() {
                return moreDesc;
            }

            public void setMoreDesc(String moreDesc) {
                this.moreDesc = moreDesc;
            }

            public ItemBean getSurvey() {
                return survey;
            }

            public void setSurvey(ItemBean survey) {
                this.survey = survey;
            }

            public ItemBean getTrust() {
                return trust;
            }

            public void setTrust(ItemBean trust) {
                this.trust = trust;
            }

            public ItemBean getEquity() {
                return equity;
            }

            public void setEquity(ItemBean equity) {
                this.equity = equity;
            }

            public ItemBean getHouse() {
                return house;
            }

            public void setHouse(ItemBean house) {
                this.house = house;
            }

            /**
             * Leaf of the tree, holding only Strings and an int, so it parcels with plain
             * writeString and writeInt calls and needs no class loader.
             */
            public static class ItemBean  extends BaseModel implements Parcelable {

                private String title;
                private String desc;
                /**
                 * Stored exactly as given, and nothing in this class checks or opens it.
                 */
                private String url;
                /**
                 * Here job_id is an int, while BaseMissonBean keeps the same key as a String.
                 */
                @JSONField(name = "job_id")
                private int jobId;

                public ItemBean() {
                }

                /**
                 * Reads title, desc, url and jobId in the order writeToParcel writes them.
                 */
                protected ItemBean(Parcel in) {
                    title = in.readString();
                    desc = in.readString();
                    url = in.readString();
                    jobId = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(title);
                    dest.writeString(desc);
                    dest.writeString(url);
                    dest.writeInt(jobId);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Used both by Android and by MoreModuleBean's readParcelable calls to rebuild
                 * each entry.
                 */
                public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
                    @Override
                    public ItemBean createFromParcel(Parcel in) {
                        return new ItemBean(in);
                    }

                    @Override
                    public ItemBean[] newArray(int size) {
                        return new ItemBean[size];
                    }
                };

                public int getJobId() {
                    return jobId;
                }

                public void setJobId(int jobId) {
                    this.jobId = jobId;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                /**
                 * Stays null until fastjson, the setter or the Parcel constructor sets it.
                 */
                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

            }
        }
    }
}
