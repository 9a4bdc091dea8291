/*
 * Copies each checkbox toggle in the courier picker into the dialog's courierChecked array, at the
 * index of the toggled item.
 */
package com.lorlabex.ongkoskirimindonesia.customview;

import android.content.DialogInterface;

class CourierChoiceListener implements DialogInterface.OnMultiChoiceClickListener{
	final OngkirDialog dialog;
	
	CourierChoiceListener(OngkirDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		this.dialog.courierChecked[which] = isChecked;
	}
}
