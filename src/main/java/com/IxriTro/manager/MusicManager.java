package com.IxriTro.manager;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Singleton that plays one piece of music at a time.
 */
public class MusicManager
{
	private static MusicManager	mSelf	=	null;
	
	private Context		mContext;
	private MediaPlayer	mPlayer	= null;
	
	public static MusicManager getInstance(Context _context)
	{
		if(mSelf == null)
			mSelf = new MusicManager(_context);
		
		return mSelf;
	}
	
	private MusicManager(Context _context)
	{
		mContext = _context;
	}
	
	/**
	 * Stops what plays and starts the resource. MediaPlayer.create returns null when the sound
	 * can't be prepared; then nothing plays.
	 */
	public void play(int _resId, boolean _loop)
	{
		stop();
		mPlayer = MediaPlayer.create(mContext, _resId);
		
		if(mPlayer != null)
		{
			mPlayer.setLooping(_loop);
			mPlayer.start();
		}
	}
	
	public void stop()
	{
		if(mPlayer != null)
		{
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}
	
	public void release()
	{
		stop();
		mSelf = null;
	}
}
