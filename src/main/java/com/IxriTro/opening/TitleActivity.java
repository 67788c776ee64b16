/*
 * Runs the title screen. onCreate starts the TitleView with its drawing thread and loads the best
 * normal and nightmare stages from preferences, and onStart lays the start, ranking and Twitter
 * buttons, an ad banner chosen by locale and the game feed over that view. The start button leads,
 * through an optional normal/nightmare dialog, to startGame, which opens StageSelect when a later
 * stage has been reached and otherwise launches GameActivity at once. onActivityResult passes the
 * chosen stage on to GameActivity and raises the stored best stage from game results, while
 * mStartFlg blocks repeated taps until onStart resets it.
 */
package com.IxriTro.opening;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.IxriTro.GameActivity;
import com.IxriTro.GameRankMy;
import com.IxriTro.R;
import com.IxriTro.manager.AchievementManager;
import com.IxriTro.manager.EffectSoundManager;
import com.IxriTro.manager.MusicManager;
import com.IxriTro.manager.PreferencesManager;
import com.IxriTro.util.BaseActivity;
import com.IxriTro.util.EffectSoundFrequency;
import com.IxriTro.view.TitleView;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.metaps.Exchanger;
import com.metaps.ExchangerListener;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.gamefeed.GameFeedSettings;
import com.openfeint.gamefeed.GameFeedView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.microad.smartphone.sdk.MicroAdLayout;

public class TitleActivity extends BaseActivity implements ExchangerListener
{
	/**
	 * Request codes for startActivityForResult, matched again in onActivityResult.
	 */
	private static final int				STAGE_SELECT			=	0;
	private static final int				GAME						=	1;
	private static final String			APPLICATION_CODE		=	"YOUR_METAPS_APPLICATION_CODE";
	
	private TitleView			mView		= null;
	private TitleThread		mThread	= null;
	private ImageButton		mStartButton	= null;
	private ImageButton		mRankButton		= null;
	private ImageButton		mTwitterButton	= null;
	private ProgressDialog	progressDialog	= null;
	
	/**
	 * Set by the start or ranking button so that a second tap does nothing while the screen is
	 * leaving; reset in onStart.
	 */
	private boolean mStartFlg;
	/**
	 * Mode for the next game; set by the select dialog and read by startGame and onActivityResult.
	 */
	private boolean mNightmareFlag;
	/**
	 * Best stage for each mode, cached from preferences in onCreate and written back when a game
	 * reports a higher one.
	 */
	private int				mMax_Normal;
	private int				mMax_Nightmare;
	private GameFeedView gameFeedView;
	
	public static	List<Achievement>	achievements	=	null;
	public static	List<Leaderboard>	leaderboards	=	null;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
		// The thread is created first because the view takes it, and it is started only after the
		// view is set as content.
		mThread		= new TitleThread(this);
		mView		= new TitleView(this, mThread);
		                
        mView.setOnGameListener(onGameListener);
        setContentView(mView);
        
        mThread.start();
        mNightmareFlag = false;
        mMax_Normal		= PreferencesManager.getInstance(this).getMaxStage();
        mMax_Nightmare	= PreferencesManager.getInstance(this).getMaxStageNightmare();
        
        AchievementManager.getInstance().init(this);
        
    	Exchanger.start(this, APPLICATION_CODE, false);
	}
	
    @Override
    protected void onStart()
    {
    	super.onStart();
    	
    	// The overlays fill the whole screen so that their gravity can pin the content to the
    	// bottom, over the drawing view.
    	ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.FILL_PARENT,
              ViewGroup.LayoutParams.FILL_PARENT);
    	
        LinearLayout logo_ll = new LinearLayout(this);
        logo_ll.setGravity(Gravity.RIGHT|Gravity.BOTTOM);
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
        ( 
          LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT
         );
        
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        params.setMargins(0, 0, (int)(10 * metrics.scaledDensity), 0);
        
        LinearLayout button_ll = new LinearLayout(this);
        button_ll.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        button_ll.setOrientation(LinearLayout.VERTICAL);
        
        LinearLayout.LayoutParams start_param = new LinearLayout.LayoutParams
        (
        		LinearLayout.LayoutParams.WRAP_CONTENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT
        );
        
        LinearLayout.LayoutParams rank_param = new LinearLayout.LayoutParams
        (
        		LinearLayout.LayoutParams.WRAP_CONTENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT
        );
        
        LinearLayout.LayoutParams twitter_param = new LinearLayout.LayoutParams
        (
        		LinearLayout.LayoutParams.WRAP_CONTENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT
        );
        
        // Sizes are in scaled pixels converted by scaledDensity, e.g. at a scaledDensity of 2.0
        // the start button becomes 440 by 90 pixels; the int cast drops any fraction.
        start_param.width		= (int) (220 * metrics.scaledDensity);
        start_param.height		= (int) (45 * metrics.scaledDensity);
        rank_param.width		= (int) (220 * metrics.scaledDensity);
        rank_param.height		= (int) (45 * metrics.scaledDensity);
        twitter_param.width		= (int) (50 * metrics.scaledDensity);
        twitter_param.height	= (int) (50 * metrics.scaledDensity);
        
        start_param.setMargins(0, 0, 0, (int) (5 * metrics.scaledDensity));
        rank_param.setMargins(0, 0, 0, (int) (80 * metrics.scaledDensity));
        // The right margin shifts the small Twitter button to the left of the centre line.
        twitter_param.setMargins(0, 0, (int) (120 * metrics.scaledDensity), 0);
        
        mStartButton = new ImageButton(this);
        mStartButton.setBackgroundResource(R.drawable.button1);
        
        mRankButton = new ImageButton(this);
        mRankButton.setBackgroundResource(R.drawable.button2);
        
        mTwitterButton = new ImageButton(this);
        mTwitterButton.setBackgroundResource(R.drawable.button3);
        
        
        // Given this order, the vertical column shows Twitter on top, then start, then ranking.
        button_ll.addView(mTwitterButton, twitter_param);
        button_ll.addView(mStartButton, start_param);
        button_ll.addView(mRankButton, rank_param);
        addContentView(logo_ll, ll);
        addContentView(button_ll, ll);
        
        mStartButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The first tap wins; drawing and the title thread are paused before the screen
				// moves on.
				if(!mStartFlg)
	    		{
					mStartFlg = true;
					mView.pauseDraw();			
					mView.finish();
					mThread.pauseThread();
					EffectSoundManager.getInstance(getApplication().getApplicationContext()).play(EffectSoundFrequency.Title_SE);
					
					// The mode dialog appears only when the nightmare flag is stored in
					// preferences; otherwise the game starts in normal mode, since mNightmareFlag
					// is still false.
					if(PreferencesManager.getInstance(getApplication().getApplicationContext()).getNightMareFlag())
						showSelectDialog();
					else
						startGame();
	    		}
			}
		});
        
        mRankButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Shares mStartFlg with the start button, so only one of the two can act per
				// visit; the title activity finishes after opening the ranking screen.
				if(!mStartFlg )
	    		{
					mStartFlg = true;
					mView.pauseDraw();			
					mView.finish();
					mThread.pauseThread();
					EffectSoundManager.getInstance(getApplication().getApplicationContext()).play(EffectSoundFrequency.Title_SE);
					
					// 出場ランキングへ
					Intent intent = new Intent(TitleActivity.this, GameRankMy.class);
					startActivity(intent);
					finish();
	    		}
			}
		});
        
        mTwitterButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Unlike the other buttons, this one neither sets mStartFlg nor pauses the view,
				// so the title keeps running behind the browser.
				twitterOpen();
			}
		});
        
        // Reset here so that coming back to the title screen enables the buttons again.
        mStartFlg = false;
        
        LinearLayout.LayoutParams ad_params = new LinearLayout.LayoutParams
        (
         LinearLayout.LayoutParams.WRAP_CONTENT,
         LinearLayout.LayoutParams.WRAP_CONTENT
        );
        
        // Only the exact Japan locale (ja_JP) gets the MicroAd layout; any other locale, including
        // Japanese without that country, gets an AdMob banner.
        if(Locale.JAPAN.equals(Locale.getDefault()))
        {
        	MicroAdLayout adLayout2 = new MicroAdLayout(this);
        	adLayout2.init(this);
        	
        	addContentView(adLayout2, ad_params);
        }
        else
        {
        	// 広告の作成
        	AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        	adView.loadAd(new AdRequest());
        	addContentView(adView, ad_params);
        }
        
        onGameFeed();
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	
    	// Music restarts on each resume and stops on each pause, so it stops whenever another
    	// activity covers the title.
    	MusicManager.getInstance(getApplication().getApplicationContext()).play(R.raw.title_bgm, true);
    }
    
    @Override
    protected void onPause()
    {
    	super.onPause();
    	
    	MusicManager.getInstance(getApplication().getApplicationContext()).stop();
    }
    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	
    	// The music player is released first, then the view and the thread are shut down; the null
    	// checks let this teardown cope with fields that are already cleared.
    	MusicManager.getInstance(getApplication().getApplicationContext()).release();
    	
		if(mView != null)
		{
			mView.finish();
			mView = null;
		}
		
		if(mThread != null)
		{
			mThread.endThread();
			mThread = null;
		}	
	}
    
    /**
     * Both callbacks are empty; the on-screen buttons handle start and ranking.
     */
    private TitleView.OnGameListener onGameListener = new TitleView.OnGameListener()
    {
		@Override
		public void onStart()
		{
		}

		@Override
		public void onRank()
		{
		}
	};
    
	/**
	 * Either choice plays the title sound, records the mode in mNightmareFlag and then calls
	 * startGame, which reads that flag.
	 */
	private void showSelectDialog()
	{
		new AlertDialog.Builder(this)
		.setTitle( R.string.select_stage )
		.setIcon( R.drawable.icon )
		.setPositiveButton( R.string.normal_select, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				EffectSoundManager.getInstance(getApplication().getApplicationContext()).play(EffectSoundFrequency.Title_SE);
				mNightmareFlag = false;
				startGame();
			}
		 })
		.setNegativeButton( R.string.nightmare_select, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				EffectSoundManager.getInstance(getApplication().getApplicationContext()).play(EffectSoundFrequency.Title_SE);
				mNightmareFlag = true;
				startGame();
			}
		}).create().show();
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
    	// The method returns true whether or not an item matched, so the menu event is always
    	// reported as handled.
    	switch(item.getItemId())
	    {
			case R.id.finish:
				EffectSoundManager.getInstance(getApplication().getApplicationContext()).play(EffectSoundFrequency.Title_SE);
				finish();
				break;
				
			case R.id.about:
				goAboutPage();
				break;
				
			case R.id.applink:
				moreApplicationLink();
				break;
				
			case R.id.satbox:
				goHomePage();
				break;
		}
    	
        return true;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	switch(requestCode)
    	{
		// Result from StageSelect: the chosen stage (1 if the extra is missing) goes with the
		// current mode to GameActivity, and the title activity then finishes.
		case STAGE_SELECT:
			int stage = data.getIntExtra("Stage", 1);
			Intent intent = new Intent(TitleActivity.this, GameActivity.class);
			intent.putExtra("NightMare", mNightmareFlag);
	  	  	intent.putExtra("Stage", stage);
	    	startActivityForResult(intent, GAME);
	    	finish();
			break;
			
		case GAME:
			if(data != null)
			{
				// The returned stage is kept only if it is higher than the stored best for the
				// current mode, e.g. best 3 and result 5 saves 5, while result 2 leaves 3; a
				// missing extra counts as 1.
				int max_clear_stage = data.getIntExtra("Stage", 1);
				
				if(mNightmareFlag)
				{
					if(max_clear_stage > mMax_Nightmare)
					{
						mMax_Nightmare = max_clear_stage;
						PreferencesManager.getInstance(TitleActivity.this).setMaxStageNightmare(mMax_Nightmare);
					}
				}
				else
				{
					if(max_clear_stage > mMax_Normal)
					{
						mMax_Normal = max_clear_stage;
						PreferencesManager.getInstance(TitleActivity.this).setMaxStage(mMax_Normal);
					}
				}
			}
			break;

		default:
			break;
		}
    }
    
    private void startGame()
    {
    	// ゲーム開始
		MusicManager.getInstance(getApplication().getApplicationContext()).stop();
		
		// A best stage above 1 opens StageSelect with that stage and waits for its result; at 1 or
		// less, e.g. a first play, the game starts at once without a Stage extra and the title
		// finishes.
		if(!mNightmareFlag)
		{
			if(1 < mMax_Normal)
			{
				Intent intent = new Intent(TitleActivity.this, StageSelect.class);
				intent.putExtra("Stage", mMax_Normal);
				startActivityForResult(intent, STAGE_SELECT);
			}
			else
			{
				Intent intent = new Intent(TitleActivity.this, GameActivity.class);
				intent.putExtra("NightMare", mNightmareFlag);
		    	startActivityForResult(intent, GAME);
		    	finish();
			}
		}
		else
		{
			if(1 < mMax_Nightmare)
			{
				Intent intent = new Intent(TitleActivity.this, StageSelect.class);
				intent.putExtra("Stage", mMax_Nightmare);
				startActivityForResult(intent, STAGE_SELECT);
			}
			else
			{
				Intent intent = new Intent(TitleActivity.this, GameActivity.class);
				intent.putExtra("NightMare", mNightmareFlag);
		    	startActivityForResult(intent, GAME);
		    	finish();
			}
		}
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
    	switch(event.getAction())
    	{
	    	case KeyEvent.ACTION_DOWN:
	    		switch(event.getKeyCode())
	        	{
		    		case KeyEvent.KEYCODE_BACK:
		    			// A back key press is consumed and shows the Exchanger closing screen
		    			// instead of finishing the activity; key-up events and other keys go to
		    			// the default handling.
		    			Exchanger.showFinishScreen(TitleActivity.this, TitleActivity.this);
		    			return true;
	        	}
	    		break;
    	}
    	
    	return super.dispatchKeyEvent(event);
    }
    
    private void onGameFeed() {

        // A dictionary value for specifying location of FeedView.
        Map< String, Object > params = new HashMap< String, Object >();
        params.put( "com.openfeint.gamebar.Alignment", GameFeedSettings.AlignmentType.BOTTOM );

        // Creating FeedView.
        gameFeedView = new GameFeedView( this, params );
        // Besides being attached to the title view, the feed is wrapped in a full-screen layout
        // with bottom gravity that is added last, so it sits above the earlier overlays.
        gameFeedView.addToLayout(mView);
        gameFeedView.show();

        ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
          
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(gameFeedView);
        layout.setGravity(Gravity.BOTTOM);
        addContentView(layout, llp);
    }
    
    /**
     * Twitter起動
     */
    private void twitterOpen()
    {
    	String tweet = null;
        
        try
		{
        	// The message and the link are each URL-encoded as UTF-8 before being joined into the
        	// tweet intent query string.
        	tweet = "https://twitter.com/intent/tweet?" +
			"text="+URLEncoder.encode(getResources().getString(R.string.twitter_massage_title), "UTF-8") + 
			"&url="+URLEncoder.encode(getResources().getString(R.string.twitter_message_url_pc), "UTF-8");
			
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		} catch (Resources.NotFoundException e)
		{
			e.printStackTrace();
		}
        
        // Hands the built URL to whichever app handles ACTION_VIEW for it.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(tweet));
    	startActivity(i);	
    }
    
    private void goAboutPage()
    {
    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_url))));
    }
    
    private void moreApplicationLink()
    {
    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_url))));
    }
    
    private void goHomePage()
    {
    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.home_url))));
    }
    
    /**
     * 広告(エグチェン)
     * 
     * @param v
     */
    public void showFullScreenWithout(View v)
	{
		// Passes null as the listener, so the ExchangerListener methods of this activity are not
		// given for this call; showFullScreenWith passes the activity instead.
		Exchanger.showFullScreen(this, null);
	}

    /**
     * 広告(エグチェン)
     * 
     * @param v
     */
	public void showFullScreenWith(View v)
	{
		Exchanger.showFullScreen(this, this);
	}


	@Override
	public void onStartWaiting(Activity activity) {
		 // A new spinner is made only when none is showing, so repeated waiting callbacks do not
		 // stack dialogs; the user cannot cancel it, and it stays until onShow or
		 // onShowNotPossible dismisses it.
		 if (progressDialog == null || progressDialog.isShowing() == false) {
	            progressDialog = new ProgressDialog(activity);
	            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	            progressDialog.setMessage("Loading...");
	            progressDialog.setCancelable(false);
	            progressDialog.show();
	    }
	}

	@Override
	public void onDismiss(Activity activity, int cause) {
		// The dismissal cause has no effect; every value falls to the empty default.
		switch (cause) {
		default:
			break;
		}
	}

	@Override
	public void onShow(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
	}

	@Override
	public void onShowNotPossible(Activity activity, int errorCode) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
	}
}
