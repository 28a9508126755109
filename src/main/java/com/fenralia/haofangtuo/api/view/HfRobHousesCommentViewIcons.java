/*
 * Holds the icon set and avatar image id that HfRobHousesCommentView applies when a comment is
 * bound.
 */
package com.fenralia.haofangtuo.api.view;

import com.melbetor.android.library.util.icon.Icon;

public class HfRobHousesCommentViewIcons {
    /**
     * Package-private, so HfRobHousesCommentView reads these fields directly rather than through
     * the getters.
     */
    Icon        rz;
    Icon        lead;
    Icon        trade;
    Icon        praise;
    Icon        stepOn;
    Icon upArrow;
    Icon downArrow;

    /**
     * Passed to ImageLoader.displayImage together with the avatar URL; it stays 0 when never set.
     */
    int       imageId;

    /**
     * Leaves every icon null and imageId 0 until the setters fill them.
     */
    public HfRobHousesCommentViewIcons() {

    }

    public HfRobHousesCommentViewIcons(Icon rz, Icon lead, Icon trade, Icon praise, Icon stepOn, Icon upArrow, Icon downArrow, int imageId) {
        this.rz = rz;
        this.lead = lead;
        this.trade = trade;
        this.praise = praise;
        this.stepOn = stepOn;
        this.upArrow = upArrow;
        this.downArrow = downArrow;
        this.imageId = imageId;
    }

    public Icon getDownArrow() {
        return downArrow;
    }

    public int getImageId() {
        return imageId;
    }

    public Icon getLead() {
        return lead;
    }

    public Icon getPraise() {
        return praise;
    }

    public Icon getRz() {
        return rz;
    }

    public Icon getStepOn() {
        return stepOn;
    }

    public Icon getTrade() {
        return trade;
    }

    public Icon getUpArrow() {
        return upArrow;
    }

    public void setDownArrow(Icon downArrow) {
        this.downArrow = downArrow;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setLead(Icon lead) {
        this.lead = lead;
    }

    public void setPraise(Icon praise) {
        this.praise = praise;
    }

    public void setRz(Icon rz) {
        this.rz = rz;
    }

    public void setStepOn(Icon stepOn) {
        this.stepOn = stepOn;
    }

    public void setTrade(Icon trade) {
        this.trade = trade;
    }

    public void setUpArrow(Icon upArrow) {
        this.upArrow = upArrow;
    }
}
