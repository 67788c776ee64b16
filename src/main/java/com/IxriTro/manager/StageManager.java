package com.IxriTro.manager;

/**
 * Singleton that keeps the state of the game in play: its stage, score and flags.
 */
public class StageManager
{
	private static StageManager	mSelf	=	null;
	
	private boolean	mGameOverFlag	= false;
	private boolean	mNightMareFlag	= false;
	private int		mStage			= 1;
	private int		mScore			= 0;
	
	public static StageManager getInstance()
	{
		if(mSelf == null)
			mSelf = new StageManager();
		
		return mSelf;
	}
	
	public boolean getGameOverFlag()
	{
		return mGameOverFlag;
	}
	
	public void setGameOverFlag(boolean _flag)
	{
		mGameOverFlag = _flag;
	}
	
	public boolean getNightMareFlag()
	{
		return mNightMareFlag;
	}
	
	public void setNightMareFlag(boolean _flag)
	{
		mNightMareFlag = _flag;
	}
	
	public int getStage()
	{
		return mStage;
	}
	
	public void setStage(int _stage)
	{
		mStage = _stage;
	}
	
	public int getScore()
	{
		return mScore;
	}
	
	public void addScore(int _score)
	{
		mScore += _score;
	}
	
	/**
	 * The next getInstance starts from the defaults.
	 */
	public void release()
	{
		mSelf = null;
	}
}
