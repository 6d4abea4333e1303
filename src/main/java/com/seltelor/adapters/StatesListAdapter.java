/*
 * The state list shares the listitem row with the main menu.
 */
package com.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seltelor.bean.StatesListBean;
import com.cymevan.shivasenaparty.R;

import java.util.ArrayList;

/**
 * Shows one row per state, with the state's name.
 */
public class StatesListAdapter extends ArrayAdapter<StatesListBean> {

	public StatesListAdapter(Context context, ArrayList<StatesListBean> states) {
		super(context, R.layout.listitem, R.id.textView1, states);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView fills the row with the bean's toString, and setText then overwrites that
		// with the name. The cast holds only while textView1 is the root of R.layout.listitem.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).getStateName());
		return row;
	}
}
