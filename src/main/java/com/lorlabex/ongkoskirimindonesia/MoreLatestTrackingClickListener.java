/*
 * Starts MoreLatestTrackingActivity from MainActivity. It is attached only when the tracking table
 * holds more than three rows.
 */
package com.lorlabex.ongkoskirimindonesia;

import android.content.Intent;
import android.view.View;

class MoreLatestTrackingClickListener implements View.OnClickListener{
	
	final MainActivity activity;
	
	MoreLatestTrackingClickListener(MainActivity main){
		this.activity = main;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MoreLatestTrackingActivity.class);
		activity.startActivity(intent);
	}
}
