/*
 * Holds the options for one share action: the ShareEntity to send, a mode number, flags, a count,
 * a remark and an optional QuestionBean. Fields start as mode 1, visible, unselected, count 1 and
 * an empty remark until the setters change them.
 */
package com.fenralia.haofangtuo.business.pub;

import com.fenralia.haofangtuo.business.pub.entity.QuestionBean;
import com.fenralia.haofangtuo.common.share.ShareEntity;

public class ShareParams{

    private ShareEntity shareEntity;

    private int mode = 1;
    private boolean visible = true;
    private boolean selected;
    private int count = 1;

    /**
     * Empty rather than null by default, so getRemark gives a non-null string unless setRemark was
     * given null.
     */
    private String remark = "";

    private QuestionBean question;

    public ShareEntity getShareEntity() {
        return shareEntity;
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }
}
