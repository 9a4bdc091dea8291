/*
 * Builds a titleless, centred dialog in one of two forms, chosen by the action string: a cost form
 * with city autocomplete, weight and courier fields, or a tracking form with number and name
 * fields. Small listener classes in this package keep a reference back to it and write straight
 * into its package-visible fields, so the picks made there (city ids and names, checked couriers)
 * are what the submit methods later read. Each submit method validates the input, shows a toast at
 * the first failure, and otherwise starts the matching activity with the values as extras.
 */
package com.lorlabex.ongkoskirimindonesia.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorlabex.ongkoskirimindonesia.PriceActivity;
import com.lorlabex.ongkoskirimindonesia.R;
import com.lorlabex.ongkoskirimindonesia.TrackingResiActivity;
import com.lorlabex.ongkoskirimindonesia.model.CityRecord;

import java.util.ArrayList;
import java.util.List;

public class OngkirDialog {
	Context context;
	/**
	 * These are set by the listeners: courier by the OK handler, the city names by the item-click
	 * handlers. They stay null until then.
	 */
	String action,courier,originCity,destinationCity;
	/**
	 * These are the one-based positions of the picked names in cityNames, set when an item is
	 * picked.
	 */
	int originId,destinationId;
	/**
	 * cityNames is filled in the same order as cities, so its indices line up with the records.
	 */
	List cities,cityNames = new ArrayList();
	Dialog dialog;
	final CharSequence[] courierNames = {"JNE","TIKI","Pos Indonesia"};
	/**
	 * There is one flag per courier name; the picker sets them and its OK handler clears them.
	 */
	boolean[] courierChecked = new boolean[courierNames.length];
	Button submitButton;
	EditText awbInput,consigneeInput,weightInput,courierInput;
	AutoCompleteTextView originInput,destinationInput;
	
	public OngkirDialog(Context _context, String _action, List _cities){
		action 	 = _action;
		context  = _context;
		dialog 	 = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// An action other than these two leaves every input field null and sets no content view.
		if (action.equalsIgnoreCase("cek_ongkir")){
			cities = _cities;
			for (int i=0;i<cities.size();i++){
				CityRecord city = (CityRecord)cities.get(i);
				cityNames.add(city.getName());
			}
			dialog.getWindow().setContentView(R.layout.dialog_cekongkir);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,android.R.layout.simple_dropdown_item_1line,cityNames);
			originInput 	= (AutoCompleteTextView)dialog.getWindow().findViewById(R.id.inputKotaAsal);
			destinationInput = (AutoCompleteTextView)dialog.getWindow().findViewById(R.id.inputKotaTujuan);
			weightInput = (EditText)dialog.getWindow().findViewById(R.id.txtWeight);
			courierInput = (EditText)dialog.getWindow().findViewById(R.id.txtSelectCourier);
			submitButton = (Button)dialog.getWindow().findViewById(R.id.btnSubmit);
			originInput.setAdapter(adapter);
			// Suggestions appear only after three characters have been typed.
			originInput.setThreshold(3);
			originInput.setTag(cityNames);
			originInput.setOnItemClickListener(new OriginItemListener(this));
			destinationInput.setAdapter(adapter);
			destinationInput.setThreshold(3);
			destinationInput.setTag(cityNames);
			destinationInput.setOnItemClickListener(new DestinationItemListener(this));
			courierInput.setOnClickListener(new CourierClickListener(this));
			submitButton.setOnClickListener(new SubmitClickListener(this));
		} else if (action.equalsIgnoreCase("cek_resi")){
			dialog.getWindow().setContentView(R.layout.dialog_cekresi);
			consigneeInput = (EditText)dialog.getWindow().findViewById(R.id.txtNamaResi);
			awbInput	   = (EditText)dialog.getWindow().findViewById(R.id.txtNoResi);
			submitButton   = (Button)dialog.getWindow().findViewById(R.id.btnSubmit);
			submitButton.setOnClickListener(new ResiSubmitListener(this));
		}

		// The width fills the screen while the height follows the content.
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.getWindow().getAttributes().windowAnimations = R.style.SmileWindow;
	}
	
	public void submitCekOngkir(){
		// The checks run in order, and only the first failing one shows a toast.
		if (courierInput.getText().toString().isEmpty()) {
			Toast.makeText(context, "Anda belum mengisi kolom jasa pengiriman!", Toast.LENGTH_SHORT).show();
		} else if (weightInput.getText().toString().isEmpty()){
			Toast.makeText(context, "Anda belum mengisi kolom berat paket!", Toast.LENGTH_SHORT).show();
		} else if (originInput.getText().toString().isEmpty() || !originInput.getText().toString().equals(originCity)){
			Toast.makeText(context, "Anda belum mengisi kolom kota asal!", Toast.LENGTH_SHORT).show();
		} else if (destinationInput.getText().toString().isEmpty() || !destinationInput.getText().toString().equals(destinationCity)) {
			Toast.makeText(context, "Anda belum mengisi kolom kota tujuan!", Toast.LENGTH_SHORT).show();
		} else {
			Intent openPrice = new Intent(context,PriceActivity.class);
			// The ids are sent as strings, along with the raw weight text and the joined courier
			// text.
			openPrice.putExtra("origin", String.valueOf(originId));
			openPrice.putExtra("destination", String.valueOf(destinationId));
			openPrice.putExtra("weight", weightInput.getText().toString());
			openPrice.putExtra("origin city", originCity);
			openPrice.putExtra("destination city", destinationCity);
			openPrice.putExtra("courier", courier);
			context.startActivity(openPrice);
		}
	}
	
	public void showCourierDialog(View v){
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
    	builder.setTitle("Pilih Jasa Pengiriman");
    	builder.setPositiveButton("OK", new CourierOkListener(this));
        // The items open unchecked each time, whatever courierChecked currently holds.
        builder.setMultiChoiceItems(courierNames, new boolean[4], new CourierChoiceListener(this));
        builder.show();
	}
	
	public void submitCekResi(){
		// Only the number is required; the name may be empty and is sent as it is.
		if (awbInput.getText().toString().isEmpty()){
			Toast.makeText(context, "Anda belum mengisi nomor resi", Toast.LENGTH_SHORT).show();
		} else {
			Intent openTracking = new Intent(context,TrackingResiActivity.class);
			openTracking.putExtra("awb", awbInput.getText().toString());
			openTracking.putExtra("consignee", consigneeInput.getText().toString());
			context.startActivity(openTracking);
		}
	}
	
	public void showDialog(){
		dialog.show();
	}
}
