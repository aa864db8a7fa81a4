// Stand-in for the ChartBoost ad SDK's delegate: the callbacks that SettingActivity overrides.
// The stand-in ChartBoost serves no ad, so it calls none of them.
package com.chartboost.sdk;

import android.view.View;

public interface ChartBoostDelegate {
	boolean shouldRequestInterstitial();

	boolean shouldDisplayInterstitial(View interstitialView);

	void didFailToLoadInterstitial();

	void didDismissInterstitial(View interstitialView);

	void didCloseInterstitial(View interstitialView);

	void didClickInterstitial(View interstitialView);

	boolean shouldDisplayLoadingViewForMoreApps();

	boolean shouldRequestMoreApps();

	boolean shouldDisplayMoreApps(View moreAppsView);

	void didFailToLoadMoreApps();

	void didDismissMoreApps(View moreAppsView);

	void didCloseMoreApps(View moreAppsView);

	void didClickMoreApps(View moreAppsView);
}
