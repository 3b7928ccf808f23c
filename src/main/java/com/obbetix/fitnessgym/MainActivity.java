/*
 * Home screen of the fitness app. It loads the saved ApplicationModel, shows the five values and
 * the total of the last exercise set, and routes buttons, the slide-out ribbon menu and the
 * hardware menu key to the training, goal, chart and reminder screens. onResume reloads the model
 * from storage each time and starts a repeating ad timer, which onPause cancels. A launch counter
 * kept in preferences decides when the rating prompt appears, and accepting the user agreement
 * dialog runs that counter logic again.
 */
package com.obbetix.fitnessgym;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.velbevan.ribbonmenu.RibbonMenuView;
import com.obbetix.fitnessgym.model.ApplicationModel;
import com.obbetix.fitnessgym.model.ExerciseModel;
import com.obbetix.fitnessgym.model.ExerciseSetModel;
import com.obbetix.fitnessgym.utils.GlobalListener;
import com.obbetix.fitnessgym.utils.Logcat;
import com.obbetix.fitnessgym.utils.PreferencesHelper;
import com.obbetix.fitnessgym.utils.UsageTracker;
import com.obbetix.fitnessgym.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {
	private static final String TAG = "MainActivity";

	private ApplicationModel mAppModel;
	private ExerciseModel mExerciseModel;

	private Button mBtnTraining;
	private Button mBtnGoal;
	private TextView mExercise1;
	private TextView mExercise2;
	private TextView mExercise3;
	private TextView mExercise4;
	private TextView mExercise5;
	private TextView mExerciseTotal;

	// Ads
	private LinearLayout mParentAdView;
	/**
	 * Time in ms of the last timer-driven ad request. It starts at 0, so the first onResume after
	 * creation always starts the timer, and it changes only when the timer fires.
	 */
	private long mLastAdTimestamp;

	/**
	 * Created anew in each runAd call and cancelled in onPause. A cancelled java.util.Timer cannot
	 * be scheduled again, so reusing it would throw.
	 */
	private Timer autoUpdate;

	private RibbonMenuView rbmView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		disableTitleBar();
		setupAirpush();

		setContentView(R.layout.frame_layout);

		AppBrain.init(this);
		mLastAdTimestamp = 0;
		GlobalListener.getInstance().addCallback(this);

		// The model is read here for the first layout and read again in onResume, so both paths
		// see what is stored at that moment.
		mAppModel = getSavedApplicationModel(this);
		mExerciseModel = mAppModel.getExerciseModel();

		mBtnTraining = (Button) findViewById(R.id.btn_start_training);
		mBtnGoal = (Button) findViewById(R.id.btn_set_goal);
		mExercise1 = (TextView) findViewById(R.id.exercise_set1);
		mExercise2 = (TextView) findViewById(R.id.exercise_set2);
		mExercise3 = (TextView) findViewById(R.id.exercise_set3);
		mExercise4 = (TextView) findViewById(R.id.exercise_set4);
		mExercise5 = (TextView) findViewById(R.id.exercise_set5);
		mExerciseTotal = (TextView) findViewById(R.id.exercise_set_total);
		mParentAdView = (LinearLayout) findViewById(R.id.ad_layout);
		// One ad request at creation, separate from the repeating request that runAd starts.
		requestAd(mParentAdView, false);
		requestAirpushCacheSmartWall();
		requestAirpush360();

		rbmView = (RibbonMenuView) findViewById(R.id.slide_menu);
		rbmView.setMenuClickCallback(this);
		setMenuItems();

		LinearLayout headerBtn = (LinearLayout) findViewById(R.id.header_menu_btn);
		headerBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onHeaderPressed();
			}
		});

		mBtnTraining.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startTraining();
			}
		});

		// The label comes from the layout resource and is upper-cased at runtime, so the resource
		// itself can stay in normal case.
		mBtnTraining.setText(mBtnTraining.getText().toString().toUpperCase());

		mBtnGoal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showActivity(GoalActivity.class, null);
			}
		});

		Button btnChart = (Button) findViewById(R.id.btn_chart);
		btnChart.setText(btnChart.getText().toString().toUpperCase());
		btnChart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showActivity(ChartActivity.class, null);
			}
		});

		// When the activity is opened with EXTRA_BOOLEAN set to true, training starts at once
		// through the same path as the button.
		boolean isFromNotification = getIntent().getBooleanExtra(
				EXTRA_BOOLEAN, false);
		if (isFromNotification) {
			startTraining();
		}

		int counter = PreferencesHelper.getLaunchCounter(this);
		if (counter == 0) {
			PreferencesHelper.hasAcceptedUserAgreement(this);
		}
		runAppCounter();

		UsageTracker.getInstance(this).trackPageView("MainActivity");
	}

	private void setMenuItems() {
		rbmView.setMenuItems(R.menu.drawer_menu);
	}

	/**
	 * Users with no initial effort go to the setup screen first. Only the training path is started
	 * for a result, and onActivityResult reacts to that alone.
	 */
	private void startTraining() {
		if (mAppModel.hasInitialEffort()) {
			// The request code must match the check in onActivityResult.
			showActivityForResult(TrainingActivity.class,
					ACTIVITY_TRAINING, null);
		} else {
			showActivity(InitialSetupActivity.class, null);
		}	
	}


	/**
	 * Handles three menu ids and ignores any other. Each handled choice also sends a usage event
	 * under "MenuSlide"/"Selection".
	 */
	@Override
	public void RibbonMenuItemClick(int itemId) {
		Logcat.Log(TAG, "Menu Clicked " + itemId);
		if (itemId == R.id.menu_header_invite_friends) {
			shareApp();
			UsageTracker.getInstance(this).trackEvent("MenuSlide",
					"Selection", "Invite Friends", 0);
		} else if (itemId == R.id.menu_header_reminders) {
			showActivity(ReminderActivity.class, null);
			UsageTracker.getInstance(this).trackEvent("MenuSlide",
					"Selection", "ReminderActivity", 0);
		} else if (itemId == R.id.menu_header_chart) {
			showActivity(ChartActivity.class, null);
			UsageTracker.getInstance(this).trackEvent("MenuSlide",
					"Selection", "Chart", 0);
		} 
	}

	/**
	 * Copies the first five entries of the last exercise set into the five text views and ignores
	 * any further entries. Afterwards it re-parses the current text of every view as HTML, whether
	 * or not training has started, so markup in the values or in the layout text is rendered.
	 */
	private void updateTrainingPlan() {
		if (mExerciseModel.hasStartedTraining()) {
			ExerciseSetModel exerciseSet = mExerciseModel.getLastExerciseSet();
			for (int i = 0; i < exerciseSet.getExerciseList().size(); i++) {
				switch (i) {
				case 0:
					mExercise1.setText(String.valueOf(exerciseSet.getExerciseList().get(i)));
					break;
				case 1:
					mExercise2.setText(String.valueOf(exerciseSet.getExerciseList().get(i)));
					break;
				case 2:
					mExercise3.setText(String.valueOf(exerciseSet.getExerciseList().get(i)));
					break;
				case 3:
					mExercise4.setText(String.valueOf(exerciseSet.getExerciseList().get(i)));
					break;
				case 4:
					mExercise5.setText(String.valueOf(exerciseSet.getExerciseList().get(i)));
					break;
				}
			}
			// Concatenating with an empty string turns the total into text.
			mExerciseTotal.setText("" + exerciseSet.getTotalExercise());
		}
		mExercise1.setText(Html.fromHtml(mExercise1.getText().toString()));
		mExercise2.setText(Html.fromHtml(mExercise2.getText().toString()));
		mExercise3.setText(Html.fromHtml(mExercise3.getText().toString()));
		mExercise4.setText(Html.fromHtml(mExercise4.getText().toString()));
		mExercise5.setText(Html.fromHtml(mExercise5.getText().toString()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK from the training request is handled. Any other request code or result
		// leaves the screen unchanged.
		if (requestCode == ACTIVITY_TRAINING
				&& resultCode == RESULT_OK) {
			Logcat.Log(TAG, "Finished Training");
			if (!isUserPremium(this)) {
				showInterestialAd();
			}
			if (mExerciseModel.hasStartedTraining()) {
				ExerciseSetModel exerciseSet = mExerciseModel.getLastExerciseSet();
				String title = getString(R.string.socialize_share_training_completed_title);
				// Example: with a total of 50, the placeholder becomes "50" followed by a space
				// and the short app name in lower case.
				if (title.contains("--count--")) {
					title = title.replace("--count--", exerciseSet.getTotalExercise() + " " + getString(R.string.app_name_short).toLowerCase());
				}
				
				String body = getString(R.string.socialize_share_training_completed_body);
				if (body.contains("--appname--")) {
					body = body.replace("--appname--", getString(R.string.app_name));
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here means data saved while another screen was in front shows up when the user
		// returns.
		mAppModel = getSavedApplicationModel(this);
		mExerciseModel = mAppModel.getExerciseModel();
		updateTrainingPlan();
		long now = System.currentTimeMillis();

		// Ads are refreshed only if more than a minute has passed since the last timed request.
		if (now - mLastAdTimestamp > Utils.MINUTE_MILLIS) {
			runAd();
		}
	}

	/**
	 * Schedules an ad request with no delay and then every 90000 ms (90 s). TimerTask runs on the
	 * timer's background thread, so the request is posted to the UI thread, because it touches
	 * views.
	 */
	private void runAd() {
		autoUpdate = new Timer();
		autoUpdate.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						Logcat.LogError(TAG, "Running Timer");
						mLastAdTimestamp = System.currentTimeMillis();
						requestAd(mParentAdView, false);
					}
				});
			}
		}, 0, 90000L);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// autoUpdate is still null if onResume never reached runAd.
		if (autoUpdate != null) {
			autoUpdate.cancel();
		}
	}

	@Override
	protected void onDialogYesPressed(int dialogId) {
		// The rating prompt comes from runAppCounter.
		if (dialogId == DIALOG_RATE_APP) {
			searchMarket(getPackageName());
		} else if (dialogId == DIALOG_USER_AGREEMENT) {
			// Storing acceptance and then rerunning the counter lets the rating prompt follow in
			// the same session.
			PreferencesHelper.setHasAcceptedUserAgreement(this, true);
			runAppCounter();
		}
	}

	@Override
	protected void onDialogNoPressed(int dialogId) {
		if (dialogId == DIALOG_USER_AGREEMENT) {
			// Declining the agreement closes the home screen.
			finish();
		}
	}

	public void onHeaderPressed() {
		rbmView.toggleMenu();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key toggles the ribbon and returns true, so the event goes no further.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (rbmView != null)
				rbmView.toggleMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// BaseActivity gets the first chance at the back press. After that, an open menu is
		// closed. Otherwise the activity finishes, and a non-premium user first sees an
		// interstitial at most once per 43200000 ms (12 h); the time of the last one is kept in
		// preferences, so the limit holds across launches.
		if (!onBackPressComsumed()) {
			if (rbmView.isMenuVisible())
				rbmView.hideMenu();
			else {
				if (!isUserPremium(this)) {
					long timestamp = PreferencesHelper
							.getAppBrainTimestamp(this);
					if (System.currentTimeMillis() - timestamp > 43200000) {
						AppBrain.getAds().showInterstitial(this);
						PreferencesHelper.setAppBrainTimestamp(this,
								System.currentTimeMillis());
					}
				}
				finish();
			}
		}
	}

	/**
	 * When premium status changes, the ad slot is requested again and the menu items are rebuilt.
	 */
	@Override
	public void onPremiumStatusChanged() {
		requestAd(mParentAdView, false);
		setMenuItems();
	}

	/**
	 * Reads both launch counters, decides on the rating prompt, and then increments and stores
	 * both counters on every call. Example: a stored count of 5 shows no prompt and stores 6; on
	 * the next call 6 > 5, so the prompt appears, and it keeps appearing while the rated flag is
	 * unset.
	 */
	private void runAppCounter() {
		int counter = PreferencesHelper.getLaunchCounter(this);
		int counterPregnancy = PreferencesHelper.getLaunchCounterPregnancy(this);
		if (counter > 5
				&& !PreferencesHelper.hasRatedAppDialog(this)) {
			showYesNoDialog(DIALOG_RATE_APP,
					getString(R.string.rate_app_title),
					getString(R.string.rate_app_body),
					getString(R.string.rate_app), null);
		} else if (counterPregnancy > 0) {
			PreferencesHelper.hasShownPregnancyDialog(this);
		}
		counter++;
		PreferencesHelper.addLaunchCounter(this, counter);
		counterPregnancy++;
		PreferencesHelper.addLaunchCounterPregnancy(this, counterPregnancy);
	}
}
