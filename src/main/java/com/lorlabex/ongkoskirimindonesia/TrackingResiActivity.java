/*
 * Shows the tracking page for an awb number in a WebView and records the lookup in history.
 * onCreate reads the "awb" and "consignee" extras and builds trackingUrl from trackUrl. It saves a
 * ConsigneeItem to the resi table and loads the page with a TrackingWebViewClient attached. Last,
 * it shows a progress dialog held in the package-visible progress field, where code holding this
 * activity can reach it.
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
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorlabex.ongkoskirimindonesia.database.OngkirDatabase;
import com.lorlabex.ongkoskirimindonesia.model.ConsigneeItem;

public class TrackingResiActivity extends Activity {

	ProgressDialog progress;
	WebView webView;
	/**
	 * trackingUrl is trackUrl with the awb appended, so awb 123 makes the query end in
	 * no_resi=123.
	 */
	String awb, consignee, trackingUrl, trackUrl = "http://api.tracking.example/jne/jne.php?no_resi=";
	ActionBar ab;
	OngkirDatabase db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tracking_resi);

		// set actionbar
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.actionbar_custom, null);
		ab = getActionBar();
		ab.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#e05103")));
		ab.setCustomView(view);
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		ab.setDisplayUseLogoEnabled(false);
		ab.setDisplayShowHomeEnabled(false);

		Intent intent = getIntent();
		awb = intent.getStringExtra("awb");
		trackingUrl = trackUrl + awb;
		consignee = intent.getStringExtra("consignee");

		// add banner ads
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

		adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID");

		AdRequest adRequest = adRequestBuilder.build();
		adView.loadAd(adRequest);

		db = new OngkirDatabase(this);

		ConsigneeItem resi = null;
		// insert to consignee table
		if (!consignee.isEmpty()) {
			resi = new ConsigneeItem(awb, consignee);
		} else // if consignee empty
		{
			resi = new ConsigneeItem(awb, "-");
		}

		// This inserts on every opening, including reopenings from MainActivity's history rows.
		db.insertResi(resi);

		// do tracking
		webView = (WebView) findViewById(R.id.webView);
		// The client is set before loadUrl so it receives this load's callbacks. It is given this
		// activity, which holds progress.
		webView.setWebViewClient(new TrackingWebViewClient(this));
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		webView.loadUrl(trackingUrl);

		// show progress dialog
		progress = new ProgressDialog(this);
		progress.setMessage("Mohon tunggu, data sedang diproses...");
		progress.show();

	}

}
