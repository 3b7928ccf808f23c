/*
 * Checks that the premium benefits screen's content shows the benefits text, and that ForumAdapter
 * fills each row's title, body and comment-count views from its post, leaving the count empty when
 * the post has none.
 */
package com.obbetix.fitnessgym;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obbetix.fitnessgym.model.ForumModel;
import com.obbetix.fitnessgym.ui.ForumAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

	@Test
	public void premiumBenefitsScreenShowsTheBenefits() {
		PremiumBenefitsActivity screen = Robolectric.buildActivity(PremiumBenefitsActivity.class).setup().get();
		// The content frame's first child is expected to be the TextView holding the benefits
		// text.
		assertEquals(screen.getString(R.string.premium_benefits),
				((TextView) ((FrameLayout) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
	}

	@Test
	public void forumAdapterBindsEachPostAndAnEmptyCountWhenThereIsNone() {
		// The premium screen serves only as a context for inflating the adapter's rows.
		PremiumBenefitsActivity activity = Robolectric.buildActivity(PremiumBenefitsActivity.class).setup().get();
		ForumAdapter adapter = new ForumAdapter(activity,
				Arrays.asList(new ForumModel("Legs", "Squats first?", "4"), new ForumModel("Arms", "Curls", null)));
		FrameLayout parent = new FrameLayout(activity);

		View row = adapter.getView(0, null, parent);
		assertEquals("Legs Squats first? 4", texts(row));
		// Passing the first row back as convertView checks that a reused row is rebound, with the
		// null count shown as empty text after the trailing space.
		assertEquals("Arms Curls ", texts(adapter.getView(1, row, parent)));
	}

	private static String texts(View row) {
		return ((TextView) row.findViewById(R.id.forum_row_title)).getText() + " "
				+ ((TextView) row.findViewById(R.id.forum_row_body)).getText() + " "
				+ ((TextView) row.findViewById(R.id.forum_row_followers)).getText();
	}
}
