package com.IxriTro.parts;

import android.content.Context;

import com.IxriTro.R;
import com.IxriTro.util.Position;

/**
 * A falling rock. It is destroyed, out of play, once it has left the bottom of the screen.
 */
public class RockBase extends BaseObject
{
	private final int mSpeed;
	private final int mBottom;
	
	public RockBase(Context _context, Position _pos, int _speed)
	{
		super(_context, _pos, R.drawable.rock);
		mSpeed	= _speed;
		mBottom	= _context.getResources().getDisplayMetrics().heightPixels;
	}
	
	@Override
	public void move()
	{
		mPosition.y += mSpeed;
		
		if(mPosition.y > mBottom)
			mDestroy = true;
	}
}
