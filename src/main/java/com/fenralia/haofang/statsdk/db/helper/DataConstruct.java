/*
 * Builds statistics records (events, pages, sub-pages and app actions) from static state and
 * passes each finished record to StaticsAgent.storeObject. A current and a previous root page,
 * each an activity name plus an optional top fragment, are tracked so that pages, sub-pages and
 * events can be given a referrer page id when the caller does not supply one. The current page
 * lives in one static field from initPage until storePage, and open sub-pages are kept in a map
 * keyed by name until storeSubPage. All state is static and shared; only initEvent, storeEvent and
 * storeEvents are synchronized.
 */
package com.fenralia.haofang.statsdk.db.helper;

import android.text.TextUtils;

import com.fenralia.haofang.statsdk.model.AppAction;
import com.fenralia.haofang.statsdk.model.Event;
import com.fenralia.haofang.statsdk.model.KeyValueBean;
import com.fenralia.haofang.statsdk.model.Page;
import com.fenralia.haofang.statsdk.util.StatDateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * a tool keep the base data
 * <p>
 * 方法执行顺序：
 * initPage()初始化page---> {onEvent()加入事件kv}----> storeEvents() 缓存事件----->storePage()缓存页面
 */
public class DataConstruct {

    /**
     * The page record built by initPage and completed by storePage; it stays null until the first
     * initPage.
     */
    private static Page page;
    /**
     * Buffer for the deprecated onEvent; it holds at most the pair from the current call before
     * being cleared.
     */
    private static CopyOnWriteArrayList<KeyValueBean> parameter = new CopyOnWriteArrayList<>();
    /**
     * Events from onEvent keyed by event name; the skip-list map makes storeEvents visit them in
     * ascending name order.
     */
    private static ConcurrentSkipListMap<String, Event> events = new ConcurrentSkipListMap<>();
    /**
     * One list reused for every page; initPageParameter attaches this same object to the current
     * page.
     */
    private static ArrayList<KeyValueBean> pageParameter = new ArrayList<>();
    /**
     * Open sub-pages keyed by sub-page name; storeSubPage removes an entry once it is stored.
     */
    private static HashMap<String, Page> subPages = new HashMap<>();
    private static HashMap<String, ArrayList<KeyValueBean>> subPageParameters = new HashMap<>();
    /**
     * Event being filled by onEvent; it keeps its name until storeEvents sets it back to null.
     */
    private static Event event;
    private static AppAction appAction;

    /**
     * Referrer last computed by initPage or initSubPage; initEvent copies it onto every event it
     * builds.
     */
    private static String mReferPageId;
    private static String pageId;
    /**
     * One-shot page id override, consumed by the next initEvent.
     */
    private static String eventPageId;

    /**
     * currentRootPage moves into lastRootPage only when a different activity becomes current.
     */
    private static RootPageInfo lastRootPage, currentRootPage;

    private DataConstruct() {}

    @Deprecated
    public static void initEvent(StaticsListener staticsListener, String eventId) {
        // A null map means the event carries no parameter list.
        initEvent(staticsListener, eventId, null);
    }

    /**
     * Builds an Event and stores it at once through storeEvent instead of buffering it; throws
     * when the listener is null or the event id is empty.
     */
    public static synchronized void initEvent(StaticsListener staticsListener, String eventId, Map<String, String> parameters) {
        if (staticsListener == null || TextUtils.isEmpty(eventId)) {
            throw new RuntimeException("you must set eventName!");
        }

        Event event = new Event();
        // After setEventPageId("X"), the next initEvent uses X and clears it, so a second call
        // falls back to the current fragment or activity.
        if (eventPageId != null) {
            event.setPage_id(eventPageId);
            eventPageId = null;
        } else {
            event.setPage_id(getCurrentPageNameWithSub());
        }
        // This is null until some page or sub-page has set a referrer.
        event.setReferer_page_id(mReferPageId);
        event.setUid(staticsListener.getUserId());
        event.setCity_id(staticsListener.getCityId());
        event.setAction_time(StatDateUtil.getDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        event.setEvent_name(eventId);

        // Null values are skipped: {a="1", b=null} gives the single pair a=1, and a map of only
        // nulls leaves the parameter unset.
        if (parameters != null && !parameters.isEmpty() && parameters.size() > 0) {
            CopyOnWriteArrayList<KeyValueBean> parameter = new CopyOnWriteArrayList<>();
            for (String key : parameters.keySet()) {
                if (parameters.get(key) != null) {
                    parameter.add(new KeyValueBean(key, parameters.get(key)));
                }
            }
            if (!parameter.isEmpty())
                event.setParameter(parameter);
        }

        storeEvent(event);
    }

    public static void setEventPageId(String eventPageId) {
        DataConstruct.eventPageId = eventPageId;
    }

    /**
     * 设定keyValue或者事件
     *
     * @param key
     * @param value
     */
    @Deprecated
    public static void onEvent(String key, String value) {
        // A pair with an empty key or value is dropped without touching the event.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }

        parameter.add(new KeyValueBean(key, value));

        // The first key names the event, and later calls reuse it until storeEvents; each call
        // replaces its parameters with a copy holding only that call's pair, so
        // onEvent("click","btn") then onEvent("pos","3") leaves "click" with just pos=3.
        if (event == null) {
            event = new Event();
            event.setEvent_name(key);
        }
        if (event == null || event.getEvent_name().isEmpty())
            return;
        event.setParameter(new CopyOnWriteArrayList<>(parameter));
        events.put(event.getEvent_name(), event);
        // The list is cleared right after a copy is attached, so the buffered event keeps its
        // parameters.
        parameter.clear();
    }

    /**
     * 存入事件
     */
    public static synchronized void storeEvent(Event event) {
        // A null event is ignored.
        if (event == null) {
            return;
        }

        StaticsAgent.storeObject(event);
    }

    /**
     * 存入多条事件
     */
    public static synchronized void storeEvents() {
        if (events == null || events.size() == 0) {
            return;
        }
        if (events.size() > 0) {
            for (String key : events.keySet()) {
                StaticsAgent.storeObject(events.get(key));
            }
        }
        // Resetting here lets the next onEvent start a new event named by its own key.
        event = null;
        events.clear();
    }

    /********************1、行为数据start*******************************/
    /**
     * 存入页面数据
     *
     * @param staticsListener
     * @param pageId
     */
    public static void initPage(final StaticsListener staticsListener, final String pageId, final String mReferPageId) {
        // Root tracking runs first so that lastRootPage already holds the previous activity when
        // the referrer is derived below.
        createRootPage(pageId);

        DataConstruct.pageId = pageId;

        // An explicit referrer wins; otherwise the previous root page's fragment or activity is
        // used.
        if (!TextUtils.isEmpty(mReferPageId)) {
            DataConstruct.mReferPageId = mReferPageId;
        } else {
            DataConstruct.mReferPageId = getReferPage4RootPage();
        }

        // Replaces any earlier page; a page not passed to storePage before this point is not
        // stored by this class.
        page = new Page();
        page.setAction_time(StatDateUtil.getDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        page.setReferer_page_id(DataConstruct.mReferPageId);
        page.setCity_id(staticsListener.getCityId());
        page.setPage_id(DataConstruct.pageId);
        page.setUid(staticsListener.getUserId());

        // The shared list is emptied rather than replaced, so the new page starts without
        // parameters.
        if (pageParameter != null) pageParameter.clear();
    }

    /**
     * page & sub page的结构体，防止混乱
     */
    private static class RootPageInfo {
        String activity;
        /**
         * Null until setTopSubPage runs for this activity.
         */
        String topFragment;
    }

    /**
     * 创建rootPage结构体，记录当前activity
     *
     * @param activity activity的class name
     */
    public static void createRootPage(String activity) {
        // Calling again with the same activity keeps its top fragment and leaves lastRootPage
        // unchanged.
        if (currentRootPage == null || !currentRootPage.activity.equals(activity)) {
            lastRootPage = currentRootPage;
            currentRootPage = new RootPageInfo();
            currentRootPage.activity = activity;
        }
    }

    /**
     * 设置当前fragment
     *
     * @param topFragment
     */
    public static void setTopSubPage(String topFragment) {
        // Throws NullPointerException if no root page exists yet; initSubPage calls createRootPage
        // first to avoid this.
        currentRootPage.topFragment = topFragment;
    }

    /**
     * @return fragment为空即返回activity，无当前页面时返回null
     * 用于无ReferPage情况下事件的关联页面
     */
    private static String getCurrentPageNameWithSub() {
        // Fragment takes priority over activity; null means no page has been opened since start or
        // since the last reset.
        if (currentRootPage != null) {
            if (currentRootPage.topFragment != null) {
                return currentRootPage.topFragment;
            } else {
                return currentRootPage.activity;
            }
        }
        return null;
    }

    /**
     * @return 当前activity
     */
    public static String getCurrentTopPageName() {
        if (currentRootPage != null) {
            return currentRootPage.activity;
        }
        return null;
    }

    /**
     * @return 当前fragment
     */
    public static String getCurrentTopSubPageName() {
        if (currentRootPage != null) {
            return currentRootPage.topFragment;
        }
        return null;
    }

    /**
     * @param activity
     * @return 用于subpage对应的referpage，有同rootpage时根据实际情况，否则取最后rootpage
     */
    public static String getReferPage4SubPage(String activity) {
        // With current activity A showing fragment F, "A" gives F; any other name gives the last
        // root's fragment or activity, or the name itself if there is no last root.
        if (currentRootPage != null && currentRootPage.activity.equals(activity)) {
            if (currentRootPage.topFragment != null) {
                return currentRootPage.topFragment;
            } else {
                return currentRootPage.activity;
            }
        } else if (lastRootPage != null) {
            if (lastRootPage.topFragment != null) {
                return lastRootPage.topFragment;
            } else {
                return lastRootPage.activity;
            }
        }
        return activity;
    }

    /**
     * @return 用于rootpage对应的referpage，取最后rootpage
     */
    public static String getReferPage4RootPage() {
        // Null on the first page, or after storeAppAction("2") clears the history.
        if (lastRootPage != null) {
            if (lastRootPage.topFragment != null) {
                return lastRootPage.topFragment;
            } else {
                return lastRootPage.activity;
            }
        }
        return null;
    }

    /**
     * 设置当前页面的K,V
     *
     * @param key
     * @param value
     */
    public static void initPageParameter(String key, String value) {

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }

        // Parameters set before any initPage are discarded.
        if (page == null) {
            return;
        }

        pageParameter.add(new KeyValueBean(key, value));

        page.setParameter(pageParameter);
    }

    /**
     * 缓存当前页数据
     */
    public static void storePage() {

        // Does not clear page, so a second call stores the same object again with a later end
        // time.
        if (page == null) {
            return;
        }
        page.setPage_end_time(StatDateUtil.getDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        StaticsAgent.storeObject(page);
    }

    /********************行为数据end*******************************/


    /**
     * 存入子页面数据
     *
     * @param staticsListener
     * @param subPageName
     */
    public static void initSubPage(final StaticsListener staticsListener, String activity, String subPageName, String mReferPageId) {
        // createRootPage makes the current activity equal to this one, so the referrer below comes
        // from the current root: activity A showing F1 then initSubPage(A, F2) gives referrer F1,
        // while a new activity B with no fragment gives "B".
        createRootPage(activity);
        Page page = new Page();
        page.setAction_time(StatDateUtil.getDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        if (!TextUtils.isEmpty(mReferPageId)) {
            DataConstruct.mReferPageId = mReferPageId;
        } else {
            DataConstruct.mReferPageId = getReferPage4SubPage(activity);
        }
        page.setReferer_page_id(DataConstruct.mReferPageId);
        // Set after the referrer is computed so the referrer is the previous fragment, not this
        // one.
        setTopSubPage(subPageName);
        page.setCity_id(staticsListener.getCityId());
        page.setPage_id(subPageName);
        page.setUid(staticsListener.getUserId());

        // Reusing a name that is still open replaces that sub-page and resets its parameter list.
        subPages.put(subPageName, page);
        subPageParameters.put(subPageName, new ArrayList<KeyValueBean>());
    }

    /**
     * 设置当前页面的K,V
     *
     * @param key
     * @param value
     */
    public static void initSubPageParameter(String key, String value) {

        if (subPages == null) {
            return;
        }

        // Resolves to the current top fragment, or the activity when there is none; it throws if
        // no root page exists.
        String currentSubPageId = getReferPage4SubPage(currentRootPage.activity);
        Page subPage = subPages.get(currentSubPageId);

        if (subPage == null) {
            return;
        }

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }

        // A list is recreated when missing so a parameter never goes unrecorded for an open
        // sub-page.
        ArrayList<KeyValueBean> subParam = subPageParameters.get(currentSubPageId);
        if (subParam == null) {
            subParam = new ArrayList<>();
            subPageParameters.put(currentSubPageId, subParam);
        }

        subParam.add(new KeyValueBean(key, value));
        subPage.setParameter(subParam);
    }

    /**
     * 缓存当前页数据
     */
    public static void storeSubPage(String subPageName) {
        if (subPages == null) {
            return;
        }
        Page subPage = subPages.get(subPageName);

        if (subPage == null) {
            return;
        }

        subPage.setPage_end_time(StatDateUtil.getDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        StaticsAgent.storeObject(subPage);
        // After removal, storing the same name again does nothing until initSubPage reopens it.
        subPages.remove(subPageName);
    }

    /********************2、应用启动start*******************************/

    /**
     * 存入启动数据
     */
    public static void storeAppAction(String actionType) {
        appAction = new AppAction();
        appAction.setAction_time(StatDateUtil.getDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        appAction.setApp_action_type(actionType);
        StaticsAgent.storeObject(appAction);

        appAction = null;

        // action type "2" resets the page history
        if ("2".equals(actionType)) {
            // With both cleared, the next initPage gets a null referrer unless the caller passes
            // one.
            currentRootPage = null;
            lastRootPage = null;
        }
    }
    /********************应用启动end*******************************/

}
