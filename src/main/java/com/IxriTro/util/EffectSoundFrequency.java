package com.IxriTro.util;

import com.IxriTro.R;

/**
 * The effect sounds, each with its raw resource.
 */
public enum EffectSoundFrequency
{
	Title_SE(R.raw.se_title),
	Ally_Destroy(R.raw.se_destroy);
	
	public final int mResId;
	
	EffectSoundFrequency(int _resId)
	{
		mResId = _resId;
	}
}
