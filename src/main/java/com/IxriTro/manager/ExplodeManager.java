/*
 * Keeps explosions in the BaseManager slots. move() steps each explosion and frees the finished
 * ones, onDraw draws the rest, and GameActivity waits on isExploding before it ends the game.
 * After release() the slot array is null, so every loop first checks it.
 */
package com.IxriTro.manager;

import android.content.Context;
import android.graphics.Canvas;

import com.IxriTro.parts.BaseObject;
import com.IxriTro.util.Position;
import com.IxriTro.util.Size;

/**
 * Singleton that keeps the explosions until each is over.
 */
public class ExplodeManager extends BaseManager
{
	private static ExplodeManager	mSelf	=	null;
	
	public static ExplodeManager getInstance(Context _context)
	{
		if(mSelf == null)
			mSelf = new ExplodeManager(_context);
		
		return mSelf;
	}
	
	private ExplodeManager(Context _context)
	{
		super(_context);
	}
	
	/**
	 * Moves each explosion and frees the slot of one that is over.
	 */
	public void move()
	{
		if(mObject != null)
		{
			for(int i = 0; i < mObject.length; i++)
			{
				if(mObject[i] != null)
				{
					mObject[i].move();
					// The flag is checked right after move(). A ShieldExplode with life 10 is
					// still drawn after its first ten moves and is freed on the eleventh, when its
					// life reaches -1.
					if(mObject[i].isDestroy())
						mObject[i] = null;
				}
			}
		}
	}
	
	/**
	 * True while an explosion is still showing.
	 */
	public boolean isExploding()
	{
		if(mObject != null)
		{
			for(BaseObject object : mObject)
			{
				if(object != null)
					return true;
			}
		}
		
		return false;
	}

	@Override
	public Position getPosition()
	{
		return null;
	}

	@Override
	public Size getSize()
	{
		return null;
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		if(mObject != null)
		{
			for(BaseObject object : mObject)
			{
				if(object != null)
					object.draw(canvas);
			}
		}
	}

	@Override
	public void setPosition(Position _pos)
	{
		
	}

	@Override
	public void shot()
	{
		
	}

	@Override
	public void release()
	{
		super.release();
		mSelf = null;
	}
}
