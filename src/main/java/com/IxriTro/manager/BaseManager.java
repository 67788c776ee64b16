package com.IxriTro.manager;

import android.content.Context;
import android.graphics.Canvas;

import com.IxriTro.parts.BaseObject;
import com.IxriTro.util.EffectSoundFrequency;
import com.IxriTro.util.Position;
import com.IxriTro.util.Size;

/**
 * Keeps the objects of one kind in the mObject slots. A null slot is free; release() drops the
 * slot array.
 */
public abstract class BaseManager
{
	public static final int MAX_OBJECTS	=	32;
	
	protected BaseObject[]	mObject		= new BaseObject[MAX_OBJECTS];
	protected Context		mContext	= null;
	
	public BaseManager(Context _context)
	{
		mContext = _context;
	}
	
	/**
	 * Puts the object into the first free slot. With none free it is dropped.
	 */
	public void addObject(BaseObject _object)
	{
		if(mObject != null)
		{
			for(int i = 0; i < mObject.length; i++)
			{
				if(mObject[i] == null)
				{
					mObject[i] = _object;
					break;
				}
			}
		}
	}
	
	public void playEffect(EffectSoundFrequency _freq)
	{
		EffectSoundManager.getInstance(mContext).play(_freq);
	}
	
	public void release()
	{
		mObject = null;
	}
	
	public abstract Position getPosition();
	
	public abstract Size getSize();
	
	public abstract void onDraw(Canvas canvas);
	
	public abstract void setPosition(Position _pos);
	
	public abstract void shot();
}
