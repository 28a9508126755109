/*
 * Plain holders for the channel index response. DataBean carries a list of menu buttons, an
 * estates block and a course block, and each block nests its own item types. All fields are
 * private, with getters and setters and no logic. Absent values stay null for objects and lists,
 * and 0 for ints.
 */
package com.fenralia.haofangtuo.api;

import java.util.List;

/** The find tab's channel index (hft/6.0/v1/channel/index): menu buttons, recommended articles, courses. */
public class FindChannelBean {

    /**
     * The top of the response data. menu may be null or empty, while estates and course are each a
     * single block rather than a list.
     */
    public static class DataBean {
        private List<MenuBean> menu;
        private EstatesBean estates;
        private CourseBean course;

        public List<MenuBean> getMenu() { return menu; }
        public void setMenu(List<MenuBean> menu) { this.menu = menu; }
        public EstatesBean getEstates() { return estates; }
        public void setEstates(EstatesBean estates) { this.estates = estates; }
        public CourseBean getCourse() { return course; }
        public void setCourse(CourseBean course) { this.course = course; }

        /**
         * One menu button: its label, code, icon, colour and target page, plus extendParam for
         * whether it may be opened.
         */
        public static class MenuBean {
            private String title;
            private String buttonCode;
            private String buttonIcon;
            private String buttonColor;
            /**
             * This is the button's own target; OperateActionBean carries a separate jumpPage for
             * when opening is refused.
             */
            private String jumpPage;
            private String moduleEnName;
            /**
             * Null when the response has no extendParam, in which case there is no operateAction
             * to read either.
             */
            private ExtendParamBean extendParam;

            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getButtonCode() { return buttonCode; }
            public void setButtonCode(String buttonCode) { this.buttonCode = buttonCode; }
            public String getButtonIcon() { return buttonIcon; }
            public void setButtonIcon(String buttonIcon) { this.buttonIcon = buttonIcon; }
            public String getButtonColor() { return buttonColor; }
            public void setButtonColor(String buttonColor) { this.buttonColor = buttonColor; }
            public String getJumpPage() { return jumpPage; }
            public void setJumpPage(String jumpPage) { this.jumpPage = jumpPage; }
            public String getModuleEnName() { return moduleEnName; }
            public void setModuleEnName(String moduleEnName) { this.moduleEnName = moduleEnName; }
            public ExtendParamBean getExtendParam() { return extendParam; }
            public void setExtendParam(ExtendParamBean extendParam) { this.extendParam = extendParam; }

            /**
             * Wraps only operateAction, matching one level of nesting in the response.
             */
            public static class ExtendParamBean {
                private OperateActionBean operateAction;

                public OperateActionBean getOperateAction() { return operateAction; }
                public void setOperateAction(OperateActionBean operateAction) { this.operateAction = operateAction; }

                /** Whether the user may open the menu (pass 1) and, if not, what to tell and where to send him. */
                public static class OperateActionBean {
                    /**
                     * An int, so a missing pass reads as 0.
                     */
                    private int pass;
                    /**
                     * A plain int; this code gives its values no meaning.
                     */
                    private int isSingle;
                    private String msg;
                    private String actionTitle;
                    private String jumpPage;

                    public int getPass() { return pass; }
                    public void setPass(int pass) { this.pass = pass; }
                    public int getIsSingle() { return isSingle; }
                    public void setIsSingle(int isSingle) { this.isSingle = isSingle; }
                    public String getMsg() { return msg; }
                    public void setMsg(String msg) { this.msg = msg; }
                    public String getActionTitle() { return actionTitle; }
                    public void setActionTitle(String actionTitle) { this.actionTitle = actionTitle; }
                    public String getJumpPage() { return jumpPage; }
                    public void setJumpPage(String jumpPage) { this.jumpPage = jumpPage; }
                }
            }
        }

        /**
         * The articles block. isShow is an int flag whose values are not interpreted here, and it
         * reads 0 when absent.
         */
        public static class EstatesBean {
            private int isShow;
            private String title;
            private String moreText;
            private String moreUrl;
            /**
             * The list of articles; null when the block has none.
             */
            private List<ListBean> list;

            public int getIsShow() { return isShow; }
            public void setIsShow(int isShow) { this.isShow = isShow; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getMoreText() { return moreText; }
            public void setMoreText(String moreText) { this.moreText = moreText; }
            public String getMoreUrl() { return moreUrl; }
            public void setMoreUrl(String moreUrl) { this.moreUrl = moreUrl; }
            public List<ListBean> getList() { return list; }
            public void setList(List<ListBean> list) { this.list = list; }

            /**
             * One article: title, source, a time string, an image, a target page, and a list of
             * tags.
             */
            public static class ListBean {
                private String title;
                private String source;
                private String time;
                private String imgUrl;
                private String jumpPage;
                /**
                 * A list of TagBean, unlike ListBeanX.tag, which is a single string.
                 */
                private List<TagBean> tag;

                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }
                public String getSource() { return source; }
                public void setSource(String source) { this.source = source; }
                public String getTime() { return time; }
                public void setTime(String time) { this.time = time; }
                public String getImgUrl() { return imgUrl; }
                public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
                public String getJumpPage() { return jumpPage; }
                public void setJumpPage(String jumpPage) { this.jumpPage = jumpPage; }
                public List<TagBean> getTag() { return tag; }
                public void setTag(List<TagBean> tag) { this.tag = tag; }

                /**
                 * A tag with a name and a url, both strings.
                 */
                public static class TagBean {
                    private String name;
                    private String url;

                    public String getName() { return name; }
                    public void setName(String name) { this.name = name; }
                    public String getUrl() { return url; }
                    public void setUrl(String url) { this.url = url; }
                }
            }
        }

        /**
         * The courses block. It is like EstatesBean but has no moreText, and its items are
         * ListBeanX.
         */
        public static class CourseBean {
            private int isShow;
            private String title;
            private String moreUrl;
            private List<ListBeanX> list;

            public int getIsShow() { return isShow; }
            public void setIsShow(int isShow) { this.isShow = isShow; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getMoreUrl() { return moreUrl; }
            public void setMoreUrl(String moreUrl) { this.moreUrl = moreUrl; }
            public List<ListBeanX> getList() { return list; }
            public void setList(List<ListBeanX> list) { this.list = list; }

            /**
             * A course item whose tag is one string; it has no source or time.
             */
            public static class ListBeanX {
                private String title;
                private String tag;
                private String imgUrl;
                private String jumpPage;

                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }
                public String getTag() { return tag; }
                public void setTag(String tag) { this.tag = tag; }
                public String getImgUrl() { return imgUrl; }
                public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
                public String getJumpPage() { return jumpPage; }
                public void setJumpPage(String jumpPage) { this.jumpPage = jumpPage; }
            }
        }
    }
}
