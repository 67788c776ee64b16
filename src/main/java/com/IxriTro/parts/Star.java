package com.IxriTro.parts;

import android.content.Context;
import android.util.DisplayMetrics;

import com.IxriTro.R;
import com.IxriTro.util.Position;

/**
 * A background star: placed at random on the screen, it falls and wraps to the top.
 */
public class Star extends BaseObject
{
	private final int mSpeed;
	private final int mBottom;
	
	public Star(Context _context)
	{
		super(_context, new Position(0, 0), R.drawable.star);
		DisplayMetrics metrics = _context.getResources().getDisplayMetrics();
		mPosition.x	= (float) (Math.random() * metrics.widthPixels);
		mPosition.y	= (float) (Math.random() * metrics.heightPixels);
		mSpeed		= 1 + (int) (Math.random() * 3);
		mBottom		= metrics.heightPixels;
	}
	
	@Override
	public void move()
	{
		mPosition.y += mSpeed;
		
		if(mPosition.y > mBottom)
			mPosition.y = -mSize.height;
	}
}
