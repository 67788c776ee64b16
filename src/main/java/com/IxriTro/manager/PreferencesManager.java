package com.IxriTro.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The saved flags, best stages and ranking tables, in the preferences file "prefkey". It holds
 * nothing but the file, so getInstance makes one for each caller.
 */
public class PreferencesManager
{
	private static final int RANK_MAX	=	99;
	
	private SharedPreferences	mPref;
	
	public static PreferencesManager getInstance(Context _context)
	{
		return new PreferencesManager(_context);
	}
	
	private PreferencesManager(Context _context)
	{
		mPref = _context.getSharedPreferences("prefkey", Context.MODE_PRIVATE);
	}
	
	public boolean getNightMareFlag()
	{
		return mPref.getBoolean("NightMare", false);
	}
	
	public void setNightMareFlag(boolean _flag)
	{
		mPref.edit().putBoolean("NightMare", _flag).commit();
	}
	
	public int getMaxStage()
	{
		return mPref.getInt("MaxStage", 1);
	}
	
	public void setMaxStage(int _stage)
	{
		mPref.edit().putInt("MaxStage", _stage).commit();
	}
	
	public int getMaxStageNightmare()
	{
		return mPref.getInt("MaxStageNightmare", 1);
	}
	
	public void setMaxStageNightmare(int _stage)
	{
		mPref.edit().putInt("MaxStageNightmare", _stage).commit();
	}
	
	/**
	 * Puts the score, dated now, into table _table ("MyScore"+table+NN, "MyDate"+table+NN, NN from
	 * 01), best first: it takes the first rank that is empty or holds a lower score, the scores
	 * from there move down one rank, and the one pushed past rank 99 is dropped.
	 */
	public void setHighScore(String _table, int _score)
	{
		SharedPreferences.Editor editor = mPref.edit();
		int score	= _score;
		String date	= new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date());
		
		for(int rank = 1; rank <= RANK_MAX; rank++)
		{
			String scoreKey	= "MyScore" + _table + String.format("%02d", rank);
			String dateKey	= "MyDate" + _table + String.format("%02d", rank);
			
			if(!mPref.contains(scoreKey))
			{
				editor.putInt(scoreKey, score).putString(dateKey, date);
				break;
			}
			
			int rankScore = mPref.getInt(scoreKey, 0);
			if(score > rankScore)
			{
				String rankDate = mPref.getString(dateKey, date);
				editor.putInt(scoreKey, score).putString(dateKey, date);
				score	= rankScore;
				date	= rankDate;
			}
		}
		
		editor.commit();
	}
}
