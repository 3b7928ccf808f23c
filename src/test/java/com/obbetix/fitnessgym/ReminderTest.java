/*
 * Covers the reminder screen and the alarm path behind it: picking a time and days, saving the
 * choice with the next alarm time, the service that notifies at the alarm minute and schedules the
 * next alarm a day on, cancelling when reminders are off, and the receivers that hold a wake lock
 * until the service is destroyed. Tests write the saved model and stored alarm timestamp directly,
 * run the service once through Robolectric, then read notifications, scheduled alarms and
 * preferences from shadows.
 */
package com.obbetix.fitnessgym;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import com.obbetix.fitnessgym.broadcast_receiver.ReminderAlarmReceiver;
import com.obbetix.fitnessgym.model.ApplicationModel;
import com.obbetix.fitnessgym.model.ReminderModel;
import com.obbetix.fitnessgym.service.ReminderService;
import com.obbetix.fitnessgym.utils.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Calendar;
import java.util.List;

import static com.obbetix.fitnessgym.Fixtures.click;
import static com.obbetix.fitnessgym.Fixtures.idle;
import static com.obbetix.fitnessgym.Fixtures.nextStarted;
import static com.obbetix.fitnessgym.Fixtures.set;
import static com.obbetix.fitnessgym.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	/**
	 * One day in milliseconds: 24 * 60 * 60 * 1000.
	 */
	private static final long DAY = 86400000L;

	private final Application app = RuntimeEnvironment.getApplication();

	private ReminderActivity open() {
		return Robolectric.buildActivity(ReminderActivity.class).setup().get();
	}

	private void pickTime(ReminderActivity screen, int hour, int minute) {
		click(screen, R.id.reminder_btn_time);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// updateTime followed by the positive button acts like the user setting the dials and
		// pressing OK.
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void timePickerChoiceShowsOnTheTimeButton() {
		ReminderActivity screen = open();
		// An unsaved reminder shows 09:00; hours and minutes are zero-padded, so 7:05 shows as
		// 07:05.
		assertEquals("09:00", text(screen, R.id.reminder_btn_time));
		pickTime(screen, 7, 5);
		assertEquals("07:05", text(screen, R.id.reminder_btn_time));
	}

	@Test
	public void daysDialogOkWritesAllSevenDaysAndCancelChangesNone() {
		ReminderActivity screen = open();
		// The unsaved days are Monday to Thursday, joined by three spaces.
		assertEquals("Mon   Tue   Wed   Thu", text(screen, R.id.reminder_btn_days));

		// The same edits run twice: cancel must discard them, then OK must apply them, so the
		// result shows one change only, Monday off and Sunday on.
		for (int button : new int[] { R.id.reminder_btn_cancel, R.id.reminder_btn_ok }) {
			click(screen, R.id.reminder_btn_days);
			Dialog days = ShadowDialog.getLatestDialog();
			((CheckBox) days.findViewById(R.id.reminder_check_monday)).setChecked(false);
			((CheckBox) days.findViewById(R.id.reminder_check_sunday)).setChecked(true);
			days.findViewById(button).performClick();
			// Either button closes the dialog.
			assertFalse(days.isShowing());
		}
		assertEquals("Tue   Wed   Thu   Sun", text(screen, R.id.reminder_btn_days));
	}

	@Test
	public void saveStoresTheChoiceAndTheNextAlarmThenStartsTheService() {
		ReminderActivity screen = open();
		// A fresh screen starts with reminders on, so this one click saves them off; the second
		// screen opens with off and its click turns them back on.
		click(screen, R.id.reminder_toggle_btn);
		pickTime(screen, 0, 0);
		click(screen, R.id.reminder_btn_ok);

		assertTrue(screen.isFinishing());
		assertEquals(ReminderService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		ReminderModel saved = BaseActivity.getSavedApplicationModel(app).getReminderModel();
		assertTrue(saved.hasBeenChosen());
		assertFalse(saved.isReminderEnabled());
		assertEquals(0, saved.getReminderHour());
		// Monday is one of the default days and stays enabled after saving.
		assertTrue(saved.isCalendarDayEnabled(Calendar.MONDAY));
		// 00:00 has passed today, so the alarm is tomorrow's
		assertAlarmAt(1, 0, 0);

		ReminderActivity again = open();
		click(again, R.id.reminder_toggle_btn);
		pickTime(again, 23, 59);
		click(again, R.id.reminder_btn_ok);
		assertTrue(BaseActivity.getSavedApplicationModel(app).getReminderModel().isReminderEnabled());
		// A time still ahead today gives an alarm later today.
		assertAlarmAt(0, 23, 59);
	}

	private void assertAlarmAt(int daysFromToday, int hour, int minute) {
		// Compares day of year, hour and minute only, so seconds and milliseconds do not matter.
		Calendar alarm = Calendar.getInstance();
		alarm.setTimeInMillis(PreferencesHelper.getAlarmTimestamp(app));
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, daysFromToday);
		assertEquals(day.get(Calendar.DAY_OF_YEAR), alarm.get(Calendar.DAY_OF_YEAR));
		assertEquals(hour, alarm.get(Calendar.HOUR_OF_DAY));
		assertEquals(minute, alarm.get(Calendar.MINUTE));
	}

	/** Saves reminders at the current minute, with today enabled or not, and the alarm saved for now. */
	private void saveReminderNow(boolean enabled, boolean todayEnabled) {
		Calendar now = Calendar.getInstance();
		ApplicationModel model = new ApplicationModel();
		// Effort 6 and a day-1 set of five parts of 3 give a total of 15, which the notification
		// text is checked for.
		model.setInitialEffort(6);
		model.getExerciseModel().addExerciseSet(1, set(3, 3, 3, 3, 3));
		ReminderModel reminder = model.getReminderModel();
		reminder.setReminderHour(now.get(Calendar.HOUR_OF_DAY));
		reminder.setReminderMinute(now.get(Calendar.MINUTE));
		reminder.setReminderEnabled(enabled);
		// Only today's weekday is set, to enabled or not, so that alone decides whether the
		// service notifies.
		reminder.addCalendarHash(now.get(Calendar.DAY_OF_WEEK), todayEnabled);
		BaseActivity.saveApplicationModel(app, model);
		// Storing the alarm as now puts the service run inside the minute it checks.
		PreferencesHelper.setAlarmTimestamp(app, now.getTimeInMillis());
	}

	private ServiceController<ReminderService> runService() {
		// Creates the service and delivers one start command with flags 0 and start id 1.
		return Robolectric.buildService(ReminderService.class).create().startCommand(0, 1);
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	private AlarmManager alarms() {
		return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	}

	private void assertNextAlarmAboutADayAway() {
		long next = PreferencesHelper.getAlarmTimestamp(app);
		// Accepts two minutes either side of now plus a day, allowing for the time the test itself
		// takes.
		assertTrue(Math.abs(next - (System.currentTimeMillis() + DAY)) < 120000);
		// The next alarm must also be scheduled with the alarm service, not only stored in
		// preferences.
		assertNotNull(shadowOf(alarms()).peekNextScheduledAlarm());
	}

	@Test
	public void atTheAlarmMinuteTheServiceNotifiesAndTheTapStartsTraining() {
		saveReminderNow(true, true);
		runService();

		assertEquals(1, notifications().size());
		Notification notification = notifications().get(0);
		String body = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		// The body must name the exercise and the set total 15; passing body as the message shows
		// it if the check fails.
		assertTrue(body, body.contains(app.getString(R.string.app_exercise_lc)) && body.contains("15"));
		assertNextAlarmAboutADayAway();

		// The tap's saved intent, opened by the home screen, must lead straight to training.
		Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
		MainActivity home = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
		assertEquals(TrainingActivity.class.getName(), nextStarted(home).getComponent().getClassName());
	}

	@Test
	public void remindersOffCancelTheAlarmAndStopTheService() {
		saveReminderNow(false, true);
		// An alarm is scheduled first so the test can see the service cancel it.
		alarms().set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DAY, PendingIntent.getBroadcast(
				app, 0, new Intent(app, ReminderAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
		ReminderService service = runService().get();

		// Reminders off: the scheduled alarm is gone, the service stopped itself and nothing was
		// posted.
		assertNull(shadowOf(alarms()).peekNextScheduledAlarm());
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void withoutANotificationTheNextAlarmIsTheNextReminderTime() {
		// today not enabled: tomorrow at the reminder time
		saveReminderNow(true, false);
		runService();
		assertTrue(notifications().isEmpty());
		assertNextAlarmAboutADayAway();

		// a stale alarm outside the minute window: the next 00:00 to come, which is tomorrow's
		saveReminderNow(true, true);
		ApplicationModel model = BaseActivity.getSavedApplicationModel(app);
		model.getReminderModel().setReminderHour(0);
		model.getReminderModel().setReminderMinute(0);
		BaseActivity.saveApplicationModel(app, model);
		// Three days and three hours back puts the stored alarm well outside the minute window, so
		// no notification is posted and the next alarm comes from the 00:00 reminder time.
		PreferencesHelper.setAlarmTimestamp(app, System.currentTimeMillis() - 3 * DAY - 3 * 3600000L);
		runService();
		assertTrue(notifications().isEmpty());
		assertAlarmAt(1, 0, 0);
	}

	@Test
	public void bootAndAlarmReceiversHoldTheWakeLockAndStartTheService() {
		// The boot broadcast and an explicit alarm broadcast take the same path: take the wake
		// lock, then start the service.
		for (Intent broadcast : new Intent[] { new Intent(Intent.ACTION_BOOT_COMPLETED),
				new Intent(app, ReminderAlarmReceiver.class) }) {
			app.sendBroadcast(broadcast);
			idle();
			assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
			assertEquals(ReminderService.class.getName(),
					shadowOf(app).getNextStartedService().getComponent().getClassName());
			// Destroying the service must release the lock the receiver took, so each round starts
			// with it released.
			Robolectric.buildService(ReminderService.class).create().destroy();
			assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		}
	}
}
