/*
 * Reopens a price check for a tapped history entry. position indexes the activity's listItems,
 * which backs the list's adapter, so the two must stay in step. The extras copy the record's
 * fields under the keys PriceActivity reads, and PriceActivity then saves the check to history
 * again.
 */
package com.lorlabex.ongkoskirimindonesia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LatestOngkirItemClickListener implements AdapterView.OnItemClickListener{
	
	final MoreLatestOngkirActivity activity;
	
	LatestOngkirItemClickListener(MoreLatestOngkirActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intentOngkir = new Intent(activity.getBaseContext(), PriceActivity.class);
		intentOngkir.putExtra("origin", activity.listItems.get(position).origin);
		intentOngkir.putExtra("destination", activity.listItems.get(position).destination);
		intentOngkir.putExtra("weight", activity.listItems.get(position).weight);
		intentOngkir.putExtra("origin city",
				activity.listItems.get(position).originCity);
		intentOngkir.putExtra("destination city",activity.listItems.get(position).destinationCity);
		intentOngkir.putExtra("courier", activity.listItems.get(position).courier);
		
		activity.startActivity(intentOngkir);
		
	}

}
