/*
 * Holds one page of equity missions: a TaskBean of per-state counts, the overall total, the page's
 * items and a list of HouseInfoConfig entries named cancel. Both this class and the nested
 * TaskBean implement Parcelable. Each writes its fields in a fixed order that its Parcel
 * constructor reads back in the same order. TaskBean's fields are bound to snake_case JSON keys
 * through fastjson's JSONField annotations.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.secondhandhouse.HouseInfoConfig;
import com.fenralia.haofangtuo.business.secondhandhouse.model.BaseMissonBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class EquityListBean extends BaseMissonBean implements Parcelable {

    private TaskBean task;
    /**
     * Count of all items the server holds for the requested list type; the fragment compares it
     * with the rows already loaded to decide whether another page exists.
     */
    private int total;
    /**
     * Items of the current page; the fragment either keeps this very list object or appends it to
     * the rows it already has.
     */
    private ArrayList<EquityItemBean> list;
    /**
     * Carried through parceling alongside the items; nothing in this bean reads it.
     */
    private ArrayList<HouseInfoConfig> cancel;

    /**
     * A no-argument constructor lets an empty bean be built, as JSON binding needs, besides the
     * Parcel route.
     */
    public EquityListBean()
    {

    }

    /**
     * Reads task, total, list, cancel in exactly the order writeToParcel writes them; reordering
     * either side shifts every later value.
     */
    protected EquityListBean(Parcel in) {
        task =  in.readParcelable(TaskBean.class.getClassLoader());
        total = in.readInt();
        list = in.createTypedArrayList(EquityItemBean.CREATOR);
        cancel = in.createTypedArrayList(HouseInfoConfig.CREATOR);
    }

    /**
     * Parcelable contract entry point that rebuilds the bean through the protected Parcel
     * constructor.
     */
    public static final Creator<EquityListBean> CREATOR = new Creator<EquityListBean>() {
        @Override
        public EquityListBean createFromParcel(Parcel in) {
            return new EquityListBean(in);
        }

        @Override
        public EquityListBean[] newArray(int size) {
            return new EquityListBean[size];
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

    /**
     * Returned as the stored object itself, so a caller that keeps it and adds to it changes this
     * bean's list too.
     */
    public List<EquityItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<EquityItemBean> list) {
        this.list = list;
    }

    public ArrayList<HouseInfoConfig> getCancel() {
        return cancel;
    }

    public void setCancel(ArrayList<HouseInfoConfig> cancel) {
        this.cancel = cancel;
    }

    /**
     * Per-state mission counts that the fragment passes on to its TaskStateListener after each
     * list request.
     */
    public static class TaskBean extends BaseModel implements Parcelable{

        /**
         * JSON key mapping; renaming the Java field does not change the key fastjson binds.
         */
        @JSONField(name = "wait_commit_total")
        private int waitCommitTotal;
        @JSONField(name = "fail_total")
        private int failTotal;
        @JSONField(name = "auditing_total")
        private int auditingTotal;
        @JSONField(name = "pass_total")
        private int passTotal;

        public TaskBean()
        {

        }

        /**
         * Reads the four counts in the same order writeToParcel writes them.
         */
        protected TaskBean(Parcel in) {
            waitCommitTotal = in.readInt();
            failTotal = in.readInt();
            auditingTotal = in.readInt();
            passTotal = in.readInt();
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

        public int getWaitCommitTotal() {
            return waitCommitTotal;
        }

        public void setWaitCommitTotal(int waitCommitTotal) {
            this.waitCommitTotal = waitCommitTotal;
        }

        public int getFailTotal() {
            return failTotal;
        }

        public void setFailTotal(int failTotal) {
            this.failTotal = failTotal;
        }

        public int getAuditingTotal() {
            return auditingTotal;
        }

        public void setAuditingTotal(int auditingTotal) {
            this.auditingTotal = auditingTotal;
        }

        public int getPassTotal() {
            return passTotal;
        }

        public void setPassTotal(int passTotal) {
            this.passTotal = passTotal;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(waitCommitTotal);
            dest.writeInt(failTotal);
            dest.writeInt(auditingTotal);
            dest.writeInt(passTotal);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name, which the constructor resolves with TaskBean's
        // class loader; the typed lists are then read back with each element type's CREATOR.
        dest.writeParcelable(task,flags);
        dest.writeInt(total);
        dest.writeTypedList(list);
        dest.writeTypedList(cancel);
    }
}
