/*
 * Base of every drawn object. The constructor decodes the image and takes the size from it.
 * Subclasses change mPosition and mDestroy in move(), and the managers read them to test hits,
 * draw and free slots.
 */
package com.IxriTro.parts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.IxriTro.util.Position;
import com.IxriTro.util.Size;

/**
 * An object on the screen: an image at a position, with a power and a destroyed flag.
 */
public abstract class BaseObject
{
	protected Position	mPosition;
	protected Size		mSize;
	protected Bitmap	mImage;
	/**
	 * Power starts at 1, and gainPower may add a negative amount.
	 */
	protected int		mPower		= 1;
	protected boolean	mDestroy	= false;
	
	public BaseObject(Context _context, Position _pos, int _resId)
	{
		// Only the reference is stored, so whoever holds the Position passed in moves this object
		// by changing it.
		mPosition = _pos;
		setImage(_context.getResources(), _resId);
	}
	
	/**
	 * The size follows the image.
	 */
	public void setImage(Resources _res, int _resId)
	{
		mImage	= BitmapFactory.decodeResource(_res, _resId);
		mSize	= new Size(mImage.getWidth(), mImage.getHeight());
	}
	
	public Position getPosition()
	{
		return mPosition;
	}
	
	public Size getSize()
	{
		return mSize;
	}
	
	public void gainPower(int _power)
	{
		mPower += _power;
	}
	
	public int getPower()
	{
		return mPower;
	}
	
	public boolean isDestroy()
	{
		return mDestroy;
	}
	
	public abstract void move();
	
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(mImage, mPosition.x, mPosition.y, null);
	}
}
