/*
 * Helpers the Robolectric screen tests share: building a set from repetition counts, reading a
 * view's text, clicking a view and then draining the main looper, and taking the next activity an
 * activity started.
 */
package com.obbetix.fitnessgym;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obbetix.fitnessgym.model.ExerciseSetModel;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers shared by the screen tests. */
final class Fixtures {

	private Fixtures() {
	}

	static ExerciseSetModel set(int... repetitions) {
		ExerciseSetModel exerciseSet = new ExerciseSetModel();
		for (int repetition : repetitions) {
			exerciseSet.addExercise(repetition);
		}
		return exerciseSet;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Joins the home screen's five part labels and its total, as "5 5 5 5 5 = 25", so one
	 * assertion covers all six views.
	 */
	static String homeNumbers(Activity home) {
		return text(home, R.id.exercise_set1) + " " + text(home, R.id.exercise_set2) + " "
				+ text(home, R.id.exercise_set3) + " " + text(home, R.id.exercise_set4) + " "
				+ text(home, R.id.exercise_set5) + " = " + text(home, R.id.exercise_set_total);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling after the click runs whatever the click posted to the main thread before the
		// caller checks results.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
