/*
 * Nests three levels of holders. A DataBean has a header name and a list of ModulesBean; each
 * module has two names and a list of ButtonsBean; each button carries text fields plus an
 * ExtendParamBean. The outer AllApplicationsBean has no members of its own. The nested classes are
 * static, so each can be created without an outer instance. All lists and objects are stored and
 * returned by reference, with no copying and no null checks.
 */
package com.fenralia.haofangtuo.api.mainpage;

import com.fenralia.haofangtuo.api.user.ExtendParamBean;

import java.util.List;

public class AllApplicationsBean {

    public static class DataBean {
        private String headerName;
        /**
         * Stays null until setModules is called, as does buttons below, so iterating either needs
         * a null check first.
         */
        private List<ModulesBean> modules;

        public String getHeaderName() { return headerName; }
        public void setHeaderName(String headerName) { this.headerName = headerName; }
        public List<ModulesBean> getModules() { return modules; }
        public void setModules(List<ModulesBean> modules) { this.modules = modules; }

        public static class ModulesBean {
            private String moduleName;
            private String moduleNameEng;
            private List<ButtonsBean> buttons;

            public String getModuleName() { return moduleName; }
            public void setModuleName(String moduleName) { this.moduleName = moduleName; }
            public String getModuleNameEng() { return moduleNameEng; }
            public void setModuleNameEng(String moduleNameEng) { this.moduleNameEng = moduleNameEng; }
            public List<ButtonsBean> getButtons() { return buttons; }
            public void setButtons(List<ButtonsBean> buttons) { this.buttons = buttons; }

            public static class ButtonsBean {
                private String buttonId;
                private String buttonTitle;
                private String buttonIcon;
                /**
                 * Kept as a string; nothing here parses or validates the colour value.
                 */
                private String buttonIconColor;
                private String buttonUrl;
                /**
                 * ExtendParamBean comes from the user package, and only a reference to it is kept
                 * here.
                 */
                private ExtendParamBean extendParam;

                public String getButtonId() { return buttonId; }
                public void setButtonId(String buttonId) { this.buttonId = buttonId; }
                public String getButtonTitle() { return buttonTitle; }
                public void setButtonTitle(String buttonTitle) { this.buttonTitle = buttonTitle; }
                public String getButtonIcon() { return buttonIcon; }
                public void setButtonIcon(String buttonIcon) { this.buttonIcon = buttonIcon; }
                public String getButtonIconColor() { return buttonIconColor; }
                public void setButtonIconColor(String buttonIconColor) { this.buttonIconColor = buttonIconColor; }
                public String getButtonUrl() { return buttonUrl; }
                public void setButtonUrl(String buttonUrl) { this.buttonUrl = buttonUrl; }
                public ExtendParamBean getExtendParam() { return extendParam; }
                public void setExtendParam(ExtendParamBean extendParam) { this.extendParam = extendParam; }
            }
        }
    }
}
