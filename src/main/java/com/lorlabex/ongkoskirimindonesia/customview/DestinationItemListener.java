/*
 * Records the destination the user picks from the suggestion list, storing its text and a number
 * taken from its position in cityNames.
 */
package com.lorlabex.ongkoskirimindonesia.customview;

import android.view.View;
import android.widget.AdapterView;

class DestinationItemListener implements AdapterView.OnItemClickListener{
	final OngkirDialog dialog;

	DestinationItemListener(OngkirDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,long id) {
		int j = 0;
		while(!((String)dialog.cityNames.get(j)).equalsIgnoreCase(parent.getItemAtPosition(position).toString())) j++;
		// The number is one-based and the match ignores case, so a name found at index 4 gives
		// destinationId 5.
		dialog.destinationId = j + 1;
		dialog.destinationCity = parent.getItemAtPosition(position).toString();
	}
}
