package com.IxriTro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.IxriTro.manager.AllyManager;
import com.IxriTro.manager.BaseManager;
import com.IxriTro.manager.ExplodeManager;
import com.IxriTro.manager.PreferencesManager;
import com.IxriTro.manager.RockManager;
import com.IxriTro.manager.StageManager;
import com.IxriTro.manager.StarManager;
import com.IxriTro.parts.BaseObject;
import com.IxriTro.parts.RockBase;
import com.IxriTro.parts.Star;
import com.IxriTro.util.Position;
import com.IxriTro.view.GameView;

import java.util.Random;

/**
 * The game: rocks fall on the ally until a hit takes it below zero power. Takes "NightMare" and
 * "Stage"; at the end the score goes into the ranking tables and HighScoreActivity opens.
 */
public class GameActivity extends Activity
{
	private static final int	FRAME			=	30;
	private static final int	ROCK_SCORE		=	10;
	private static final int	STAGE_ROCKS		=	10;
	private static final int	NIGHTMARE_STAGE	=	5;
	
	private GameView	mView		= null;
	private boolean		mNightMare;
	private int			mDodged		= 0;
	private Random		mRandom		= new Random();
	
	// Steps the game every FRAME ms until it ends.
	private Handler mGameHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			if(step())
				mGameHandler.sendEmptyMessageDelayed(0, FRAME);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		mNightMare = getIntent().getBooleanExtra("NightMare", false);
		releaseManagers();
		StageManager.getInstance().setNightMareFlag(mNightMare);
		StageManager.getInstance().setStage(getIntent().getIntExtra("Stage", 1));
		
		if(mNightMare)
			AllyManager.getInstance(this).setImage(getResources(), 0x10);
		
		for(int i = 0; i < StarManager.MAX_STAR_OBJECTS; i++)
			StarManager.getInstance(this).add(new Star(this));
		
		mView = new GameView(this);
		setContentView(mView);
		mGameHandler.sendEmptyMessage(0);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mGameHandler.removeMessages(0);
	}
	
	/**
	 * One frame. Returns false once the game has ended.
	 */
	private boolean step()
	{
		StageManager stage	= StageManager.getInstance();
		RockManager rocks	= RockManager.getInstance(this);
		
		StarManager.getInstance(this).move();
		rocks.move();
		ExplodeManager.getInstance(this).move();
		
		if(stage.getGameOverFlag())
		{
			// The game ends once the ally's explosion is over.
			if(!ExplodeManager.getInstance(this).isExploding())
			{
				gameOver();
				return false;
			}
		}
		else
		{
			// A new rock at a random x above the top, faster each stage and twice as fast in
			// nightmare.
			if(rocks.isAddObject())
			{
				RockBase rock = new RockBase(this, new Position(0, 0), (3 + stage.getStage()) * (mNightMare ? 2 : 1));
				rock.getPosition().x = mRandom.nextInt(getResources().getDisplayMetrics().widthPixels - rock.getSize().width);
				rock.getPosition().y = -rock.getSize().height;
				
				if(!rocks.isOverlappedRock(rock))
					rocks.add(rock);
			}
			
			rocks.isHit(AllyManager.getInstance(this));
			
			// A rock that has left the bottom is dodged.
			for(int i = 0; i < BaseManager.MAX_OBJECTS; i++)
			{
				BaseObject rock = rocks.getObject(i);
				
				if(rock != null && rock.isDestroy())
				{
					rocks.deleteObject(i);
					stage.addScore(ROCK_SCORE);
					
					if(0 == ++mDodged % STAGE_ROCKS)
						stageClear(stage);
				}
			}
		}
		
		mView.invalidate();
		return true;
	}
	
	/**
	 * Goes on to the next stage and saves it as the mode's best when it is higher. Clearing stage
	 * 5 in normal mode unlocks nightmare.
	 */
	private void stageClear(StageManager _stage)
	{
		int cleared = _stage.getStage();
		PreferencesManager pref = PreferencesManager.getInstance(this);
		
		_stage.setStage(cleared + 1);
		
		if(mNightMare)
		{
			if(cleared + 1 > pref.getMaxStageNightmare())
				pref.setMaxStageNightmare(cleared + 1);
		}
		else
		{
			if(cleared + 1 > pref.getMaxStage())
				pref.setMaxStage(cleared + 1);
			
			if(NIGHTMARE_STAGE <= cleared)
				pref.setNightMareFlag(true);
		}
	}
	
	private void gameOver()
	{
		StageManager stage = StageManager.getInstance();
		PreferencesManager pref = PreferencesManager.getInstance(this);
		
		pref.setHighScore("LOCAL", stage.getScore());
		pref.setHighScore(mNightMare ? "31" : "30", stage.getScore());
		setResult(RESULT_OK, new Intent().putExtra("Stage", stage.getStage()));
		
		releaseManagers();
		startActivity(new Intent(this, HighScoreActivity.class));
		finish();
	}
	
	private void releaseManagers()
	{
		StarManager.getInstance(this).release();
		RockManager.getInstance(this).release();
		AllyManager.getInstance(this).release();
		ExplodeManager.getInstance(this).release();
		StageManager.getInstance().release();
	}
}
