/*
 * Builds one SoundPool when the singleton is first made, loads every EffectSoundFrequency's raw
 * resource into it, and plays a sound by looking up its enum ordinal.
 */
package com.IxriTro.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.IxriTro.util.EffectSoundFrequency;

/**
 * Singleton that loads every effect sound once and plays them through a SoundPool.
 */
public class EffectSoundManager
{
	private static EffectSoundManager	mSelf	=	null;
	
	private SoundPool	mSoundPool;
	private int[]		mSoundIds;
	
	public static EffectSoundManager getInstance(Context _context)
	{
		if(mSelf == null)
			mSelf = new EffectSoundManager(_context);
		
		return mSelf;
	}
	
	private EffectSoundManager(Context _context)
	{
		EffectSoundFrequency[] sounds = EffectSoundFrequency.values();
		
		mSoundPool	= new SoundPool(sounds.length, AudioManager.STREAM_MUSIC, 0);
		// mSoundIds is indexed by ordinal in values() order, so each new enum constant gets its
		// own slot and load with no change here.
		mSoundIds	= new int[sounds.length];
		
		for(int i = 0; i < sounds.length; i++)
			mSoundIds[i] = mSoundPool.load(_context, sounds[i].mResId, 1);
	}
	
	public void play(EffectSoundFrequency _freq)
	{
		mSoundPool.play(mSoundIds[_freq.ordinal()], 1, 1, 1, 0, 1);
	}
}
