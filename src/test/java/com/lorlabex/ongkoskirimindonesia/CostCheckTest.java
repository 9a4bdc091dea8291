/*
 * Drives MainActivity's cost dialog, PriceActivity and OngkirDatabase under Robolectric, against a
 * local HTTP server started from CostApiServer on the port that api_cost_url names. Each test gets
 * a fresh MainActivity from startApp. The server lives in a static field, is started by the first
 * startApp and is stopped once after the class. Tests that run a price check poll with waitFor
 * until PriceActivity has set courierAdapter, and only then read any view.
 */
package com.lorlabex.ongkoskirimindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlabex.ongkoskirimindonesia.database.OngkirDatabase;
import com.lorlabex.ongkoskirimindonesia.model.ConsigneeItem;
import com.lorlabex.ongkoskirimindonesia.model.OngkirRecord;
import com.sun.net.httpserver.HttpServer;

import costapi.CostApiServer;

import java.net.URI;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

/**
 * The cost check dialog, the price check, reopening cost rows, the full cost history and the
 * history rules, with the cost-API stand-in running.
 */
@RunWith(RobolectricTestRunner.class)
public class CostCheckTest {

	/**
	 * Static because JUnit makes a new instance for each test; it stays null until the first
	 * startApp, so the server starts once per class.
	 */
	static HttpServer costApi;
	ActivityController<MainActivity> controller;
	MainActivity home;

	@Before
	public void startApp() throws Exception {
		if (costApi == null) {
			// The port is read from api_cost_url so that the app's cost requests reach this
			// server.
			costApi = CostApiServer.start(URI.create(
					RuntimeEnvironment.getApplication().getString(R.string.api_cost_url)).getPort());
		}
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		home = controller.get();
	}

	@AfterClass
	public static void stopCostApi() {
		costApi.stop(0);
	}

	/**
	 * Polls up to 3000 times, 20 ms apart (about 60 seconds), and idles the main looper each round
	 * so that results posted to it get delivered. The final assert fails the test on a timeout
	 * instead of letting it go on.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	Dialog openCostDialog() {
		home.findViewById(R.id.btnCekOngkir).performClick();
		// Reads the latest dialog right after the click, so the button has to show the cost dialog
		// synchronously.
		return ShadowDialog.getLatestDialog();
	}

	/** Types the city's first three letters and picks it from the completion list. */
	static void pickCity(AutoCompleteTextView input, String city) throws InterruptedException {
		input.requestFocus();
		input.setText(city.substring(0, 3));
		// Filter results are published through the main looper, which waitFor idles. A count below
		// the full city list means the typed prefix has been filtered.
		waitFor(() -> input.getAdapter().getCount() < MainActivity.dataList.size());
		input.showDropDown();
		ListView choices = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
		int position = 0;
		while (!choices.getItemAtPosition(position).equals(city)) position++;
		// The item click, not the typed text, is what the submit check accepts, as
		// costDialogToastsEachEmptyOrUnpickedFieldAndOpensNothing shows.
		choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
	}

	/**
	 * Builds PriceActivity's extras directly and skips the dialog; the city names are only labels,
	 * so origin "5" gives "Kota 5".
	 */
	static Intent priceIntent(String origin, String destination, String weight, String courier) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceActivity.class);
		intent.putExtra("origin", origin);
		intent.putExtra("destination", destination);
		intent.putExtra("weight", weight);
		intent.putExtra("origin city", "Kota " + origin);
		intent.putExtra("destination city", "Kota " + destination);
		intent.putExtra("courier", courier);
		return intent;
	}

	PriceActivity runPriceCheck(Intent intent) throws InterruptedException {
		PriceActivity price = Robolectric.buildActivity(PriceActivity.class, intent).setup().get();
		// courierAdapter is set once the answer has been handled, a rejected one included, so it
		// marks the end of the check.
		waitFor(() -> price.courierAdapter != null);
		return price;
	}

	@Test
	public void costDialogCompletesCitiesAndOpensPriceScreen() throws Exception {
		Dialog dialog = openCostDialog();
		pickCity((AutoCompleteTextView) dialog.findViewById(R.id.inputKotaAsal), "Bandung");
		// Ambon is the first city in the list.
		pickCity((AutoCompleteTextView) dialog.findViewById(R.id.inputKotaTujuan), "Ambon");
		((TextView) dialog.findViewById(R.id.txtWeight)).setText("1500");

		dialog.findViewById(R.id.txtSelectCourier).performClick();
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		// Checking the first two entries and confirming joins them in order as "JNE, TIKI", the
		// label that also becomes the courier extra.
		shadowOf(chooser).clickOnItem(0);
		shadowOf(chooser).clickOnItem(1);
		chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's click is delivered through the main looper, so idling runs it
		// before the label is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("JNE, TIKI", ((TextView) dialog.findViewById(R.id.txtSelectCourier)).getText().toString());

		dialog.findViewById(R.id.btnSubmit).performClick();
		// getNextStartedActivity removes the intent it returns, so each start can be read only
		// once.
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(PriceActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("5", opened.getStringExtra("origin"));
		assertEquals("1", opened.getStringExtra("destination"));
		assertEquals("Bandung", opened.getStringExtra("origin city"));
		assertEquals("Ambon", opened.getStringExtra("destination city"));
		assertEquals("1500", opened.getStringExtra("weight"));
		assertEquals("JNE, TIKI", opened.getStringExtra("courier"));
	}

	static String toastOnSubmit(Dialog dialog) {
		dialog.findViewById(R.id.btnSubmit).performClick();
		// Returns the newest toast's text; if a submit showed no toast, the text of an earlier
		// toast would come back.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void costDialogToastsEachEmptyOrUnpickedFieldAndOpensNothing() throws Exception {
		Dialog dialog = openCostDialog();
		// Submit checks the fields in a fixed order (courier, weight, origin, destination) and
		// toasts only the first one still empty, so each step fills one more field.
		assertEquals("Anda belum mengisi kolom jasa pengiriman!", toastOnSubmit(dialog));
		((TextView) dialog.findViewById(R.id.txtSelectCourier)).setText("JNE");
		assertEquals("Anda belum mengisi kolom berat paket!", toastOnSubmit(dialog));
		((TextView) dialog.findViewById(R.id.txtWeight)).setText("1000");
		assertEquals("Anda belum mengisi kolom kota asal!", toastOnSubmit(dialog));
		// A typed city that was not picked from the suggestions has no id.
		((TextView) dialog.findViewById(R.id.inputKotaAsal)).setText("Medan");
		assertEquals("Anda belum mengisi kolom kota asal!", toastOnSubmit(dialog));
		pickCity((AutoCompleteTextView) dialog.findViewById(R.id.inputKotaAsal), "Ambon");
		assertEquals("Anda belum mengisi kolom kota tujuan!", toastOnSubmit(dialog));
		// Null after all five submits shows that none of them started an activity.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void priceScreenListsEachCourierAndTheCheapestAndSavesTheCheck() throws Exception {
		// 1500 grams are two started kilograms; ids 5 and 1 scale the tariffs by 1.4.
		PriceActivity price = runPriceCheck(priceIntent("5", "1", "1500", "JNE, TIKI"));

		ListAdapter groups = price.list.getAdapter();
		assertEquals(2, groups.getCount());
		View jne = groups.getView(0, null, price.list);
		assertEquals("Jalur Nugraha Ekakurir (JNE)", ((TextView) jne.findViewById(R.id.txtCourierName)).getText());
		assertEquals("OKE", ((TextView) jne.findViewById(R.id.txtService_1)).getText());
		// OKE costs 2 × 9000 × 1.4 = 25200 rupiah, shown in the "Rp.<value>,-" form.
		assertEquals("Rp.25200,-", ((TextView) jne.findViewById(R.id.txtCost_1)).getText());
		// JNE has three services, so the service rows after the third stay gone.
		assertEquals(View.VISIBLE, jne.findViewById(R.id.service_3).getVisibility());
		assertEquals(View.GONE, jne.findViewById(R.id.service_4).getVisibility());

		assertEquals(View.VISIBLE, price.cheapLayout.getVisibility());
		assertEquals("Citra Van Titipan Kilat (TIKI)", price.cheapCourier_In.getText().toString());
		assertEquals("ECO", price.cheapService_In.getText().toString());
		// TIKI ECO at 2 × 8000 × 1.4 = 22400 is below every JNE tariff, so it is the cheapest of
		// both couriers.
		assertEquals("Rp.22400,-", price.cheapCost_In.getText().toString());
		// A single saved check for the run, although it covers two couriers.
		assertEquals(1, price.db.countRows(OngkirDatabase.ongkirTable));
		assertTrue(price.list.getHeight() > 0);

		// Another route gives other costs.
		PriceActivity other = runPriceCheck(priceIntent("2", "12", "1500", "Pos Indonesia"));
		assertEquals("POS Indonesia (POS)", other.cheapCourier_In.getText().toString());
		// Ids 2 and 12 give a route factor of 1 + 10/10 = 2, so Paket Kilat Khusus costs 2 × 10500
		// × 2 = 42000, which is under Express Next Day's 76000.
		assertEquals("Rp.42000,-", other.cheapCost_In.getText().toString());
		// A recycled JNE row shows only the two POS services.
		View pos = other.list.getAdapter().getView(0, jne, other.list);
		assertEquals(View.VISIBLE, pos.findViewById(R.id.service_2).getVisibility());
		assertEquals(View.GONE, pos.findViewById(R.id.service_3).getVisibility());
	}

	@Test
	public void rejectedRequestListsNothingAndHidesTheCheapest() throws Exception {
		// A weight of "0" makes the server answer with status 400 and an empty results list.
		PriceActivity price = runPriceCheck(priceIntent("5", "1", "0", "JNE"));
		assertEquals(0, price.list.getAdapter().getCount());
		assertEquals(View.GONE, price.cheapLayout.getVisibility());
		assertFalse(price.progressDialog.isShowing());
	}

	@Test
	public void homeCostRowReopensItsCheck() throws Exception {
		new OngkirDatabase(home).insertOngkir(new OngkirRecord("5", "1", "Bandung", "Ambon", "1500", "JNE, TIKI"));
		// Pausing and resuming makes the home screen reload its history, which is how the row
		// inserted above appears.
		controller.pause().resume();

		assertEquals(View.GONE, home.findViewById(R.id.txtNoDataOngkir).getVisibility());
		assertEquals("Bandung", ((TextView) home.findViewById(R.id.txtOrigin_1)).getText().toString());
		// The weight is shown in grams with a " gr" suffix.
		assertEquals("1500 gr", ((TextView) home.findViewById(R.id.txtWeight_1)).getText().toString());
		assertEquals(View.GONE, home.findViewById(R.id.linearLayoutMoreLatestOngkir).getVisibility());

		home.findViewById(R.id.linearLayoutOngkir_1).performClick();
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(PriceActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("Ambon", opened.getStringExtra("destination city"));
		assertEquals("JNE, TIKI", opened.getStringExtra("courier"));
	}

	@Test
	public void moreLinkListsEveryCheckNewestFirstAndReopensOne() throws Exception {
		OngkirDatabase db = new OngkirDatabase(home);
		// Four checks with weights 100 to 400 and destinations Kota 1 to Kota 4, so the newest one
		// is easy to tell apart.
		for (int i = 1; i <= 4; i++) {
			db.insertOngkir(new OngkirRecord("1", "2", "Ambon", "Kota " + i, String.valueOf(i * 100), "JNE"));
		}
		controller.pause().resume();

		View more = home.findViewById(R.id.linearLayoutMoreLatestOngkir);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		Intent opened = shadowOf(home).getNextStartedActivity();
		MoreLatestOngkirActivity list = Robolectric.buildActivity(MoreLatestOngkirActivity.class, opened).setup().get();

		ListView listView = list.findViewById(R.id.listLatestResi);
		assertEquals(4, listView.getAdapter().getCount());
		View newest = listView.getAdapter().getView(0, null, listView);
		assertEquals("Kota 4", ((TextView) newest.findViewById(R.id.txtDestination)).getText().toString());

		// The list is newest first, so position 3 is the oldest check: Kota 1 with weight 100.
		listView.performItemClick(null, 3, 0);
		Intent rerun = shadowOf(list).getNextStartedActivity();
		assertEquals(PriceActivity.class.getName(), rerun.getComponent().getClassName());
		assertEquals("100", rerun.getStringExtra("weight"));
	}

	@Test
	public void historyReplacesTwinsAndKeepsTheTenNewest() {
		OngkirDatabase db = new OngkirDatabase(home);
		db.insertOngkir(new OngkirRecord("1", "2", "Ambon", "Balikpapan", "100", "JNE"));
		db.insertOngkir(new OngkirRecord("1", "3", "Ambon", "Banda Aceh", "100", "JNE"));
		// A third insert equal to the first replaces it and moves it to the front, which leaves
		// two rows.
		db.insertOngkir(new OngkirRecord("1", "2", "Ambon", "Balikpapan", "100", "JNE"));
		List<OngkirRecord> ongkir = db.loadOngkirHistory("");
		assertEquals(2, ongkir.size());
		assertEquals("Balikpapan", ongkir.get(0).destinationCity);

		for (int i = 1; i <= 11; i++) {
			db.insertResi(new ConsigneeItem("AWB" + i, "Budi"));
		}
		// After eleven inserts the history keeps AWB11 down to AWB2. Inserting AWB5 again moves it
		// to the front, so the ten rows run AWB5, AWB11 to AWB6, then AWB4, AWB3 and AWB2.
		db.insertResi(new ConsigneeItem("AWB5", "Budi"));
		List<ConsigneeItem> resi = db.loadResiHistory("");
		assertEquals(10, resi.size());
		assertEquals("AWB5", resi.get(0).awb);
		assertEquals("AWB2", resi.get(9).awb);
	}
}
