/*
 * Draws one frame from the manager singletons each time GameActivity's step invalidates it. On
 * every touch it centres the ally on the finger's x. It holds no game state of its own.
 */
package com.IxriTro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.IxriTro.manager.AllyManager;
import com.IxriTro.manager.ExplodeManager;
import com.IxriTro.manager.RockManager;
import com.IxriTro.manager.StageManager;
import com.IxriTro.manager.StarManager;
import com.IxriTro.util.Position;

/**
 * Draws the game from its managers, and moves the ally sideways to the finger.
 */
public class GameView extends View
{
	private Paint	mPaint	= new Paint();
	
	public GameView(Context _context)
	{
		super(_context);
		setBackgroundColor(Color.BLACK);
		mPaint.setColor(Color.WHITE);
		mPaint.setTextSize(16 * _context.getResources().getDisplayMetrics().scaledDensity);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		Context context = getContext();
		
		// The draw order sets the layering: stars at the back, then rocks, the ally and
		// explosions, with the stage and score text on top.
		StarManager.getInstance(context).onDraw(canvas);
		RockManager.getInstance(context).onDraw(canvas);
		AllyManager.getInstance(context).onDraw(canvas);
		ExplodeManager.getInstance(context).onDraw(canvas);
		canvas.drawText("STAGE " + StageManager.getInstance().getStage() + "   SCORE "
				+ StageManager.getInstance().getScore(), 10, mPaint.getTextSize() + 10, mPaint);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		AllyManager.getInstance(getContext()).setPosition(new Position(event.getX(), event.getY()));
		return true;
	}
}
