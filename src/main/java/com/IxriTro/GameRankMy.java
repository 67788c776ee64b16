/*
 * Shows the local ranking screen. onCreate inflates the rank layout, loads one sound into a
 * SoundPool, passes rankID to the base class's onScoreEntry, adds a banner chosen by locale and
 * starts a handler loop that swaps the app-link button's image. The world ranking button and the
 * Back key both play that sound and then leave the screen: the button goes to HighScoreActivity
 * and Back goes to TitleActivity. onDestroy ends the loop and releases the SoundPool.
 */
package com.IxriTro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.IxriTro.opening.TitleActivity;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Locale;

import jp.co.microad.smartphone.sdk.MicroAdLayout;

public class GameRankMy extends HighScoreBaseActivity {
    /**
     * Created in onCreate. The button and key handlers play from it, and onDestroy releases it.
     */
    private SoundPool soundPool;
    private int soundId;
    private float spVolume = 0.5f;

    private String rankID = "LOCAL";

    private ImageButton mLinkSurvival;
    /**
     * Target of the app-link button. It stays null until the handler's first message sets it.
     */
    private Uri mAppUri;
    private boolean mAppFinish;

    public static final int APP_TYPE_1 = 0;
    public static final int APP_TYPE_2 = 1;
    /**
     * Starts at 0 (APP_TYPE_1), so the images alternate: image 1 at 0 s, image 2 at 10 s, then
     * image 1 again at 20 s.
     */
    private int mAppType;

    // Switches the advertised app banner every 10 seconds
    private Handler mAppChangeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(mAppType) {
            case APP_TYPE_1:
                mLinkSurvival.setBackgroundResource(R.drawable.link_appadvertise_dark_official_1);
                mAppType = APP_TYPE_2;
                mAppUri = Uri.parse("market://details?id=com.example.linkedapp");
                break;
            case APP_TYPE_2:
                mLinkSurvival.setBackgroundResource(R.drawable.link_appadvertise_dark_official_2);
                mAppType = APP_TYPE_1;
                mAppUri = Uri.parse("market://details?id=com.example.linkedapp");
                break;
            }
            // onDestroy sets mAppFinish and removes the pending message, so the message is re-posted
            // every 10000 ms only until the screen is destroyed.
            if(!mAppFinish) {
                mAppChangeHandler.sendEmptyMessageDelayed(0, 10000);
            }
        }
    };

    private Button btn_world_ranking; // ワールドランキングボタン

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.rank);

        // Allows only one stream at a time. Loading is asynchronous, so a play call made before
        // the load finishes may be silent.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(this, R.raw.se_title, 1);
        mLinkSurvival = (ImageButton) findViewById(R.id.link_survival);
        mLinkSurvival.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, mAppUri);
                // With no app to handle the market URI, startActivity throws
                // ActivityNotFoundException, and catching it keeps the tap from crashing the
                // screen.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        btn_world_ranking = (Button) findViewById(R.id.rank_tx_touch);
        btn_world_ranking.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                soundPool.play(soundId, spVolume, spVolume, 1, 0, 1f);

                Intent intent = new Intent(GameRankMy.this,HighScoreActivity.class);
                startActivity(intent);
                finish();
            }
        });

        onScoreEntry(rankID);

        LinearLayout ll = (LinearLayout) findViewById(R.id.ad_layout);
        // Only an exact ja_JP default locale gets the MicroAd layout. Any other locale, including
        // Japanese with no country, gets the AdMob banner.
        if (Locale.JAPAN.equals(Locale.getDefault())) {
            MicroAdLayout ad2 = new MicroAdLayout(this);
            ad2.init(this);
            // AdLayoutに追加
            ll.addView(ad2);
        } else {
            // サイズを指定して広告を作成
            AdView adView = new AdView(this, AdSize.BANNER,
                    "YOUR_AD_UNIT_ID");

            // リクエストを作成
            AdRequest adRequest = new AdRequest();

            // 広告をリクエスト
            adView.loadAd(adRequest);

            // 設置したいレイアウトにAdViewを追加
            ll.addView(adView);
        }

        // Starts the rotation. The message is handled after onCreate returns, and that is when
        // mAppUri first gets a value.
        mAppChangeHandler.sendEmptyMessage(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAppFinish = true;
        mAppChangeHandler.removeMessages(0);
        if (soundPool != null) {
            // Stops any sound still playing before release. After release the pool must not be
            // played again.
            soundPool.stop(soundId);
            soundPool.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true marks the key as handled, so for Back the jump to the title screen
        // replaces the default behaviour.
        boolean result = true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            soundPool.play(soundId, spVolume, spVolume, 1, 0, 1f);
            Intent intent = new Intent(this,TitleActivity.class);
            startActivity(intent);
            finish();
        } else {
            // All other keys keep the framework's default handling.
            result = super.onKeyDown(keyCode, event);
        }

        return result;

    }

}
