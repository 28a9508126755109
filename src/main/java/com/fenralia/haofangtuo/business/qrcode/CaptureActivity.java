/*
 * Runs a portrait QR code scanner. Once camera permission is granted, it opens the camera and
 * shows the preview with a looping scan-line animation. Preview frames go to a background thread
 * that rotates each frame, crops it to the on-screen viewfinder and decodes it with ZBar. Decoded
 * text returns through a main-thread handler and is routed by prefix: in-app web links get
 * location, user id and token appended before opening, other web links ask for confirmation, and
 * app-scheme links open directly. A decoding flag keeps a new decode from starting while one runs,
 * and scanPaused records when frame delivery was detached so resumeScanning can reattach it.
 */
package com.fenralia.haofangtuo.business.qrcode;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.dtr.zbar.build.ZBarDecoder;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.business.pub.util.UrlUtil;
import com.fenralia.haofangtuo.common.permission.PermissionHelper;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(name = "扫一扫", path = "/view/qrViewController")
@Instrumented
public class CaptureActivity extends BaseHftTitleActivity implements PermissionHelper.PermissionCallbacks {

    /**
     * Root layout whose width and height are the reference for scaling the viewfinder into frame
     * coordinates in computeCropRect.
     */
    RelativeLayout container;
    FrameLayout previewContainer;
    /**
     * The viewfinder; only the frame region under it is passed to the decoder.
     */
    RelativeLayout cropView;
    ImageView scanLine;

    private final String httpPrefix = "http://";
    private final String httpsPrefix = "https://";

    private final String appSchemePrefix = "haofangtuo://";

    private PermissionHelper permissionHelper;
    /**
     * Kept as strings so they can be appended to URLs directly; they stay null until a non-zero
     * fix arrives, and equal values are treated as an invalid location.
     */
    private String latitude;
    private String longitude;

    private Thread decodeThread;
    /**
     * Recomputed on every decode from the current view positions.
     */
    private Rect cropRect = null;

    private Camera camera;
    private CameraManager cameraManager;
    /**
     * True while frame delivery is detached after a handled result or a pause; resumeScanning acts
     * only when it is set.
     */
    private boolean scanPaused = false;
    private CameraPreview cameraPreview;
    private Handler autoFocusHandler;
    /**
     * Checked by autoFocusRunnable; clearing it ends the repeating focus cycle at its next turn.
     */
    private boolean autoFocusEnabled = true;
    /**
     * Set when a decode thread starts and cleared by resultHandler or by the thread's exception
     * path; while it is set, incoming preview frames are dropped.
     */
    private boolean decoding = false;
    /**
     * Becomes true only after permission is granted and startCamera has run; resume, pause and
     * destroy touch the camera only when it is set.
     */
    private boolean cameraReady = false;

    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, final Camera camera) {
            if(data == null || camera == null) {
                return;
            }
            if(!decoding) {
                decoding = true;
                decodeThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Camera.Size size = camera.getParameters().getPreviewSize();
                            // Rotates the frame 90 degrees clockwise, because the sensor delivers
                            // landscape frames while the screen is portrait. Each source pixel (x,
                            // y) lands at row x, column height-1-y. For example, with width 4 and
                            // height 3, pixel (1, 0) goes to index 1*3+3-0-1 = 5.
                            byte[] rotatedData = new byte[data.length];
                            for (int y = 0; y < size.height; y++) {
                                for (int x = 0; x < size.width; x++) {
                                    rotatedData[x * size.height + size.height - y - 1] = data[x + y * size.width];
                                }
                            }
                            // The rotated frame is height-by-width, so the size's fields are
                            // swapped before they are handed to the decoder.
                            int tempSize = size.width;
                            size.width = size.height;
                            size.height = tempSize;

                            // The crop rectangle is expressed in portrait frame coordinates, which
                            // match the rotated data.
                            computeCropRect();
                            String result = new ZBarDecoder()
                                    .decodeCrop(rotatedData, size.width, size.height,
                                            cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
                            // An empty result is still sent, so the handler clears the decoding
                            // flag and the next frame gets decoded.
                            if(TextUtils.isEmpty(result)) {
                                result = "";
                            }
                            Message message = new Message();
                            message.obj = result;
                            // what = 1 marks a decode result for resultHandler.
                            message.what = 1;
                            resultHandler.sendMessage(message);
                        } catch (Exception e) {
                            // Without this reset no further frame would be decoded, since
                            // otherwise only the handler clears the flag.
                            decoding = false;
                        }
                    }
                });
                decodeThread.start();
            }
        }
    };

    private Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            if(autoFocusEnabled) {
                // autoFocusCallback posts this runnable one second after each focus completes, so
                // focusing repeats until autoFocusEnabled is cleared.
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            autoFocusHandler.postDelayed(autoFocusRunnable, 1000);
        }
    };

    /**
     * Built with the activity on the main thread, so handleMessage runs there and may touch views
     * and the camera.
     */
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String result = msg.obj != null ? msg.obj.toString() : "";
                handleScanResult(result);
            }
            // Cleared after any message so the preview callback can start the next decode.
            decoding = false;
            super.handleMessage(msg);
        }
    };

    /**
     * Routes a decoded or album-supplied string. Only the three handled link cases detach frame
     * delivery and set scanPaused. Empty input returns silently, and any other text shows a toast
     * while scanning continues.
     */
    private void handleScanResult(String result) {
        if(TextUtils.isEmpty(result)) {
            return;
        }
        if(result.startsWith(httpPrefix) || result.startsWith(httpsPrefix)) {
            if(isHftLink(result) && UrlUtil.isInternalUrl(result)) {
                result = attachLocation(result);
                // attachLocation returns empty when the location is invalid; it has already shown
                // its dialog, so nothing opens and scanning is not paused.
                if(TextUtils.isEmpty(result)){
                    return;
                }
                // The URL already has a query string, because isHftLink only matches text after a
                // '?', so '&' appends further parameters.
                result += "&user_id=" + userInfo.getiUserID() + "&token=" + userInfo.getsToken();
                UrlNavigator.openUrl(CaptureActivity.this, result, -1);
            } else {
                showOpenLinkDialog(result);
            }
            camera.setPreviewCallback(null);
            scanPaused = true;
        } else if(result.startsWith(appSchemePrefix)) {
            UrlNavigator.openUrl(CaptureActivity.this, result, -1);
            camera.setPreviewCallback(null);
            scanPaused = true;
        } else {
            showToast("不支持该链接！");
        }
    }

    /**
     * 去基中括号，中括号换成英文，将感叹号换成英文的
     */
    public static String normalizeText(String text) {
        text = text.replaceAll("【", "[");
        text = text.replaceAll("】", "]");
        text = text.replaceAll("！", "!");
        text = text.replaceAll("：", ":");

        Pattern pattern = Pattern.compile("[『』]"); // 去除『』符号
        Matcher matcher = pattern.matcher(text);
        text = matcher.replaceAll("");

        return text.trim();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.qrcode_sao_yi_sao);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Portrait is forced because every frame is rotated by 90 degrees and the crop mapping
        // assumes a portrait container.
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("相册");
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CaptureActivity.class);
                // Request code 9002 is matched in onActivityResult, which reads the album result.
                ARouter.getInstance().build("/view/qrcodeNativeAlbum").navigation(CaptureActivity.this, 9002);
            }
        });
        initViews();
        // The camera is opened only from onPermissionsGranted, so nothing touches it before
        // permission is granted.
        requestCameraPermission();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void initViews() {
        container = (RelativeLayout) findViewById(R.id.capture_container);
        previewContainer = (FrameLayout) findViewById(R.id.capture_preview);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        requestLocation();
    }

    public void resumeScanning() {
        // Only undoes a pause: it reattaches the frame callback and restarts the focus cycle.
        if (scanPaused) {
            scanPaused = false;
            camera.setPreviewCallback(previewCallback);
            autoFocusEnabled = true;
            try {
                camera.autoFocus(autoFocusCallback); // cause RuntimeException
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        if (cameraReady) {
            resumeScanning();
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void startCamera() {
        // autoFocusCallback posts its delayed runnable to this handler.
        autoFocusHandler = new Handler();
        cameraManager = new CameraManager(this);
        try {
            cameraManager.openCamera();
            camera = cameraManager.getCamera();
            cameraPreview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);

            previewContainer.removeAllViews();
            previewContainer.addView(cameraPreview);

            // The scan line slides from the top of its parent down to 85% of the parent's height
            // over three seconds, then restarts endlessly.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.85f);
            animation.setDuration(3000);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);
            scanLine.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
            showCameraErrorDialog();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Location is requested again on return if no valid fix is stored.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) || latitude.equals(longitude)) {
            requestLocation();
        }
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        // The camera stays open but stops delivering frames and focusing; onResume restores both
        // through resumeScanning.
        if (cameraReady) {
            if(null != camera){
                autoFocusEnabled = false;
                camera.setPreviewCallback(null);
                camera.autoFocus(null);
            }

            scanPaused = true;
        }
    }

    @Override
    protected void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera is released only here; stopCamera just halts the preview.
        if (cameraReady) {
            stopCamera();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        resumeScanning();
    }

    private void stopCamera() {
        if (camera != null) {
            autoFocusEnabled = false;
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    private String attachLocation(String url) {
        // Location is appended only when the scanned URL carries request_location=1 and both
        // coordinates are known; otherwise the URL comes back unchanged.
        String requestLocation = Uri.parse(url).getQueryParameter("request_location");
        if ("1".equals(requestLocation)
                && !TextUtils.isEmpty(latitude)
                && !TextUtils.isEmpty(longitude)) {
            // identical latitude and longitude are treated as an invalid location
            if (latitude.equals(longitude)) {
                showLocationErrorDialog();
                return "";
            }
            url += "&latitude=" + latitude + "&longitude=" + longitude;
        }
        return url;
    }

    private void requestLocation() {
        LocationHelper.getInstance(this)
                .requestLocation(this, new LocationHelper.LocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        // Fixes with a zero latitude or longitude are ignored, and any earlier
                        // values are kept.
                        if (bdLocation != null && 0 != bdLocation.getLatitude() && 0 != bdLocation.getLongitude()) {
                            latitude = String.valueOf(bdLocation.getLatitude());
                            longitude = String.valueOf(bdLocation.getLongitude());
                        }
                    }
                });
    }

    /**
     * 是否是本应用的二维码
     */
    private boolean isHftLink(String result) {
        if (result.contains("?")) {
            // 查找参数 is_hft=1
            int beginIndex = result.indexOf("?");
            beginIndex = beginIndex > 0 ? beginIndex : 0;
            String[] params = result.substring(beginIndex + 1).split("&");
            if (params == null || params.length == 0) {
                return false;
            }
            for (String item : params) {
                try {
                    String[] kv = item.split("=");
                    if (2 == kv.length && "is_hft".equals(kv[0]) && "1".equals(kv[1])) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;

        }
        return false;
    }

    private void showOpenLinkDialog(final String url) {
        // The dialog shows a normalized copy of the URL, but confirming opens the unmodified URL;
        // cancelling resumes scanning.
        showDialog("是否打开链接", normalizeText(url), "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CaptureActivity.class);
                UrlNavigator.openInBrowser(CaptureActivity.this, url);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CaptureActivity.class);
                resumeScanning();
            }
        });
    }

    private void computeCropRect(){
        // Maps the viewfinder from screen pixels to the rotated frame: x scales by the preview's
        // short side over the container width, y by its long side over the container height.
        // Example: a 1920x1080 preview, a 720x1280 container and a 600x600 viewfinder at (240,
        // 600) give left 240*1080/720 = 360, top 600*1920/1280 = 900, right 1260 and bottom 1800.
        int previewVideoH = cameraManager.getCameraResolution().y;
        int previewVideoW = cameraManager.getCameraResolution().x;
        int[] cropViewInWindow = new int[2];
        cropView.getLocationInWindow(cropViewInWindow);
        int cropX = cropViewInWindow[0];
        // Window coordinates include the status bar, so its height is subtracted to place the
        // viewfinder relative to the content area.
        int cropY = cropViewInWindow[1] - getStatusBarHeight();
        int cropW = cropView.getWidth();
        int cropH = cropView.getHeight();
        int realContainerW = container.getWidth();
        int realContainerH = container.getHeight();
        cropRect = new Rect(cropX * previewVideoH/ realContainerW,
                cropY * previewVideoW / realContainerH,
                cropX * previewVideoH/ realContainerW + cropW * previewVideoH / realContainerW,
                cropY * previewVideoW / realContainerH + cropH * previewVideoW / realContainerH);
    }

    /**
     * Reads the status bar height resource id from the platform's internal dimension class by
     * reflection; any failure yields 0, which leaves the crop unadjusted.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    void requestCameraPermission() {
        permissionHelper = PermissionHelper
                .with(this)
                .requestCode(0)
                .showRationale(true)
                .permissions(new String[]{Manifest.permission.CAMERA})
                .request();
    }

    void showCameraErrorDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("无法获取摄像头数据，请检查是否已经打开摄像头权限。")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();
    }

    /**
     * The button only dismisses the dialog; scanning was not paused and continues.
     */
    void showLocationErrorDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("无法获取当前位置信息，请检查是否已经打开获取位置信息权限。")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the settings screen is forwarded to the permission helper whatever its
        // result code.
        if(requestCode == PermissionHelper.SETTINGS_REQUEST_CODE){
            permissionHelper.onActivityResult(requestCode, resultCode, data );
            return;
        }

        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 9002: {
                if(data == null) {
                    return;
                }
                // The returned string goes to handleScanResult like decoded text; an empty value
                // means no code was found in the picture.
                String path = data.getStringExtra("file_path_key");
                if(TextUtils.isEmpty(path)) {
                    showDialog("提示", "照片中未识别二维码", "确定", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, CaptureActivity.class);
                            hideConfirmDialog();
                        }
                    }, null);
                    return;
                } else {
                    handleScanResult(path);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, String... perms) {
        // cameraReady is set after startCamera, so the lifecycle methods manage the camera only
        // from this point.
        startCamera();
        cameraReady = true;
    }

    @Override
    public void onPermissionsDenied(int requestCode, String... perms) {
        // Denial closes the screen.
        Toast.makeText(this, "未获取摄像头权限", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets the helper decide between onPermissionsGranted and onPermissionsDenied.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected int getTitleLayoutId() {
        return R.layout.activity_capture;
    }
}
