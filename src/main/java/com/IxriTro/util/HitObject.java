package com.IxriTro.util;

public class HitObject
{
	/**
	 * True when the two rectangles overlap. Rectangles that only touch at an edge do not.
	 */
	public static boolean isHit(Position _pos1, Size _size1, Position _pos2, Size _size2)
	{
		return _pos1.x < _pos2.x + _size2.width && _pos2.x < _pos1.x + _size1.width
			&& _pos1.y < _pos2.y + _size2.height && _pos2.y < _pos1.y + _size1.height;
	}
}
