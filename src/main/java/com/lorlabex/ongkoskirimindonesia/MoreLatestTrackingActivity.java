/*
 * Lists the full tracking history, with CourierItemClickListener handling taps on entries.
 * loadResiItems reads every record into listItemsResi, builds a new ConsigneeAdapter over it and
 * attaches the listener, built with this activity. onCreate sets up the action bar, a banner ad,
 * the list view and the database before the first load. onResume clears the list and reloads it,
 * so lookups made meanwhile appear.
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
import com.lorlabex.ongkoskirimindonesia.adapter.ConsigneeAdapter;
import com.lorlabex.ongkoskirimindonesia.database.OngkirDatabase;
import com.lorlabex.ongkoskirimindonesia.model.ConsigneeItem;

import java.util.ArrayList;
import java.util.List;

public class MoreLatestTrackingActivity extends Activity {

	ListView consigneeListView;
	OngkirDatabase db;
	ConsigneeAdapter adapterResi;
	ArrayList<ConsigneeItem> listItemsResi = new ArrayList<ConsigneeItem>();
	ActionBar ab;
	
	/**
	 * This appends to listItemsResi, so callers must clear it first, and consigneeListView and db
	 * must already be set. The empty string asks for the history without the three-row cap that
	 * MainActivity's "3" gives.
	 */
	public void loadResiItems(){
		 // fetch tracking history
        List<ConsigneeItem> resiHistory = db.loadResiHistory("");
        for (ConsigneeItem elem : resiHistory){
        	listItemsResi.add(elem);
        }

       adapterResi = new ConsigneeAdapter(MoreLatestTrackingActivity.this, R.layout.adapter_item_resi, listItemsResi);
        
		consigneeListView.setAdapter(adapterResi);
		

		consigneeListView.setOnItemClickListener (new CourierItemClickListener(this));
	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_resi);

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
		// test ads rather than live ones.
		adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("TEST_DEVICE_ID");
		
		AdRequest adRequest = adRequestBuilder.build();
		adView.loadAd(adRequest);
	    

		consigneeListView = (ListView) findViewById(R.id.listLatestResi);

		db = new OngkirDatabase(this);
		
		loadResiItems();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Clearing first stops entries from doubling, because onCreate has already loaded the list
		// once before this first resume.
		listItemsResi.clear();
		loadResiItems();
		
	}

}
