/*
 * Screen for editing the reminder: time of day, enabled weekdays and an on/off toggle. Picking a
 * time or confirming the days dialog writes straight into the in-memory ApplicationModel's
 * reminder model. Only Save computes the next alarm timestamp, writes the model back and starts
 * ReminderService. Cancel finishes without calling saveApplicationModel.
 */
package com.obbetix.fitnessgym;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.obbetix.fitnessgym.model.ApplicationModel;
import com.obbetix.fitnessgym.service.ReminderService;
import com.obbetix.fitnessgym.utils.Logcat;
import com.obbetix.fitnessgym.utils.PreferencesHelper;
import com.obbetix.fitnessgym.utils.UsageTracker;
import com.obbetix.fitnessgym.utils.Utils;

import java.util.Calendar;

public class ReminderActivity extends BaseActivity {
	private static final String TAG = "ReminderActivity";

	/**
	 * Used with showDialog and matched in onCreateDialog.
	 */
	private static final int TIME_DIALOG_ID = 1;
	private static final int DAYS_DIALOG_ID = 2;

	private ApplicationModel mAppModel;

	private Button mBtnTime;
	private Button mBtnDays;
	private ToggleButton mToggleBtn;

	/**
	 * The hour holds 0–23 from the picker's hourOfDay and the minute holds 0–59. Both are replaced
	 * in onCreate by the stored values.
	 */
	private int mReminderHour = 0;
	private int mReminderMinute = 0;

	// the callback received when the user "sets" the time in the dialog
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		// Updates the fields and the in-memory reminder model only. Nothing is stored until
		// onSave.
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mReminderHour = hourOfDay;
			mReminderMinute = minute;

			mAppModel.getReminderModel().setReminderHour(mReminderHour);
			mAppModel.getReminderModel().setReminderMinute(mReminderMinute);

			updateTimeDisplay();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableTitleBar();
		setContentView(R.layout.reminder);

		mAppModel = getSavedApplicationModel(this);

		mBtnTime = (Button) findViewById(R.id.reminder_btn_time);
		mBtnDays = (Button) findViewById(R.id.reminder_btn_days);
		mToggleBtn = (ToggleButton) findViewById(R.id.reminder_toggle_btn);
		// A previous choice restores its stored state. With none, the toggle starts on.
		if (mAppModel.getReminderModel().hasBeenChosen()) {
			mToggleBtn.setChecked(mAppModel.getReminderModel()
					.isReminderEnabled());
		} else {
			mToggleBtn.setChecked(true);
		}

		// get the stored reminder time
		mReminderHour = mAppModel.getReminderModel().getReminderHour();
		mReminderMinute = mAppModel.getReminderModel().getReminderMinute();

		// display the current time and days
		updateTimeDisplay();
		updateDaysDisplay();

		// add a click listener to the button
		mBtnTime.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A managed dialog: onCreateDialog builds it on the first show, and the activity
				// reuses that instance on later shows.
				showDialog(TIME_DIALOG_ID);
			}
		});

		// add a click listener to the button
		mBtnDays.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDaysDialog();
			}
		});

		RelativeLayout btnSave;
		RelativeLayout btnCancel;
		btnSave = (RelativeLayout) findViewById(R.id.reminder_btn_ok);
		btnCancel = (RelativeLayout) findViewById(R.id.reminder_btn_cancel);
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onSave();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		UsageTracker.getInstance(this).trackPageView("ReminderActivity");
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Any id other than TIME_DIALOG_ID returns null.
		Dialog dialog = null;
		switch (id) {
		case TIME_DIALOG_ID:
			// The picker shows a 12-hour clock because of the final false argument, but the
			// callback still receives the hour as 0–23.
			dialog = new TimePickerDialog(this, mTimeSetListener,
					mReminderHour, mReminderMinute, false);
			break;
		}
		return dialog;
	}

	private void updateTimeDisplay() {
		// The text is built from the fields, not the model, as pad(hour), a colon, then
		// pad(minute).
		mBtnTime.setText(new StringBuilder().append(pad(mReminderHour))
				.append(":").append(pad(mReminderMinute)));
	}

	private void updateDaysDisplay() {
		// Checks the days in Monday-to-Sunday order, appends each enabled abbreviation followed by
		// three spaces, and trims the trailing gap. With no day enabled the button text is empty.
		StringBuilder sb = new StringBuilder();
		if (mAppModel.getReminderModel()
				.isCalendarDayEnabled(Calendar.MONDAY)) {
			sb.append(getString(R.string.monday_abr)).append("   ");
		}
		if (mAppModel.getReminderModel().isCalendarDayEnabled(
				Calendar.TUESDAY)) {
			sb.append(getString(R.string.tuesday_abr)).append("   ");
		}
		if (mAppModel.getReminderModel().isCalendarDayEnabled(
				Calendar.WEDNESDAY)) {
			sb.append(getString(R.string.wednesday_abr)).append("   ");
		}
		if (mAppModel.getReminderModel().isCalendarDayEnabled(
				Calendar.THURSDAY)) {
			sb.append(getString(R.string.thursday_abr)).append("   ");
		}
		if (mAppModel.getReminderModel().isCalendarDayEnabled(Calendar.FRIDAY)) {
			sb.append(getString(R.string.friday_abr)).append("   ");
		}
		if (mAppModel.getReminderModel().isCalendarDayEnabled(
				Calendar.SATURDAY)) {
			sb.append(getString(R.string.saturday_abr)).append("   ");
		}
		if (mAppModel.getReminderModel().isCalendarDayEnabled(Calendar.SUNDAY)) {
			sb.append(getString(R.string.sunday_abr)).append("   ");
		}
		mBtnDays.setText(sb.toString().trim());
	}

	private void onSave() {
		// Both calendars start at the current instant. Only the hour and minute of alarmCal are
		// replaced, so its seconds and milliseconds stay those of now and are carried into the
		// stored timestamp.
		Calendar calendar = Calendar.getInstance();
		Calendar alarmCal = Calendar.getInstance();

		alarmCal.set(Calendar.HOUR_OF_DAY, mReminderHour);
		alarmCal.set(Calendar.MINUTE, mReminderMinute);
		// A time equal to or earlier than now moves to the next day. For example, at 18:00 a
		// reminder set for 07:30 is stored as tomorrow 07:30 (+24 h). Across a daylight-saving
		// change this can land an hour off.
		if (alarmCal.getTimeInMillis() > calendar.getTimeInMillis()) {
			PreferencesHelper.setAlarmTimestamp(this,
					alarmCal.getTimeInMillis());
		} else {
			// Set next day
			long time = alarmCal.getTimeInMillis() + Utils.DAY_MILLIS;
			PreferencesHelper.setAlarmTimestamp(this, time);
		}

		Logcat.LogInfo(TAG, "Activate reminders " + mToggleBtn.isChecked());
		// The toggle state reaches the model only here, just before the model is saved.
		mAppModel.getReminderModel().setReminderEnabled(mToggleBtn.isChecked());
		saveApplicationModel(this, mAppModel);

		// The service starts only after both the alarm timestamp and the model have been stored.
		// It starts whether or not reminders are enabled.
		startService(new Intent(this, ReminderService.class));

		showToastMessage(getString(R.string.done), Toast.LENGTH_SHORT);
		finish();
	}

	/**
	 * Builds a new dialog on each call, with the checkboxes filled from the reminder model. OK
	 * writes all seven days back and refreshes the button text, while the cancel button just
	 * dismisses, leaving the model as it was.
	 */
	private void showDaysDialog() {
		final Dialog dialog = new Dialog(this, R.style.Theme_CustomDialogTheme);
		dialog.setContentView(R.layout.reminder_days_selection);

		RelativeLayout btnOk;
		RelativeLayout btnCancel;

		CheckBox checkMonday;
		CheckBox checkTuesday;
		CheckBox checkWednesday;
		CheckBox checkThursday;
		CheckBox checkFriday;
		CheckBox checkSaturday;
		CheckBox checkSunday;

		btnOk = (RelativeLayout) dialog.findViewById(R.id.reminder_btn_ok);
		btnCancel = (RelativeLayout) dialog
				.findViewById(R.id.reminder_btn_cancel);

		checkMonday = (CheckBox) dialog.findViewById(R.id.reminder_check_monday);
		checkTuesday = (CheckBox) dialog.findViewById(R.id.reminder_check_tuesday);
		checkWednesday = (CheckBox) dialog.findViewById(R.id.reminder_check_wednesday);
		checkThursday = (CheckBox) dialog.findViewById(R.id.reminder_check_thursday);
		checkFriday = (CheckBox) dialog.findViewById(R.id.reminder_check_friday);
		checkSaturday = (CheckBox) dialog.findViewById(R.id.reminder_check_saturday);
		checkSunday = (CheckBox) dialog.findViewById(R.id.reminder_check_sunday);

		checkMonday
				.setChecked(mAppModel.getReminderModel().isCalendarDayEnabled(
						Calendar.MONDAY));
		checkTuesday
				.setChecked(mAppModel.getReminderModel().isCalendarDayEnabled(
						Calendar.TUESDAY));
		checkWednesday
				.setChecked(mAppModel.getReminderModel().isCalendarDayEnabled(
						Calendar.WEDNESDAY));
		checkThursday
				.setChecked(mAppModel.getReminderModel().isCalendarDayEnabled(
						Calendar.THURSDAY));
		checkFriday.setChecked(mAppModel.getReminderModel()
				.isCalendarDayEnabled(Calendar.FRIDAY));
		checkSaturday.setChecked(mAppModel.getReminderModel()
				.isCalendarDayEnabled(Calendar.SATURDAY));
		checkSunday.setChecked(mAppModel.getReminderModel()
				.isCalendarDayEnabled(Calendar.SUNDAY));

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every one of the seven days is written, so unchecked days are stored as false
				// rather than left as they were.
				mAppModel.getReminderModel().addCalendarHash(Calendar.MONDAY,
						checkMonday.isChecked());
				mAppModel.getReminderModel().addCalendarHash(Calendar.TUESDAY,
						checkTuesday.isChecked());
				mAppModel.getReminderModel().addCalendarHash(
						Calendar.WEDNESDAY, checkWednesday.isChecked());
				mAppModel.getReminderModel().addCalendarHash(Calendar.THURSDAY,
						checkThursday.isChecked());
				mAppModel.getReminderModel().addCalendarHash(Calendar.FRIDAY,
						checkFriday.isChecked());
				mAppModel.getReminderModel().addCalendarHash(Calendar.SATURDAY,
						checkSaturday.isChecked());
				mAppModel.getReminderModel().addCalendarHash(Calendar.SUNDAY,
						checkSunday.isChecked());
				updateDaysDisplay();
				dialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}
}
