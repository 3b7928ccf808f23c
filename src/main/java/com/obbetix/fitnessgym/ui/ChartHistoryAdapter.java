/*
 * Fills a list view with one progress_row per ChartHistoryData entry, showing its set text and its
 * total in two text views. The list widget sizes itself through getCount and asks getView for each
 * visible position, handing back scrolled-off rows as convertView for reuse. setListData only
 * swaps the list reference and does not redraw anything, so existing rows keep their text until
 * the widget asks for them again.
 */
package com.obbetix.fitnessgym.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbetix.fitnessgym.R;
import com.obbetix.fitnessgym.model.ChartHistoryData;

import java.util.List;

public class ChartHistoryAdapter extends BaseAdapter {

	private Activity mContext;

	private List<ChartHistoryData> mListData;

	public ChartHistoryAdapter(Activity context, List<ChartHistoryData> listData) {
		mContext = context;
		mListData = listData;
	}

	public List<ChartHistoryData> getListData() {
		return mListData;
	}

	public void setListData(List<ChartHistoryData> mListData) {
		this.mListData = mListData;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		LayoutInflater inflater = mContext.getLayoutInflater();
		// A row is inflated only when the list has none to recycle; attachToRoot is false because
		// the list widget adds the row to the parent itself.
		if (row == null) {
			row = inflater.inflate(R.layout.progress_row, parent, false);
		}
		TextView sets = (TextView) row.findViewById(R.id.chart_row_sets);
		TextView total = (TextView) row.findViewById(R.id.chart_row_total);

		// If the list holds no entry for this position, the row is returned with whatever text it
		// showed before.
		if (mListData.size() > position) {
			ChartHistoryData rowData = mListData.get(position);
			sets.setText(rowData.getExerciseSet());
			// The total goes through String.valueOf so setText gets its text form rather than
			// being read as a resource id.
			total.setText(String.valueOf(rowData.getTotalExcercise()));
		}

		return row;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the widget asks for no views.
		return (mListData != null) ? mListData.size() : 0;
	}

	@Override
	public Object getItem(int pos) {
		// The position itself serves as both item and id, not the ChartHistoryData entry.
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

}
