/*
 * Opens the courier picker when the courier field is tapped, passing the clicked view on to
 * showCourierDialog.
 */
package com.lorlabex.ongkoskirimindonesia.customview;

import android.view.View;

class CourierClickListener implements View.OnClickListener{
	final OngkirDialog dialog;
	
	CourierClickListener(OngkirDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.showCourierDialog(v);
	}
}
