/*
 * Shows the party introduction as one list of section headings, each followed by its text entries,
 * with a banner ad and a share action.
 */
package com.cymevan.shivasenaparty;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.seltelor.adapters.EntryAdapter;
import com.seltelor.bean.EntryItem;
import com.seltelor.bean.Item;
import com.seltelor.bean.SectionItem;
import com.seltelor.commomutilities.Utilities;
import com.inmobi.monetization.IMBanner;

import java.util.ArrayList;

public class Introduction extends ActionBarActivity {

	ActionBar actionbar;
	ArrayList<Item> items = new ArrayList<Item>();
	ListView listview = null;
	private IMBanner bannerAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(R.color.partyColor)));
		actionbar.setTitle(Html
				.fromHtml("<font color=\"#ffffff\"> Introduction  </font>"));
		setContentView(R.layout.introduction);
		bannerAdView = (IMBanner) findViewById(R.id.banner);
		bannerAdView.setAppId(Utilities.MOPUB_ID);
		bannerAdView.loadBanner();
		listview = (ListView) findViewById(R.id.listView1);

		// Items are added in display order: each SectionItem heads the EntryItem texts that follow
		// it until the next section. New text must be inserted after its heading. All content
		// comes from Utilities string fields.
		items.add(new SectionItem(Utilities.leader));

		items.add(new EntryItem(Utilities.intro2));

		items.add(new SectionItem(Utilities.founder));

		items.add(new EntryItem(Utilities.intro4));

		items.add(new EntryItem(Utilities.intro5));

		items.add(new SectionItem(Utilities.founded));

		items.add(new EntryItem(Utilities.intro6));

		items.add(new SectionItem(Utilities.idealogy));

		items.add(new EntryItem(Utilities.intro7));

		items.add(new SectionItem(Utilities.aboutparty));
		items.add(new EntryItem(Utilities.intro8));

		// The list is built once in onCreate and not changed afterwards.
		EntryAdapter adapter = new EntryAdapter(this, items);
		listview.setAdapter(adapter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bannerAdView.destroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Share is consumed here; every other item, including home-as-up, goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection

		switch (item.getItemId()) {
		case R.id.share:
			Utilities.intentShareView(Introduction.this);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
