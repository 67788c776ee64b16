/*
 * Width and height in pixels, taken from an object's bitmap.
 */
package com.IxriTro.util;

public class Size
{
	public int width;
	public int height;
	
	public Size(int _width, int _height)
	{
		width	= _width;
		height	= _height;
	}
}
