/*
 * Settings screen for the wallpaper: tapping the speed row opens a dialog with a seek bar, and
 * tapping the theme row opens a three-item picker, each writing its choice into Preferences as
 * soon as the user commits it. Each creation bumps a visit counter in Preferences and shows one
 * ChartBoost screen, alternating between more-apps and interstitial through static flags that
 * outlive the activity instance. The back key reads the counter and a rated flag to decide between
 * closing and handing over to Toast_activity.
 */
package com.sollemex.cubelivewallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chartboost.sdk.ChartBoost;
import com.chartboost.sdk.ChartBoostDelegate;

public class SettingActivity extends Activity{
	
	/**
	 * Last speed value committed from the seek bar; static, so it is shared by every instance of
	 * this activity.
	 */
	static public  int Seekbar_value,density_Seekbar_value;
 
	static ChartBoost cb;
	String TAG ="chartboost";
	public RelativeLayout speed,theme,back;	
	public TextView SettingText,ThemeText;
	public Typeface tf; 
	private SeekBar speed_seekBar;
	private SeekBar density_seekBar;    
	public SharedPreferences sp;
	public SharedPreferences sp1;
	public Preferences preferences;
	/**
	 * Static so the alternation carries across visits within one process; they start true and
	 * false and each branch flips both, so exactly one is true after every onCreate.
	 */
	static boolean check=true,checknew=false;
	 String Speed_controler="speedcont";
	 
	Context cont = this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		speed=(RelativeLayout)findViewById(R.id.imageView2);
		theme=(RelativeLayout)findViewById(R.id.imageView3);
		SettingText=(TextView)findViewById(R.id.settingspeedtextview);
		ThemeText=(TextView)findViewById(R.id.backgroundtextview);

		tf = Typeface.createFromAsset(
				getAssets(),
				"fonts/copperplate_gothic_light.ttf");
		
		cb = ChartBoost
				.getSharedChartBoost(this);
		cb.setDelegate(chartBoostDelegate);
		cb.setAppId("YOUR_CHARTBOOST_APP_ID");
		cb.setAppSignature("YOUR_CHARTBOOST_APP_SIGNATURE");
		cb.install();
		
		SettingText.setTypeface(tf);
		ThemeText.setTypeface(tf);

		
		preferences = new Preferences(cont);
		// Counts visits; onKeyDown uses the parity of this count to offer the rating screen on
		// every second visit.
		preferences.setRateAppCount(preferences.getRateThisAppCount()+1);
		speed.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogSeekbar(R.id.SeekBar01);
			}
		});

		theme.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				final String[] items = {"Pink","Yellow","Green"};

				AlertDialog.Builder builder = new AlertDialog.Builder(
						SettingActivity.this);
				builder.setTitle("Pick a Theme");
				// The stored theme value is cast to an int to preselect row 0, 1 or 2.
				builder.setSingleChoiceItems(items,(int) preferences.getTheme_controler(),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int item) {

								// The names are distinct, so matching by string is the same as
								// matching by index: tapping Yellow (item 1) stores 1.0f. The
								// choice is saved on each tap, with no confirm button.
								if (items[item].equals(items[0])) {
									preferences.setTheme_controler(0.0f);
								}

								else if (items[item].equals(items[1])) {
									preferences.setTheme_controler(1.0f);
									
								}

								if (items[item].equals(items[2])) {
									preferences.setTheme_controler(2.0f);
								}

							}
						});

				AlertDialog alert = builder.create();
				alert.show();

			}
		});
		
		// Alternate between the more-apps page and an interstitial on each visit
		if (check) 

		{
		

			cb.cacheMoreApps();
			cb.showMoreApps();
			checknew = true;
			check = false;
		}
		else if (checknew)
		{
			cb.cacheInterstitial();
			cb.showInterstitial();
			check = true;
			checknew = false;
		}
		

	}
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	       if(keyCode == KeyEvent.KEYCODE_BACK)   {
	    	   // Closes directly once the user has rated or the visit count is odd; for example,
	    	   // with no rating, count 3 closes and count 4 shows the rating screen.
	    	   if (preferences.getRateThisAppPref() || ((preferences.getRateThisAppCount())%2 !=0)) {
	    		   finish();
	    		 }
	    	   else{
	    		   
	    		    rateThisapp();
	    	   }

	    	}
	        // Reached for every key, including back after finish() or rateThisapp(), so the
	        // default handling still runs.
	        return super.onKeyDown(keyCode, event);
	    }
	 
	 
        /**
         * Finishing here means pressing back or Later on the rating screen does not return to this
         * settings screen.
         */
        void rateThisapp(){
			
		
			 Intent i = new Intent(SettingActivity.this, Toast_activity.class);
			 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 startActivity(i);
		     SettingActivity.this.finish();
		    
		}
	/*********************************************************
	 * ChartBoost Delegate Class START
	 **********************************************************/

	private ChartBoostDelegate chartBoostDelegate = new ChartBoostDelegate() {
		@Override
		public boolean shouldRequestInterstitial() {
			return true;
		}

		@Override
		public boolean shouldDisplayInterstitial(View interstitialView) {
			return true;
		}

		@Override
		public void didFailToLoadInterstitial() {
		}

		@Override
		public void didDismissInterstitial(View interstitialView) {
		}

		@Override
		public void didCloseInterstitial(View interstitialView) {
		}

		@Override
		public void didClickInterstitial(View interstitialView) {
		}

		@Override
		public boolean shouldDisplayLoadingViewForMoreApps() {
			return true;
		}

		@Override
		public boolean shouldRequestMoreApps() {
			return true;
		}

		@Override
		public boolean shouldDisplayMoreApps(View interstitialView) {
			return true;
		}

		@Override
		public void didFailToLoadMoreApps() {
		}

		@Override
		public void didDismissMoreApps(View moreAppsView) {
		}

		@Override
		public void didCloseMoreApps(View interstitialView) {
		}

		@Override
		public void didClickMoreApps(View moreAppsView) {
		}

	};
	
	/**********************************************************************
	 * ChartBoost Delegate Class END
	 *********************************************************************/

	public void dialogSeekbar(final int id) {


		final Dialog dialog = new Dialog(cont);

		dialog.setContentView(R.layout.custom);

		speed_seekBar = (SeekBar) dialog.findViewById(id);
		// Starts the bar at the stored speed, truncated because the stored value is cast to int.
		speed_seekBar.setProgress((int)preferences.getSpeed_controler());
    	TextView SpeedText = (TextView) dialog.findViewById(R.id.speedtext_view);

		// With the SeekBar01 id used by the speed row, the bar is shown, labelled and given a
		// listener; any other id leaves the label and title as the layout has them and saves
		// nothing.
		if (id == R.id.SeekBar01) {
			speed_seekBar.setVisibility(View.VISIBLE);
			Log.i("seekbar1", "one is active");
			SpeedText.setText("Speed Controler");
			dialog.setTitle("Speed Controller");
		} 

		if (id == R.id.SeekBar01) {
			speed_seekBar
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							// Saves only when the finger lifts, so dragging from 20 to 60 writes
							// 60 once rather than every step in between.
							Seekbar_value = speed_seekBar.getProgress();
							preferences.setSpeed_controler(Seekbar_value);

						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {

						}

					});
		}

		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
               
		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing undoes nothing: the speed was already saved when the drag ended.
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
