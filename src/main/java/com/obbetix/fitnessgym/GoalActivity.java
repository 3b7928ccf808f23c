/*
 * Loads the saved model once in onCreate and prefills the field only when a goal has been set;
 * saving writes the goal into that same model instance, persists it and closes the screen.
 */
package com.obbetix.fitnessgym;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obbetix.fitnessgym.model.ApplicationModel;

/**
 * Shows and stores the user's goal.
 */
public class GoalActivity extends BaseActivity {

	private ApplicationModel mAppModel;
	private EditText mGoal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableTitleBar();
		setContentView(R.layout.goal);

		mAppModel = getSavedApplicationModel(this);
		mGoal = (EditText) findViewById(R.id.goal_value);
		if (mAppModel.hasSetGoal()) {
			mGoal.setText(String.valueOf(mAppModel.getGoal()));
		}
		findViewById(R.id.goal_btn_save).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onSave();
			}
		});
	}

	private void onSave() {
		// readWholeNumber gives 0 for empty or non-numeric text, so this one check refuses those
		// along with zero and negatives; a refused goal keeps the screen open and saves nothing.
		int goal = InitialSetupActivity.readWholeNumber(mGoal);
		if (goal <= 0) {
			showToastMessage(getString(R.string.invalid_number), Toast.LENGTH_SHORT);
			return;
		}
		mAppModel.setGoal(goal);
		saveApplicationModel(this, mAppModel);
		showToastMessage(getString(R.string.done), Toast.LENGTH_SHORT);
		finish();
	}
}
