/*
 * Turns each RankStrDelivery into a list row. getView reuses the recycled row it is handed, or
 * inflates the layout given to the constructor, and then fills the row's rank, score, date and
 * time text views.
 */
package com.IxriTro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each RankStrDelivery in a row of the given layout (row_my).
 */
public class RankAdapter extends ArrayAdapter<RankStrDelivery>
{
	private int	mResource;
	
	public RankAdapter(Context _context, int _resource, List<RankStrDelivery> _list)
	{
		super(_context, _resource, _list);
		mResource = _resource;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		// Inflating with attachToRoot false leaves attaching the row to the list; a recycled row
		// only has its four texts overwritten.
		if(view == null)
			view = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
		
		RankStrDelivery rank = getItem(position);
		((TextView) view.findViewById(R.id.row_rank)).setText(String.valueOf(rank.mRank));
		((TextView) view.findViewById(R.id.row_score)).setText(rank.mScore);
		((TextView) view.findViewById(R.id.row_date)).setText(rank.mDate);
		((TextView) view.findViewById(R.id.row_time)).setText(rank.mTime);
		
		return view;
	}
}
