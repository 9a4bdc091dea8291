/*
 * Binds OngkirRecord objects to rows showing origin city, destination city, courier and weight. It
 * inflates a row only when no recycled view is passed in and caches that row's text views in a
 * TrackingViewHolder tag. It then fills those views from the record at the given position.
 */
package com.lorlabex.ongkoskirimindonesia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorlabex.ongkoskirimindonesia.R;
import com.lorlabex.ongkoskirimindonesia.model.OngkirRecord;

import java.util.ArrayList;
import java.util.List;

public class TrackingAdapter extends ArrayAdapter
{


    int layoutId;

    TrackingViewHolder holder = null;

    OngkirRecord item = null;

    List items = new ArrayList();
    Context context;

    public TrackingAdapter(Context ctx, int layoutToInflate,
                           List itemsInList)
    {

        super(ctx, layoutToInflate, itemsInList);
        this.context = ctx;
        this.layoutId = layoutToInflate;
        this.items = itemsInList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        // The holder is an instance field reset on each call, so it only ever refers to the row
        // currently being bound.
        holder = null;
        if (convertView == null) {

            // Needs an Activity context, because the cast fetches that activity's inflater.
            convertView = ((Activity)this.context ).getLayoutInflater().inflate(this.layoutId,parent, false);

            holder = new TrackingViewHolder(this);
            holder.viewId = convertView.getId();
            holder.origin = (TextView)convertView.findViewById(R.id.txtOrigin);
            holder.destination = (TextView)convertView.findViewById(R.id.txtDestination);
            holder.weight = (TextView)convertView.findViewById(R.id.txtWeight);
            holder.courier = (TextView)convertView.findViewById(R.id.txtCourier);



            convertView.setTag(holder);

        } else {

            holder = (TrackingViewHolder)  convertView.getTag();
        }

        item = (OngkirRecord) items.get(position);
        try
        {
            // viewId, awb and trackingNumber are kept only in the holder and are not shown in the
            // row.
            holder.viewId = item.id;

            holder.origin.setText(item.originCity);
            holder.destination.setText(item.destinationCity);
            holder.awb = item.origin;
            holder.trackingNumber = item.origin;
            holder.courier.setText(item.courier);
            // Weight gets a " gr" suffix, so a weight of 1500 reads "1500 gr".
            holder.weight.setText(item.weight + " gr");





        }
        catch(Exception e)
        {
        }
        return convertView;

    }



}
