package com.IxriTro;

/**
 * One row of a ranking table: rank, score, date and time.
 */
public class RankStrDelivery
{
	public final int	mRank;
	public final String	mScore;
	public final String	mDate;
	public final String	mTime;
	
	public RankStrDelivery(int _rank, String _score, String _date, String _time)
	{
		mRank	= _rank;
		mScore	= _score;
		mDate	= _date;
		mTime	= _time;
	}
}
