/*
 * Finds the installed supported map apps at construction, then on show either opens a chooser
 * sheet or shows a toast. init filters the static package list in place and collects the matching
 * display names, so both lists share indices. Each chooser row creates its navigator through
 * NavigatorFactory and starts navigation with the stored activity and parameters.
 */
package com.fenralia.haofangtuo.business.map.navigation;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 地图导航
 */

public class MapNavigationHelper {

    /**
     * Shared by every instance: init removes packages that are not installed, so the list shrinks
     * for the life of the process and later instances check only what remains.
     */
    private static List<String> PACKAGE_NAMES = new ArrayList<String>();

    private Activity activity;
    private NavigationParam navParam;

    private BottomSheetDialog dialog;
    /**
     * Stays true, with dialog built, whenever at least one app was found.
     */
    private boolean hasAvailableMap = true;
    private List<String> availableApps;

    static {
        PACKAGE_NAMES.add("com.baidu.BaiduMap"); // 百度地图
        PACKAGE_NAMES.add("com.autonavi.minimap"); // 高德地图
        PACKAGE_NAMES.add("com.google.android.apps.maps"); // Google 地图
    }

    public MapNavigationHelper(Activity activity, NavigationParam navParam) {
        this.activity = activity;
        this.navParam = navParam;
        init();
    }

    /**
     * When no app was found, dialog is null and the toast branch is taken instead.
     */
    public void show() {
        if (hasAvailableMap) {
            dialog.show();
        } else if (availableApps.size() == 1) {
            NavigatorFactory.create(MapAppUtils.getNavigatorClass(PACKAGE_NAMES.get(0))).navigate(activity, navParam);
        } else {
            Toast.makeText(activity, "您尚未安装任何地图应用", Toast.LENGTH_SHORT).show();
        }
    }

    private void init() {
        availableApps = new ArrayList<String>();
        Iterator<String> iterator = PACKAGE_NAMES.iterator();

        while (iterator.hasNext()) {
            String packageName;
            packageName = iterator.next();

            if (MapAppUtils.isAppInstalled(activity, packageName)) {
                availableApps.add(MapAppUtils.getAppName(packageName));
            } else {
                iterator.remove();
            }
        }

        if (availableApps.size() == 0) {
            hasAvailableMap = false;
        } else {

            HashMap<String, View.OnClickListener> itemMap = new HashMap<>();
            for (int i = 0; i < availableApps.size(); i++) {
                // Index i lines up with PACKAGE_NAMES because packages that are not installed were
                // removed above; for example, if only the Amap app is installed, index 0 holds
                // both its package and its label.
                final Class navigatorClass = MapAppUtils.getNavigatorClass(PACKAGE_NAMES.get(i));
                // The row title is the map key, so two identical labels would collapse into one
                // row.
                itemMap.put("使用" + availableApps.get(i).toString() + "导航", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, MapNavigationHelper.class);
                        NavigatorFactory.create(navigatorClass).navigate(activity, navParam);
                    }
                });
            }

            dialog = MapChooserDialog.createBottomSheet(activity, itemMap);
        }


    }

}
