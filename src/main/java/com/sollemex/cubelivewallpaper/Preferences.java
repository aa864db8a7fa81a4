/*
 * Wraps one private SharedPreferences file with typed getters and setters for several boolean
 * flags, two counters, the animation speed and the theme. Each setter opens an editor and commits
 * synchronously, so the value is stored before the setter returns. Each getter supplies a default
 * when the key is missing.
 */
package com.sollemex.cubelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

	
	String RATE_THIS_APP_PREF = "rateThisAppPref";
	String RATE_THIS_APP_COUNT = "rateThisAppCount";
	String Speed_controler = "speedcont";
	String Chose_Background = "chose_back_str";
	String Theme_controler = "densitycont";
	String MASTER_NAME = "mysticmatrix_master";
	String COUNT_THIS_APP_PREF = "countThisAppPref";
	String REVIW_THIS_APP_PREF = "vibrateThisAppPref";
	String fingerButton = "toast activity";
	SharedPreferences mysticMatrixPref;
	

	public Preferences(Context mContext) {
		mysticMatrixPref = mContext.getSharedPreferences(MASTER_NAME,
				Context.MODE_PRIVATE);

	}

	void setRateThisAppPref(boolean value) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean(RATE_THIS_APP_PREF, value);
		prefEditor.commit();
	}

	boolean getRateThisAppPref() {

		return mysticMatrixPref.getBoolean(RATE_THIS_APP_PREF, false);
	}

	void setRateAppCount(int rateAppCount) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		
		prefEditor.putInt(RATE_THIS_APP_COUNT, rateAppCount);
		prefEditor.commit();
	}

	int getRateThisAppCount() {
		return mysticMatrixPref.getInt(RATE_THIS_APP_COUNT, 0);
	}

	void setCounterThisApp() {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();

		 // Increments the stored count; because the getter defaults to 1, the first call stores 2.
		 prefEditor.putInt(COUNT_THIS_APP_PREF, getCounterThisApp() + 1);
		prefEditor.commit();
	}

	int getCounterThisApp() {
		return mysticMatrixPref.getInt(COUNT_THIS_APP_PREF, 1);
	}

	

	
	boolean getSettingPref() {

		return mysticMatrixPref.getBoolean(fingerButton, false);
	}

	/**
	 * Only ever stores true; nothing in this class sets the flag back to false.
	 */
	void setSettingPref() {
		
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean(fingerButton, true);
		prefEditor.commit();
	}
	
	
	/**
	 * Defaults to 0, which gives no x spin in MyRenderer until a speed is stored.
	 */
	public float getSpeed_controler() {
		return mysticMatrixPref.getFloat(Speed_controler, 0);
	}

	public void setSpeed_controler(float speed_controler) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putFloat(Speed_controler, speed_controler);
		prefEditor.commit();
	}
	
	/**
	 * The theme index is kept as a float and defaults to 0; MyRenderer compares it exactly with 0,
	 * 1 and 2.
	 */
	public float getTheme_controler() {
		return mysticMatrixPref.getFloat(Theme_controler, 0);
	}

	public void setTheme_controler(float theme_controler ) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putFloat(Theme_controler, theme_controler);
		prefEditor.commit();
	}

}
