package com.IxriTro.parts;

import android.content.Context;

import com.IxriTro.R;
import com.IxriTro.util.Position;

/**
 * The shield's flash where a rock hits: shown for a few frames, then destroyed.
 */
public class ShieldExplode extends BaseObject
{
	private int mLife;
	
	public ShieldExplode(Position _pos, Context _context)
	{
		this(_pos, _context, R.drawable.shield_explode, 10);
	}
	
	protected ShieldExplode(Position _pos, Context _context, int _resId, int _life)
	{
		super(_context, new Position(_pos.x, _pos.y), _resId);
		mLife = _life;
	}
	
	@Override
	public void move()
	{
		if(0 > --mLife)
			mDestroy = true;
	}
}
