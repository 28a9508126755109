package com.fenralia.haofangtuo.business.secondhandhouse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.api.user.HftUserLoginInfoBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.start.StartRun;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import stubserver.StubServer;

/**
 * The stand-in server with every API host on it (what the backdoor sets), and its user 13800000001
 * signed in as the login screen does it: login, user info, the user saved by UserManager. The job
 * tests open screens with it, wait for their answers and read the texts, rows and dialogs shown.
 */
public final class SignedInServer {
    public final StubServer server = new StubServer(0);
    public final App_ app = App_.getInstance();
    public HftUserInfo user;

    public SignedInServer() { this("13800000001"); }

    /** Signed in as another user of the stand-in's data (13800000002: its certifications have not passed). */
    public SignedInServer(String mobile) {
        server.start();
        StartRun.pointAppAt(server.url());
        signIn(mobile);
    }

    /** Signs in (again) as a user of the stand-in's data, as the login screen does it. */
    public void signIn(String mobile) {
        HftUserLoginInfoBean login = call(cb -> app.getUserCenterApi().hftLogin(mobile, "start123", "", "", cb));
        user = call(cb -> app.getHaofangtuoApi().getUserInfo(login.getiUserID(), login.getsToken(), cb));
        UserManager.getInstance().saveUserInfo(app, user);
    }

    /** Creates, starts and shows a screen, then lets its first answers arrive. */
    public <T extends Activity> T open(Class<T> screen, android.content.Intent intent) {
        T a = Robolectric.buildActivity(screen, new android.content.Intent(intent).setClass(app, screen)).setup().get();
        idle(500);
        return a;
    }

    public <T extends Activity> T open(Class<T> screen) {
        return open(screen, new android.content.Intent(App_.getInstance(), screen));
    }

    /** The screen the app starts next (the router starts it once its interceptors have run), created and shown. */
    public <T extends Activity> T started(Class<T> screen) {
        return open(screen, next(screen, () -> shadowOf(app).getNextStartedActivity()));
    }

    /** The intent of the screen a screen starts next for a result (to open it, and to hand its result back). */
    public static Intent nextStartedForResult(Activity from, Class<? extends Activity> screen) {
        return next(screen, () -> {
            ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            return next == null ? null : next.intent;
        });
    }

    /**
     * Picks the photos into the grid as a user does: its add cell, 相册, each photo ticked in the album (opened by open) and
     * 完成; the screen gets what the album hands back.
     */
    public static void pickFromAlbum(Activity screen, com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView photoGrid,
                                     java.util.function.Function<Intent, Activity> open, String... photos) {
        android.support.v7.widget.RecyclerView cells = find(photoGrid, android.support.v7.widget.RecyclerView.class);
        StartRun.shown(cells.getChildAt(cells.getChildCount() - 1).findViewById(com.fenralia.haofangtuo.R.id.image_layout)).performClick(); // the add cell
        StartRun.shown(shadowOf(App_.getInstance()).getLatestPopupWindow().getContentView().findViewById(com.fenralia.haofangtuo.R.id.pick_form_ablum)).performClick();
        Intent toAlbum = nextStartedForResult(screen, com.fenralia.haofangtuo.business.pub.MultipleAlbumActivity.class);
        Activity album = open.apply(toAlbum);
        android.widget.GridView grid = find(album.getWindow().getDecorView(), android.widget.GridView.class);
        for (String photo : photos) {
            int at = 0;
            while (!photo.equals(grid.getAdapter().getItem(at))) at++;
            StartRun.shown(grid.getChildAt(at - grid.getFirstVisiblePosition()).findViewById(com.fenralia.haofangtuo.R.id.choose_tv)).performClick();
        }
        StartRun.shown(album.findViewById(com.fenralia.haofangtuo.R.id.right_tv)).performClick(); // 完成
        until("the album's photos handed back", album::isFinishing);
        shadowOf(screen).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    /** Taps the word in the list the latest dialog offers (a form's picker), scrolled to it as a user scrolls. */
    public static void pickInDialog(String word) {
        idle(100);
        android.widget.ListView items = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        int at = 0;
        while (!word.equals(items.getAdapter().getItem(at))) at++;
        items.setSelection(at);
        idle(100);
        android.view.View item = StartRun.shown(items.getChildAt(at - items.getFirstVisiblePosition()));
        items.performItemClick(item, at, at);
    }

    /** A photo taken on the device: a JPEG of that size in the media store, where the album finds it; its path. */
    public static String photo(String name, int width, int height) throws Exception {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        android.net.Uri saved = App_.getInstance().getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (android.database.Cursor row = App_.getInstance().getContentResolver().query(saved, new String[]{android.provider.MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            java.io.File file = new java.io.File(row.getString(0));
            file.getParentFile().mkdirs();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
            return file.getPath();
        }
    }

    /** The first screen of that class started (Robolectric records a screen started for a result in both lists: those already taken are passed). */
    private static Intent next(Class<? extends Activity> screen, Supplier<Intent> started) {
        Intent[] next = new Intent[1];
        until(screen.getSimpleName() + " started", () -> {
            for (Intent i; next[0] == null && (i = started.get()) != null; ) if (screen.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    /** Runs the main looper until the condition holds (answers come back on it), at most 15 s. */
    public static void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) idle(20);
        assertTrue(what + "; dialog: " + dialogText(), done.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void until(BooleanSupplier done) { until("no answer within 15 s", done); }

    /** The rows of the list on a page of a pager (pages in the order the pager made them), once the server's answer is in. */
    public static String pageRows(android.support.v4.view.ViewPager pager, int page) {
        until(() -> pager.getChildCount() > page && ((android.widget.ListView) pager.getChildAt(page)).getAdapter() != null);
        return rows((android.widget.ListView) pager.getChildAt(page));
    }

    /** The texts of every row a list's adapter gives, rows joined by " | ". */
    public static String rows(android.widget.ListView list) {
        android.widget.ListAdapter adapter = list.getAdapter();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) join(b, texts(adapter.getView(i, null, list)));
        return b.toString();
    }

    /** The texts of every row a recycler's adapter binds, rows joined by " | ". */
    @SuppressWarnings("unchecked")
    public static String rows(android.support.v7.widget.RecyclerView list) {
        android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> adapter = list.getAdapter();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            join(b, texts(holder.itemView));
        }
        return b.toString();
    }

    /** The row of a list that shows this text, laid out in the list (a row's clicks read its place in the list). */
    public static android.view.View row(android.support.v7.widget.RecyclerView list, String text) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text + ": " + rows(list));
    }

    /** The view or the nearest view around it that takes a click. */
    public static android.view.View clicked(android.view.View view) {
        while (!view.hasOnClickListeners()) view = (android.view.View) view.getParent();
        return view;
    }

    /** Opens the application menu and taps its entry of that title (the screen it starts is taken by started()). */
    public void menu(String title) {
        Activity apps = open(com.fenralia.haofangtuo.business.main.AllApplicationActivity.class);
        until("the applications", () -> withText(apps.getWindow().getDecorView(), title) != null);
        tap(clicked(withText(apps.getWindow().getDecorView(), title)));
    }

    /** The screen the application menu's entry of that title opens. */
    public Activity fromApps(String title) {
        menu(title);
        return started();
    }

    /** A tap on a button that drops a tap within half a second of the last (ClickGuard): made once the half second is over. */
    public static void tap(android.view.View button) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        StartRun.shown(button).performClick();
    }

    /** The row of a list that shows this text, as the list lays it out on the screen: the list scrolled to it, as a user scrolls. */
    public static android.view.View onScreen(android.support.v7.widget.RecyclerView list, String text) {
        until("a row showing " + text, () -> list.getAdapter() != null && rows(list).contains(text));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(50);
            android.support.v7.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && texts(row.itemView).contains(text)) return row.itemView;
        }
        throw new AssertionError("no row on screen shows " + text + " (the list is drawn " + list.getWidth() + "x" + list.getHeight() + "px): " + rows(list));
    }

    /** The first view of that type in a view's tree (a list inside a refresh layout, a field inside a search box). */
    public static <V extends android.view.View> V find(android.view.View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            V found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(ms / 5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes one API call and returns what it answered (a failure fails the test). */
    public static <T> T call(Consumer<HttpCallback<T>> request) {
        final Object[] got = new Object[2];
        request.accept(new HttpCallback<T>() {
            @Override
            public void onSuccess(int code, String msg, T response, HttpResult<T> raw) { got[0] = response; got[1] = "ok"; }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { got[1] = code + " " + msg; }
        });
        until("no answer", () -> got[1] != null);
        assertTrue(String.valueOf(got[1]), "ok".equals(got[1]));
        @SuppressWarnings("unchecked") T t = (T) got[0];
        return t;
    }

    /** The texts the latest dialog shows (the app's alerts are dialogs), joined by " | ". */
    public static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** The message of the alert shown last (a loading dialog may have come after it), or null. */
    public static String alert() {
        android.app.AlertDialog shown = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        return shown == null || !shown.isShowing() ? null : String.valueOf(shadowOf(shown).getMessage());
    }

    /** The texts shown in a view and its children, joined by " | ". */
    public static String texts(android.view.View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) join(b, texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static void join(StringBuilder b, String text) {
        if (!text.isEmpty()) b.append(b.length() > 0 ? " | " : "").append(text);
    }

    /** The view (inside root) that shows exactly this text, or null. */
    public static android.view.View withText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The intent of the screen {@link #started()} opened last (the one its caller's result answers). */
    public Intent lastStarted;

    /**
     * The screen the last navigation started, created and shown once its first answers are in; a screen X
     * that hands over to its generated X_ is followed there. Fails if no screen starts within 15 s.
     */
    public Activity started() {
        Intent next = null;
        long end = System.currentTimeMillis() + 15000;
        while (next == null && System.currentTimeMillis() < end) {
            idle(50);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertTrue("no screen started; dialog: " + dialogText(), next != null);
        lastStarted = next;
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = null;
        try {
            while (next != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).create();
                next = screen.get().isFinishing() ? shadowOf(app).getNextStartedActivity() : null;
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        screen.start().postCreate(null).resume().visible();
        idle(500);
        return screen.get();
    }

    /** The view of this id in a window over the screen (a popup), while it is shown there, or null. */
    public static android.view.View inPopup(int id) {
        for (android.view.View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            android.view.View found = window.findViewById(id);
            if (found != null && found.isAttachedToWindow()) return found;
        }
        return null;
    }

    /** The user presses back over a window (a popup). */
    public static void pressBack(android.view.View window) {
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
    }

    /** The user comes back to a screen once the screens opened over it have closed: it stops and starts again. */
    public static void back(Activity screen) {
        android.app.Instrumentation device = ((android.app.ActivityThread) org.robolectric.RuntimeEnvironment.getActivityThread()).getInstrumentation();
        device.callActivityOnPause(screen);
        device.callActivityOnStop(screen);
        device.callActivityOnRestart(screen);
        device.callActivityOnStart(screen);
        device.callActivityOnResume(screen);
    }

    /** Hands a screen's result to the screen that started it for one (as its finish would). */
    public void result(Activity caller, Activity screen) {
        shadowOf(caller).receiveResult(lastStarted, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle(200);
    }

    public void stop() {
        StartRun.settle();
        UserManager.getInstance().logout(app);
        server.stop();
    }
}
