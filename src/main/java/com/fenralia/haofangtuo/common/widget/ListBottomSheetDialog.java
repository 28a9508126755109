/*
 * Bottom sheet that shows a list of strings and reports item taps by position. Both constructors
 * build the list and its ArrayAdapter and set it as content, so items can be added before show.
 * Each addItems call appends and keeps duplicates. Taps are logged through CrashTrail and then
 * passed to the listener, if one is set.
 */
package com.fenralia.haofangtuo.common.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.common.R;

import java.util.List;

public class ListBottomSheetDialog
	extends BottomSheetDialog {

	private ListView listView;
	private ArrayAdapter<String> adapter;
	private ItemClickListener listener;

	public ListBottomSheetDialog(@NonNull Context context) {
		super(context);
		initView(context);
	}
	public ListBottomSheetDialog(@NonNull Context context, int theme) {
		super(context, theme);
		initView(context);
	}
	private void initView(Context context) {
		// Tapping outside the sheet closes it.
		setCanceledOnTouchOutside(true);
		listView = (ListView) getLayoutInflater().inflate(R.layout.layout_bottom_sheet_list, null);
		adapter = new ArrayAdapter<String>(context, R.layout.item_bottom_sheet_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CrashTrail.getInstance().onItemClickEnter(view, position, ListBottomSheetDialog.class);
				// With no listener set, taps are only logged.
				if (null != listener) {
					listener.onItemClicked(position, view);
				}
			}
		});
		setContentView(listView);
	}

	public void addItems(String... items) {
		adapter.addAll(items);
		adapter.notifyDataSetChanged();
	}

	public void addItems(List<String> items) {
		// A null list fails here. An empty list adds nothing.
		int length = items.size();
		adapter.addAll(items.toArray(new String[length]));
		adapter.notifyDataSetChanged();
	}

	public void setItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	public interface ItemClickListener {

		void onItemClicked(int position, View v);
	}

}
