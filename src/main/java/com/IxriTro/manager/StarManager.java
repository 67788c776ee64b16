/*
 * Keeps background stars in one shared manager built on the inherited mObject array, with at most
 * fifteen occupied slots. add is gated by that count, move and onDraw walk the non-null slots, and
 * release clears the shared instance so that getInstance builds a new one next time.
 */
package com.IxriTro.manager;

import android.content.Context;
import android.graphics.Canvas;

import com.IxriTro.parts.Star;
import com.IxriTro.util.Position;
import com.IxriTro.util.Size;

public class StarManager extends BaseManager
{
	public static final int MAX_STAR_OBJECTS =	15;
	
	private static StarManager	mSelf	=	null;
	
	public static StarManager getInstance(Context _context)
	{
		if(mSelf == null)
			mSelf = new StarManager(_context);
		
		return mSelf;
	}
	
	private StarManager(Context _context)
	{
		super(_context);
	}
	
	public void add(Star _star)
	{
		if(isAddObject())
			addObject(_star);
	}
	
	public boolean isAddObject()
	{
		boolean result = false;
		int max= 0;
		
		if(mObject != null)
		{
			for(int i = 0; i < mObject.length; i++)
			{
				// Unlike the rock count, every non-null slot counts here, e.g. 15 filled slots
				// make 15 > 15 false, and further stars are dropped.
				if(mObject[i] != null)
					max++;
			}
			
			if(MAX_STAR_OBJECTS > max)
				result = true;
		}
		
		return result;
	}
	
	public void move()
	{
		if(mObject != null)
		{
			for(int i = 0; i < mObject.length; i++)
			{
	    		if(mObject[i] != null)
	    			mObject[i].move();
			}
		}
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
			for(int i = 0; i < mObject.length; i++)
			{
	    		if(mObject[i] != null)
	    			mObject[i].draw(canvas);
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
		
		// Dropping the shared reference lets the next getInstance start with a fresh manager.
		if(mSelf != null)
			mSelf = null;
	}
}
