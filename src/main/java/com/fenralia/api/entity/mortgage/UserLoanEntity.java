/*
 * Wraps a list response as the data payload of a BaseEntity: UserLoanDetailEntity pairs a count
 * with a list of UserLoanBean items.
 */
package com.fenralia.api.entity.mortgage;

import com.fenralia.palibrary.entity.BaseEntity;

import java.util.ArrayList;

public class UserLoanEntity extends BaseEntity {

    private UserLoanDetailEntity data;

    public UserLoanEntity() {
    }

    public UserLoanEntity(String responseString) {
        super(responseString);
    }

    public UserLoanDetailEntity getData() {
        return data;
    }

    public void setData(UserLoanDetailEntity data) {
        this.data = data;
    }


    public static class UserLoanDetailEntity {
        /**
         * A boxed Integer that stays null when never set, so unboxing it to int would then throw
         * NullPointerException; nothing here keeps it equal to list.size().
         */
        private Integer count;
        private ArrayList<UserLoanBean> list;

        public Integer getCount() {
            return count;
        }

        public ArrayList<UserLoanBean> getList() {
            return list;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setList(ArrayList<UserLoanBean> list) {
            this.list = list;
        }
    }
}
