/*
 * Shows the nightmare high-score list. onCreate inflates the nightmare layout, sets its title,
 * calls the base class's getHighScore with 31, and then wires an app-link button with a fixed
 * target and an OK button. OK plays the title sound and returns to TitleActivity. Unlike
 * HighScoreActivity, there is no rotating link image, so this screen has no handler and no
 * onDestroy cleanup.
 */
package com.IxriTro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxriTro.manager.EffectSoundManager;
import com.IxriTro.opening.TitleActivity;
import com.IxriTro.util.EffectSoundFrequency;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Locale;

import jp.co.microad.smartphone.sdk.MicroAdLayout;

public class NightMareHighScoreActivity extends HighScoreBaseActivity {
    private ImageButton mLinkSurvival;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nightmare);
        // タイトル変更
        TextView textView = (TextView)findViewById(R.id.title);
        textView.setText(R.string.nightmare);
        
        // Runs before the buttons and banner are set up. HighScoreActivity instead calls
        // getHighScore with 30 as its last step.
        getHighScore(31);

        mLinkSurvival = (ImageButton) findViewById(R.id.link_survival);
        mLinkSurvival.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URI is built on each click, so the link works at once without waiting for a
                // handler to set it.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("market://details?id="
                                + "com.example.survivalapp"));
                try {
                    // A missing market handler throws ActivityNotFoundException, which is logged
                    // instead of crashing the screen.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // ok button
        Button okButton = (Button)findViewById(R.id.ok);
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike HighScoreActivity, OK has no nightmare-flag branch, so this screen leads
                // only back to the title.
                EffectSoundManager.getInstance(getApplication().getApplicationContext()).play(EffectSoundFrequency.Title_SE);

                // 分岐なし
                Intent intent = new Intent(NightMareHighScoreActivity.this, TitleActivity.class);
                startActivity(intent);
                finish();
            }
        });
        
        
        LinearLayout ll = (LinearLayout) findViewById(R.id.ad_layout);
        // Uses the same locale split as the other screens: MicroAd only for an exact ja_JP
        // default, and AdMob otherwise.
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
    }

}
