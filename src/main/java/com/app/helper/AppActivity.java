package com.app.helper;

import android.app.Activity;
import android.view.ViewGroup;

import com.app.ads.AdService;
import com.syterex.sketch.camera.R;

/**
 * An Activity that shows the banner in its adView and an interstitial on request.
 */
public class AppActivity extends Activity {

	public void loadAds() {
		AdService.showBanner(this, getString(R.string.banner_id), (ViewGroup) findViewById(R.id.adView));
	}

	public void showAd() {
		AdService.showInterstitial(this, getString(R.string.inter_id));
	}
}
