/*
 * Caches a consignee row's two text views and an id so that recycled rows skip view lookups.
 */
package com.lorlabex.ongkoskirimindonesia.adapter;

import android.widget.TextView;

class ConsigneeViewHolder
{
    int viewId;

    TextView consignee;
    TextView awb;

    ConsigneeViewHolder(ConsigneeAdapter consigneeAdapter)
    {
        adapter = consigneeAdapter;
    }

    final ConsigneeAdapter adapter;


}
