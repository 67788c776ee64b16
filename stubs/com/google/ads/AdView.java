// Stand-in for the AdMob SDK's AdView (an ad service, not rebuilt): an empty view of the banner's
// size that loads nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View
{
	private final AdSize mSize;

	public AdView(Activity _activity, AdSize _size, String _adUnitId)
	{
		super(_activity);
		mSize = _size;
	}

	public void loadAd(AdRequest _request)
	{
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (mSize.mWidth * density), (int) (mSize.mHeight * density));
	}
}
