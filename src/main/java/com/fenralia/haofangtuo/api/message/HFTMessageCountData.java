/*
 * Holds three message counts, all, read and not read, as plain ints with accessors. toString
 * prints them for logging. The three values are stored independently, and nothing here ties all to
 * read plus notRead.
 */
package com.fenralia.haofangtuo.api.message;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * Desc 消息数量
 */
public class HFTMessageCountData extends BaseModel {

    /**
     * 消息总数
     */
    private int all;
    /**
     * 已读消息数
     */
    private int read;
    /**
     * 未读消息数
     */
    private int notRead;


    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getNotRead() {
        return notRead;
    }

    public void setNotRead(int notRead) {
        this.notRead = notRead;
    }

    @Override
    public String toString() {
        // For counts 5, 3 and 2, the result is HFTMessageCountData{all=5, read=3, notRead=2}.
        return "HFTMessageCountData{" +
                "all=" + all +
                ", read=" + read +
                ", notRead=" + notRead +
                '}';
    }
}
