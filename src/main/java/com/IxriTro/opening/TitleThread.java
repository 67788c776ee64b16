package com.IxriTro.opening;

import android.content.Context;
import android.view.View;

/**
 * Has the title's view redrawn about every 30 ms until it is paused or ended.
 */
public class TitleThread extends Thread
{
	private static final long	FRAME	=	30;
	
	private volatile View		mView	= null;
	private volatile boolean	mRun	= true;
	private volatile boolean	mPause	= false;
	
	public TitleThread(Context _context)
	{
		super("TitleThread");
	}
	
	/**
	 * Called by the view that this thread redraws.
	 */
	public void setView(View _view)
	{
		mView = _view;
	}
	
	@Override
	public void run()
	{
		while(mRun)
		{
			if(!mPause && mView != null)
				mView.postInvalidate();
			
			try
			{
				sleep(FRAME);
			} catch(InterruptedException e){/* endThread */}
		}
	}
	
	public void pauseThread()
	{
		mPause = true;
	}
	
	public void endThread()
	{
		mRun = false;
		interrupt();
	}
}
