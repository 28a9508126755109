/*
 * Loads live-stream settings from the default SharedPreferences into the shared VideoQuality and
 * SessionBuilder singletons, then keeps both in step as those preferences change. initSession has
 * to run first. It starts from the screen size, applies any stored values on top, hands the
 * encoders and quality to SessionBuilder and registers the listener. After that, edits to the
 * watched keys rewrite the static fields and SessionBuilder directly.
 */
package com.common.livestream.liveplay.stateManage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.common.livestream.mediarecorder.SessionBuilder;
import com.common.livestream.mediarecorder.video.VideoQuality;
import com.common.livestream.utils.DeviceUtil;

public class LiveSharePreference {
    public static VideoQuality videoQuality;
    /**
     * Never set before initSession, so it is 0 on the first run and "0" is the fallback when no
     * "video_encoder" is stored.
     */
    private static int videoEncoder;
    private static int audioEncoder;

    public static void initSession(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Sets the default resolution to the full screen width and the screen height less the
        // status bar, before any stored "video_resX"/"video_resY" replaces it.
        videoQuality = VideoQuality.getInstance().setResolution(DeviceUtil.getScreenWidth(),
                DeviceUtil.getScreenHeight() - DeviceUtil.getStatusHeight());
        audioEncoder = (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) ? 3
                : 5;
        // The default value is passed as a string, so a stored value that is not an integer makes
        // parseInt throw NumberFormatException.
        audioEncoder = Integer.parseInt(preferences.getString("audio_encoder",
                String.valueOf(audioEncoder)));
        videoEncoder = Integer.parseInt(preferences.getString("video_encoder",
                String.valueOf(videoEncoder)));
        // Resolution is stored as ints, while frame rate and bitrate are stored as strings. The
        // bitrate is kept in units of 1024: a current bitrate of 512000 gives the default "500",
        // and 500 * 1024 brings it back to 512000.
        videoQuality = VideoQuality.getInstance().setResolutionAndConfig(preferences.getInt("video_resX", videoQuality.resX),
                preferences.getInt("video_resY", videoQuality.resY),
                Integer.parseInt(preferences.getString("video_framerate",
                        String.valueOf(videoQuality.framerate))), Integer.parseInt(preferences
                        .getString("video_bitrate",
                                String.valueOf(videoQuality.bitrate / 1024))) * 1024);
        // An encoder of 0 is passed when its stream is off. Audio is on unless "stream_audio" is
        // false, and video is off unless "stream_video" is true.
        SessionBuilder.getInstance().setContext(context).setAudioEncoder(!preferences.getBoolean("stream_audio", true) ?
                0 : audioEncoder).setVideoEncoder(!preferences.getBoolean("stream_video", false) ?
                0 : videoEncoder).setVideoQuality(videoQuality);
        // The listener lives in a static field, so it stays reachable while it is registered.
        preferences.registerOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
    }

    private static SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // A change to either coordinate rereads both. A missing key reads as 0.
            if (key.equals("video_resX") || key.equals("video_resY")) {
                // Changes the shared VideoQuality fields in place rather than calling
                // setResolutionAndConfig.
                videoQuality.resX = sharedPreferences.getInt("video_resX", 0);
                videoQuality.resY = sharedPreferences.getInt("video_resY", 0);
            } else if (key.equals("video_framerate")) {
                videoQuality.framerate = Integer.parseInt(sharedPreferences.getString("video_framerate", "0"));
            } else if (key.equals("video_bitrate")) {
                // Scales the stored string by 1000: "800" becomes 800000.
                videoQuality.bitrate = 1000 * Integer.parseInt(sharedPreferences.getString(
                        "video_bitrate", "0"));
            } else if (key.equals("audio_encoder") || key.equals("stream_audio")) {
                // Always sets the encoder first. The stream flag check below may then override it
                // with 0.
                audioEncoder = Integer.parseInt(sharedPreferences.getString("audio_encoder",
                        String.valueOf(audioEncoder)));
                SessionBuilder.getInstance().setAudioEncoder(audioEncoder);
                // Here a missing "stream_audio" counts as true, the same as the default in
                // initSession.
                if (!sharedPreferences.getBoolean("stream_audio", true)) {
                    SessionBuilder.getInstance().setAudioEncoder(0);
                }
            } else if (key.equals("stream_video") || key.equals("video_encoder")) {
                videoEncoder = Integer.parseInt(sharedPreferences.getString("video_encoder",
                        String.valueOf(videoEncoder)));
                SessionBuilder.getInstance().setVideoEncoder(videoEncoder);
                // Here a missing "stream_video" counts as false, the same as the default in
                // initSession.
                if (!sharedPreferences.getBoolean("stream_video", false)) {
                    SessionBuilder.getInstance().setVideoEncoder(0);
                }
            }
        }
    };
}
