/*
 * Shows a host card built in code from a LiveHostInfo and keeps its follow label and counts in
 * step with CurLiveInfo.hostInfo while it shows. The constructor fills the views once. onStart
 * registers a main-queue idle handler that compares the stored info with what is on screen and
 * updates the label, the fan count and the count line. The three setters only hand click listeners
 * to the buttons, so the report, follow and page actions happen in the caller.
 */
package com.pingan.live.views.customviews;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import com.pingan.live.model.CurLiveInfo;
import com.pingan.live.model.LiveHostInfo;

/**
 * The host's card in a live room: name, organisation, fans and praises, with buttons to report
 * the room, follow the host and open the host's page.
 */
public class HostInfoDIalog extends Dialog {
    private final Button reportButton;
    private final Button attentionButton;
    private final Button mainPageButton;
    private final TextView counts;
    /** The host's info the card shows: the room's, until the host's page is fetched again. */
    private LiveHostInfo shown;

    public HostInfoDIalog(Context context, LiveHostInfo hostInfo) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(context);
        name.setText(hostInfo.getName());
        root.addView(name);
        TextView org = new TextView(context);
        org.setText(hostInfo.getOrgName());
        root.addView(org);
        shown = hostInfo;
        counts = new TextView(context);
        counts.setText("粉丝 " + hostInfo.getFansCount() + "  点赞 " + hostInfo.getUpCount());
        root.addView(counts);
        reportButton = new Button(context);
        reportButton.setText("举报");
        root.addView(reportButton);
        attentionButton = new Button(context);
        // The label reads "已关注" only when getIsFollow is exactly "1"; any other value, including
        // null, shows "关注".
        attentionButton.setText("1".equals(hostInfo.getIsFollow()) ? "已关注" : "关注");
        root.addView(attentionButton);
        mainPageButton = new Button(context);
        mainPageButton.setText("主页");
        root.addView(mainPageButton);
        setContentView(root);
    }

    /**
     * The follow word and the counts read the room's stored host info while the card shows: the
     * tap's answer (LiveHeaderSupport.payAttention) comes later and is stored in CurLiveInfo.hostInfo,
     * where the host's fans, followed or no longer by this user, are one more or one fewer.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The handler runs each time the main queue goes idle and stays registered while it
        // returns true, so it keeps checking until the dialog is dismissed.
        Looper.myQueue().addIdleHandler(() -> {
            LiveHostInfo info = CurLiveInfo.hostInfo;
            String word = info != null && "1".equals(info.getIsFollow()) ? "已关注" : "关注";
            if (info != null && !word.contentEquals(attentionButton.getText())) {
                // The fan count is adjusted only when the stored info is the same object the card
                // last showed: a label turning to "关注" takes one from it, and one turning to "已关注"
                // adds one.
                if (info == shown && isShowing()) info.setFansCount(String.valueOf(Integer.parseInt(info.getFansCount()) + ("关注".equals(word) ? -1 : 1)));
                attentionButton.setText(word);
            }
            String count = info == null ? "" : "粉丝 " + info.getFansCount() + "  点赞 " + info.getUpCount();
            // A null stored info leaves the shown counts as they are.
            if (info != null && !count.contentEquals(counts.getText())) counts.setText(count);
            // Keeping the stored object lets the next pass tell whether a change came from the
            // same info.
            shown = info;
            return isShowing();
        });
    }

    public void setOnReportListener(View.OnClickListener listener) {
        reportButton.setOnClickListener(listener);
    }

    public void setAttentionClickListener(View.OnClickListener listener) {
        attentionButton.setOnClickListener(listener);
    }

    public void setMainPageClickListener(View.OnClickListener listener) {
        mainPageButton.setOnClickListener(listener);
    }
}
