/*
 * Holds one to-do task row, filled from JSON by fastjson and passed between Android components
 * through a Parcel. The outer bean carries a task id, two strings and three nested beans. Each
 * nested bean is Parcelable itself, so writeToParcel hands them to Parcel.writeParcelable. The
 * Parcel constructor reads them back with their own class loaders. Writing and reading follow one
 * fixed field order, and the two sequences must be changed together.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class TodoListBean extends BaseModel implements android.os.Parcelable {


    /**
     * Binds this field to the JSON key task_id. The other annotated fields use the same snake_case
     * mapping, so a Java field can be renamed and still parse as long as its annotation stays.
     */
    @JSONField(name = "task_id")
    private int taskId;
    @JSONField(name = "village_name")
    private String villageName;
    @JSONField(name = "house_address")
    private String houseAddress;
    @JSONField(name = "task_status")
    private TaskStatusBean taskStatus;
    /**
     * Bound to the JSON key remian_time, which must match the payload key character for character.
     * The field and type names reuse that spelling.
     */
    @JSONField(name = "remian_time")
    private RemianTimeBean remianTime;
    @JSONField(name = "process_button")
    private ProcessButtonBean processButton;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public TaskStatusBean getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(TaskStatusBean taskStatus) {
        this.taskStatus = taskStatus;
    }

    public RemianTimeBean getRemianTime() {
        return remianTime;
    }

    public void setRemianTime(RemianTimeBean remianTime) {
        this.remianTime = remianTime;
    }

    public ProcessButtonBean getProcessButton() {
        return processButton;
    }

    public void setProcessButton(ProcessButtonBean processButton) {
        this.processButton = processButton;
    }

    /**
     * Public no-arg constructor, which fastjson needs to create the bean before filling it through
     * setters. The Parcel constructor below is only for unparcelling.
     */
    public TodoListBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.taskId);
        dest.writeString(this.villageName);
        dest.writeString(this.houseAddress);
        // flags are passed on so each nested bean is written under the same write flags as its
        // parent.
        dest.writeParcelable(this.taskStatus, flags);
        dest.writeParcelable(this.remianTime, flags);
        dest.writeParcelable(this.processButton, flags);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. For example, reading houseAddress before
     * villageName would silently swap the two strings rather than fail, since both are strings.
     */
    protected TodoListBean(Parcel in) {
        this.taskId = in.readInt();
        this.villageName = in.readString();
        this.houseAddress = in.readString();
        // Each nested bean is read with its own class's loader, so readParcelable can resolve that
        // class and its CREATOR.
        this.taskStatus = in.readParcelable(TaskStatusBean.class.getClassLoader());
        this.remianTime = in.readParcelable(RemianTimeBean.class.getClassLoader());
        this.processButton = in.readParcelable(ProcessButtonBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<TodoListBean> CREATOR = new Parcelable.Creator<TodoListBean>() {
        @Override
        public TodoListBean createFromParcel(Parcel source) {
            return new TodoListBean(source);
        }

        @Override
        public TodoListBean[] newArray(int size) {
            return new TodoListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 means the parcelled content contains no file descriptors.
        return 0;
    }

    /**
     * Status label for the task: display text and a color string, parcelled as two strings in that
     * order.
     */
    public static class TaskStatusBean extends BaseModel implements android.os.Parcelable {

        private String text;
        private String color;

        public TaskStatusBean() {
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        /**
         * Must read text then color, the same order writeToParcel writes them. Swapping the two
         * would exchange the values without any error.
         */
        protected TaskStatusBean(Parcel in) {
            this.text = in.readString();
            this.color = in.readString();
        }

        public static final Creator<TaskStatusBean> CREATOR = new Creator<TaskStatusBean>() {
            @Override
            public TaskStatusBean createFromParcel(Parcel source) {
                return new TaskStatusBean(source);
            }

            @Override
            public TaskStatusBean[] newArray(int size) {
                return new TaskStatusBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.color);
        }
    }

    /**
     * Same two-string shape as TaskStatusBean, but a separate type, so this nested field has its
     * own CREATOR and class loader.
     */
    public static class RemianTimeBean extends BaseModel implements Parcelable {

        private String text;
        private String color;

        public RemianTimeBean() {
        }

        protected RemianTimeBean(Parcel in) {
            this.text = in.readString();
            this.color = in.readString();
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public static final Creator<RemianTimeBean> CREATOR = new Creator<RemianTimeBean>() {
            @Override
            public RemianTimeBean createFromParcel(Parcel source) {
                return new RemianTimeBean(source);
            }

            @Override
            public RemianTimeBean[] newArray(int size) {
                return new RemianTimeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.color);
        }
    }


    /**
     * Button data: text, color and the string bound to the JSON key jump_url. All three are
     * parcelled as strings in declaration order.
     */
    public static class ProcessButtonBean extends BaseModel implements Parcelable {

        private String text;
        private String color;
        @JSONField(name = "jump_url")
        private String jumpUrl;

        public ProcessButtonBean() {
        }

        /**
         * Reads text, color, then jumpUrl. The third string must stay last to match writeToParcel.
         */
        protected ProcessButtonBean(Parcel in) {
            this.text = in.readString();
            this.color = in.readString();
            this.jumpUrl = in.readString();
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public static final Creator<ProcessButtonBean> CREATOR = new Creator<ProcessButtonBean>() {
            @Override
            public ProcessButtonBean createFromParcel(Parcel source) {
                return new ProcessButtonBean(source);
            }

            @Override
            public ProcessButtonBean[] newArray(int size) {
                return new ProcessButtonBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.color);
            dest.writeString(this.jumpUrl);
        }
    }
}
