/*
 * Opens OngkirDialog in "cek_ongkir" mode with the city list MainActivity loaded into its static
 * dataList during onCreate.
 */
package com.lorlabex.ongkoskirimindonesia;

import android.view.View;

import com.lorlabex.ongkoskirimindonesia.customview.OngkirDialog;

class CekOngkirClickListener implements View.OnClickListener{
	
	final MainActivity activity;
	
	CekOngkirClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		new OngkirDialog(activity, "cek_ongkir", MainActivity.dataList).showDialog();
	}
}
