/*
 * Mutable x and y in pixels; objects change them in place.
 */
package com.IxriTro.util;

public class Position
{
	public float x;
	public float y;
	
	public Position(float _x, float _y)
	{
		x = _x;
		y = _y;
	}
}
