/*
 * Holds a courier row's name view and four parallel slot arrays indexed by service position, which
 * limits a row to four services.
 */
package com.lorlabex.ongkoskirimindonesia.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class CourierViewHolder
{

    TextView courierName;
    LinearLayout[] serviceLayouts = new LinearLayout[4];
    TextView[] serviceNames = new TextView[4];
    TextView[] serviceDescriptions = new TextView[4];
    TextView[] serviceCosts = new TextView[4];
}
