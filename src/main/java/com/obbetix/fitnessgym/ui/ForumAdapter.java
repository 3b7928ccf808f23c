/*
 * Fills a list view with one forum_row per ForumModel entry, showing its title, its body and its
 * total comments. The list widget sizes itself through getCount and calls getView for each visible
 * position, passing back old rows as convertView so they can be reused. setListData replaces the
 * backing list without redrawing, and getItem and getItemId both return the position rather than
 * the model.
 */
package com.obbetix.fitnessgym.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbetix.fitnessgym.R;
import com.obbetix.fitnessgym.model.ForumModel;

import java.util.List;

public class ForumAdapter extends BaseAdapter {
	private static final String TAG = "ForumAdapter";
	private Activity mContext;

	private List<ForumModel> mListData;

	public ForumAdapter(Activity context, List<ForumModel> listData) {
		mContext = context;
		mListData = listData;
	}

	public List<ForumModel> getListData() {
		return mListData;
	}

	public void setListData(List<ForumModel> mListData) {
		this.mListData = mListData;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		LayoutInflater inflater = mContext.getLayoutInflater();
		if (row == null) {
			row = inflater.inflate(R.layout.forum_row, parent, false);
		}
		TextView title = (TextView) row.findViewById(R.id.forum_row_title);
		TextView body = (TextView) row.findViewById(R.id.forum_row_body);
		// The comment count goes into the view with id forum_row_followers.
		TextView comments = (TextView) row
				.findViewById(R.id.forum_row_followers);

		// Positions past the end of the list leave the row's earlier text unchanged.
		if (mListData.size() > position) {
			ForumModel rowData = mListData.get(position);

			title.setText(rowData.getTitle());
			body.setText(rowData.getBody());
			// A null count sets empty text, so a recycled row does not keep the previous post's
			// count.
			if (rowData.getTotalComments() != null) {
				comments.setText(rowData.getTotalComments());
			} else {
				comments.setText("");
			}
		}

		return row;
	}

	@Override
	public int getCount() {
		return (mListData != null) ? mListData.size() : 0;
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

}
