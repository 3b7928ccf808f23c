/*
 * Takes the last set of the saved model as the one due and steps mCurrentSet through its list, one
 * repetition count per tap. After the last part a dialog asks for the difficulty, and completeSet
 * marks the set, appends the next day's set and saves the whole model before finishing with
 * RESULT_OK. Back asks first and, on yes, finishes with RESULT_CANCELED without saving, so the due
 * set stays uncompleted.
 */
package com.obbetix.fitnessgym;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obbetix.fitnessgym.model.ApplicationModel;
import com.obbetix.fitnessgym.model.ExerciseModel;
import com.obbetix.fitnessgym.model.ExerciseSetModel;

/**
 * Walks the user through the set that is due, one of its five parts at a time, then asks how it
 * went and plans the next day from the answer.
 */
public class TrainingActivity extends BaseActivity {

	/**
	 * Indexed by the dialog item's position, so its order must match the training_difficulties
	 * array: item 0 easy, 1 right, 2 hard.
	 */
	private static final int[] DIFFICULTIES = { ExerciseSetModel.DIFFICULTY_EASY,
			ExerciseSetModel.DIFFICULTY_RIGHT, ExerciseSetModel.DIFFICULTY_HARD };

	private ApplicationModel mAppModel;
	private ExerciseSetModel mExerciseSet;
	/**
	 * Zero-based index of the part on screen; the label shows it plus one, as "Set 1 of 5".
	 */
	private int mCurrentSet = 0;

	private TextView mSetLabel;
	private TextView mRepetitions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableTitleBar();
		setContentView(R.layout.training);

		mAppModel = getSavedApplicationModel(this);
		mExerciseSet = mAppModel.getExerciseModel().getLastExerciseSet();

		mSetLabel = (TextView) findViewById(R.id.training_set_label);
		mRepetitions = (TextView) findViewById(R.id.training_repetitions);
		findViewById(R.id.training_btn_done).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onSetDone();
			}
		});
		showCurrentSet();
	}

	private void showCurrentSet() {
		mSetLabel.setText(getString(R.string.training_set, mCurrentSet + 1,
				mExerciseSet.getExerciseList().size()));
		mRepetitions.setText(String.valueOf(mExerciseSet.getExerciseList().get(mCurrentSet)));
	}

	private void onSetDone() {
		// Incrementing before the check matters: with five parts the fifth tap makes it 5, which
		// is not below the size, so the dialog opens instead of reading past the list.
		mCurrentSet++;
		if (mCurrentSet < mExerciseSet.getExerciseList().size()) {
			showCurrentSet();
		} else {
			// setCancelable(false) means the dialog cannot be dismissed without choosing an item,
			// so the set is completed only with an answer.
			new AlertDialog.Builder(this).setTitle(R.string.training_how_was_it)
					.setItems(R.array.training_difficulties, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							completeSet(DIFFICULTIES[which]);
						}
					}).setCancelable(false).show();
		}
	}

	/**
	 * Each part of the next day's set grows by 2 after an easy day, by 1 after a right one, and
	 * stays after a hard one.
	 */
	private void completeSet(int difficulty) {
		mExerciseSet.setDifficulty(difficulty);
		mExerciseSet.setCompleted(true);
		mExerciseSet.setTimestamp(System.currentTimeMillis());

		// Example: parts 4-3-4-3-4 marked easy give 6-5-6-5-6, right gives 5-4-5-4-5 and hard
		// gives 4-3-4-3-4 again.
		int increase = mExerciseSet.wasEasy() ? 2 : (mExerciseSet.wasRight() ? 1 : 0);
		ExerciseSetModel nextSet = new ExerciseSetModel();
		for (Integer repetitions : mExerciseSet.getExerciseList()) {
			nextSet.addExercise(repetitions + increase);
		}
		ExerciseModel exerciseModel = mAppModel.getExerciseModel();
		// Keyed one past the current total, so the new set becomes the last one, which the next
		// training reads as due.
		exerciseModel.addExerciseSet(exerciseModel.getTotalSets() + 1, nextSet);
		saveApplicationModel(this, mAppModel);

		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		showYesNoDialog(DIALOG_EXIT_TRAINING, getString(R.string.training_exit_title),
				getString(R.string.training_exit_body), getString(R.string.yes),
				getString(R.string.no));
	}

	@Override
	protected void onDialogYesPressed(int dialogId) {
		if (dialogId == DIALOG_EXIT_TRAINING) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}
}
