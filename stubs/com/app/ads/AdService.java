package com.app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad service, which is not rebuilt here: it serves no ads, only a placeholder
 * banner in the given container and a placeholder interstitial dialog, each naming its unit id.
 */
public class AdService {

	public static TextView showBanner(Activity activity, String unitId, ViewGroup container) {
		TextView banner = new TextView(activity);
		banner.setText("Ad (" + unitId + ")");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(0xFF546E7A);
		container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (50 * activity.getResources().getDisplayMetrics().density)));
		return banner;
	}

	public static AlertDialog showInterstitial(Activity activity, String unitId) {
		return new AlertDialog.Builder(activity).setTitle("Ad").setMessage("Interstitial (" + unitId + ")")
				.setPositiveButton("Close", null).show();
	}
}
