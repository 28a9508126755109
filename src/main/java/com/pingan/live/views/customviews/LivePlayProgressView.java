/*
 * Drives a replay's play box, seek bar and time label from a MediaPlayer. startProgress keeps the
 * player and posts a one-second tick on the main looper. The tick reads the position, updates the
 * bar and text, reports the position and posts itself again; stopProgress and destory remove it.
 * The seek bar's max is the total in seconds, so its progress, the reported times and the label
 * all count seconds. User drags and taps go to the listener, but changes made by this code do not.
 */
package com.pingan.live.views.customviews;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The controls of a replay: play/pause, a seek bar and "played / total". Once started it reads
 * the player's position every second and reports it (seconds); a drag reports state 0 when it
 * starts and -1 when it ends.
 */
public class LivePlayProgressView extends LinearLayout {

    public interface ProgressSeekBarListener {
        void onProgressPlayListener(int playTime, int totalTime);

        void onPregressUserSlideListenter(int pageTime, int totalTime, int state);

        void onProgressPlayViewClick(boolean isChecked);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CheckBox playView;
    private final SeekBar seekBar;
    private final TextView timeView;
    private ProgressSeekBarListener listener;
    private MediaPlayer player;
    /**
     * This is the total length in seconds, set by setInfoBeforeStart; it is both the bar's max and
     * the right half of the label.
     */
    private int totalTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With no player the tick returns without posting again, which ends the chain.
            if (player == null) {
                return;
            }
            int playTime;
            try {
                // The position is converted from milliseconds to whole seconds: 125400 ms gives
                // 125, shown as 02:05.
                playTime = player.getCurrentPosition() / 1000;
            } catch (IllegalStateException e) {
                // If the player cannot report its position, the tick stops; only a new
                // startProgress restarts it.
                return;
            }
            showTime(playTime);
            if (listener != null) {
                listener.onProgressPlayListener(playTime, totalTime);
            }
            // Posting itself again makes the tick repeat once a second until it is removed.
            handler.postDelayed(this, 1000);
        }
    };

    public LivePlayProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        playView = new CheckBox(context);
        addView(playView);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        timeView = new TextView(context);
        addView(timeView);
        playView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is false for the setChecked calls in startProgress and stopProgress,
                // so only a tap reaches the listener.
                if (listener != null && buttonView.isPressed()) {
                    listener.onProgressPlayViewClick(isChecked);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // showTime's own setProgress arrives here with fromUser false, so only drags
                // redraw the label from this callback.
                if (fromUser) {
                    showTime(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    // State 0 marks the start of a drag and carries the bar's progress in seconds.
                    listener.onPregressUserSlideListenter(bar.getProgress(), totalTime, 0);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    // State -1 marks the end of a drag and carries the second where the user let
                    // go.
                    listener.onPregressUserSlideListenter(bar.getProgress(), totalTime, -1);
                }
            }
        });
    }

    public void setProgressSeekBarListener(ProgressSeekBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        playView.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    /** shows the position and length (seconds) before playing starts */
    public void setInfoBeforeStart(int playTime, int totalTime) {
        this.totalTime = totalTime;
        // Setting the max first keeps showTime's setProgress from being clamped to an earlier,
        // smaller max.
        seekBar.setMax(totalTime);
        showTime(playTime);
    }

    public void startProgress(int playTime, MediaPlayer mp) {
        player = mp;
        playView.setChecked(true);
        showTime(playTime);
        // Removing the tick first keeps a repeated startProgress from running two tick chains.
        handler.removeCallbacks(tick);
        // The first tick comes one second after start; until then the label shows the playTime
        // passed in.
        handler.postDelayed(tick, 1000);
    }

    public void stopProgress() {
        handler.removeCallbacks(tick);
        playView.setChecked(false);
    }

    public void destory() {
        handler.removeCallbacks(tick);
        // This also drops the player and the listener, so the view keeps no reference to them
        // afterwards.
        player = null;
        listener = null;
    }

    private void showTime(int playTime) {
        seekBar.setProgress(playTime);
        timeView.setText(format(playTime) + "/" + format(totalTime));
    }

    static String format(int seconds) {
        // Minutes are not wrapped into hours: 3725 seconds gives 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
