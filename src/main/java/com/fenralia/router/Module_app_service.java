/*
 * Registers the app's web-page native APIs with PaRouter: each call maps a name a page can invoke
 * to a handler class. Every call uses the service type. PaRouter therefore builds the handler by
 * reflection and stores it under serviceHost/name, and it also records the class name under
 * viewHost/name. These calls read the router configuration, so they must only run from
 * PaRouter.init after the configuration is stored.
 */
package com.fenralia.router;

public final class Module_app_service {

    /**
     * Names are matched exactly, case included, against the URI host plus path, so a page must
     * call DeviceInfo, not deviceInfo.
     */
    public static final void map() {
            // Each handler needs a public no-argument constructor and must implement
            // IPaRouterH5Handler. If it cannot be loaded or built, the error is printed and only
            // its service-host entry is skipped.
            PaRouter.map("hideNavi","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.HideNavigation",PaRouterType.service);

            PaRouter.map("showSNSPad","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.ShowSnsPad",PaRouterType.service);

            PaRouter.map("saveImage","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.SaveImage",PaRouterType.service);

            PaRouter.map("promoterInvite","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.PromoterInvate",PaRouterType.service);

            PaRouter.map("getLocation","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.GetLocation",PaRouterType.service);

            PaRouter.map("login","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.Login",PaRouterType.service);

            PaRouter.map("updateRightItem","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.UpdateRightItem",PaRouterType.service);

            PaRouter.map("popToRoot","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.PopToRoot",PaRouterType.service);

            PaRouter.map("viewExit","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.ViewExit",PaRouterType.service);

            PaRouter.map("keyboardStatus","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.KeyboardStatus",PaRouterType.service);

            PaRouter.map("hideKeyboard","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.HideKeyboard",PaRouterType.service);

            PaRouter.map("closeWebView","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.CloseWebView",PaRouterType.service);

            PaRouter.map("finance_open","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.FinanceOpen",PaRouterType.service);

            PaRouter.map("DeviceInfo","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.DeviceInfo",PaRouterType.service);

            PaRouter.map("isLogin","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.IsLogin",PaRouterType.service);

            PaRouter.map("UserInfo","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.UserInfo",PaRouterType.service);

            PaRouter.map("AppInfo","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.AppInfo",PaRouterType.service);

            PaRouter.map("showNavi","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.ShowNavigation",PaRouterType.service);

            PaRouter.map("bindCallback","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.BindCallback",PaRouterType.service);

            PaRouter.map("setNaviTitle","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.SetNavigationTitle",PaRouterType.service);

            PaRouter.map("showKeyboard","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.ShowKeyboard",PaRouterType.service);

            PaRouter.map("share","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.Share",PaRouterType.service);

            PaRouter.map("uploadImage","com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.UploadImage",PaRouterType.service);
    }
}
