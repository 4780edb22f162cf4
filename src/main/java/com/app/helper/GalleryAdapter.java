/*
 * Feeds a Gallery with fixed thumbnails: the count, items and views all come from one static array
 * of drawable ids, and each view is a square image sized from the screen density.
 */
package com.app.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.syterex.sketch.camera.R;

/**
 * The filter strip: one thumbnail per filter position, 0 to 9.
 */
public class GalleryAdapter extends BaseAdapter {
	static final int[] THUMBNAILS = { R.drawable.efx1, R.drawable.efx2, R.drawable.efx3, R.drawable.efx4, R.drawable.efx5,
			R.drawable.efx6, R.drawable.efx7, R.drawable.efx8, R.drawable.efx9, R.drawable.efx10 };
	final Context context;

	public GalleryAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return THUMBNAILS.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is the drawable id, boxed, not a bitmap.
		return THUMBNAILS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is already an ImageView; anything else is replaced.
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		// 64 density-independent pixels: at density 2.0 that is 128 px a side.
		int size = (int) (64 * context.getResources().getDisplayMetrics().density);
		view.setLayoutParams(new Gallery.LayoutParams(size, size));
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setImageResource(THUMBNAILS[position]);
		return view;
	}
}
