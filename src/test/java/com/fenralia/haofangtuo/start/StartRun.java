package com.fenralia.haofangtuo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.CommonApi;
import com.fenralia.haofangtuo.api.HaofangApi;
import com.fenralia.haofangtuo.api.HaofangbaoApi;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.HftUserCenterApi;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.util.LogUtil;
import com.fenralia.util.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import learnserver.LearningServer;
import stubserver.StubServer;

/**
 * The program under Robolectric: the application the manifest names, pointed at the stand-in
 * server; the manifest's launcher; the screens it opens, each printed and saved as a PNG in
 * target/start/.
 */
public final class StartRun {
    static final File SHOTS = new File("target/start");
    public final Application app = RuntimeEnvironment.getApplication();
    public final StubServer server = new StubServer(0);
    /** The outside hosts the code names (the live module's learning server, static map images), as the JVM's HTTP proxy. */
    public final LearningServer outside = new LearningServer(com.oblalio.EnvConfig.getInstance().getLoginToken());
    private int shots;

    public StartRun() {
        server.start();
        String url = server.url();
        pointAppAt(url);
        say("application " + app.getClass().getName() + " (the manifest's), all API hosts on the stand-in server " + url);
        say("the JVM's HTTP proxy: the outside hosts' stand-in on 127.0.0.1:" + outside.start());
        outside.proxyJvm();
    }

    /**
     * What the backdoor does (README-server): its debug box, then every API host on the given server,
     * after each API object has set its own hosts once; and ARouter on this test's application.
     */
    public static void pointAppAt(String url) {
        LogUtil.setDebug(true);
        HaofangtuoApi.getInstance();
        CommonApi.getInstance();
        HaofangApi.getInstance();
        HaofangbaoApi.getInstance();
        HftUserCenterApi.getInstance();
        com.fenralia.palibrary.CommonApi.getInstance();
        HaofangtuoApi.ApiHostUrl = HaofangtuoApi.H5HostUrl = HaofangtuoApi.UploadHostUrl = url;
        CommonApi.hostUrl = CommonApi.htmlHost = CommonApi.upLoadFileHost = url;
        HaofangApi.hostUrl = HaofangbaoApi.hostUrl = HftUserCenterApi.hostUrl = url;
        com.fenralia.palibrary.CommonApi.hostUrl = url;
        // ARouter inits once per JVM and keeps the first test's application, where screens it starts
        // without a context would be recorded: point it at this test's, as a new process would.
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            // and its interceptors, set up once with that application too, take this test's
            java.lang.reflect.Field interceptors = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("interceptors");
            interceptors.setAccessible(true);
            for (Object interceptor : (java.util.List<?>) interceptors.get(null)) ((com.alibaba.android.arouter.facade.template.IInterceptor) interceptor).init(RuntimeEnvironment.getApplication());
            // and the image loader's Picasso, set up for an application of an earlier test, goes
            for (String loader : new String[]{"context", "imageCache", "picasso"}) {
                java.lang.reflect.Field field = com.fenralia.imagelibrary.core.ImageLoader.class.getDeclaredField(loader);
                field.setAccessible(true);
                field.set(null, null);
            }
            // and, as in a new process, nothing of an earlier test waits for the main thread: an answer
            // handed to it just before Robolectric cleared the main queue left the runner's handler
            // marked busy (no later answer would be handed over) and its network thread waiting
            java.lang.reflect.Field runner = com.fenralia.http.thread.MainThreadRunner.class.getDeclaredField("handler");
            runner.setAccessible(true);
            runner.set(null, null);
            for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getClassName().equals(com.fenralia.http.thread.SyncTask.class.getName())) thread.getKey().interrupt();
                }
            }
            // and no timer of an earlier test's screens goes off in this one (the home tab's delayed first
            // load asked this test's server without a token, and its refusal signed the new user out)
            io.reactivex.schedulers.Schedulers.shutdown();
            io.reactivex.schedulers.Schedulers.start();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the server and ends the run as a process ends: the app's process-wide singletons go. */
    public void end() {
        settle();
        server.stop();
        outside.stop();
        for (Class<?> c : new Class<?>[]{PreferenceHelper.class, UserManager.class, com.fenralia.haofangtuo.business.im.ImManager.class,
                com.fenralia.haofangtuo.common.city.store.CityCacheManager.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (f.getType() == c && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    try { f.set(null, null); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
                }
            }
        }
    }

    /**
     * Runs the main looper until the app's requests in flight have handed their answers over. Each
     * answer waits on the main thread (MainThreadRunner); one left in the queue that Robolectric clears
     * after a test would keep that runner's "scheduled" flag set, and no later answer would arrive.
     */
    public static void settle() {
        try {
            java.lang.reflect.Field instance = com.fenralia.http.okhttp.OkHttpManager.class.getDeclaredField("instance");
            java.lang.reflect.Field client = com.fenralia.http.okhttp.OkHttpManager.class.getDeclaredField("client");
            instance.setAccessible(true);
            client.setAccessible(true);
            Object manager = instance.get(null);
            okhttp3.Dispatcher calls = manager == null ? null : ((okhttp3.OkHttpClient) client.get(manager)).dispatcher();
            long deadline = System.currentTimeMillis() + 30000;
            do { // an answer handed over may start another request: settled once none runs after the last idle
                do {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(10);
                } while (calls != null && calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < deadline);
                shadowOf(Looper.getMainLooper()).idle();
            } while (calls != null && calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < deadline);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher the manifest names and tells whether it ended the process. */
    public Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        say("launcher (manifest MAIN/LAUNCHER): " + launcher.getComponent().getClassName());
        shadowOf(app).clearNextStartedActivities();
        ShadowProcess.clearKilledProcesses();
        Activity loading = open(launcher);
        if (ShadowProcess.wasKilled(Process.myPid())) {
            say("its signature check did not pass (this build is not signed with the app's key): it called"
                    + " Process.killProcess(myPid()), where a device ends the program. Robolectric only records"
                    + " the kill, so the launcher's code after it runs on; the start follows the screen it opens.");
        } else {
            say("it did not end the process");
        }
        return loading;
    }

    /** Runs the main looper until some screen starts another screen; returns that intent. */
    public Intent next() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                say("started " + started.getComponent().getClassName());
                for (Intent more; (more = shadowOf(app).getNextStartedActivity()) != null; ) {
                    say("also started " + more.getComponent().getClassName());
                }
                return started;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no screen was started within 30 s");
    }

    /**
     * Creates the screen an intent names and brings it to the front; a screen that finishes in
     * onCreate after starting another (the `X` screens handing over to their generated `X_`) is
     * followed.
     */
    public Activity open(Intent intent) {
        Class<? extends Activity> screen;
        try {
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the started screen is not built: " + e.getMessage());
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).create();
        Intent onward = controller.get().isFinishing() ? shadowOf(app).getNextStartedActivity() : null;
        if (onward != null) {
            say(screen.getSimpleName() + " hands over to " + onward.getComponent().getClassName());
            return open(onward);
        }
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Prints the texts a screen (and a dialog over it) shows and saves a screenshot of it. */
    public Activity show(Activity screen) throws IOException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = screen.getWindow().getDecorView();
        say(screen.getClass().getSimpleName() + " shows: " + texts(root));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            say("  dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        File png = save(drawn(root), String.format("%02d-%s", ++shots, screen.getClass().getSimpleName()));
        say("  screenshot " + png.getPath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        return screen;
    }

    /** A view drawn alone, as the screen shows it. */
    public static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves a picture of the screen as target/start/name.png. */
    public static File save(Bitmap picture, String name) throws IOException {
        SHOTS.mkdirs();
        File png = new File(SHOTS, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** Launches the app and opens the main page behind it, signing in on the login page unless an account is saved. */
    public Activity mainPage() throws InterruptedException {
        launch();
        Activity screen = open(next());
        Activity main = screen instanceof com.fenralia.haofangtuo.business.MainActivity ? screen : signIn(screen);
        if (!(main instanceof com.fenralia.haofangtuo.business.MainActivity)) throw new AssertionError("the start opened " + main.getClass().getSimpleName());
        return main;
    }

    /** Signs in on the login page as a user of the stand-in's data; returns the screen it opens. */
    public Activity signIn(Activity login) throws InterruptedException {
        say("signing in as 13800000001, a user of the stand-in's data");
        type(login, "hft_login_edit_text_name", "13800000001");
        type(login, "hft_login_edit_text_password", "start123");
        click(login, "hft_login_btn");
        return open(next());
    }

    public void click(Activity screen, String idName) {
        say("click " + idName);
        shown(view(screen, idName)).performClick();
    }

    /**
     * The control, once checked that a user could tap it: shown, laid out in its window at a size a
     * finger can tap (16dp or more each way; a control scrolled off or cut by the screen's edge is
     * scrolled to, as a user would) and showing a word (its text or its hint, both drawn) or a picture
     * (an image, or what a control that draws itself draws). Fails the test where a user would find nothing to tap.
     */
    public static <V extends View> V shown(V control) {
        shadowOf(Looper.getMainLooper()).idle();
        String what = control.getClass().getSimpleName() + " " + idName(control);
        if (!control.isShown()) throw new AssertionError(what + " is not shown");
        if (!control.isEnabled()) throw new AssertionError(what + " is greyed: it takes no tap");
        android.graphics.Rect seen = new android.graphics.Rect();
        if (!control.getGlobalVisibleRect(seen) || seen.width() < control.getWidth() || seen.height() < control.getHeight()) {
            control.requestRectangleOnScreen(new android.graphics.Rect(0, 0, control.getWidth(), control.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        float dp = control.getResources().getDisplayMetrics().density;
        if (!control.getGlobalVisibleRect(seen) || seen.width() < 16 * dp || seen.height() < 16 * dp) {
            throw new AssertionError(what + " is drawn " + seen.width() + "x" + seen.height() + "px on screen: too small to tap");
        }
        if (!showsSomething(control)) throw new AssertionError(what + " shows no word or picture");
        return control;
    }

    private static boolean showsSomething(View view) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || !TextUtils.isEmpty(((TextView) view).getHint()) || view instanceof android.widget.CompoundButton)) return true;
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) return true;
        for (Class<?> c = view.getClass(); !c.getName().startsWith("android."); c = c.getSuperclass()) {
            try { // a control that draws itself (a switch, a lock pattern)
                c.getDeclaredMethod("onDraw", Canvas.class);
                return true;
            } catch (NoSuchMethodException e) {
                // drawn by its super class or its children
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsSomething(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return String.valueOf(view.getId());
        }
    }

    /** Types into the text field with that id, or the first one inside it. */
    public void type(Activity screen, String idName, String text) {
        View field = view(screen, idName);
        while (!(field instanceof EditText) && field instanceof ViewGroup) {
            field = firstField((ViewGroup) field);
        }
        say("type into " + idName + ": " + text);
        ((EditText) field).setText(text);
    }

    private static View firstField(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText || (child instanceof ViewGroup && firstField((ViewGroup) child) != null)) {
                return child;
            }
        }
        return null;
    }

    private static View view(Activity screen, String idName) {
        View view = screen.findViewById(screen.getResources().getIdentifier(idName, "id", screen.getPackageName()));
        if (view == null) throw new AssertionError(screen.getClass().getSimpleName() + " has no view " + idName);
        return view;
    }

    private static String texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return TextUtils.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : "[" + text.getHint() + "]";
            if (!TextUtils.isEmpty(shown) && !"[null]".contentEquals(shown)) texts.add(shown.toString().replace('\n', ' '));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    static void say(String line) {
        System.out.println("[start] " + line);
    }
}
