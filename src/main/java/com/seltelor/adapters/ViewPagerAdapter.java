/*
 * ViewPager asks instantiateItem for the pages near the current one and calls destroyItem when a
 * page moves away. The ImageView itself is the page's key object, which is why isViewFromObject
 * compares by identity.
 */
package com.seltelor.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seltelor.bean.ImageUrlListBean;
import com.cymevan.shivasenaparty.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The gallery's pages: one full-size image per URL.
 */
public class ViewPagerAdapter extends PagerAdapter {

	Context context;
	ArrayList<ImageUrlListBean> images;

	public ViewPagerAdapter(Context context, ArrayList<ImageUrlListBean> images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		// The list is held, not copied, so changes the caller makes to it show up after
		// notifyDataSetChanged.
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each page gets a new view, and none are recycled, since destroyItem removes it.
		ImageView image = new ImageView(context);
		Picasso.with(context).load(images.get(position).getImageUrl())
				.placeholder(R.drawable.ic_empty).into(image);
		// The page must be added to the container here, because ViewPager only places views that
		// are already in it.
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
