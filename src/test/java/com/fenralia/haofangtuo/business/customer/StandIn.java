package com.fenralia.haofangtuo.business.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.api.user.HftUserLoginInfoBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.start.StartRun;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The app under the manifest's App_ with every API host on the stand-in server (as the backdoor's
 * host setting does, with its debug box), signed in the way the login page stores a user; opens screens and waits for
 * their answers.
 */
public final class StandIn {
    public final App_ app = (App_) RuntimeEnvironment.getApplication();
    public final StubServer server = new StubServer(0);

    public StandIn() {
        server.start();
        StartRun.pointAppAt(server.url());
    }

    /** Signs in as the login page does (login, then the user's details, saved through UserManager); returns this. */
    public StandIn signIn(String mobile, String password) {
        final HftUserInfo[] user = new HftUserInfo[1];
        final String[] failed = new String[1];
        app.getUserCenterApi().hftLogin(mobile, password, "", "", new HttpCallback<HftUserLoginInfoBean>() {
            @Override
            public void onSuccess(int code, String msg, HftUserLoginInfoBean login, HttpResult raw) {
                app.getHaofangtuoApi().getUserInfo(login.getiUserID(), login.getsToken(), new HttpCallback<HftUserInfo>() {
                    @Override
                    public void onSuccess(int code, String msg, HftUserInfo u, HttpResult raw) { user[0] = u; }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) { failed[0] = msg; }
                });
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { failed[0] = msg; }
        });
        until(() -> user[0] != null || failed[0] != null);
        if (user[0] == null) throw new AssertionError("sign-in refused: " + failed[0]);
        UserManager.getInstance().saveUserInfo(app, user[0]);
        return this;
    }

    /** Creates, starts and shows the screen the intent names (an intent for that class with the extras given). */
    public <T extends Activity> T open(Class<T> screen, Intent extras) {
        T activity = Robolectric.buildActivity(screen, new Intent(extras).setClass(app, screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public <T extends Activity> T open(Class<T> screen) { return open(screen, new Intent()); }

    /** Runs the main looper until the condition holds (the server's answers arrive on it); fails after 15 s. */
    public void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no answer within 15 s; dialog: " + dialogText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the dialog showing now (an alert of the screen), joined by " | "; "" when none. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        StringBuilder b = new StringBuilder();
        texts(dialog.getWindow().getDecorView(), b);
        return b.toString();
    }

    /** The rows of the list on a page of a pager (pages in the order the pager made them), once the server's answer is in. */
    public String pageRows(ViewPager pager, int page) {
        until(() -> pager.getChildCount() > page && ((ListView) pager.getChildAt(page)).getAdapter() != null);
        return rows((ListView) pager.getChildAt(page));
    }

    /** The texts of every row a list's adapter gives, rows joined by " | ". */
    public static String rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            String row = texts(adapter.getView(i, null, list));
            if (!row.isEmpty()) b.append(b.length() > 0 ? " | " : "").append(row);
        }
        return b.toString();
    }

    /** The texts of every row a recycler's adapter binds, rows joined by " | ". */
    @SuppressWarnings("unchecked")
    public static String rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            String row = texts(holder.itemView);
            if (!row.isEmpty()) b.append(b.length() > 0 ? " | " : "").append(row);
        }
        return b.toString();
    }

    /** The first view of that type in a view's tree (a list inside a refresh layout, a field inside a search box). */
    public static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts shown in a view and its children, joined by " | ". */
    public static String texts(View view) {
        StringBuilder b = new StringBuilder();
        texts(view, b);
        return b.toString();
    }

    private static void texts(View view, StringBuilder b) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            b.append(b.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), b);
        }
    }

    public void stop() {
        com.fenralia.haofangtuo.start.StartRun.settle();
        server.stop();
    }
}
