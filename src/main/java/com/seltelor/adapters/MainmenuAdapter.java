/*
 * ArrayAdapter puts each title into textView1 inside R.layout.listitem; there is no getView of its
 * own.
 */
package com.seltelor.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.cymevan.shivasenaparty.R;

import java.util.ArrayList;

/**
 * Shows one main menu row per title.
 */
public class MainmenuAdapter extends ArrayAdapter<String> {

	public MainmenuAdapter(Context context, ArrayList<String> titles) {
		super(context, R.layout.listitem, R.id.textView1, titles);
	}
}
