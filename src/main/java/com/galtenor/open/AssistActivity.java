/*
 * Hosts an activity whose work lives in a delegate Parcelable that is looked up by class name and
 * driven entirely through reflection. onCreate either restores the delegate from saved state or
 * builds it through its Parcel constructor with a null Parcel, then calls its init.
 * onSaveInstanceState stores it back so a recreated activity reuses it. Pause, resume, destroy and
 * activity results are forwarded by callAssistActivityParcel, which logs and swallows any failure.
 * The lifecycle methods also report their events to ActivityInfo tracing calls.
 */
package com.galtenor.open;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;

/**
 * Forwards lifecycle calls by reflection to com.galtenor.lbsdk.main.AssistActivityParcel. If
 * that class cannot be loaded, each call is logged and ignored.
 */
@Instrumented
public class AssistActivity extends Activity {

    public static String TAG = "AssistActivity";
    private Parcelable assistActivityParcel = null;
    private boolean fromInstall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        Log.d(TAG, "onCreate savedInstanceState=" + savedInstanceState);
        super.onCreate(savedInstanceState);
        // A saved bundle means the activity is being recreated, so the delegate stored by
        // onSaveInstanceState is reused rather than built again.
        if (savedInstanceState != null) {
            assistActivityParcel = savedInstanceState.getParcelable("AssistActivityParcel");
        } else {
            try {
                java.lang.Class<?> clazz = java.lang.Class.forName("com.galtenor.lbsdk.main.AssistActivityParcel");
                java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor(Parcel.class);
                // setAccessible lets a non-public constructor be called; if lookup or construction
                // fails, the delegate stays null and init below is skipped.
                constructor.setAccessible(true);
                assistActivityParcel = (Parcelable) constructor.newInstance((Parcel) null);
            } catch (Exception e) {
                Log.d(TAG, "no AssistActivityParcel");
                e.printStackTrace();
            }
        }
        if (assistActivityParcel != null) {
            callAssistActivityParcel("init",
                    new java.lang.Class[]{Activity.class, Bundle.class},
                    new java.lang.Object[]{this, savedInstanceState});
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (assistActivityParcel != null) {
            outState.putParcelable("AssistActivityParcel", assistActivityParcel);
        }
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        Log.d(TAG, "onPause");
        super.onPause();
        callAssistActivityParcel("onPause", null, null);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        Log.d(TAG, "onResume fromInstall= " + fromInstall);
        super.onResume();
        // An activity result sets fromInstall, so the next onResume clears the flag without
        // forwarding; resumes after that are forwarded again.
        if (fromInstall) {
            fromInstall = false;
            ActivityInfo.endResumeTrace(getClass().getName());
        } else {
            callAssistActivityParcel("onResume", null, null);
            ActivityInfo.endResumeTrace(getClass().getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        callAssistActivityParcel("onDestroy", null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: in resultCode= " + resultCode + ",requestCode=" + requestCode);
        fromInstall = true;
        callAssistActivityParcel("onActivityResult",
                new Class[]{int.class, int.class, Intent.class},
                new Object[]{requestCode, resultCode, data});
    }

    /**
     * Pause, resume and destroy call this even when the delegate is null. Any failure to find the
     * class or method, or any exception from the call, is logged and null is returned.
     */
    private Object callAssistActivityParcel(String name, java.lang.Class[] typeArray,
                                            java.lang.Object[] arg) {
        Parcelable parcel = assistActivityParcel;
        try {
            java.lang.Class<?> delegateClass = java.lang.Class.forName("com.galtenor.lbsdk.main.AssistActivityParcel");
            // A null typeArray counts as no parameters, so the callbacks without arguments match
            // methods that take none.
            java.lang.reflect.Method method = delegateClass.getDeclaredMethod(name, typeArray);
            method.setAccessible(true);
            Object o = method.invoke(parcel, arg);
            return o;
        } catch (Exception e) {
            Log.d(TAG, "no AssistActivityParcel");
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
