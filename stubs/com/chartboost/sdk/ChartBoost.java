// Stand-in for the ChartBoost ad SDK, which is not rebuilt here: it keeps what SettingActivity
// gives it and serves no ad, only logging (tag "ChartBoost") what was asked to be shown.
package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

public class ChartBoost {
	private static ChartBoost shared;
	private ChartBoostDelegate delegate;
	private String appId;
	private String appSignature;

	public static synchronized ChartBoost getSharedChartBoost(Context context) {
		if (shared == null) {
			shared = new ChartBoost();
		}
		return shared;
	}

	public void setDelegate(ChartBoostDelegate delegate) {
		this.delegate = delegate;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppSignature(String appSignature) {
		this.appSignature = appSignature;
	}

	public void install() {
	}

	public void cacheMoreApps() {
	}

	public void showMoreApps() {
		Log.i("ChartBoost", "showMoreApps");
	}

	public void cacheInterstitial() {
	}

	public void showInterstitial() {
		Log.i("ChartBoost", "showInterstitial");
	}
}
