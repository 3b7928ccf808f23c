/*
 * Checks that the home buttons open the goal and chart screens, that the goal screen saves only a
 * whole number above zero and shows it on the next launch, and that the chart lists only completed
 * sets. Tests read and write the model through BaseActivity's saved model on the Robolectric
 * application.
 */
package com.obbetix.fitnessgym;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetix.fitnessgym.model.ApplicationModel;
import com.obbetix.fitnessgym.model.ExerciseSetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.obbetix.fitnessgym.Fixtures.click;
import static com.obbetix.fitnessgym.Fixtures.nextStarted;
import static com.obbetix.fitnessgym.Fixtures.set;
import static com.obbetix.fitnessgym.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoalAndChartTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void homeButtonsOpenGoalAndChart() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(home, R.id.btn_set_goal);
		// nextStarted takes the started intent off the queue, so the second check sees only the
		// chart launch.
		assertEquals(GoalActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		click(home, R.id.btn_chart);
		assertEquals(ChartActivity.class.getName(), nextStarted(home).getComponent().getClassName());
	}

	private GoalActivity saveGoal(String goal) {
		GoalActivity screen = Robolectric.buildActivity(GoalActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.goal_value)).setText(goal);
		// The click runs onSave at once, so isFinishing and the latest toast can be read right
		// after.
		click(screen, R.id.goal_btn_save);
		return screen;
	}

	@Test
	public void goalShowsTheSavedGoalAndStoresAWholeNumberAboveZero() {
		GoalActivity first = saveGoal("30");
		assertTrue(first.isFinishing());
		assertEquals(app.getString(R.string.done), ShadowToast.getTextOfLatestToast());
		assertEquals(30, BaseActivity.getSavedApplicationModel(app).getGoal());

		// A new activity reloads from storage, so this shows the goal was persisted and not only
		// held in memory.
		GoalActivity again = Robolectric.buildActivity(GoalActivity.class).setup().get();
		assertEquals("30", text(again, R.id.goal_value));
	}

	@Test
	public void goalRefusesEmptyOrZeroAndSavesNothing() {
		for (String refused : new String[] { "", "0" }) {
			// Empty text reads as 0, like "0" itself, so both take the same refusal path and
			// nothing is stored.
			assertFalse(saveGoal(refused).isFinishing());
			assertEquals(app.getString(R.string.invalid_number), ShadowToast.getTextOfLatestToast());
			assertFalse(BaseActivity.getSavedApplicationModel(app).hasSetGoal());
		}
	}

	private ListAdapter chart() {
		ChartActivity chart = Robolectric.buildActivity(ChartActivity.class).setup().get();
		return ((ListView) chart.findViewById(R.id.chart_list)).getAdapter();
	}

	@Test
	public void chartListsTheCompletedSetsOldestFirstWithoutTheSetDue() {
		// With nothing saved the chart has no rows.
		assertEquals(0, chart().getCount());

		ApplicationModel model = new ApplicationModel();
		int day = 1;
		for (ExerciseSetModel exerciseSet : new ExerciseSetModel[] { set(5, 5, 5, 5, 5), set(7, 7, 6, 6, 6),
				set(8, 8, 7, 7, 7) }) {
			// Days 1 and 2 are completed and day 3 is the set still due, so two rows are expected.
			exerciseSet.setCompleted(day < 3);
			model.getExerciseModel().addExerciseSet(day++, exerciseSet);
		}
		BaseActivity.saveApplicationModel(app, model);

		ListAdapter rows = chart();
		assertEquals(2, rows.getCount());
		// Each row joins the formatted parts with the total: 5 times 5 is 25, and 7+7+6+6+6 is 32.
		String[] expected = { "5-5-5-5-5 25", "7-7-6-6-6 32" };
		for (int i = 0; i < 2; i++) {
			// No view is passed for reuse, so each row is built fresh from the list entry at that
			// position.
			View row = rows.getView(i, null, new FrameLayout(app));
			assertEquals(expected[i], ((TextView) row.findViewById(R.id.chart_row_sets)).getText() + " "
					+ ((TextView) row.findViewById(R.id.chart_row_total)).getText());
		}
	}
}
