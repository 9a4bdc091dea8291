/*
 * Keeps link navigation inside the tracking WebView and drives the activity's progress dialog. It
 * shows the dialog when a link is followed, dismisses it when a page finishes, and loads a bundled
 * error page when loading fails.
 */
package com.lorlabex.ongkoskirimindonesia;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TrackingWebViewClient extends WebViewClient
{

    final TrackingResiActivity activity;

    TrackingWebViewClient(TrackingResiActivity trackingResiActivity)
    {
        activity = trackingResiActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading (WebView view, String url)
    {
        view.loadUrl(url);

        if(!activity.progress.isShowing())
        {
            activity.progress.show();
        }

        // Returning true tells the WebView the load was handled here, since loadUrl above has
        // already started it.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        view.loadUrl("file:///android_asset/www/error.html");
    }

    @Override
    public void onPageFinished(WebView view, String urlAddress)
    {
        if (activity.progress.isShowing())
        {
            activity.progress.dismiss();

        }
    }

}
