/*
 * Image viewer that pairs a ViewPager with a Gallery strip over the same image list, read from
 * PhotosActivity's static field. The starting index comes from the "imagePosition" string extra,
 * which is parsed as an int and applied to both views. Selecting in either view calls updateUI,
 * which moves both to that position so they stay in step.
 */
package com.cymevan.shivasenaparty;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.seltelor.adapters.GalleryImageViewAdapter;
import com.seltelor.adapters.ViewPagerAdapter;
import com.seltelor.bean.ImageUrlListBean;
import com.seltelor.commomutilities.Utilities;

import java.util.ArrayList;

public class GalleryViewActivity extends ActionBarActivity implements
		AdapterView.OnItemSelectedListener, ViewPager.OnPageChangeListener {

	ActionBar actionbar;
	ArrayList<ImageUrlListBean> imageList;
	private ViewPager viewPager;
	private Gallery gallery;
	private Handler handler;
	String imagePosition = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		// Shares the list object held statically by PhotosActivity, so it must be filled before
		// this screen opens; both adapters read this same list.
		imageList = PhotosActivity.partyImagesList;
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(R.color.partyColor)));
		actionbar.setTitle(Html
				.fromHtml("<font color=\"#ffffff\"> Gallery  </font>"));
		setContentView(R.layout.imagegalleryview);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			imagePosition = extras.getString("imagePosition");
		}

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(new ViewPagerAdapter(GalleryViewActivity.this,
				imageList));
		// imagePosition must hold a numeric string here, since Integer.parseInt throws on anything
		// else.
		viewPager.setCurrentItem(Integer.parseInt(imagePosition));
		viewPager.setOnPageChangeListener(this);

		gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new GalleryImageViewAdapter(this, imageList));
		gallery.setSelection(Integer.parseInt(imagePosition));
		gallery.setOnItemSelectedListener(this);
		handler = new Handler();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection

		switch (item.getItemId()) {
		case R.id.share:
			Utilities.intentShareView(GalleryViewActivity.this);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		updateUI(position);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		updateUI(position);

	}

	/**
	 * Posts the change to the main thread's queue instead of applying it inside the selection
	 * callback, so both views update after the current callback returns. For example, swiping the
	 * pager to page 3 then selects gallery item 3.
	 */
	private void updateUI(final int position) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				gallery.setSelection(position);
				viewPager.setCurrentItem(position);
			}

		});
	}
}
