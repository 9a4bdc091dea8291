/*
 * Lists the full cost-check history and reopens a price check when an entry is tapped.
 * loadOngkirItems reads every record into listItems, builds a new TrackingAdapter over it and
 * attaches LatestOngkirItemClickListener, which reads listItems by position. onCreate sets up the
 * action bar, a banner ad, the list view and the database before the first load. onResume clears
 * the list and loads again, so new records appear.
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
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorlabex.ongkoskirimindonesia.adapter.TrackingAdapter;
import com.lorlabex.ongkoskirimindonesia.database.OngkirDatabase;
import com.lorlabex.ongkoskirimindonesia.model.OngkirRecord;

import java.util.ArrayList;
import java.util.List;

public class MoreLatestOngkirActivity extends Activity {
	
	ListView ongkirListView;
	OngkirDatabase db;
	TrackingAdapter adapter;
	ArrayList<OngkirRecord> listItems = new ArrayList<OngkirRecord>();
	ActionBar ab;
	
	/**
	 * This appends to listItems, so callers must clear it first. ongkirListView and db must
	 * already be set. Unlike the "3" that MainActivity passes, the empty string here asks for the
	 * history without that three-row cap.
	 */
	public void loadOngkirItems(){
		 // fetch ongkir history
        List<OngkirRecord> oh = db.loadOngkirHistory("");
        for (OngkirRecord elem : oh){
            listItems.add(elem);
        }

        adapter = new TrackingAdapter(MoreLatestOngkirActivity.this, R.layout.adapter_item_ongkir, listItems);
        
		ongkirListView.setAdapter(adapter);
		

        ongkirListView.setOnItemClickListener (new LatestOngkirItemClickListener(this));
	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_ongkir);

		// set actionbar
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View view = inflater.inflate(R.layout.actionbar_custom, null);
	    ab = getActionBar();
	    ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#e05103")));
	    ab.setCustomView(view);
	    ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	    ab.setDisplayUseLogoEnabled(false);
	    ab.setDisplayShowHomeEnabled(false);
	    
	    AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		
		// The emulator and the given device id are registered as test devices, so they receive
		// test ads.
		adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("TEST_DEVICE_ID");
		
		AdRequest adRequest = adRequestBuilder.build();
		adView.loadAd(adRequest);
	    

		// This screen's list view has the id listLatestResi, and here it holds cost records.
		ongkirListView = (ListView) findViewById(R.id.listLatestResi);

		db = new OngkirDatabase(this);
		
		loadOngkirItems();

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Clearing first stops entries from doubling, because onCreate has already loaded once
		// before this first resume.
		listItems.clear();
		loadOngkirItems();
		
	}

}
