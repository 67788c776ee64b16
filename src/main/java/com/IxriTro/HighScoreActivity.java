/*
 * Shows a high-score list. onCreate inflates the hiscore layout, wires the app-link and OK
 * buttons, adds a banner chosen by locale and starts the 10-second loop that swaps the app-link
 * image. Its last step calls the base class's getHighScore with 30. A nightmare flag, read once
 * from PreferencesManager, changes two things: the title text becomes R.string.normal, and OK goes
 * to NightMareHighScoreActivity instead of TitleActivity. onDestroy ends the handler loop.
 */
package com.IxriTro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxriTro.manager.EffectSoundManager;
import com.IxriTro.manager.PreferencesManager;
import com.IxriTro.opening.TitleActivity;
import com.IxriTro.util.EffectSoundFrequency;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Locale;

import jp.co.microad.smartphone.sdk.MicroAdLayout;

public class HighScoreActivity extends HighScoreBaseActivity {

    public static final int APP_TYPE_1 = 0;
    public static final int APP_TYPE_2 = 1;
    /**
     * Starts at APP_TYPE_1, so the first message shows image 1 and the next one, 10 s later, shows
     * image 2.
     */
    private int mAppType;

    private ImageButton mLinkSurvival;
    /**
     * Null until the first handled message runs. The link button builds its ACTION_VIEW intent
     * from whatever value this holds at tap time.
     */
    private Uri mAppUri;
    private boolean mAppFinish;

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
            // onDestroy sets mAppFinish and removes the pending message, which ends the 10-second
            // loop.
            if(!mAppFinish) {
                mAppChangeHandler.sendEmptyMessageDelayed(0, 10000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiscore);
        mLinkSurvival = (ImageButton) findViewById(R.id.link_survival);
        mLinkSurvival.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, mAppUri);
                // Catching ActivityNotFoundException keeps a device with no handler for the market
                // URI from crashing on the tap.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // The flag is final so the OK listener can capture it. Because it is read only here, a
        // change to the stored flag while this screen is open is not seen.
        final boolean isNightMare = PreferencesManager.getInstance(getApplication().getApplicationContext()).getNightMareFlag();
        if (isNightMare) {
            TextView textView = (TextView)findViewById(R.id.title);
            textView.setText(R.string.normal);
        }

        // ok button
        Button okButton = (Button)findViewById(R.id.ok);
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound goes through EffectSoundManager rather than a SoundPool owned by this
                // activity, so onDestroy has no sound to release.
                EffectSoundManager.getInstance(getApplication().getApplicationContext()).play(EffectSoundFrequency.Title_SE);

                Intent intent = new Intent();

                if (isNightMare) {
                    intent.setClass(HighScoreActivity.this, NightMareHighScoreActivity.class);
                } else {
                    intent.setClass(HighScoreActivity.this, TitleActivity.class);
                }
                startActivity(intent);
                finish();
            }
        });


        LinearLayout ll = (LinearLayout) findViewById(R.id.ad_layout);
        // Only an exact ja_JP locale gets MicroAd. Every other locale gets the AdMob banner.
        if (Locale.JAPAN.equals(Locale.getDefault())) {
            MicroAdLayout ad2 = new MicroAdLayout(this);
            ad2.init(this);
            // AdLayoutに追加
            ll.addView(ad2);
        } else {
            // サイズを指定して広告を作成
            AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

            // リクエストを作成
            AdRequest adRequest = new AdRequest();

            // 広告をリクエスト
            adView.loadAd(adRequest);

            // 設置したいレイアウトにAdViewを追加
            ll.addView(adView);
        }
        // The first message is handled after onCreate returns, and that sets the first image and
        // mAppUri.
        mAppChangeHandler.sendEmptyMessage(0);
        // Called last, after the views and listeners are ready. NightMareHighScoreActivity passes
        // 31 to the same base method.
        getHighScore(30);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the flag set and the queued message removed, no later image change reaches the
        // destroyed views.
        mAppFinish = true;
        mAppChangeHandler.removeMessages(0);
    }
}
