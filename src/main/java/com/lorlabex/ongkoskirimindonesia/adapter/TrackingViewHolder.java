/*
 * Caches a tracking row's four text views, plus the record id and two string values copied from
 * the record at bind time.
 */
package com.lorlabex.ongkoskirimindonesia.adapter;

import android.widget.TextView;

class TrackingViewHolder
{
    int viewId;

    TextView origin;
    TextView destination;
    TextView weight;
    TextView courier;
    String awb;
    String trackingNumber;

    TrackingViewHolder(TrackingAdapter trackingAdapter)
    {
        adapter = trackingAdapter;
    }

    final TrackingAdapter adapter;

}
