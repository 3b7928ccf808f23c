/*
 * Builds the chart history from the saved model: each exercise set marked completed becomes one
 * row of its formatted parts and its total, in the iteration order of the set map's values, and
 * the list goes to the chart adapter.
 */
package com.obbetix.fitnessgym;

import android.os.Bundle;
import android.widget.ListView;

import com.obbetix.fitnessgym.model.ChartHistoryData;
import com.obbetix.fitnessgym.model.ExerciseSetModel;
import com.obbetix.fitnessgym.ui.ChartHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the completed sets, oldest first; the set still due is left out.
 */
public class ChartActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableTitleBar();
		setContentView(R.layout.chart);

		List<ChartHistoryData> history = new ArrayList<ChartHistoryData>();
		for (ExerciseSetModel exerciseSet : getSavedApplicationModel(this).getExerciseModel()
				.getExerciseSet().values()) {
			// The set still due is not yet completed, so it is left out; with nothing completed
			// the adapter gets an empty list.
			if (exerciseSet.isCompleted()) {
				history.add(new ChartHistoryData(exerciseSet.getExcerciseSetsFormatted(),
						exerciseSet.getTotalExercise()));
			}
		}
		ListView list = (ListView) findViewById(R.id.chart_list);
		list.setAdapter(new ChartHistoryAdapter(this, history));
	}
}
