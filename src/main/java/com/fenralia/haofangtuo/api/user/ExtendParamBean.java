/*
 * Carries extra result information made of a single nested OperateAction, which describes a
 * follow-up action: a pass flag, a title, a message, a single flag and a page to jump to. fastjson
 * maps operate_action to the outer field and action_title, is_single and jump_page to the nested
 * fields, and binds pass and msg by name. For parcelling, the outer bean writes the nested one
 * with writeParcelable and reads it back through OperateAction's class loader and CREATOR, so
 * OperateAction's own write and read orders must stay in step.
 */
package com.fenralia.haofangtuo.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 类名：ExtendParamBean
 * 功能描述：扩展信息
 */
public class ExtendParamBean extends BaseModel implements Parcelable{

    /**
     * A public field that also has a getter and setter, so it can be changed either way. A null
     * action is written by writeParcelable as a null marker and reads back as null.
     */
    @JSONField(name = "operate_action")
    public OperateAction operateAction;

    public static final Creator<ExtendParamBean> CREATOR = new Creator<ExtendParamBean>() {
        @Override
        public ExtendParamBean createFromParcel(Parcel source) {
            return new ExtendParamBean(source);
        }

        @Override
        public ExtendParamBean[] newArray(int size) {
            return new ExtendParamBean[size];
        }
    };

    public ExtendParamBean() {
    }

    protected ExtendParamBean(Parcel in) {
        this.operateAction = in.readParcelable(OperateAction.class.getClassLoader());
    }

    public OperateAction getOperateAction() {
        return operateAction;
    }

    public void setOperateAction(OperateAction operateAction) {
        this.operateAction = operateAction;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.operateAction, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static nested, so it can be created without an outer instance, which both fastjson and
     * CREATOR need.
     */
    public static class OperateAction extends BaseModel implements Parcelable{

        private int pass;
        @JSONField(name="action_title")
        private String actionTitle;
        private String msg;
        @JSONField(name="is_single")
        private int isSingle;
        @JSONField(name="jump_page")
        private String jumpPage;

        public OperateAction() {
        }

        /**
         * Reads pass, title, message, single flag and jump page in the exact order writeToParcel
         * below writes them. Ints and strings alternate, so reordering the reads would misread the
         * types.
         */
        protected OperateAction(Parcel in) {
            this.pass = in.readInt();
            this.actionTitle = in.readString();
            this.msg = in.readString();
            this.isSingle = in.readInt();
            this.jumpPage = in.readString();
        }

        public static final Creator<OperateAction> CREATOR = new Creator<OperateAction>() {
            @Override
            public OperateAction createFromParcel(Parcel source) {
                return new OperateAction(source);
            }

            @Override
            public OperateAction[] newArray(int size) {
                return new OperateAction[size];
            }
        };

        public int getPass() {
            return pass;
        }

        public void setPass(int pass) {
            this.pass = pass;
        }

        public String getActionTitle() {
            return actionTitle;
        }

        public void setActionTitle(String actionTitle) {
            this.actionTitle = actionTitle;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getIsSingle() {
            return isSingle;
        }

        public void setIsSingle(int isSingle) {
            this.isSingle = isSingle;
        }

        public String getJumpPage() {
            return jumpPage;
        }

        public void setJumpPage(String jumpPage) {
            this.jumpPage = jumpPage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.pass);
            dest.writeString(this.actionTitle);
            dest.writeString(this.msg);
            dest.writeInt(this.isSingle);
            dest.writeString(this.jumpPage);
        }
    }
}
