package com.IxriTro.parts;

import android.content.Context;

import com.IxriTro.R;
import com.IxriTro.util.Position;

/**
 * The ally's explosion at game over: larger and longer than the shield's.
 */
public class AllyExplode extends ShieldExplode
{
	public AllyExplode(Position _pos, Context _context)
	{
		super(_pos, _context, R.drawable.ally_explode, 30);
	}
}
