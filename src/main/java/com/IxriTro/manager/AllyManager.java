package com.IxriTro.manager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import com.IxriTro.R;
import com.IxriTro.parts.AllyBase;
import com.IxriTro.util.Position;
import com.IxriTro.util.Size;

/**
 * Singleton that holds the ally, which starts at the bottom centre of the screen and moves only
 * sideways.
 */
public class AllyManager extends BaseManager
{
	private static AllyManager	mSelf	=	null;
	
	private AllyBase	mAlly;
	
	public static AllyManager getInstance(Context _context)
	{
		if(mSelf == null)
			mSelf = new AllyManager(_context);
		
		return mSelf;
	}
	
	private AllyManager(Context _context)
	{
		super(_context);
		
		DisplayMetrics metrics = _context.getResources().getDisplayMetrics();
		mAlly = new AllyBase(_context, new Position(0, 0));
		mAlly.getPosition().x	= (metrics.widthPixels - mAlly.getSize().width) / 2;
		mAlly.getPosition().y	= metrics.heightPixels - mAlly.getSize().height * 3;
	}
	
	public AllyBase getObject()
	{
		return mAlly;
	}
	
	/**
	 * The state is a bit set: 0x10 nightmare, 0x01 damaged.
	 */
	public void setImage(Resources _res, int _state)
	{
		int resId = R.drawable.ally;
		
		switch(_state)
		{
			case 0x01:
				resId = R.drawable.ally_damage;
				break;
			case 0x10:
				resId = R.drawable.ally_nightmare;
				break;
			case 0x11:
				resId = R.drawable.ally_nightmare_damage;
				break;
		}
		
		mAlly.setImage(_res, resId);
	}

	@Override
	public Position getPosition()
	{
		return mAlly.getPosition();
	}

	@Override
	public Size getSize()
	{
		return mAlly.getSize();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		mAlly.draw(canvas);
	}

	/**
	 * Centres the ally on the given x; its height stays.
	 */
	@Override
	public void setPosition(Position _pos)
	{
		mAlly.getPosition().x = _pos.x - mAlly.getSize().width / 2;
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
