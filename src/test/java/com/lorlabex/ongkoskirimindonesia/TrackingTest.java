/*
 * Exercises MainActivity's tracking dialog and menu, TrackingResiActivity's WebView, the tracking
 * history in OngkirDatabase and AboutActivity's like button under Robolectric. Each test gets a
 * fresh MainActivity, and track builds TrackingResiActivity straight from awb and consignee
 * extras. Robolectric's shadow only records WebView loads, so the tests read the last loaded URL
 * and call the WebViewClient's callbacks by hand. Store links are compared against STORE_PAGE in
 * both their market: and http forms.
 */
package com.lorlabex.ongkoskirimindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lorlabex.ongkoskirimindonesia.database.OngkirDatabase;
import com.lorlabex.ongkoskirimindonesia.model.ConsigneeItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tracking dialog, tracking, reopening tracking rows, the full tracking history, the menu and
 * the ads.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

	/**
	 * The suffix shared by the market: and http store links that the app builds from its package
	 * name.
	 */
	static final String STORE_PAGE = "details?id=com.lorlabex.ongkoskirimindonesia";
	ActivityController<MainActivity> controller;
	MainActivity home;

	@Before
	public void startApp() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		home = controller.get();
	}

	/**
	 * Fills both fields, submits, and returns the dialog; the caller reads any started activity or
	 * toast afterwards.
	 */
	Dialog openResiDialog(String awb, String consignee) {
		home.findViewById(R.id.btnCekResi).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.txtNoResi)).setText(awb);
		((TextView) dialog.findViewById(R.id.txtNamaResi)).setText(consignee);
		dialog.findViewById(R.id.btnSubmit).performClick();
		return dialog;
	}

	TrackingResiActivity track(String awb, String consignee) {
		Intent intent = new Intent(home, TrackingResiActivity.class);
		intent.putExtra("awb", awb);
		intent.putExtra("consignee", consignee);
		// setup() runs the lifecycle through resume, by which point the page load and the history
		// save have already happened, as the tests below assume.
		return Robolectric.buildActivity(TrackingResiActivity.class, intent).setup().get();
	}

	@Test
	public void resiDialogOpensTrackingScreen() {
		openResiDialog("JX123", "Budi");
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(TrackingResiActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("JX123", opened.getStringExtra("awb"));
		assertEquals("Budi", opened.getStringExtra("consignee"));
	}

	@Test
	public void resiDialogToastsEmptyAwbAndOpensNothing() {
		openResiDialog("", "Budi");
		assertEquals("Anda belum mengisi nomor resi", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void trackingLoadsPageForAwbAndSavesLookupWithDashForNoConsignee() {
		TrackingResiActivity tracking = track("JX123", "");
		// trackUrl and the awb are joined with no separator.
		assertEquals(tracking.trackUrl + "JX123", shadowOf(tracking.webView).getLastLoadedUrl());
		assertTrue(tracking.progress.isShowing());
		assertEquals("-", ((ConsigneeItem) tracking.db.loadResiHistory("").get(0)).consignee);
	}

	@Test
	public void webClientFollowsLinksInPlaceAndShowsErrorPage() {
		TrackingResiActivity tracking = track("JX123", "Budi");
		WebView webView = tracking.webView;
		WebViewClient client = shadowOf(webView).getWebViewClient();

		// Finishing a page dismisses the progress dialog that setup showed.
		client.onPageFinished(webView, tracking.trackingUrl);
		assertFalse(tracking.progress.isShowing());

		// Returning true means the client loads the link itself in this same WebView and shows the
		// progress dialog again.
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://api.tracking.example/detail"));
		assertEquals("http://api.tracking.example/detail", shadowOf(webView).getLastLoadedUrl());
		assertTrue(tracking.progress.isShowing());

		// A load error replaces the page with the error page bundled in the app's assets.
		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host", tracking.trackingUrl);
		assertEquals("file:///android_asset/www/error.html", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void homeTrackingRowReopensItsLookup() {
		// The home row shows the consignee upper-cased, while reopening the row passes the
		// lowercase text that was given here.
		track("JX123", "budi santoso");
		controller.pause().resume();

		assertEquals(View.GONE, home.findViewById(R.id.txtNoDataResi).getVisibility());
		assertEquals("JX123", ((TextView) home.findViewById(R.id.txtAWB_1)).getText().toString());
		assertEquals("BUDI SANTOSO", ((TextView) home.findViewById(R.id.txtConsignee_1)).getText().toString());

		home.findViewById(R.id.linearLayoutCekResi_1).performClick();
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(TrackingResiActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("JX123", opened.getStringExtra("awb"));
		assertEquals("budi santoso", opened.getStringExtra("consignee"));
	}

	@Test
	public void moreLinkListsEveryLookupNewestFirstAndReopensOne() {
		OngkirDatabase db = new OngkirDatabase(home);
		for (int i = 1; i <= 4; i++) {
			db.insertResi(new ConsigneeItem("AWB" + i, "Budi"));
		}
		controller.pause().resume();

		View more = home.findViewById(R.id.linearLayoutMoreLatestTracking);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		MoreLatestTrackingActivity list = Robolectric.buildActivity(MoreLatestTrackingActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();

		ListView listView = list.findViewById(R.id.listLatestResi);
		assertEquals(4, listView.getAdapter().getCount());
		View newest = listView.getAdapter().getView(0, null, listView);
		assertEquals("AWB4", ((TextView) newest.findViewById(R.id.txtAWB)).getText().toString());

		// The list is newest first, so position 3 is the oldest lookup, AWB1.
		listView.performItemClick(null, 3, 0);
		Intent reopened = shadowOf(list).getNextStartedActivity();
		assertEquals(TrackingResiActivity.class.getName(), reopened.getComponent().getClassName());
		assertEquals("AWB1", reopened.getStringExtra("awb"));
	}

	@Test
	public void menuSharesRatesAndOpensAboutWhoseLikeOpensStorePage() {
		// Menu items by index: 0 shares through a chooser that wraps an ACTION_SEND, 1 rates, and
		// 2 opens the about screen.
		shadowOf(home).clickMenuItem(0);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));

		shadowOf(home).clickMenuItem(1);
		// Without activity checking every start succeeds, so the market: link is the one recorded.
		assertEquals("market://" + STORE_PAGE, shadowOf(home).getNextStartedActivity().getDataString());

		shadowOf(home).clickMenuItem(2);
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		about.findViewById(R.id.btnLike).performClick();
		assertEquals("market://" + STORE_PAGE, shadowOf(about).getNextStartedActivity().getDataString());
	}

	@Test
	public void rateAndLikeFallBackToWebStorePageWithoutStoreApp() {
		// Only a browser answers: market: links find no app.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + STORE_PAGE)), browser);
		// With activity checking on, starting an intent that nothing resolves throws
		// ActivityNotFoundException. The market: link therefore fails, and the http link, resolved
		// to the browser entry above, is recorded instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(home).clickMenuItem(1);
		assertEquals("http://play.google.com/store/apps/" + STORE_PAGE,
				shadowOf(home).getNextStartedActivity().getDataString());

		// Built without an intent because the like button needs none; it falls back to the http
		// link in the same way.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.btnLike).performClick();
		assertEquals("http://play.google.com/store/apps/" + STORE_PAGE,
				shadowOf(about).getNextStartedActivity().getDataString());
	}

	@Test
	public void adsLoadThroughStandInAndExitShowsNothing() {
		// The tracking layout inflates the AdView class from the ads package.
		assertTrue(track("JX123", "Budi").findViewById(R.id.adView) instanceof AdView);
		// Taking the home screen through pause, stop and destroy must start no activity on the way
		// out.
		controller.pause().stop().destroy();
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
