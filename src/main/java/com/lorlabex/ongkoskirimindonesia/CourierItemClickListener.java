/*
 * Opens the tracking screen for a tapped list row, passing that row's airway bill number and
 * consignee from the activity's listItemsResi list as "awb" and "consignee" extras.
 */
package com.lorlabex.ongkoskirimindonesia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CourierItemClickListener implements AdapterView.OnItemClickListener
{
    final MoreLatestTrackingActivity activity;

    CourierItemClickListener(MoreLatestTrackingActivity moreLatestTrackingActivity)
    {
        activity = moreLatestTrackingActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id)
    {

        Intent intent = new Intent(activity.getBaseContext(),TrackingResiActivity.class);
        // The position indexes listItemsResi directly, so that list must be in the same order as
        // the rows on screen.
        intent.putExtra("awb", activity.listItemsResi.get(position).awb);
        intent.putExtra("consignee",activity.listItemsResi.get(position).consignee);
        activity.startActivity(intent);

    }

}
