package com.IxriTro.parts;

import android.content.Context;

import com.IxriTro.R;
import com.IxriTro.util.Position;

/**
 * The player's ship. It does not move by itself: AllyManager sets its position from the finger.
 */
public class AllyBase extends BaseObject
{
	public AllyBase(Context _context, Position _pos)
	{
		super(_context, _pos, R.drawable.ally);
	}
	
	@Override
	public void move()
	{
	}
}
