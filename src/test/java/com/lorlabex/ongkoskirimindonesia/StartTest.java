/*
 * Builds whatever activity the package's launch intent names and checks the state right after
 * setup: the shared city list is filled, and both history sections show their no-data texts with
 * their rows hidden.
 */
package com.lorlabex.ongkoskirimindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher starts MainActivity, which prepares the database and shows the empty home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherStartsHomeScreenWithCitiesAndNoHistory() throws Exception {
		// The intent is resolved through the package manager, so the test follows the manifest's
		// launcher entry rather than a fixed class.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lorlabex.ongkoskirimindonesia");
		assertNotNull(launch);
		Activity home = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

		// dataList is static, so its 38 cities are read through MainActivity's class after setup
		// has filled it.
		assertEquals(38, MainActivity.dataList.size());
		assertEquals(View.VISIBLE, home.findViewById(R.id.txtNoDataOngkir).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.txtNoDataResi).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.linearLayoutOngkir_1).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.linearLayoutMoreLatestTracking).getVisibility());
	}
}
