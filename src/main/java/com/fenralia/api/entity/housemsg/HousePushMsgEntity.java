/*
 * Wraps a page of push messages as a BaseEntity's data: MessageData pairs a total count with an
 * ArrayList of HousePushMsgBean items.
 */
package com.fenralia.api.entity.housemsg;

import com.fenralia.palibrary.entity.BaseEntity;

import java.util.ArrayList;

/**
 * @Description: 房源动态推送消息
 */
public class HousePushMsgEntity extends BaseEntity {

    private MessageData data;

    public HousePushMsgEntity() {
    }

    public HousePushMsgEntity(String response) {
        super(response);
    }

    public MessageData getData() {
        return data;
    }

    public void setData(MessageData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing HousePushMsgEntity and
     * outside code must create one with entity.new MessageData(); total is not computed from
     * list.size().
     */
    public class MessageData {
        private int total;//推送消息总个数
        private ArrayList<HousePushMsgBean> list;//消息列表

        public ArrayList<HousePushMsgBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(ArrayList<HousePushMsgBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
