/*
 * Builds the panel in code: a four-column grid of gifts from the cached JSON, then a bar with the
 * wallet score and a send button. Clicking a cell makes that gift the current item and calls
 * onItemChange. The send button only calls onSend, leaving the caller to read the current item,
 * its price and its JSON. Lookups by code search the adapter's list, and the queue holds received
 * gift messages in arrival order.
 */
package com.pingan.live.views.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pingan.jar.datacache.SystemManager;
import com.pingan.jar.utils.NumberUtils;
import com.pingan.live.adapter.GiftAdapter;
import com.pingan.live.model.MySelfInfo;
import com.pingan.live.presenters.support.GiftItem;
import com.pingan.live.presenters.support.GiftListPacket;
import com.pingan.live.presenters.support.GsonGiftItem;

import java.util.LinkedList;
import java.util.List;

/**
 * The gift panel of a live room: the gift list cached by GiftHelper, the user's score, and a
 * send button. Gifts received while the panel is busy wait in a queue (push/pop) for the gift
 * strip.
 */
public class GiftDialog extends Dialog {

    public interface GiftDialogInterface {
        void onSend();

        void onItemChange();
    }

    private final GiftAdapter adapter;
    private final TextView scoreView;
    private final LinearLayout root;
    /**
     * Both push and pop lock on the queue, so they may run on different threads; gifts leave in
     * the order they arrived.
     */
    private final LinkedList<GsonGiftItem> giftQueue = new LinkedList<>();
    private GiftDialogInterface cb;
    private GiftItem currentItem;
    private boolean portrait = true;

    public GiftDialog(Context context, int theme) {
        super(context, theme);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE); // opaque on the dialog's transparent window: the room's chat and bar stay behind it
        GridView grid = new GridView(context);
        // Four gifts per row, with positions counted row by row: the second gift of the second row
        // is position 5.
        grid.setNumColumns(4);
        adapter = new GiftAdapter(context);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection only records the gift and tells the callback; sending waits for the
                // button, whose handler then reads getCurrentItem.
                currentItem = adapter.getGiftList().get(position);
                if (cb != null) {
                    cb.onItemChange();
                }
            }
        });
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        scoreView = new TextView(context);
        bar.addView(scoreView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb != null) {
                    cb.onSend();
                }
            }
        });
        bar.addView(send);
        root.addView(grid);
        root.addView(bar);
        setContentView(root);
        // The gift list and the score are read once, at construction; later score changes need
        // updateScore, and the gift list is not loaded again.
        loadGifts();
        updateScore();
    }

    /** the gift list GiftHelper cached */
    private void loadGifts() {
        String json = SystemManager.getCacheManager().readGiftData();
        // A missing or empty cache leaves the grid empty instead of failing; otherwise Gson parses
        // the JSON into a GiftListPacket.
        if (json == null || json.isEmpty()) {
            return;
        }
        GiftListPacket packet = new Gson().fromJson(json, GiftListPacket.class);
        if (packet != null && packet.getGiftArr() != null) {
            adapter.refresh(packet.getGiftArr());
        }
    }

    public void setCb(GiftDialogInterface cb) {
        this.cb = cb;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void resetSelection() {
        currentItem = null;
    }

    public GiftItem getCurrentItem() {
        return currentItem;
    }

    public void updateScore() {
        String score = MySelfInfo.getInstance().getWalletScore();
        scoreView.setText(score == null ? "" : score);
    }

    /**
     * Height of the content as last laid out; it is 0 before the first measure pass.
     */
    public int getMeasuredHeight() {
        return root.getMeasuredHeight();
    }

    private GiftItem findGift(String giftCode) {
        List<GiftItem> gifts = adapter.getGiftList();
        for (GiftItem item : gifts) {
            // Linear search in which the first match wins; a null code never matches, because
            // equals(null) is false.
            if (item.getGiftCode() != null && item.getGiftCode().equals(giftCode)) {
                return item;
            }
        }
        return null;
    }

    /** price of the selected gift */
    public int getGiftPrice() {
        // With no selection the price is 0. Otherwise the text price is read as a float with 0 as
        // the fallback and then truncated, so "12.5" gives 12.
        return currentItem == null ? 0 : (int) NumberUtils.getFloatValue(currentItem.getGiftPrice(), 0);
    }

    public int getGiftPrice(String giftCode) {
        GiftItem item = findGift(giftCode);
        // An unknown code gives 0, the same as a gift priced at zero.
        return item == null ? 0 : (int) NumberUtils.getFloatValue(item.getGiftPrice(), 0);
    }

    public String getGiftName(String giftCode) {
        GiftItem item = findGift(giftCode);
        // An unknown code gives an empty name rather than null.
        return item == null ? "" : item.getGiftName();
    }

    /** the selected gift, count times, as sent in the room's gift message */
    public String getGiftJson(String count) {
        return currentItem == null ? null : new GsonGiftItem(currentItem, count).getJsonData();
    }

    public String getCurrentGiftJson(String count, String giftCode) {
        GiftItem item = findGift(giftCode);
        // Falls back to the selected gift when the code is not in the list, and from there to null
        // when nothing is selected either.
        return item == null ? getGiftJson(count) : new GsonGiftItem(item, count).getJsonData();
    }

    public GsonGiftItem jsonToGift(String json) {
        return new GsonGiftItem().toGiftItem(json);
    }

    public void pushGiftArrayList(GsonGiftItem item) {
        synchronized (giftQueue) {
            giftQueue.add(item);
        }
    }

    /** the oldest waiting gift, or null */
    public GsonGiftItem popGiftArrayList() {
        synchronized (giftQueue) {
            return giftQueue.poll();
        }
    }
}
