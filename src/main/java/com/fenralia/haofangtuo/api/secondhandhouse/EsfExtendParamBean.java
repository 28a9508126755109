/*
 * Wraps an optional operate_action object that carries an action description: a pass value, a
 * title, an is_single flag, a message and a jump page. The outer bean parcels the nested
 * OperateActionBean by value through writeParcelable, so both classes need working CREATORs. Each
 * Parcel constructor reads its fields in the exact order its writeToParcel writes them.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class EsfExtendParamBean extends BaseModel implements Parcelable{

    /**
     * JSONField maps the JSON key operate_action onto this camel-case field.
     */
    @JSONField(name = "operate_action")
    private OperateActionBean operateAction;


    protected EsfExtendParamBean(Parcel in) {
        // The class loader of OperateActionBean lets readParcelable resolve the class name that
        // writeParcelable recorded. A null operateAction is written as null and read back as null.
        operateAction = in.readParcelable(OperateActionBean.class.getClassLoader());
    }

    public EsfExtendParamBean() {
    }

    public static final Creator<EsfExtendParamBean> CREATOR = new Creator<EsfExtendParamBean>() {
        @Override
        public EsfExtendParamBean createFromParcel(Parcel in) {
            return new EsfExtendParamBean(in);
        }

        @Override
        public EsfExtendParamBean[] newArray(int size) {
            return new EsfExtendParamBean[size];
        }
    };

    public OperateActionBean getOperateAction() {
        return operateAction;
    }

    public void setOperateAction(OperateActionBean operateAction) {
        this.operateAction = operateAction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeParcelable records the class name before the fields, which lets readParcelable find
        // OperateActionBean.CREATOR on the other side.
        parcel.writeParcelable(operateAction, flags);
    }


    /**
     * Plain holder for the action fields. Here pass and isSingle are ints, parcelled with
     * writeInt, not booleans.
     */
    public static class OperateActionBean extends BaseModel implements Parcelable{

        private int pass;

        @JSONField(name = "action_title")
        private String actionTitle;

        @JSONField(name = "is_single")
        private int isSingle;
        private String msg;

        @JSONField(name = "jump_page")
        private String jumpPage;

        /**
         * The order must mirror writeToParcel below, field for field; swapping an int read with a
         * String read would corrupt every value after it.
         */
        protected OperateActionBean(Parcel in) {
            pass = in.readInt();
            actionTitle = in.readString();
            isSingle = in.readInt();
            msg = in.readString();
            jumpPage = in.readString();
        }

        public OperateActionBean() {
        }

        public static final Creator<OperateActionBean> CREATOR = new Creator<OperateActionBean>() {
            @Override
            public OperateActionBean createFromParcel(Parcel in) {
                return new OperateActionBean(in);
            }

            @Override
            public OperateActionBean[] newArray(int size) {
                return new OperateActionBean[size];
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

        public int getIsSingle() {
            return isSingle;
        }

        public void setIsSingle(int isSingle) {
            this.isSingle = isSingle;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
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
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(pass);
            parcel.writeString(actionTitle);
            parcel.writeInt(isSingle);
            parcel.writeString(msg);
            parcel.writeString(jumpPage);
        }


    }
}
