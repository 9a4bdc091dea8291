/*
 * Binds ConsigneeItem objects to list rows, showing each item's airway bill number and upper-cased
 * consignee. A row is inflated only when no recycled view is passed in. Its text views are then
 * cached in a ConsigneeViewHolder stored as the view's tag, and later calls reuse that holder
 * instead of searching the view again.
 */
package com.lorlabex.ongkoskirimindonesia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorlabex.ongkoskirimindonesia.R;
import com.lorlabex.ongkoskirimindonesia.model.ConsigneeItem;

import java.util.ArrayList;
import java.util.List;

public class ConsigneeAdapter extends ArrayAdapter
{


    int layoutId;

    ConsigneeViewHolder holder = null;

    ConsigneeItem item = null;

    List items = new ArrayList();
    Context context;

    public ConsigneeAdapter(Context ctx, int layoutToInflate,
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

        holder = null;
        if (convertView == null) {

            // The context is cast to Activity to reach its inflater, so the adapter must be built
            // with an Activity context.
            convertView = ((Activity)this.context ).getLayoutInflater().inflate(this.layoutId,parent, false);

            holder = new ConsigneeViewHolder(this);
            holder.viewId = convertView.getId();
            holder.consignee = (TextView)convertView.findViewById(R.id.txtConsignee);
            holder.awb = (TextView)convertView.findViewById(R.id.txtAWB);

            convertView.setTag(holder);

        } else {

            holder = (ConsigneeViewHolder)  convertView.getTag();
        }

        item = (ConsigneeItem) items.get(position);
        try
        {
            // Replaces the view id copied at inflation with the item's id.
            holder.viewId = item.id;

            holder.awb.setText(item.awb);
            // A null consignee throws here; the catch below then leaves this text view with
            // whatever a recycled row last showed.
            holder.consignee.setText(item.consignee.toUpperCase());

        }
        catch(Exception e)
        {
        }
        return convertView;

    }



}
