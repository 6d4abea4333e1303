/*
 * Each cell is a thumbnail ImageView whose picture Picasso loads by URL, showing ic_empty until
 * the image arrives.
 */
package com.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.seltelor.bean.ImageUrlListBean;
import com.cymevan.shivasenaparty.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Thumbnails of the party images, for the gallery strip and the photos grid.
 */
public class GalleryImageViewAdapter extends ArrayAdapter<ImageUrlListBean> {

	public GalleryImageViewAdapter(Context context, ArrayList<ImageUrlListBean> images) {
		super(context, 0, images);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = (ImageView) convertView;
		// A recycled cell is reused as it is. R.layout.thumbnail must have an ImageView at its
		// root, or the cast fails.
		if (image == null) {
			image = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.thumbnail,
					parent, false);
		}
		// Calling into on a recycled view replaces that view's earlier request, so a fast scroll
		// doesn't leave an old picture in a reused cell.
		Picasso.with(getContext()).load(getItem(position).getImageUrl())
				.placeholder(R.drawable.ic_empty).into(image);
		return image;
	}
}
