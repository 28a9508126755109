/*
 * Gathers into one object two integer auth statuses, an AuthBean with pass state and jump details,
 * and three lists of menu, task and gp_menu entries. writeToParcel writes the two ints, then auth
 * through writeParcelable, then the three lists through writeTypedList. The Parcel constructor
 * reads them back in the same sequence, using each element type's CREATOR. A list that was null
 * when written comes back null.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class EsfHomeMenusBean extends BaseModel implements Parcelable {

    private int user_auth_status;
    private int esf_auth_status;
    private AuthBean auth;
    private List<EsfHomeMenuBean> menu;
    private List<EsfHomeTaskListBean> task_list;
    private List<GpmuneBean> gp_menu;

    /**
     * Six reads in write order. The list reads depend on each element type's CREATOR rather than a
     * class loader, because writeTypedList stores no class names.
     */
    protected EsfHomeMenusBean(Parcel in) {
        user_auth_status = in.readInt();
        esf_auth_status = in.readInt();
        // AuthBean is a static nested class with a static CREATOR, so readParcelable can locate
        // it and read back a non-null auth written in writeToParcel.
        auth = in.readParcelable(AuthBean.class.getClassLoader());
        // The three lists must be read in this order because the Parcel carries no marker saying
        // which list is which.
        menu = in.createTypedArrayList(EsfHomeMenuBean.CREATOR);
        task_list = in.createTypedArrayList(EsfHomeTaskListBean.CREATOR);
        gp_menu = in.createTypedArrayList(GpmuneBean.CREATOR);
    }

    public EsfHomeMenusBean() {
    }

    /**
     * The Parcelable machinery uses this to rebuild the bean through the protected Parcel
     * constructor; newArray supplies typed arrays.
     */
    public static final Creator<EsfHomeMenusBean> CREATOR = new Creator<EsfHomeMenusBean>() {
        @Override
        public EsfHomeMenusBean createFromParcel(Parcel in) {
            return new EsfHomeMenusBean(in);
        }

        @Override
        public EsfHomeMenusBean[] newArray(int size) {
            return new EsfHomeMenusBean[size];
        }
    };

    public List<GpmuneBean> getGp_menu() {
        return gp_menu;
    }

    public void setGp_menu(List<GpmuneBean> gp_menu) {
        this.gp_menu = gp_menu;
    }

    public int getUser_auth_status() {
        return user_auth_status;
    }

    public void setUser_auth_status(int user_auth_status) {
        this.user_auth_status = user_auth_status;
    }

    public int getEsf_auth_status() {
        return esf_auth_status;
    }

    public void setEsf_auth_status(int esf_auth_status) {
        this.esf_auth_status = esf_auth_status;
    }

    public AuthBean getAuth() {
        return auth;
    }

    public void setAuth(AuthBean auth) {
        this.auth = auth;
    }

    public List<EsfHomeMenuBean> getMenu() {
        return menu;
    }

    public void setMenu(List<EsfHomeMenuBean> menu) {
        this.menu = menu;
    }

    public List<EsfHomeTaskListBean> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<EsfHomeTaskListBean> task_list) {
        this.task_list = task_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_auth_status);
        dest.writeInt(esf_auth_status);
        // flags is passed on so the nested AuthBean is written with the same write flags.
        dest.writeParcelable(auth, flags);
        dest.writeTypedList(menu);
        dest.writeTypedList(task_list);
        dest.writeTypedList(gp_menu);
    }

    /**
     * Carries the auth result: pass as a boolean, plus a title, a message, is_single and a jump
     * page. The outer bean parcels it by value through writeParcelable using this class's own
     * CREATOR.
     */
    public static class AuthBean extends BaseModel implements Parcelable {

        private String action_title;
        private boolean pass;
        private String msg;
        private int is_single;
        private String jump_page;

        public AuthBean() {
        }

        protected AuthBean(Parcel in) {
            // pass travels as one byte: true is written as 1 and false as 0, and this read treats
            // any nonzero byte as true, so true becomes 1 and then true again.
            pass = in.readByte() != 0;
            action_title = in.readString();
            msg = in.readString();
            is_single = in.readInt();
            jump_page = in.readString();
        }

        public static final Creator<AuthBean> CREATOR = new Creator<AuthBean>() {
            @Override
            public AuthBean createFromParcel(Parcel in) {
                return new AuthBean(in);
            }

            @Override
            public AuthBean[] newArray(int size) {
                return new AuthBean[size];
            }
        };

        public String getAction_title() {
            return action_title;
        }

        public void setAction_title(String action_title) {
            this.action_title = action_title;
        }

        public boolean getPass() {
            return pass;
        }

        public void setPass(boolean pass) {
            this.pass = pass;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getJump_page() {
            return jump_page;
        }

        public void setJump_page(String jump_page) {
            this.jump_page = jump_page;
        }

        public int getIs_single() {
            return is_single;
        }

        public void setIs_single(int is_single) {
            this.is_single = is_single;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // pass goes first, before action_title, to match the constructor's order rather than
            // the order the fields are declared in.
            dest.writeByte((byte) (pass ? 1 : 0));
            dest.writeString(action_title);
            dest.writeString(msg);
            dest.writeInt(is_single);
            dest.writeString(jump_page);
        }


    }
}
