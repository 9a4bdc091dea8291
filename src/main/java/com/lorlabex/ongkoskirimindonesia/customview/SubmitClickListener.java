/*
 * Runs the shipping-cost validation and launch when the dialog's submit button is tapped.
 */
package com.lorlabex.ongkoskirimindonesia.customview;

import android.view.View;

class SubmitClickListener implements View.OnClickListener{
	final OngkirDialog dialog;

	SubmitClickListener(OngkirDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.submitCekOngkir();
	}
}
