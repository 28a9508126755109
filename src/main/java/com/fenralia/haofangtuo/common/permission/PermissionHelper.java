package com.fenralia.haofangtuo.common.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions for a screen that implements PermissionCallbacks: granted ones
 * are reported at once; with the rationale on, a refusal is explained and the app's settings
 * page offered (it answers with request code 99 through onActivityResult).
 */
public class PermissionHelper {

    public static final int SETTINGS_REQUEST_CODE = 99;

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, String... perms);

        void onPermissionsDenied(int requestCode, String... perms);
    }

    private final Activity activity;
    /**
     * Defaults to 0 when requestCode is never called; results come back filtered by this value.
     */
    private int requestCode;
    private boolean showRationale;
    /**
     * With the default empty list, request reports a grant at once without asking for anything.
     */
    private String[] permissions = new String[0];

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /** The activity must implement PermissionCallbacks. */
    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionHelper showRationale(boolean showRationale) {
        this.showRationale = showRationale;
        return this;
    }

    public PermissionHelper permissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Only the permissions still missing are requested, but a grant with nothing missing reports
     * the full configured list.
     */
    public PermissionHelper request() {
        String[] missing = missing();
        if (missing.length == 0) {
            callbacks().onPermissionsGranted(requestCode, permissions);
        } else {
            ActivityCompat.requestPermissions(activity, missing, requestCode);
        }
        return this;
    }

    private String[] missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    private PermissionCallbacks callbacks() {
        // Throws ClassCastException when the activity does not implement PermissionCallbacks.
        return (PermissionCallbacks) activity;
    }

    public void onRequestPermissionsResult(int code, String[] perms, int[] grantResults) {
        // Results for other request codes are ignored, so several helpers can share one activity
        // if their codes differ.
        if (code != requestCode) return;
        // Decides from the current permission state, not from grantResults, and on success reports
        // the permissions the system passed back.
        if (missing().length == 0) {
            callbacks().onPermissionsGranted(requestCode, perms);
        } else if (showRationale) {
            // The dialog cannot be cancelled, so one of its two buttons always decides. Choosing
            // settings reports nothing until onActivityResult runs.
            new AlertDialog.Builder(activity).setTitle("提示").setMessage("需要开启相关权限才能使用此功能，请在设置中开启")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null)), SETTINGS_REQUEST_CODE);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The denied list is worked out again when the button is tapped, not
                            // when the dialog opened.
                            callbacks().onPermissionsDenied(requestCode, missing());
                        }
                    }).setCancelable(false).show();
        } else {
            callbacks().onPermissionsDenied(requestCode, missing());
        }
    }

    /** Back from the settings page: the permissions are checked again. */
    public void onActivityResult(int code, int resultCode, Intent data) {
        // resultCode is not used; any return carrying SETTINGS_REQUEST_CODE triggers a fresh
        // check.
        if (code != SETTINGS_REQUEST_CODE) return;
        if (missing().length == 0) {
            callbacks().onPermissionsGranted(requestCode, permissions);
        } else {
            callbacks().onPermissionsDenied(requestCode, missing());
        }
    }
}
