/*
 * onCreate colours a ListView from a static string and gives it an anonymous adapter over four
 * parallel static arrays. The position that picks a row's icon, name and text also picks the
 * package the click handler opens. The colour can be changed through a static setter and is read
 * only when the activity is created.
 */
package com.example.hex_apps;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.helper.IntentHelper;

/**
 * The more-apps list: one row per app with its icon, name and description; a tap opens the app's
 * store page.
 */
public class ShowListActivity extends Activity implements AdapterView.OnItemClickListener {
	static String backgroundColor = "#ffffff";
	/**
	 * The four arrays are read together by index and the count comes from NAMES, so each must have
	 * the same length and order.
	 */
	static final int[] ICONS = { DrawableIds.heart_shape, DrawableIds.love_frame, DrawableIds.love_shape,
			DrawableIds.rainbow_cam, DrawableIds.sketch_app };
	static final String[] NAMES = { "Heart Shape", "Love Frame", "Love Shape", "Rainbow Cam", "Sketch App" };
	static final String[] DESCRIPTIONS = { "Photos cut into a heart.", "Frames for loved ones' photos.",
			"Love shapes over your pictures.", "A camera with rainbow colours.", "Photos turned into pencil sketches." };
	static final String[] PACKAGES = { "com.example.hex_apps.heart_shape", "com.example.hex_apps.love_frame",
			"com.example.hex_apps.love_shape", "com.example.hex_apps.rainbow_cam", "com.example.hex_apps.sketch_app" };

	/**
	 * The list's background colour, as Color.parseColor reads it.
	 */
	public static void setBackgroundColor(String color) {
		backgroundColor = color;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_apps);
		ListView list = (ListView) findViewById(ViewIds.app_list);
		// Color.parseColor throws IllegalArgumentException for a string it can't read, so a bad
		// value set earlier fails here.
		list.setBackgroundColor(Color.parseColor(backgroundColor));
		list.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return NAMES.length;
			}

			@Override
			public Object getItem(int position) {
				return PACKAGES[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View row, ViewGroup parent) {
				// Inflates only when no row is recycled; attachToRoot is false because the
				// ListView adds the row itself.
				if (row == null)
					row = getLayoutInflater().inflate(LayoutIds.adapter_app_list, parent, false);
				((ImageView) row.findViewById(ViewIds._icon)).setImageResource(ICONS[position]);
				((TextView) row.findViewById(ViewIds._name)).setText(NAMES[position]);
				((TextView) row.findViewById(ViewIds._desc)).setText(DESCRIPTIONS[position]);
				return row;
			}
		});
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		IntentHelper.openStore(this, PACKAGES[position]);
	}
}
