/*
 * Records the origin the user picks from the suggestion list, storing its text and its one-based
 * index in cityNames for submitCekOngkir to send.
 */
package com.lorlabex.ongkoskirimindonesia.customview;

import android.view.View;
import android.widget.AdapterView;

class OriginItemListener implements AdapterView.OnItemClickListener{
	final OngkirDialog dialog;

	OriginItemListener(OngkirDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,long id) {
		int i = 0;
		while(!((String)dialog.cityNames.get(i)).equalsIgnoreCase(parent.getItemAtPosition(position).toString())) i++;
		// A match at index 0 gives originId 1; the text comparison ignores case.
		dialog.originId = i + 1;
		dialog.originCity = parent.getItemAtPosition(position).toString();
	}
}
