/*
 * Keeps the game's rocks in one shared manager, storing them in the inherited mObject array with
 * at most three live rocks. add, move and onDraw work on the filled slots, while isHit tests the
 * ally against the rocks and turns one collision into damage, sound and explosions, and possibly
 * the game-over flag. A slot is set to null when its rock's power runs out or when deleteObject is
 * called.
 */
package com.IxriTro.manager;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Vibrator;

import com.IxriTro.parts.AllyBase;
import com.IxriTro.parts.AllyExplode;
import com.IxriTro.parts.BaseObject;
import com.IxriTro.parts.RockBase;
import com.IxriTro.parts.ShieldExplode;
import com.IxriTro.util.EffectSoundFrequency;
import com.IxriTro.util.HitObject;
import com.IxriTro.util.Position;
import com.IxriTro.util.Size;

public class RockManager extends BaseManager
{
	/**
	 * Cap used by isAddObject; destroyed rocks still sitting in a slot do not count toward it.
	 */
	public static final int MAX_ROCK_OBJECTS =	3;
	
	private static RockManager	mSelf	=	null;
	
	/**
	 * The context is used only on the first call; later calls return the existing manager whatever
	 * context they pass.
	 */
	public static RockManager getInstance(Context _context)
	{
		if(mSelf == null)
			mSelf = new RockManager(_context);
		
		return mSelf;
	}
	
	
	private RockManager(Context _context)
	{
		super(_context);
	}
	
	public void add(RockBase _rock)
	{
		if(isAddObject())
			addObject(_rock);
	}
	
	public boolean isAddObject()
	{
		boolean result = false;
		int max= 0;
		
		if(mObject != null)
		{
			for(int i = 0; i < mObject.length; i++)
			{
				// Counts only slots holding a rock that is not destroyed, e.g. slots [live,
				// destroyed, live, null] give max = 2, so 3 > 2 allows one more rock.
				if(mObject[i] != null && !((RockBase)mObject[i]).isDestroy())
					max++;
			}
			
			if(MAX_ROCK_OBJECTS > max)
				result = true;
		}
		
		return result;
	}
	
	public void move()
	{
		if(mObject != null)
		{
			for(int i = 0; i < mObject.length; i++)
			{
	    		if(mObject[i] != null)
	    			mObject[i].move();
			}
		}
	}

	@Override
	public Position getPosition()
	{
		return null;
	}

	@Override
	public Size getSize()
	{
		return null;
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		if(mObject != null)
		{
			for(int i = 0; i < mObject.length; i++)
			{
	    		if(mObject[i] != null)
	    			mObject[i].draw(canvas);
			}
		}
	}

	@Override
	public void setPosition(Position _pos)
	{
		
	}

	@Override
	public void shot()
	{
		
	}
	
	public void playEffectSound(EffectSoundFrequency _freq)
	{
		super.playEffect(_freq);
	}
	
	public void deleteObject(int _index)
	{
		if(mObject != null)
		{
			try
			{
				// An out-of-range index is swallowed, leaving the array unchanged.
				mObject[_index] = null;
			} catch(IndexOutOfBoundsException e){/**/}
		}
	}
	
	public boolean isHit(AllyManager _me)
	{
		AllyBase				ally		= null;
		RockBase				rock		= null;
		Position				rockpos	= null;
		Size						rocksize	= null;
		boolean					result		= false;
		
		// Once the game-over flag is set, no further hits are processed, so the ally cannot be hit
		// again after it is destroyed.
		if(mObject != null && _me != null && !StageManager.getInstance().getGameOverFlag())
		{
			ally	= _me.getObject();
			
			if(ally != null)
			{
				for(int i = 0; i < mObject.length; i++)
				{
		    		rock = (RockBase)mObject[i];
		    		if(rock != null && !rock.isDestroy())
		    		{
		    			rockpos		= rock.getPosition();
		    			rocksize	= rock.getSize();
		    			
		    			if(HitObject.isHit(rockpos, rocksize, ally.getPosition(), ally.getSize()))
		    			{
		    				// The ally loses power before the checks below: a power under zero
		    				// after this step ends the game, while zero or more is absorbed by the
		    				// shield.
		    				ally.gainPower(-1);
		    				
		    				if(0 > ally.getPower())
		    				{
		    					EffectSoundManager.getInstance(mContext).play(EffectSoundFrequency.Ally_Destroy);
		    					StageManager.getInstance().setGameOverFlag(true);
		    					_me.setImage(mContext.getResources(), 0);
		    					ExplodeManager.getInstance(mContext).addObject(new AllyExplode(ally.getPosition(), mContext));
								result = true;
		    				}
		    				else
		    				{
			    				ExplodeManager.getInstance(mContext).addObject(new ShieldExplode(rockpos, mContext));
			    				if(0 == ally.getPower())
			    				{
			    					int state = 0;
			    					
			    					// The image state is built as bit flags: 1 alone in normal
			    					// mode, or 0x10 | 1 = 0x11 in nightmare mode.
			    					if(StageManager.getInstance().getNightMareFlag())
			    						state |= 0x10;
			    					
			    					state |= 1;
			    					
			    					_me.setImage(mContext.getResources(), state);
			    				}
			    				
								((Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
								
		    					// Only an absorbed hit wears down the rock; when its power drops
		    					// below 1 its slot is cleared, so move, onDraw and later hit tests
		    					// skip it.
		    					rock.gainPower(-1);
		    					if(1 > rock.getPower())
		    						mObject[i] = null;
		    					
		    					result = true;
		    				}
		    				
		    				// Stops at the first colliding rock, so one call costs the ally at
		    				// most one power.
		    				break;
		    			}
		    		}
				}
			}
		}
		
		return result;
	}
	
	public boolean isOverlappedRock(RockBase _rock)
	{
		RockBase rock	= null;
		boolean	 result	= false;
		
		if(mObject != null)
		{
			for(int i = 0; i < mObject.length; i++)
			{
				if(mObject[i] != null)
				{
					rock = (RockBase)mObject[i];
					
					// Unlike isAddObject, this also tests destroyed rocks that are still in the
					// array; _rock must not be null.
					if(HitObject.isHit(_rock.getPosition(), _rock.getSize(), rock.getPosition(), rock.getSize()))
					{
						result = true;
						break;
					}
				}
			}
		}
		
		return result;
	}
	
	public BaseObject getObject(int _index)
	{
		BaseObject obj = null;
		
		if(mObject != null)
		{
			try
			{
				// Returns null alike for an empty slot, a missing array or an out-of-range index.
				obj = mObject[_index];
			} catch(IndexOutOfBoundsException e){/**/}
		}
		
		return obj;
	}

	@Override
	public void release()
	{
		super.release();
		
		// Clearing the shared reference makes the next getInstance call build a new manager.
		if(mSelf != null)
			mSelf = null;
	}
}
