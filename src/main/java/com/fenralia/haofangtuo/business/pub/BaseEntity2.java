/*
 * Holds per-page settings for the in-app browser: a title, a title-bar flag, whether to use the
 * page's own title, and share and help data, all set and read through plain accessors.
 */
package com.fenralia.haofangtuo.business.pub;

import com.fenralia.haofangtuo.business.pub.entity.QuestionBean;
import com.fenralia.palibrary.contentshare.ShareEntity;

/**
 * 内置浏览器按网址缓存的页面信息：标题、是否显示标题栏、分享与帮助数据
 */
public class BaseEntity2 {

    private String title;
    /**
     * Starts at 1, so the title bar shows until a page sets another value.
     */
    private int needsNavigationBar = 1;
    private boolean useWebTitle;
    private ShareEntity shareEntity;
    private QuestionBean helpData;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    /** 1 shows the title bar. */
    public int getTitleBarVisibility() { return needsNavigationBar; }

    public void setNeedsNavigationBar(int needsNavigationBar) { this.needsNavigationBar = needsNavigationBar; }

    public void setUseWebTitle(boolean useWebTitle) { this.useWebTitle = useWebTitle; }

    public ShareEntity getShareEntity() { return shareEntity; }

    public void setShareEntity(ShareEntity shareEntity) { this.shareEntity = shareEntity; }

    public QuestionBean getHelpData() { return helpData; }

    public void setHelpData(QuestionBean helpData) { this.helpData = helpData; }
}
