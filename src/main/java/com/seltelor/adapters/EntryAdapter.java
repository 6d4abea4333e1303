/*
 * Each row gets one of two layouts according to the item's isSection. The two view-type methods
 * keep the list from handing a heading view to an entry row or the other way round.
 */
package com.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seltelor.bean.EntryItem;
import com.seltelor.bean.Item;
import com.seltelor.bean.SectionItem;
import com.cymevan.shivasenaparty.R;

import java.util.ArrayList;

/**
 * Shows a heading row for each SectionItem and a text row for each EntryItem.
 */
public class EntryAdapter extends ArrayAdapter<Item> {

	private final LayoutInflater mInflater;

	public EntryAdapter(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getViewTypeCount() {
		// There are two kinds of row, headings and entries. This count must match the values
		// getItemViewType returns, 0 and 1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The list recycles a view only between rows of the same type, which lets getView reuse
		// convertView without checking its layout.
		return getItem(position).isSection() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item = getItem(position);
		if (convertView == null) {
			// attachToRoot is false because the list adds the row itself, while parent still
			// supplies the layout params. Both layouts need a bare TextView at their root, since
			// the view is cast to one below.
			convertView = mInflater.inflate(item.isSection() ? R.layout.sectionitem
					: R.layout.entryitem, parent, false);
		}
		((TextView) convertView).setText(item.isSection() ? ((SectionItem) item).getTitle()
				: ((EntryItem) item).getTitle());
		return convertView;
	}
}
