/*
 * The thumbnail cell comes from GalleryImageViewAdapter. This class only adds a click that starts
 * GalleryViewActivity with the cell's position as the string extra "imagePosition".
 */
package com.seltelor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.seltelor.bean.ImageUrlListBean;
import com.cymevan.shivasenaparty.GalleryViewActivity;

import java.util.ArrayList;

/**
 * The photos grid: the gallery strip's thumbnails, where tapping a cell opens the gallery on
 * that image.
 */
public class ImageGridViewAdapter extends GalleryImageViewAdapter {

	public ImageGridViewAdapter(Context context, ArrayList<ImageUrlListBean> images) {
		super(context, images);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new listener is set on every getView call, so a recycled cell always opens the
		// position it now shows, not the one it showed before.
		View image = super.getView(position, convertView, parent);
		// The adapter is handed the application context, so the gallery starts in a new task.
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent gallery = new Intent(getContext(), GalleryViewActivity.class);
				// The position is sent as text, so 3 becomes "3", and the gallery has to read it
				// as a string and parse it.
				gallery.putExtra("imagePosition", String.valueOf(position));
				gallery.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(gallery);
			}
		});
		return image;
	}
}
