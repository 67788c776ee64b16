package com.IxriTro.manager;

import android.app.Activity;

import com.openfeint.api.OpenFeint;

/**
 * Singleton for the OpenFeint achievements.
 */
public class AchievementManager
{
	private static AchievementManager	mSelf	=	null;
	
	public static AchievementManager getInstance()
	{
		if(mSelf == null)
			mSelf = new AchievementManager();
		
		return mSelf;
	}
	
	/**
	 * Starts the OpenFeint session.
	 */
	public void init(Activity _activity)
	{
		OpenFeint.initialize(_activity);
	}
}
