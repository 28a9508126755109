/*
 * An EditText that splits typed text into fixed-size groups with a delimiter between them, in the
 * way card numbers are shown. The two-argument constructor reads the total length, group length,
 * delimiter and placeholder from XML attributes and fills in defaults. It then calls init, which
 * works out the longest allowed text including delimiters and sets a LengthFilter. A TextWatcher
 * rebuilds the grouping after each edit and moves the cursor to match, and getOriginText gives
 * back the text with the delimiters removed.
 */
package com.melbetor.android.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.fenralia.pauilibrary.R;

public class CardEditText extends EditText {
	public CardEditText(Context context) {
		this(context, null);
	}

	public CardEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// If any step fails, the exception is printed and the rest of the setup is skipped, so the
		// view may have no watcher and no length filter.
		try {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.CardEditText);

			// 获取数据
			totalLength = a.getInteger(
					R.styleable.CardEditText_totalLength, 0);
			eachLength = a.getInteger(
					R.styleable.CardEditText_eachLength, 0);
			delimiter = a
					.getString(R.styleable.CardEditText_delimiter);
			placeHolder = a
					.getString(R.styleable.CardEditText_placeHolder);
			a.recycle();

			// A total length of zero or less means no limit. Integer.MAX_VALUE stands for that.
			if (totalLength <= 0) {
				totalLength = Integer.MAX_VALUE;
			}

			// With no group length, the whole text is one group, so format never inserts a
			// delimiter.
			if (eachLength <= 0) {
				eachLength = totalLength;
			}

			if (TextUtils.isEmpty(delimiter)) {
				delimiter = " ";
			}

			if (TextUtils.isEmpty(placeHolder)) {
				placeHolder = " ";
			}

			// This must come after the defaults above, because init divides by eachLength and
			// would throw on zero or null.
			init();

			// 添加文本改变监听
			addTextChangedListener(new DivisionTextWatcher());
			setOnFocusChangeListener(new DivisionFocusChangeListener());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public CardEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	// 焦点变化监听，目前不做处理
	private class DivisionFocusChangeListener implements OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
		}
	}

	// 实现分割输入操作
	private class DivisionTextWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			System.out.println("onTextChanged===="
					+ String.format("%s, %s, %s, %s", s, start, before, count));

			// setText会再次触发本回调，因此隔次处理
			if (mCount++ % 2 == 0) {
				// setText calls onTextChanged again before it returns. That nested call sees an
				// odd mCount and skips, so each edit is formatted once. Trace: mCount 0 is handled
				// and becomes 1, the nested call sees 1, skips, and leaves mCount at 2.
				CardEditText.this.setText(format(s.toString()));

				// The raw cursor position after the edit is start plus count. Formatting the text
				// up to that point adds the delimiters that come before the cursor. Example with
				// group length 4: typing a fifth digit into "1234" gives start 4 and count 1, so
				// the cursor is 5; "12345" formats to "1234 5", so the cursor moves to 6.
				int selection = start + count;
				selection = format(s.subSequence(0, selection).toString())
						.length();
				System.out.println(String.format("selection=%s,%s", start
						+ count, selection));
				// Keeps the cursor inside the longest length the filter allows.
				selection = selection > length ? length : selection;
				CardEditText.this.setSelection(selection);
			}
		}
	}

	/**
	 * A parity counter that tells the first onTextChanged call of an edit apart from the nested
	 * call that setText triggers.
	 */
	private int mCount = 0;
	private Integer totalLength; // 总长度
	private Integer eachLength; // 每段长度
	private String delimiter; // 分割符
	private String placeHolder; // 占位符
	/**
	 * The longest text allowed, delimiters included. It is computed by init and used both by the
	 * LengthFilter and to clamp the cursor.
	 */
	private Integer length; // 全分割长度

	/**
	 * Removes any delimiters already in the text, then adds one before each index that is a
	 * positive multiple of eachLength. Example: "123456789" with group length 4 becomes "1234 5678
	 * 9". Null or empty input returns "".
	 */
	private String format(String s) {
		String retString = "";
		if (TextUtils.isEmpty(s)) {
			retString = "";
		} else {
			s = s.replace(delimiter, "");
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < s.length(); i++) {
				// 大于0并且可以切割长度,插入切割符
				if (i > 0 && i % eachLength == 0) {
					sb.append(delimiter);
				}
				sb.append(s.charAt(i));
			}
			retString = sb.toString();
		}
		return retString;
	}

	public String getDelimiter() {
		return delimiter;
	}

	public Integer getEachLength() {
		return eachLength;
	}

	public Integer getLength() {
		return length;
	}

	/**
	 * @需求:获取原始的Text
	 * @param：无
	 * @return：去掉分割符后的文本
	 */
	public String getOriginText() {
		// Strips every delimiter, then trims whitespace from both ends.
		return getText().toString().replace(delimiter, "").trim();
	}

	public String getPlaceHolder() {
		return placeHolder;
	}

	public Integer getTotalLength() {
		return totalLength;
	}

	/**
	 * The allowed length is totalLength plus one delimiter between each pair of groups. Example:
	 * 16 with groups of 4 gives 16 + 4 - 1 = 19, and 10 with groups of 4 gives 10 + 2 = 12, as in
	 * "1234 5678 90".
	 */
	public void init() {
		int count = totalLength / eachLength;
		length = totalLength + count
				- (totalLength % eachLength == 0 ? 1 : 0);
		// When totalLength is Integer.MAX_VALUE and the groups are shorter, the sum overflows and
		// goes negative. This check then caps the length at totalLength.
		if (length < totalLength) {
			length = totalLength;
		}
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	/**
	 * Changing this does not run init again, so the length filter keeps its old limit until init()
	 * is called.
	 */
	public void setEachLength(Integer eachLength) {
		this.eachLength = eachLength;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	public void setPlaceHolder(String placeHolder) {
		this.placeHolder = placeHolder;
	}

	/**
	 * Like the other setters, this leaves length and the filter unchanged until init() runs again.
	 */
	public void setTotalLength(Integer totalLength) {
		this.totalLength = totalLength;
	}

}
