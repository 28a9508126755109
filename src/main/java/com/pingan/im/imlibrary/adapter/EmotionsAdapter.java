/*
 * Fills an emoji grid with one square ImageView per name in the list, reusing recycled ImageViews;
 * the image lookup uses the same "emoji_" mipmap naming as IMEmojiParser.convertToEmoji.
 */
package com.pingan.im.imlibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * 表情网格：每格显示名为 "emoji_" + 表情名 的 mipmap，"delete" 为删除键
 */
public class EmotionsAdapter extends ArrayAdapter<String> {

    public EmotionsAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view that is not an ImageView is dropped and a new one made.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        // 32 dp in pixels: at density 2.0 each cell is 64 by 64.
        int size = (int) (32 * getContext().getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        String name = getItem(position);
        if ("delete".equals(name)) {
            imageView.setImageResource(android.R.drawable.ic_input_delete);
        } else {
            // Resolves the mipmap by name at run time; a name with no matching image yields
            // identifier 0.
            imageView.setImageResource(getContext().getResources().getIdentifier("emoji_" + name, "mipmap", getContext().getPackageName()));
        }
        return imageView;
    }
}
