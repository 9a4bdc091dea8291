/*
 * Opens this app's store page from the about screen, the same way MainActivity's Give Rate item
 * does: the store app's market: page first, the http page when no app handles it.
 */
package com.lorlabex.ongkoskirimindonesia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class LikeClickListener implements View.OnClickListener{
	
	final AboutActivity activity;
	
	LikeClickListener(AboutActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
					+ activity.getPackageName())));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
					"http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
		}
	}
}
