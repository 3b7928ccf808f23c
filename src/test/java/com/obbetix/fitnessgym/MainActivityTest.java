/*
 * Drives the home screen through the launcher intent and checks what it shows before and after a
 * set is saved, the slide menu's toggle and items, the order in which back closes the menu and
 * finishes with its interstitial timing, and the rating prompt that appears once after enough
 * launches. Preferences and the saved model persist across launches within a test, which the
 * launch counting and the 12-hour check rely on.
 */
package com.obbetix.fitnessgym;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.obbetix.fitnessgym.model.ApplicationModel;
import com.obbetix.fitnessgym.utils.PreferencesHelper;
import com.velbevan.ribbonmenu.RibbonMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.obbetix.fitnessgym.Fixtures.click;
import static com.obbetix.fitnessgym.Fixtures.homeNumbers;
import static com.obbetix.fitnessgym.Fixtures.idle;
import static com.obbetix.fitnessgym.Fixtures.nextStarted;
import static com.obbetix.fitnessgym.Fixtures.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Launches the home screen as the host does, through the manifest's launcher intent. */
	private MainActivity launch() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher does not point at MainActivity.
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	@Test
	public void startShowsTheLastSavedSetOrTheLayoutTexts() {
		// With no saved model the layout's dash placeholders stay in all six labels.
		assertEquals("- - - - - = -", homeNumbers(launch()));

		ApplicationModel model = new ApplicationModel();
		model.getExerciseModel().addExerciseSet(1, set(1, 1, 1, 1, 1));
		model.getExerciseModel().addExerciseSet(2, set(2, 3, 4, 5, 6));
		BaseActivity.saveApplicationModel(app, model);
		// Only the last saved set, day 2, is shown: 2+3+4+5+6 = 20.
		assertEquals("2 3 4 5 6 = 20", homeNumbers(launch()));
	}

	@Test
	public void headerButtonTogglesTheMenuAndItsItemsReachTheirScreens() {
		MainActivity home = launch();
		RibbonMenuView menu = (RibbonMenuView) home.findViewById(R.id.slide_menu);
		assertFalse(menu.isMenuVisible());
		click(home, R.id.header_menu_btn);
		assertTrue(menu.isMenuVisible());
		click(home, R.id.header_menu_btn);
		assertFalse(menu.isMenuVisible());

		// The menu's first child is taken as its item list; three items are expected.
		ListView items = (ListView) menu.getChildAt(0);
		assertEquals(3, items.getCount());
		// The menu is opened first so the test can check that picking an item closes it.
		menu.toggleMenu();
		clickItem(items, R.string.menu_reminders);
		assertFalse(menu.isMenuVisible());
		assertEquals(ReminderActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		clickItem(items, R.string.chart);
		assertEquals(ChartActivity.class.getName(), nextStarted(home).getComponent().getClassName());

		clickItem(items, R.string.menu_invite_friends);
		Intent chooser = nextStarted(home);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent; its text must begin with the share body and end with
		// the store details path for this package.
		String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(shared.startsWith(app.getString(R.string.share_up_body)));
		assertTrue(shared.endsWith("details?id=com.obbetix.fitnessgym"));
	}

	private void clickItem(ListView items, int titleId) {
		for (int i = 0; i < items.getCount(); i++) {
			if (items.getItemAtPosition(i).toString().equals(app.getString(titleId))) {
				// performItemClick with a null view calls the list's item click listener as a tap
				// would.
				items.performItemClick(null, i, i);
				return;
			}
		}
		// An unknown title fails the test instead of clicking nothing.
		throw new AssertionError("no menu item " + app.getString(titleId));
	}

	@Test
	public void backClosesTheMenuFirstThenFinishesWithAtMostOneInterstitialIn12Hours() {
		MainActivity home = launch();
		RibbonMenuView menu = (RibbonMenuView) home.findViewById(R.id.slide_menu);
		menu.toggleMenu();
		// With the menu open, the first back only closes it and the screen stays.
		home.onBackPressed();
		assertFalse(menu.isMenuVisible());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		assertTrue(home.isFinishing());
		// Finishing stamps the interstitial time with now, checked to within a minute.
		long shown = PreferencesHelper.getAppBrainTimestamp(app);
		assertTrue(System.currentTimeMillis() - shown < 60000);

		// Eleven hours ago is inside the 12-hour window, so back must leave the stamp unchanged.
		long elevenHoursAgo = System.currentTimeMillis() - 11 * 3600000L;
		PreferencesHelper.setAppBrainTimestamp(app, elevenHoursAgo);
		launch().onBackPressed();
		assertEquals(elevenHoursAgo, PreferencesHelper.getAppBrainTimestamp(app));

		// Resetting to 0 makes the interstitial due again, so a stamp still 0 after back shows a
		// premium user finishes without it.
		PreferencesHelper.setAppBrainTimestamp(app, 0);
		ApplicationModel premium = new ApplicationModel();
		premium.setUserPremium(true);
		BaseActivity.saveApplicationModel(app, premium);
		MainActivity premiumHome = launch();
		premiumHome.onBackPressed();
		assertTrue(premiumHome.isFinishing());
		assertEquals(0, PreferencesHelper.getAppBrainTimestamp(app));
	}

	@Test
	public void afterMoreThanFiveLaunchesTheRatingDialogShowsOnceAndOpensTheStorePage() {
		// Six launches pass without a prompt; the seventh is the first to show it.
		for (int i = 0; i < 6; i++) {
			launch();
		}
		assertEquals(0, ShadowDialog.getShownDialogs().size());

		MainActivity home = launch();
		AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(rating.isShowing());
		rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The positive button opens the store page through a market URI for this package.
		assertEquals("market://details?id=com.obbetix.fitnessgym", nextStarted(home).getDataString());

		// A later launch adds no second dialog, so the prompt shows only once.
		launch();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
