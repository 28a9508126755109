/*
 * Feeds an AdapterView with text suggestions and draws matches of the current keyword in a
 * highlight color. setSuggestions stores the list and the keyword together. getView reuses row
 * views through a tagged SuggestionViewHolder and runs highlight on each bind. Tapping a row hands
 * its text to the OnSuggestionClickListener.
 */
package com.fenralia.haofangtuo.business.im.customer.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SuggestionAdapter extends BaseAdapter {

    private Context context;
    private List<String> suggestions = new ArrayList<>();
    private OnSuggestionClickListener listener;
    private String keyword;
    /**
     * A single ForegroundColorSpan, built once in the constructor from text_color_FF4400 and
     * applied to matches in highlight.
     */
    private CharacterStyle highlightStyle;

    public SuggestionAdapter(Context context) {
        this.context = context;
        highlightStyle = new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_FF4400));
    }

    public void setSuggestions(List<String> suggestions, String keyword) {
        // This does not notify the widget, so callers refresh it themselves; a null list yields a
        // count of zero.
        this.suggestions = suggestions;
        this.keyword = keyword;
    }

    public void setOnSuggestionClickListener(OnSuggestionClickListener l){
        this.listener = l;
    }

    public interface OnSuggestionClickListener {
         void onSuggestionClick(String content);
    }

    @Override
    public int getCount() {
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionViewHolder holder;
        // A null convertView gets a fresh layout and a holder stored as its tag; otherwise the tag
        // is reused, so it must always be a SuggestionViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_suggest, parent, false);
            holder = new SuggestionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SuggestionViewHolder) convertView.getTag();
        }
        // Null or empty suggestions become "", so the click listener never receives null.
        final String clickText = TextUtils.isEmpty(suggestions.get(position)) ? "" : suggestions.get(position);
        holder.textView.setText(highlight(clickText, keyword));
        // The listener field is read at click time, so a listener set after the rows are drawn
        // still gets clicks.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SuggestionAdapter.class);
                if (listener != null) {
                    listener.onSuggestionClick(clickText);
                }
            }
        });
        return convertView;
    }

    /**
     * 关键字高亮
     */
    private SpannableString highlight(String s, String keyword) {
        if (TextUtils.isEmpty(s)) {
            // Empty text returns null, which setText shows as an empty row.
            return null;
        }
        SpannableString ss = new SpannableString(s);
        if (TextUtils.isEmpty(keyword)) {
            return ss;
        }
        try {
            // keyword is compiled as a regular expression, so characters like '.' or '*' act as
            // operators; for example, keyword "house" in "green house" matches characters 6 to 11.
            // An invalid pattern throws, the exception is swallowed, and the text comes back with
            // no spans.
            Pattern p = Pattern.compile(keyword);
            Matcher m = p.matcher(ss);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                ss.setSpan(highlightStyle, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
        }
        return ss;
    }

    class SuggestionViewHolder {

        TextView textView;
        public SuggestionViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.content_tv);
        }
    }
}
