/*
 * Shows the about screen under the same custom action bar that the other screens use, and hands
 * the like button a LikeClickListener built with this activity. All setup happens once, in
 * onCreate.
 */
package com.lorlabex.ongkoskirimindonesia;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

public class AboutActivity extends Activity {
	
	ActionBar actionBar;
	Button likeButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		// set actionbar
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.actionbar_custom, null);
        actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#e05103")));
        actionBar.setCustomView(view);
        // setDisplayOptions replaces every display flag with only DISPLAY_SHOW_CUSTOM, so the
        // inflated custom view is all the bar shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        
        likeButton = (Button) findViewById(R.id.btnLike);
        // The listener gets this activity, so whatever it does on a click runs with this screen as
        // its context.
        likeButton.setOnClickListener(new LikeClickListener(this));
	}
	
}
