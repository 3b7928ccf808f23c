package com.obbetix.fitnessgym;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obbetix.fitnessgym.model.ApplicationModel;
import com.obbetix.fitnessgym.model.ExerciseSetModel;

/**
 * Asks how many repetitions the user can do in one go and lays day 1 of the plan from it.
 */
public class InitialSetupActivity extends BaseActivity {

	private static final int SETS_PER_DAY = 5;

	private EditText mEffort;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableTitleBar();
		setContentView(R.layout.initial_setup);

		mEffort = (EditText) findViewById(R.id.initial_setup_effort);
		findViewById(R.id.initial_setup_btn_save).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onSave();
			}
		});
	}

	private void onSave() {
		int effort = readWholeNumber(mEffort);
		if (effort <= 0) {
			showToastMessage(getString(R.string.invalid_number), Toast.LENGTH_SHORT);
			return;
		}
		ApplicationModel appModel = getSavedApplicationModel(this);
		appModel.setInitialEffort(effort);
		// Day 1 starts at half of the user's best, and never below one repetition a set.
		ExerciseSetModel exerciseSet = new ExerciseSetModel();
		for (int i = 0; i < SETS_PER_DAY; i++) {
			exerciseSet.addExercise(Math.max(1, effort / 2));
		}
		appModel.getExerciseModel().addExerciseSet(1, exerciseSet);
		saveApplicationModel(this, appModel);
		finish();
	}

	/**
	 * The field's whole number, or 0 when it is empty or not a number.
	 */
	static int readWholeNumber(EditText field) {
		try {
			return Integer.parseInt(field.getText().toString().trim());
		} catch (NumberFormatException ex) {
			return 0;
		}
	}
}
