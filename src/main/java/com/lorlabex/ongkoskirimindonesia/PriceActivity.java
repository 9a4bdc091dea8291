/*
 * Runs a shipping price check for the route, weight and couriers passed in the Intent. onCreate
 * sets up the action bar and a banner ad and finds the result views. It then reads the API id and
 * cost URL from string resources and reads the Intent extras. Next it saves the request as an
 * OngkirRecord so it appears in history, splits the courier text into courierList and fills the
 * header lines. Finally it starts a PriceTask given this activity. The fields are package-visible,
 * so code holding the activity can reach the values and views set here.
 */
package com.lorlabex.ongkoskirimindonesia;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorlabex.ongkoskirimindonesia.adapter.CourierAdapter;
import com.lorlabex.ongkoskirimindonesia.database.OngkirDatabase;
import com.lorlabex.ongkoskirimindonesia.model.OngkirRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PriceActivity extends Activity {

	ProgressDialog progressDialog;
	String api_id, apiCostUrl, origin, destination, weight, origin_city, destination_city, courier;
	String statusDescription;
	List<String> courierList;
	LinearLayout cheapLayout;
	TextView cheapCourier_In, cheapCost_In, cheapService_In, courierIn, cityIn, weightIn;
	ListView list;
	String cheapestService = "";
	String cheapestPrice = "";
	String cheapestCourier = "";
	int cheapestCost = 999999999;

	ArrayList priceGroups = new ArrayList();
	CourierAdapter courierAdapter;
	ActionBar ab;
	OngkirDatabase db;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price);
        
        
        // set actionbar
      	LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      	View view = inflater.inflate(R.layout.actionbar_custom, null);
      	ab = getActionBar();
      	ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#e05103")));
      	ab.setCustomView(view);
      	ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
      	ab.setDisplayUseLogoEnabled(false);
      	ab.setDisplayShowHomeEnabled(false);
      	
      	// add banner ads
        AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		
		adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("TEST_DEVICE_ID");
		
		AdRequest adRequest = adRequestBuilder.build();
		adView.loadAd(adRequest);
        
        
        list = (ListView) findViewById(R.id.listCourier);
        cityIn = (TextView) findViewById(R.id.details_city);
        weightIn = (TextView) findViewById(R.id.txtWeight);
        courierIn = (TextView) findViewById(R.id.txtSelectedCourier);

        cheapService_In = (TextView) findViewById(R.id.txtServiceMurah);
        cheapCost_In = (TextView) findViewById(R.id.txtCostMurah);
        cheapCourier_In = (TextView) findViewById(R.id.txtCourierMurah);

        cheapLayout = (LinearLayout) findViewById(R.id.layoutTermurah);
        
        // Both values come from string resources and must be set before PriceTask starts.
        api_id = this.getResources().getString(R.string.api_id);
    	apiCostUrl = this.getResources().getString(R.string.api_cost_url);
        

        // All six extras are read as strings. A caller that puts weight as another type gets null
        // back from getStringExtra.
        Intent intent = getIntent();
        origin = intent.getStringExtra("origin");
        destination = intent.getStringExtra("destination");
        weight = intent.getStringExtra("weight");
        origin_city = intent.getStringExtra("origin city");
        destination_city = intent.getStringExtra("destination city");
        courier = intent.getStringExtra("courier");

        // save to ongkir history
        
        db = new OngkirDatabase(this);
        
        // The request is saved before the check runs, so every opening adds a history record,
        // including one from a history row and one whose check later fails.
        OngkirRecord ongkirData = new OngkirRecord(origin, destination, origin_city, destination_city, weight, courier);
        
        db.insertOngkir(ongkirData);

        courierIn.setText("Jasa Pengiriman: " + courier);
        
        // split selected couriers
        if (!courier.contains(", ")) {
            courierList = new ArrayList<String>();
            courierList.add(courier);
        }
        else{
            courierList = Arrays.asList(courier.split(", "));
        }
        
        cityIn.setText("Pengiriman: " + origin_city + " - " + destination_city);
        // A weight of 1000 shows as "Berat: 1000 gram".
        weightIn.setText("Berat: " + weight + " gram");
        
        // execute checking task
        new PriceTask(this).execute();
}
}
