/*
 * Drives the home screen, which shows up to three recent cost checks and three recent tracking
 * lookups. onCreate sets up the action bar and an interstitial ad. It then prepares and opens the
 * database, loads the city list into the static dataList that the two check-button listeners pass
 * to OngkirDialog, and builds the rows. populateLists fills the fixed rows through the parallel id
 * arrays and stores one Intent per row, and clickOngkir and clickTracking start the Intent at the
 * tapped row's index. onResume clears everything and rebuilds it, so records saved by
 * PriceActivity and TrackingResiActivity appear on return.
 */
package com.lorlabex.ongkoskirimindonesia;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorlabex.ongkoskirimindonesia.adapter.ConsigneeAdapter;
import com.lorlabex.ongkoskirimindonesia.adapter.TrackingAdapter;
import com.lorlabex.ongkoskirimindonesia.database.OngkirDatabase;
import com.lorlabex.ongkoskirimindonesia.model.ConsigneeItem;
import com.lorlabex.ongkoskirimindonesia.model.OngkirRecord;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

	Button cekOngkirButton, cekResiButton;
	OngkirDatabase db;
	Context cxt;
	ActionBar ab;
	ConsigneeAdapter adapterResi;
	TrackingAdapter adapterOngkir;

	/**
	 * listItemsOngkir holds cost-check records and listItemsResi holds tracking records. onResume
	 * empties both before populateLists refills them.
	 */
	ArrayList<ConsigneeItem> listItemsResi = new ArrayList<ConsigneeItem>();
	ArrayList<OngkirRecord> listItemsOngkir = new ArrayList<OngkirRecord>();

	/**
	 * These are parallel id arrays: index i in each one names a view of row i. Because each array
	 * has exactly three entries, every list that populateLists walks must hold at most three
	 * records.
	 */
	int[] awb = { R.id.txtAWB_1, R.id.txtAWB_2,R.id.txtAWB_3 };
	int[] consignee = { R.id.txtConsignee_1, R.id.txtConsignee_2, R.id.txtConsignee_3 };

	int[] linearOngkir = { R.id.linearLayoutOngkir_1, R.id.linearLayoutOngkir_2,
			R.id.linearLayoutOngkir_3 };

	int[] linearCekResi = { R.id.linearLayoutCekResi_1, R.id.linearLayoutCekResi_2,R.id.linearLayoutCekResi_3 };
	
	int[] origin = { R.id.txtOrigin_1,R.id.txtOrigin_2,R.id.txtOrigin_3 };
	int[] destination = { R.id.txtDestination_1,R.id.txtDestination_2,R.id.txtDestination_3 };
	int[] courier = { R.id.txtCourier_1,R.id.txtCourier_2, R.id.txtCourier_3 };
	int[] weight = {R.id.txtWeight_1,R.id.txtWeight_2, R.id.txtWeight_3};

	/**
	 * The Intent at index i belongs to row i. The click handlers look Intents up by that index, so
	 * these lists must be rebuilt in the same order as the rows.
	 */
	ArrayList<Intent> ongkirIntentList = new ArrayList<Intent>();
	ArrayList<Intent> resiIntentList = new ArrayList<Intent>();

	/**
	 * The check-button listeners read this static list when they open OngkirDialog. onCreate sets
	 * it from db.loadCities().
	 */
	static List dataList;

	TextView noData_ongkir, noData_resi;
	LinearLayout moreOngkir, moreTracking;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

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

		disablePermanentMenuKey();

		// The context is kept before the adapters and row Intents below use it.
		cxt = this;

		// add interstitial ads
		interstitial = new InterstitialAd(this);
		// The ad is loaded here but shown only in onDestroy, and only if loading has finished by
		// then.
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		db = new OngkirDatabase(this);
		
		
		// create our db
		try {
			// prepareDatabase must complete before openDatabase. An IOException here ends the app
			// with an Error. An SQLException on open only shows its message in a toast, and
			// startup continues.
			db.prepareDatabase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		try {
			db.openDatabase();
		} catch (SQLException sqle) {
			Toast.makeText(this, sqle.getMessage(), Toast.LENGTH_LONG).show();
		}

		// values for the dialog
		dataList = db.loadCities();

		// setup button
		cekOngkirButton = (Button) findViewById(R.id.btnCekOngkir);
		cekResiButton = (Button) findViewById(R.id.btnCekResi);

		// cek ongkir button
		cekOngkirButton.setOnClickListener(new CekOngkirClickListener(this));


		// cek resi button
		cekResiButton.setOnClickListener(new CekResiClickListener(this));

		adapterOngkir = new TrackingAdapter(cxt, R.layout.adapter_item_ongkir,
				listItemsOngkir);
		adapterResi = new ConsigneeAdapter(cxt, R.layout.adapter_item_resi,
				listItemsResi);
		// This runs here and again in onResume, which clears the lists first, so each resume
		// leaves exactly one set of rows and Intents.
		populateLists();
		
		
	}

	/**
	 * Both click handlers share this field, and populateLists also sets it. Its value matters only
	 * between the id check and startActivity.
	 */
	int clickedIndex;

	// fungsi ketika list row di klik
	public void clickOngkir(View view) {

		// The tapped row layout maps to its position: the second row gives index 1, which opens
		// ongkirIntentList.get(1). A public method taking a View is the shape that android:onClick
		// handlers need.
		if (view.getId() == R.id.linearLayoutOngkir_1) {
			clickedIndex = 0;
		} else if (view.getId() == R.id.linearLayoutOngkir_2) {
			clickedIndex = 1;
		} else if (view.getId() == R.id.linearLayoutOngkir_3) {
			clickedIndex = 2;

		}

		// Index i must exist here; populateLists adds one Intent for each row it fills.
		cxt.startActivity(ongkirIntentList.get(clickedIndex));

	}

	public void clickTracking(View view) {
		
		// This uses the same mapping as clickOngkir, applied to the tracking rows and
		// resiIntentList.
		if (view.getId() == R.id.linearLayoutCekResi_1) {
			clickedIndex = 0;
		} else if (view.getId() == R.id.linearLayoutCekResi_2) {
			clickedIndex = 1;
		} else if (view.getId() == R.id.linearLayoutCekResi_3) {
			clickedIndex = 2;

		}

		cxt.startActivity(resiIntentList.get(clickedIndex));
	}

	// list row ongkir dan resi
	private void populateLists() {
        //  fetch ongkir history
        List<OngkirRecord> oh = db.loadOngkirHistory("3");
        // The loops below index the three-entry id arrays, so this call must return at most three
        // records. MoreLatestOngkirActivity passes an empty string here instead of "3".
        for (OngkirRecord elem : oh){
            listItemsOngkir.add(elem);
        }

        // fetch resi history
        List<ConsigneeItem> ch = db.loadResiHistory("3");
        for (ConsigneeItem elem : ch){
            listItemsResi.add(elem);
        }

		// Row i shows record i. The consignee is upper-cased only for display, while the Intent
		// carries the stored text.
		for (int i = 0; i < listItemsResi.size(); i++) {

			LinearLayout rl = (LinearLayout) findViewById(linearCekResi[i]);
			rl.setVisibility(View.VISIBLE);

			TextView txtBoxAWB = (TextView) findViewById(awb[i]);
			TextView txtBoxCN = (TextView) findViewById(consignee[i]);

			txtBoxAWB.setVisibility(View.VISIBLE);
			txtBoxCN.setVisibility(View.VISIBLE);

			txtBoxAWB.setText(listItemsResi.get(i).awb);
			txtBoxCN.setText(listItemsResi.get(i).consignee.toUpperCase());

			Intent intentTracking = new Intent(cxt, TrackingResiActivity.class);
			// TrackingResiActivity reads these "awb" and "consignee" extras.
			intentTracking.putExtra("awb", listItemsResi.get(i).awb);
			intentTracking.putExtra("consignee", listItemsResi.get(i).consignee);
			resiIntentList.add(intentTracking);
		}

		for (int x = 0; x < listItemsOngkir.size(); x++) {

			LinearLayout rl = (LinearLayout) findViewById(linearOngkir[x]);
			rl.setVisibility(View.VISIBLE);


			TextView orgn = (TextView) findViewById(origin[x]);
			TextView dstn = (TextView) findViewById(destination[x]);
			TextView cour = (TextView) findViewById(courier[x]);
			TextView weig = (TextView) findViewById(weight[x]);
			
			orgn.setText(listItemsOngkir.get(x).originCity);
			dstn.setText(listItemsOngkir.get(x).destinationCity);
			cour.setText(listItemsOngkir.get(x).courier);
			// The weight is shown with a gram suffix, so a weight of 500 reads "500 gr".
			weig.setText(listItemsOngkir.get(x).weight +" gr");
			
			// This leaves clickedIndex at the last row index. The click handlers overwrite it
			// before they use it.
			clickedIndex = x;

			// The extra keys, including "origin city" and "destination city" with their spaces,
			// must match what PriceActivity reads. Opening the row runs the check again, and
			// PriceActivity saves it again.
			Intent intentOngkir = new Intent(cxt, PriceActivity.class);
			intentOngkir.putExtra("origin", listItemsOngkir.get(x).origin);
			intentOngkir.putExtra("destination", listItemsOngkir.get(x).destination);
			intentOngkir.putExtra("weight", listItemsOngkir.get(x).weight);
			intentOngkir.putExtra("origin city",
					listItemsOngkir.get(x).originCity);
			intentOngkir.putExtra("destination city",listItemsOngkir.get(x).destinationCity);
			intentOngkir.putExtra("courier", listItemsOngkir.get(x).courier);

			ongkirIntentList.add(intentOngkir);

		}
		
		noData_ongkir = (TextView) findViewById(R.id.txtNoDataOngkir);
		noData_resi = (TextView) findViewById(R.id.txtNoDataResi);
		
		moreOngkir = (LinearLayout) findViewById(R.id.linearLayoutMoreLatestOngkir);
		
		moreTracking = (LinearLayout) findViewById(R.id.linearLayoutMoreLatestTracking);
		
		// The "more" link is shown and wired only when the whole table holds more than the three
		// rows shown here. countRows counts the table, not the loaded records.
		if(db.countRows(OngkirDatabase.resiTable)> 3){
			moreTracking.setVisibility(View.VISIBLE);
			moreTracking.setOnClickListener(new MoreLatestTrackingClickListener(this));
		}
		
		// The empty-state text depends on the loaded list, not on the table count.
		if (listItemsResi.size() > 0) {
			noData_resi.setVisibility(View.GONE);
		}
		else{
			noData_resi.setVisibility(View.VISIBLE);
		}
		
		if(db.countRows(OngkirDatabase.ongkirTable) > 3){
			moreOngkir.setVisibility(View.VISIBLE);
			moreOngkir.setOnClickListener(new MoreLatestOngkirClickListener(this));
		}
		
		if (listItemsOngkir.size() > 0) {
			noData_ongkir.setVisibility(View.GONE);
		}
		else{
			noData_ongkir.setVisibility(View.VISIBLE);
		}

	}
	
	// force the overflow button to show in the action bar on devices with a menu key
	private void disablePermanentMenuKey() {
	    try {
	        ViewConfiguration config = ViewConfiguration.get(this);
	        // This clears the private static flag that reports a hardware menu key. Any exception,
	        // such as the field not existing, is caught and printed, and the default behaviour
	        // stays.
	        Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
	        if(menuKeyField != null) {
	            menuKeyField.setAccessible(true);
	            menuKeyField.setBoolean(config, false);
	        }   
	    } catch (Exception ex) {
	        ex.printStackTrace();
	    }   
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Item ids 0, 1 and 2 are the cases handled in onOptionsItemSelected. Changing an id here
        // means changing the matching case there.
        menu.add(0, 0, 0, "Share Aplikasi");
        menu.add(0, 1, 1, "Give Rate");
        menu.add(0, 2, 2, "About");
        
        return true;
    }

	@Override
    public void onDestroy() {
        super.onDestroy();
        db.close();

        // show the interstitial if it has loaded
        if (interstitial.isLoaded()) {
            interstitial.show();
          }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       switch (item.getItemId()) {
           
       
       // This shares a promotional text that ends in a store link built from this app's package
       // name. createChooser lets the user pick the sharing app.
       case 0:
			 Intent share = new Intent(Intent.ACTION_SEND);
	         share.setType("text/plain");
	         share.putExtra(Intent.EXTRA_TEXT, "Ayo gunakan aplikasi Ongkos Kirim Indonesia, aplikasi ini bisa mengecek berapa ongkos kirim berdasarkan kota asal dan tujuan, berat paket, serta jasa pengiriman JNE, TIKI, dan Pos Indonesia. Aplikasi ini juga bisa mengkalkulasi berapa ongkos kirim termurah yang bisa anda pakai. Kamu juga bisa mengecek resi pengiriman lho. Dan semua data yang pernah kamu proses akan otomatis tersimpan. Dengan aplikasi ini transaksi jual beli anda bisa lebih cepat dan efisien.\n\nDownload aplikasinya disini: \nhttp://play.google.com/store/apps/details?id="+this.getPackageName());
	         startActivity(Intent.createChooser(share,"Share via"));
			break;
			
		case 1:
			Intent rateIntent;
			// The store app's market: scheme is tried first. If no app handles it, startActivity
			// throws ActivityNotFoundException and the same page opens over http instead.
			try {
				rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
					    + getPackageName()));

				startActivity(rateIntent);
			} catch (ActivityNotFoundException e) {
				 rateIntent = new Intent(
				    Intent.ACTION_VIEW,
				    Uri.parse("http://play.google.com/store/apps/details?id="
				        + getPackageName()));
				 startActivity(rateIntent);
			}
			
			break;
		
		case 2:
			Intent about = new Intent(this, AboutActivity.class);
			startActivity(about);
			break;
		
		default:
			// Returning false leaves unknown item ids to other handlers.
			return false;
		}
		
		return true;
       
    }
    
	
	@Override
	public void onResume() {
		super.onResume();

		// Every list is cleared before populateLists so rows and Intents are not appended twice.
		// This also runs right after onCreate and replaces what onCreate built.
		listItemsOngkir.clear();
		listItemsResi.clear();
		ongkirIntentList.clear();
		resiIntentList.clear();
		populateLists();

	}

	

}
