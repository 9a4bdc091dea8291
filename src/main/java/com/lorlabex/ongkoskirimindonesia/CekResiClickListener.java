/*
 * Opens OngkirDialog in "cek_resi" mode with the city list MainActivity loaded into its static
 * dataList during onCreate.
 */
package com.lorlabex.ongkoskirimindonesia;

import android.view.View;

import com.lorlabex.ongkoskirimindonesia.customview.OngkirDialog;

class CekResiClickListener implements View.OnClickListener{
	
	final MainActivity activity;
	
	CekResiClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		new OngkirDialog(activity, "cek_resi", MainActivity.dataList).showDialog();
	}
}
