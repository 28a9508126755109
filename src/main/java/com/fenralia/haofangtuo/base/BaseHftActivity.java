/*
 * Gives every screen a shared lifecycle. On creation it resolves the App and the current user,
 * pushes itself on the ActivityStack and listens for the app-wide exit broadcast. The
 * token-invalid listener is registered only between onResume and onPause. onPause stamps the time
 * the user left, and onResume re-reads the user and fires any callback left by
 * callPhoneWithCallback. Around this it offers toasts, dialogs posted to the UI thread, ARouter
 * login and home routing, dialing, and camera capture whose photo is shrunk by compressImage.
 */
package com.fenralia.haofangtuo.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.api.user.HftUserLoginInfoBean;
import com.fenralia.haofangtuo.business.gestureLogin.GestureLoginPrefs;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.ActivityStack;
import com.fenralia.haofangtuo.common.base.BaseActivity;
import com.fenralia.haofangtuo.common.base.Refreshable;
import com.fenralia.haofangtuo.common.broadcast.ExitActionReceiver;
import com.fenralia.haofangtuo.common.broadcast.TokenInvalidReceiver;
import com.fenralia.haofangtuo.common.config.AppConstants;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.util.PreferenceHelper;
import com.melbetor.android.library.util.IconfontUtil;
import com.melbetor.android.library.util.icon.Icon;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 应用界面基类：持有 app 与当前用户，提供提示、登录跳转、拨号和网络重试等公共操作
 */
public class BaseHftActivity extends BaseActivity {

    /** Set by the generated subclass before onCreate, or here from the running application. */
    public App app;

    /** The title bar's back text, title and right-hand text, where the screen's layout has them. */
    public TextView titleBackTv;

    public TextView titlePageLabelTv;

    public TextView rightTv;

    /** The current user, re-read on every resume; an empty user when nobody is logged in. */
    public HftUserInfo userInfo;

    /** Finishes this screen when the app-exit broadcast comes. */
    private final ExitActionReceiver exitReceiver = new ExitActionReceiver();

    /** Handles "the token is invalid" (log out, go to login) for the screen in front only. */
    private final TokenInvalidReceiver tokenInvalidReceiver = new TokenInvalidReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The field may already hold an App set before onCreate. It is filled only when empty,
        // preferring App_.getInstance() and falling back to the activity's own Application.
        if (app == null) {
            app = App_.getInstance() != null ? App_.getInstance() : (App) getApplication();
        }
        // The user is loaded before super.onCreate, so userInfo is already set while
        // BaseActivity.onCreate runs.
        userInfo = UserManager.getInstance().getUserInfo(this);
        super.onCreate(savedInstanceState);
        // Pushed after super.onCreate and removed in onDestroy. ActivityStack.finishAll in
        // afterLogout can only close screens that are on this stack.
        ActivityStack.getInstance().push(this);
        // Registered for the whole life of the screen, until onDestroy. Screens in the background
        // therefore receive EXIT_ACTION too, not only the one in front.
        registerReceiver(exitReceiver, new IntentFilter(AppConstants.EXIT_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read here because another screen may have logged in or out while this one was paused.
        userInfo = UserManager.getInstance().getUserInfo(this);
        registerReceiver(tokenInvalidReceiver, new IntentFilter(TokenInvalidReceiver.TOKEN_ACTION));
        if (pendingCallCallback != null) {
            // The callback is taken and cleared before it runs. It fires only once, and a
            // callPhoneWithCallback made inside it sets a new pending call instead of being wiped
            // afterwards.
            CallCallback callback = pendingCallCallback;
            pendingCallCallback = null;
            // The second argument is this screen only when it implements Refreshable and null
            // otherwise, so callbacks must accept null.
            callback.onPhoneSelected(pendingCallPhone, this instanceof Refreshable ? (Refreshable) this : null);
        }
    }

    @Override
    protected void onPause() {
        // Must match the register in onResume. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls stay paired.
        unregisterReceiver(tokenInvalidReceiver);
        saveLoginOutTime();
        super.onPause();
    }

    /** When the user last left a screen: the launcher asks for the login again after 30 minutes away. */
    protected void saveLoginOutTime() {
        // Stored as epoch milliseconds under appLoginOutTime. Every pause overwrites it, so it
        // holds the moment the last screen left the front.
        PreferenceHelper.getInstance(this).putLong("appLoginOutTime", System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().getStack().remove(this);
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    /** The user id as text. Named getUserID: ContextWrapper has a hidden int getUserId(). */
    public String getUserID() {
        // A missing user gives "0", the same text as a user whose id is 0. User 1234 gives "1234".
        return String.valueOf(userInfo == null ? 0 : userInfo.getiUserID());
    }

    /** Preference keys of the current user start with this. */
    public String getPrefsKeyPrefix() {
        return getUserID();
    }

    public String getPrefKeyPrefix() {
        return getPrefsKeyPrefix();
    }

    /** A short toast. */
    public void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public void showToast(String message, Icon... icons) {
        showToast(message, Toast.LENGTH_SHORT, icons);
    }

    public void showToast(int resId, Icon... icons) {
        showToast(getString(resId), icons);
    }

    /** A toast for the given time; the icons, when there are any, follow the text in the icon font. */
    public void showToast(String message, int duration, Icon... icons) {
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(message)) return;
        Toast toast = Toast.makeText(this, message, duration);
        // With icons, the default toast view is replaced by a bare TextView holding the text plus
        // the icon glyphs, so the toast loses its default styling.
        if (icons != null && icons.length > 0) {
            TextView text = new TextView(this);
            text.setText(message);
            IconfontUtil.addIcon(this, text, 16, icons);
            toast.setView(text);
        }
        toast.show();
    }

    /** Several messages in one toast, a line each. */
    public void showMessages(String... messages) {
        showToast(TextUtils.join("\n", messages));
    }

    /** The default loading text, non-cancelable. */
    public void showLoading() {
        showDefaultLoading();
    }

    /** showConfirm from any thread (route interceptors run off the main one). */
    public void showDialogOnMainThread(final String title, final String message, final DialogInterface.OnClickListener listener) {
        // runOnUiThread runs the action at once when already on the UI thread and otherwise posts
        // it, so the dialog may appear after this method returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showConfirm(title, message, listener);
            }
        });
    }

    /** showDialog from any thread. */
    public void showActionDialogOnMainThread(final String title, final String message, final String confirm, final String cancel,
                                             final View.OnClickListener yes, final View.OnClickListener no) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog(title, message, confirm, cancel, yes, no);
            }
        });
    }

    /** Back in the title bar; a screen that asks before leaving overrides it. */
    protected void onBackClick() {
        finish();
    }

    /** The right-hand text of the title bar. */
    protected void onRightClick() {
    }

    public void initStatusBar() {
        applyStatusBarStyle();
    }

    public void finishActivity() {
        finish();
    }

    /** A click on the view (a network error page) asks the screen to load again. */
    public void bindNetworkRetry(View errorView) {
        // A null view is ignored, so screens without an error layout can call this and its aliases
        // freely.
        if (errorView == null) return;
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNetworkRetry();
            }
        });
    }

    public void setErrorView(View errorView) {
        bindNetworkRetry(errorView);
    }

    public void setNetworkErrorView(View errorView) {
        bindNetworkRetry(errorView);
    }

    public void setAutoCheck(View errorView) {
        bindNetworkRetry(errorView);
    }

    public void showNoNetwork(View errorView) {
        // The view is made visible before the null check in bindNetworkRetry runs, so it must not
        // be null here.
        errorView.setVisibility(View.VISIBLE);
        bindNetworkRetry(errorView);
    }

    public void onNetworkRetry() {
        // Retry and reload meet here. The default onReloadData does nothing, so a screen must
        // override it for the retry click to have any effect.
        onReloadData();
    }

    public void onReloadData() {
    }

    public boolean isLoggedIn() {
        return isValidUser(userInfo);
    }

    /** A user the server gave an id and a token. */
    public boolean isValidUser(HftUserInfo user) {
        // Both parts are needed: id 5 with an empty token is not logged in, and neither is id 0
        // with a token.
        return user != null && user.getiUserID() > 0 && !TextUtils.isEmpty(user.getsToken());
    }

    public void startDefaultLogin() {
        startLogin(false, "", false, null);
    }

    public void startLogin(boolean fromRegister, String mobile, boolean needCaptcha, HftUserLoginInfoBean loginInfo) {
        // Routes to the login screen through ARouter, then closes this one. loginInfo may be null,
        // as startDefaultLogin passes it.
        ARouter.getInstance().build("/view/hftLogin")
                .withBoolean("isFromRegister", fromRegister)
                .withString("mobile", mobile)
                .withBoolean("needCaptcha", needCaptcha)
                .withParcelable("loginInfo", loginInfo)
                .navigation(this);
        finish();
    }

    /** After a long absence a user with a gesture password unlocks with it; others log in again. */
    public void unlockOrLogin() {
        // The gesture screen is used only when this user has the gesture turned on and a gesture
        // stored. If either is missing, the normal login opens instead.
        if (GestureLoginPrefs.isGestureEnabled(this, getUserID()) && GestureLoginPrefs.hasGesturePassword(this, getUserID())) {
            ARouter.getInstance().build("/view/gestureLogin").navigation(this);
            finish();
        } else {
            startDefaultLogin();
        }
    }

    public void navigateHome(String referer) {
        // The referer travels under the key referer_m, and this screen is finished after the home
        // screen is opened.
        ARouter.getInstance().build("/view/homeTabView").withString("referer_m", referer).navigation(this);
        finish();
    }

    public void afterLogout() {
        // The user is cleared before the screens are closed, and the login screen is started last,
        // after finishAll has run.
        UserManager.getInstance().logout(this);
        ActivityStack.getInstance().finishAll();
        startDefaultLogin();
    }

    public void exitApp() {
        sendBroadcast(new Intent(AppConstants.EXIT_ACTION));
    }

    /** The service phone the server gave at login, or the hotline. */
    public String getSharedPhone() {
        String phone = PreferenceHelper.getInstance(this).getString("share_common_phone", "");
        return TextUtils.isEmpty(phone) ? AppConstants.hotline : phone;
    }

    /** Hears, once the user is back from a call placed by callPhoneWithCallback, which number it was. */
    public interface CallCallback {
        void onPhoneSelected(String phone, Refreshable refreshable);
    }

    /**
     * Set by callPhoneWithCallback and used up by the next onResume. Only one pending call is
     * kept, so a second call made before then replaces the first callback.
     */
    private CallCallback pendingCallCallback;
    private String pendingCallPhone;

    /** Places the call; back on this screen the callback gets the number and the screen (if refreshable). */
    public void callPhoneWithCallback(String phone, CallCallback callback, HashMap<String, String> extras) {
        // Stored before dialing, because the dialer pauses this screen and the callback runs in
        // onResume when the screen comes back.
        pendingCallCallback = callback;
        pendingCallPhone = phone;
        callPhoneWithExtras(phone, extras);
    }

    public void callPhone(String phone) {
        callPhoneWithExtras(phone, null);
    }

    /** Records the call with the given statistics parameters, then opens the dialer. */
    public void callPhoneWithExtras(String phone, HashMap<String, String> extras) {
        if (TextUtils.isEmpty(phone)) return;
        if (extras != null) {
            // Logged only when extras are given. callPhone passes null, so plain calls are not
            // recorded.
            StatisHelper.onEventWithParams("CALL_PHONE", extras);
        }
        // ACTION_DIAL opens the dialer with the number filled in and leaves the user to press
        // call, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    private final ImageCapture photoCapture = new ImageCapture();

    /** Opens the camera; the photo comes back compressed (see compressImage) to the callback. */
    public void takePhoto(final ShareConfig.CompressCallback callback) {
        photoCapture.start(this, new ImageCapture.Callback() {
            @Override
            public void onPhotoStart() {
                callback.onCompressStart();
            }

            @Override
            public void onPhotoReady(File file) {
                // The target box is 675 x 900 pixels with at most 400 KB. When compression returns
                // null, the original photo file is passed on.
                File compressed = compressImage(file.getAbsolutePath(), 675, 900, 400);
                callback.onCompressSuccess(compressed != null ? compressed : file);
            }

            @Override
            public void onPhotoError(String msg) {
                callback.onCompressFailed(msg);
            }
        });
    }

    /**
     * A screen a fragment opened through the router for a result (navigation(getActivity(), code))
     * answers this activity: its fragments get the result too. Results of a fragment's own
     * startActivityForResult (the fragment's index in the code's upper bits) reach it through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoCapture.onActivityResult(requestCode, resultCode);
        // Example: a code of 0x10003 shifts to 1 and is left to super. A code of 3 shifts to 0 and
        // is also given to each fragment.
        if (requestCode >> 16 == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A JPEG copy of the picture in the cache folder, scaled down to fit width x height, at the
     * best quality (down to 30) that keeps it under maxKb; null when it cannot be read.
     */
    public File compressImage(String path, int width, int height, int maxKb) {
        // The first pass reads only the size into outWidth and outHeight and allocates no pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // inSampleSize doubles while halving again would still meet or exceed either target side.
        // Example: 4000 x 3000 fitting 675 x 900 goes 2, then 4, and stops there because 4000/8 =
        // 500 and 3000/8 = 375 are both below; the decode is then 1000 x 750. An unreadable file
        // leaves the sizes at -1, so the loop never runs.
        while (options.outWidth / (options.inSampleSize * 2) >= width || options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A missing or undecodable file ends here with null.
        if (bitmap == null) return null;
        // The scale is never above 1, so small pictures are not enlarged. For the 1000 x 750
        // example, min(675/1000, 900/750) = 0.675, giving 675 x 506 pixels.
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down 90, 80 and so on to 30 while the JPEG is over maxKb * 1024 bytes
        // (409600 for 400). At 30 it stops even if the file is still too large.
        while (out.size() > maxKb * 1024 && quality > 30) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // nanoTime keeps the file names of separate calls apart. Files are not deleted here.
        File file = new File(getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.writeTo(stream);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
