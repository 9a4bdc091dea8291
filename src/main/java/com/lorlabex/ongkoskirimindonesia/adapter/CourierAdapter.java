/*
 * Renders one row per PriceGroup: the courier's label plus up to four service slots, each with a
 * name, cost and description. Slot views are found by resource names built from the slot number
 * ("service_1", "txtService_1" and so on), so the layout must define ids with those names.
 * Recycled rows keep a CourierViewHolder as their tag.
 */
package com.lorlabex.ongkoskirimindonesia.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlabex.ongkoskirimindonesia.R;
import com.lorlabex.ongkoskirimindonesia.model.CourierService;
import com.lorlabex.ongkoskirimindonesia.model.PriceGroup;

import java.util.List;

public class CourierAdapter extends ArrayAdapter
{

    Context context;

    List items;

    int layoutId;

    CourierViewHolder holder = null;

    PriceGroup courier;

    public CourierAdapter(Context c, int layoutToLoad, List items)
    {
        super(c, layoutToLoad, items);
        this.context = c;
        this.items = items;
        this.layoutId = layoutToLoad;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        holder = null;
        if(convertView == null)
        {
            convertView = ((Activity)this.context).getLayoutInflater().inflate(this.layoutId, parent,false);
            // Only the courier name view is cached at inflation; slot views are looked up again on
            // every bind in the loop below.
            holder = new CourierViewHolder();

            holder.courierName = (TextView)convertView.findViewById(R.id.txtCourierName);


            convertView.setTag(holder);

        }
        else {

            holder = (CourierViewHolder) convertView.getTag();

        }

        courier = (PriceGroup)items.get(position);


        try
        {
            holder.courierName.setText(courier.getLabel());

            // Service x (counting from 0) fills the slot with suffix x+1 and makes it visible. The
            // holder arrays have four places, so a fifth service throws an index exception that
            // the catch logs, leaving the first four slots filled.
            for(int x=0;x<courier.getEntries().size();x++)
            {
                int serviceLayout = context.getResources().getIdentifier("service_" + (x+1),"id",context.getPackageName());
                holder.serviceLayouts[x] = (LinearLayout)convertView.findViewById(serviceLayout);
                holder.serviceLayouts[x].setVisibility(View.VISIBLE);


                int service = context.getResources().getIdentifier("txtService_" + (x+1),"id",context.getPackageName());
                int cost = context.getResources().getIdentifier("txtCost_" + (x+1),"id",context.getPackageName());
                int description = context.getResources().getIdentifier("txtServiceDescription_" + (x+1),"id",context.getPackageName());

                holder.serviceNames[x] = (TextView)convertView.findViewById(service);
                holder.serviceCosts[x] = (TextView)convertView.findViewById(cost);
                holder.serviceDescriptions[x] = (TextView)convertView.findViewById(description);

                holder.serviceNames[x].setText(((CourierService) courier.getEntries().get(x)).getService());
                holder.serviceCosts[x].setText(((CourierService) courier.getEntries().get(x)).getCost());
                holder.serviceDescriptions[x].setText(((CourierService) courier.getEntries().get(x)).getDescription());

            }
            // Hides the slots left over after the last service, because a recycled row may still
            // show slots from an earlier group; with two services, service_3 and service_4 are
            // hidden.
            for(int x=courier.getEntries().size();x<holder.serviceLayouts.length;x++)
            {
                convertView.findViewById(context.getResources().getIdentifier("service_" + (x+1),"id",context.getPackageName())).setVisibility(View.GONE);
            }


        }
        catch(Exception e)
        {
            Log.e("error", e.toString());
        }
        return convertView;
    }

}
