/*
 * Starts MoreLatestOngkirActivity from MainActivity. It is attached only when the cost table holds
 * more than three rows.
 */
package com.lorlabex.ongkoskirimindonesia;

import android.content.Intent;
import android.view.View;

class MoreLatestOngkirClickListener implements View.OnClickListener{
	
	final MainActivity activity;
	
	MoreLatestOngkirClickListener(MainActivity main){
		this.activity = main;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MoreLatestOngkirActivity.class);
		activity.startActivity(intent);
	}
}
