/*
 * Fetches shipping costs for each courier chosen on the price screen and shows them grouped by
 * courier. Before the work starts, it shows a progress dialog the user cannot cancel. In the
 * background it posts one request per courier with origin, destination and weight. It parses each
 * "rajaongkir" JSON reply into PriceGroup and CourierService objects in the activity's priceGroups
 * list, and tracks the cheapest service seen. Afterwards it dismisses the dialog, sets a
 * CourierAdapter on the list and fills the cheapest-price panel, keeping all shared state in
 * fields of the activity.
 */
package com.lorlabex.ongkoskirimindonesia;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.lorlabex.ongkoskirimindonesia.adapter.CourierAdapter;
import com.lorlabex.ongkoskirimindonesia.database.ServiceHandler;
import com.lorlabex.ongkoskirimindonesia.model.CourierService;
import com.lorlabex.ongkoskirimindonesia.model.PriceGroup;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PriceTask extends AsyncTask<Void, Void, Void>
{
    final PriceActivity activity;

    PriceTask(PriceActivity priceActivity)
    {
        activity = priceActivity;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Mohon tunggu, data sedang diproses...");
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        // Creating service handler class instance

        ServiceHandler sh = new ServiceHandler();
        Log.e("CONNECTING JSON", activity.apiCostUrl);

        // Requests run one after another, one per courier name; a missing or unparseable reply
        // only skips that courier.
        for(int i=0;i<activity.courierList.size();i++) {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("key", "YOUR_RAJAONGKIR_API_KEY"));
            nameValuePairs.add(new BasicNameValuePair("destination", activity.destination));
            nameValuePairs.add(new BasicNameValuePair("origin", activity.origin));
            nameValuePairs.add(new BasicNameValuePair("weight", activity.weight));
            // Courier names are sent lower-cased, so "JNE" goes out as "jne"; "pos indonesia" is
            // the exception and is sent as "pos".
            if(activity.courierList.get(i).equalsIgnoreCase("pos indonesia"))
            {
                nameValuePairs.add(new BasicNameValuePair("courier", "pos"));
            }
            else
            {
                nameValuePairs.add(new BasicNameValuePair("courier", activity.courierList.get(i).toLowerCase()));
            }

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(activity.apiCostUrl, 2, nameValuePairs);

            if (jsonStr != null) {
                try {


                    JSONObject json = new JSONObject(jsonStr);

                    JSONObject jsonRajaOngkir = json.getJSONObject("rajaongkir");

                    JSONObject jStatus = jsonRajaOngkir.getJSONObject("status");
                    // Each courier's reply overwrites statusDescription, so after the loop it
                    // holds the last one parsed.
                    activity.statusDescription = jStatus.getString("description");

                    JSONArray results = jsonRajaOngkir.getJSONArray("results");
                    for (int x = 0; x < results.length(); x++) {

                        // A fresh list for each result, so each PriceGroup holds only that
                        // courier's services.
                        ArrayList<CourierService> services = new ArrayList<CourierService>();

                        JSONObject jsonObject = results.getJSONObject(x);
                        String name = jsonObject.getString("name");

                        JSONArray costs = jsonObject.getJSONArray("costs");

                        for (int y = 0; y < costs.length(); y++) {

                            JSONObject c = costs.getJSONObject(y);
                            String service = c.getString("service");
                            String desc = c.getString("description");

                            JSONArray cst = c.getJSONArray("cost");
                            // Only the first entry of each service's cost array is used.
                            JSONObject price = cst.getJSONObject(0);
                            int value = price.getInt("value");

                            // A value of 15000 is shown as "Rp.15000,-".
                            CourierService cs = new CourierService(service, desc, "Rp." + String.valueOf(value) + ",-");
                            services.add(cs);
                            Log.e("Service Masuk", services.get(y).getService());
                            // The strict comparison keeps the first service found at the lowest
                            // value when later ones tie; cheapestCost must start above any real
                            // price for a match to be recorded.
                            if (value < activity.cheapestCost) {
                                activity.cheapestCost = value;
                                activity.cheapestService = service;
                                activity.cheapestPrice = String.valueOf(value);
                                activity.cheapestCourier = name;
                            }

                        }
                        PriceGroup grp = new PriceGroup(name, services);
                        activity.priceGroups.add(grp);

                    }

                    Log.e("Status Desc", activity.statusDescription);

                } catch (JSONException e) {
                    // A JSON error stops parsing that courier's reply, but groups already added
                    // from it stay in priceGroups.
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");

            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        // Dismiss the progress dialog
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();


        // Runs on the UI thread after every request has finished, so the adapter receives the
        // complete priceGroups list.
        activity.courierAdapter = new CourierAdapter(activity,R.layout.adapter_item_courier, activity.priceGroups);
        activity.list.setAdapter(activity.courierAdapter);

        // The panel is made visible only when a cheapest service was recorded, but the three texts
        // below are set either way.
        if(!activity.cheapestCourier.isEmpty())
            activity.cheapLayout.setVisibility(View.VISIBLE);

        activity.cheapCost_In.setText("Rp." + activity.cheapestPrice + ",-");
        activity.cheapCourier_In.setText(activity.cheapestCourier);
        activity.cheapService_In.setText(activity.cheapestService);
    }
}
