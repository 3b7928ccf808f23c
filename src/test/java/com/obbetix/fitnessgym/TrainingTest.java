/*
 * Follows a fresh install from the home screen through initial setup and one training day back to
 * the home numbers, and checks setup's input rules, how the difficulty answer sets the next day's
 * parts, and that leaving training by back saves nothing. Models are saved straight through
 * BaseActivity so each test starts from a known due set.
 */
package com.obbetix.fitnessgym;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.obbetix.fitnessgym.model.ApplicationModel;
import com.obbetix.fitnessgym.model.ExerciseModel;
import com.obbetix.fitnessgym.model.ExerciseSetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.obbetix.fitnessgym.Fixtures.click;
import static com.obbetix.fitnessgym.Fixtures.homeNumbers;
import static com.obbetix.fitnessgym.Fixtures.idle;
import static com.obbetix.fitnessgym.Fixtures.nextStarted;
import static com.obbetix.fitnessgym.Fixtures.set;
import static com.obbetix.fitnessgym.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private InitialSetupActivity setup(String effort) {
		InitialSetupActivity screen = Robolectric.buildActivity(InitialSetupActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.initial_setup_effort)).setText(effort);
		click(screen, R.id.initial_setup_btn_save);
		return screen;
	}

	/** Saves a model whose set due is day 1 with these repetitions. */
	private void saveDayOne(int... repetitions) {
		ApplicationModel model = new ApplicationModel();
		// The effort is twice the first count, matching what setup would store for such a day 1.
		model.setInitialEffort(repetitions[0] * 2);
		model.getExerciseModel().addExerciseSet(1, set(repetitions));
		BaseActivity.saveApplicationModel(app, model);
	}

	/** Does every part of the due set and answers how it went with the dialog's item. */
	private TrainingActivity train(Intent intent, int difficultyItem) {
		TrainingActivity training = Robolectric.buildActivity(TrainingActivity.class, intent).setup().get();
		// Five taps go through all five parts; the fifth opens the difficulty dialog.
		for (int i = 0; i < 5; i++) {
			click(training, R.id.training_btn_done);
		}
		// clickOnItem picks the item at that position: 0 easy, 1 right, 2 hard, in
		// TrainingActivity's order.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(difficultyItem);
		idle();
		return training;
	}

	@Test
	public void aFreshAppGoesFromSetupThroughTrainingToDayTwo() {
		ActivityController<MainActivity> homeController = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity home = homeController.get();
		click(home, R.id.btn_start_training);
		Intent setupIntent = nextStarted(home);
		assertEquals(InitialSetupActivity.class.getName(), setupIntent.getComponent().getClassName());
		// Effort 11 gives 11 / 2 = 5 per part by integer division, so home shows 5 five times and
		// a total of 25.
		assertTrue(setup("11").isFinishing());
		// Pausing and resuming the home screen makes it redisplay after setup saved the new set.
		homeController.pause().resume();
		assertEquals("5 5 5 5 5 = 25", homeNumbers(home));

		click(home, R.id.btn_start_training);
		ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(TrainingActivity.class.getName(), started.intent.getComponent().getClassName());
		// Training is started for a result with request code 2.
		assertEquals(2, started.requestCode);
		TrainingActivity training = Robolectric.buildActivity(TrainingActivity.class, started.intent).setup().get();
		assertEquals("Set 1 of 5", text(training, R.id.training_set_label));
		assertEquals("5", text(training, R.id.training_repetitions));
		click(training, R.id.training_btn_done);
		assertEquals("Set 2 of 5", text(training, R.id.training_set_label));
		// train builds a new activity from the same intent, which reloads day 1 from its first
		// part; the earlier screen's single tap saved nothing.
		training = train(started.intent, 1);
		assertTrue(training.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(training).getResultCode());

		// After RESULT_OK and a resume, home shows day 2: a right answer adds 1, so each 5 becomes
		// 6 and the total 30.
		shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
		homeController.pause().resume();
		assertEquals("6 6 6 6 6 = 30", homeNumbers(home));
	}

	@Test
	public void setupTakesHalfOfAWholeNumberAboveZeroAndRefusesTheRest() {
		for (String refused : new String[] { "", "0" }) {
			assertFalse(setup(refused).isFinishing());
			assertEquals(app.getString(R.string.invalid_number), ShadowToast.getTextOfLatestToast());
			assertFalse(BaseActivity.getSavedApplicationModel(app).hasInitialEffort());
		}
		// Effort 1 halves to 0, which Math.max lifts to 1 for each of the five parts.
		setup("1");
		ApplicationModel saved = BaseActivity.getSavedApplicationModel(app);
		assertEquals(1, saved.getInitialEffort());
		assertEquals("1-1-1-1-1", saved.getExerciseModel().getLastExerciseSet().getExcerciseSetsFormatted());
	}

	@Test
	public void nextSetGrowsByTwoAfterEasyByOneAfterRightAndStaysAfterHard() {
		int[] difficulties = { ExerciseSetModel.DIFFICULTY_EASY, ExerciseSetModel.DIFFICULTY_RIGHT,
				ExerciseSetModel.DIFFICULTY_HARD };
		// Day 1 of 4-3-4-3-4 grows by 2, 1 and 0 per part for items 0, 1 and 2.
		String[] nextSets = { "6-5-6-5-6", "5-4-5-4-5", "4-3-4-3-4" };
		for (int item = 0; item < 3; item++) {
			// Each round saves a new model, so the count starts again at one set.
			saveDayOne(4, 3, 4, 3, 4);
			train(new Intent(app, TrainingActivity.class), item);

			ExerciseModel saved = BaseActivity.getSavedApplicationModel(app).getExerciseModel();
			// Completing day 1 appends day 2, making two sets.
			assertEquals(2, saved.getTotalSets());
			ExerciseSetModel done = saved.getExerciseSet().get(1);
			assertTrue(done.isCompleted());
			assertEquals(difficulties[item], done.getDifficulty());
			assertTrue(System.currentTimeMillis() - done.getTimestamp() < 60000);
			assertEquals(nextSets[item], saved.getLastExerciseSet().getExcerciseSetsFormatted());
			assertFalse(saved.getLastExerciseSet().isCompleted());
		}
	}

	@Test
	public void backDuringTrainingAsksAndYesLeavesWithoutSaving() {
		saveDayOne(4, 4, 4, 4, 4);
		TrainingActivity training = Robolectric.buildActivity(TrainingActivity.class).setup().get();
		// One part is done before back, so after no the label must still read set 2.
		click(training, R.id.training_btn_done);

		training.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// No keeps the screen open at the same part.
		assertFalse(training.isFinishing());
		assertEquals("Set 2 of 5", text(training, R.id.training_set_label));

		training.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(training.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(training).getResultCode());
		ExerciseModel saved = BaseActivity.getSavedApplicationModel(app).getExerciseModel();
		// Yes leaves with RESULT_CANCELED and the stored model unchanged: still one set, not
		// completed.
		assertEquals(1, saved.getTotalSets());
		assertFalse(saved.getLastExerciseSet().isCompleted());
	}
}
