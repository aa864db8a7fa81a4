/*
 * Rating prompt opened by SettingActivity: the rate button tries to open the store page and then
 * records the rating in Preferences, the later button just closes, and any key press also closes.
 */
package com.sollemex.cubelivewallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

public class Toast_activity extends Activity implements View.OnClickListener{
	
	ImageButton ratingButton;
	ImageButton laterImageButton;
	Preferences preferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toast);
		
		ratingButton=(ImageButton) findViewById(R.id.rating_button_id);
		laterImageButton=(ImageButton)findViewById(R.id.later_button_id);
		ratingButton.setOnClickListener(this);
		laterImageButton.setOnClickListener(this);
		preferences=new Preferences(getApplicationContext());
		
	}
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Finishes on any key, not only back, leaving the rated flag unchanged.
         this.finish();
           return super.onKeyDown(keyCode, event);
       }

	@Override
	public void onClick(View view) 
	{
		switch (view.getId()) {
		case R.id.rating_button_id:
			// Opens this package's store page, where the device has a store app.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.sollemex.cubelivewallpaper")));
			} catch (ActivityNotFoundException e) {
				// no store app: the rating is recorded and the screen closes all the same
			}
			// From now on SettingActivity's back key closes directly instead of coming here.
			preferences.setRateThisAppPref(true);
			this.finish();
			break;
		case R.id.later_button_id:
			// Later records nothing, so the prompt can appear again on a later even-numbered
			// visit.
			this.finish();
			break;
		}
	}

}
