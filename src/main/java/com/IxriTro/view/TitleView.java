package com.IxriTro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.IxriTro.manager.StarManager;
import com.IxriTro.opening.TitleThread;
import com.IxriTro.parts.Star;

/**
 * The title's star field. TitleThread has it redrawn, and each draw moves the stars.
 */
public class TitleView extends View
{
	public interface OnGameListener
	{
		void onStart();
		
		void onRank();
	}
	
	private OnGameListener	mListener	= null;
	private StarManager		mStars;
	private boolean			mDraw		= true;
	
	public TitleView(Context _context, TitleThread _thread)
	{
		super(_context);
		setBackgroundColor(Color.BLACK);
		
		mStars = StarManager.getInstance(_context);
		for(int i = 0; i < StarManager.MAX_STAR_OBJECTS; i++)
			mStars.add(new Star(_context));
		
		_thread.setView(this);
	}
	
	public void setOnGameListener(OnGameListener _listener)
	{
		mListener = _listener;
	}
	
	public void pauseDraw()
	{
		mDraw = false;
	}
	
	/**
	 * Lets go of the stars. The StarManager itself stays: the game that starts next releases it.
	 */
	public void finish()
	{
		mStars = null;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		if(mDraw && mStars != null)
		{
			mStars.move();
			mStars.onDraw(canvas);
		}
	}
}
