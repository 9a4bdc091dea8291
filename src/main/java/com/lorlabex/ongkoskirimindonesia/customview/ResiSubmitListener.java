/*
 * Runs the tracking-number check and launch when the dialog's submit button is tapped.
 */
package com.lorlabex.ongkoskirimindonesia.customview;

import android.view.View;

class ResiSubmitListener implements View.OnClickListener{
	final OngkirDialog dialog;
	
	ResiSubmitListener(OngkirDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.submitCekResi();
	}
}
