/*
 * Bundles a TaskBean of four state counts with a total and a list of detail items. writeToParcel
 * writes the total and then the typed list, and the Parcel constructor reads them in that order
 * using the item CREATOR. TaskBean holds four integer counts and parcels them as four ints in a
 * fixed order.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class EsfHouseDescDetailBean extends BaseModel implements Parcelable {

    private TaskBean task;
    private int total;
    private List<EsfHouseDescDetailListBean> list;

    /**
     * Reads total and then list, in the order writeToParcel writes them; a list that
     * writeTypedList wrote as null comes back as null.
     */
    protected EsfHouseDescDetailBean(Parcel in) {
        total = in.readInt();
        list = in.createTypedArrayList(EsfHouseDescDetailListBean.CREATOR);
    }

    public EsfHouseDescDetailBean() {
    }

    /**
     * Rebuilds the bean through the protected Parcel constructor; newArray supplies typed arrays
     * for Parcel array reads.
     */
    public static final Creator<EsfHouseDescDetailBean> CREATOR = new Creator<EsfHouseDescDetailBean>() {
        @Override
        public EsfHouseDescDetailBean createFromParcel(Parcel in) {
            return new EsfHouseDescDetailBean(in);
        }

        @Override
        public EsfHouseDescDetailBean[] newArray(int size) {
            return new EsfHouseDescDetailBean[size];
        }
    };

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<EsfHouseDescDetailListBean> getList() {
        return list;
    }

    public void setList(List<EsfHouseDescDetailListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeTypedList(list);
    }

    /**
     * Audit counters by state. Static nested class with a static CREATOR, so the Parcelable
     * framework can create it from a Parcel on its own.
     */
    public static class TaskBean extends BaseModel implements Parcelable {

        /**
         * Each count is an int and stays 0 until it is set or read from a Parcel.
         */
        private int wait_commit_total;
        private int fail_total;
        private int auditing_total;
        private int pass_total;

        /**
         * Reads the counts in the order wait_commit, fail, auditing, pass, mirroring
         * writeToParcel. All four are ints, so a swapped order would not fail; it would silently
         * put one count in another's field, for example fail_total showing the auditing count.
         */
        protected TaskBean(Parcel in) {
            wait_commit_total = in.readInt();
            fail_total = in.readInt();
            auditing_total = in.readInt();
            pass_total = in.readInt();
        }

        public TaskBean() {
        }

        public static final Creator<TaskBean> CREATOR = new Creator<TaskBean>() {
            @Override
            public TaskBean createFromParcel(Parcel in) {
                return new TaskBean(in);
            }

            @Override
            public TaskBean[] newArray(int size) {
                return new TaskBean[size];
            }
        };

        public int getWait_commit_total() {
            return wait_commit_total;
        }

        public void setWait_commit_total(int wait_commit_total) {
            this.wait_commit_total = wait_commit_total;
        }

        public int getFail_total() {
            return fail_total;
        }

        public void setFail_total(int fail_total) {
            this.fail_total = fail_total;
        }

        public int getAuditing_total() {
            return auditing_total;
        }

        public void setAuditing_total(int auditing_total) {
            this.auditing_total = auditing_total;
        }

        public int getPass_total() {
            return pass_total;
        }

        public void setPass_total(int pass_total) {
            this.pass_total = pass_total;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same four-int sequence that the constructor reads; keep both sides in step when
            // adding a counter.
            dest.writeInt(wait_commit_total);
            dest.writeInt(fail_total);
            dest.writeInt(auditing_total);
            dest.writeInt(pass_total);
        }
    }
}
