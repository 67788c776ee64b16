// Stand-in for the AdMob SDK's AdSize (an ad service, not rebuilt): the banner's size in dp.
package com.google.ads;

public class AdSize
{
	public static final AdSize BANNER = new AdSize(320, 50);

	final int mWidth;
	final int mHeight;

	private AdSize(int _width, int _height)
	{
		mWidth	= _width;
		mHeight	= _height;
	}
}
