/*
 * Tests TitleActivity's buttons, mode dialog, stage selection, menu, back key, music and
 * full-screen ad call under Robolectric. Buttons are private fields, reached by reflection through
 * tap. next pops the next started intent, checks its target class and returns it so extras can be
 * inspected. Preferences set before setupActivity decide where Start leads: straight to
 * GameActivity, to a mode dialog once the nightmare flag is set, or to StageSelect once a max
 * stage is stored. StageSelect's result is handed back with receiveResult so that the title starts
 * the game.
 */
package com.IxriTro.opening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import com.IxriTro.GameActivity;
import com.IxriTro.GameRankMy;
import com.IxriTro.R;
import com.IxriTro.manager.MusicManager;
import com.IxriTro.manager.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TitleActivityTest {
    private final PreferencesManager pref = PreferencesManager.getInstance(RuntimeEnvironment.getApplication());

    /**
     * Reads the private View field with the given name and clicks it; a misspelt name fails inside
     * ReflectionHelpers.
     */
    private static void tap(TitleActivity title, String button) {
        ((View) ReflectionHelpers.getField(title, button)).performClick();
    }

    static Intent next(Activity activity, Class<?> expected) {
        // Each call uses up one queued start, so calls in a row check successive launches.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void startsAndPlaysTheTitleMusic() {
        // Gives every media source a 1000 ms duration and zero preparation delay, so the title's
        // player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TitleActivity title = Robolectric.setupActivity(TitleActivity.class);
        // The player is read from MusicManager's mPlayer field by reflection.
        MediaPlayer player = ReflectionHelpers.getField(MusicManager.getInstance(title), "mPlayer");
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
    }

    @Test
    public void startGoesStraightToTheGameWhenNothingIsUnlocked() {
        TitleActivity title = Robolectric.setupActivity(TitleActivity.class);
        tap(title, "mStartButton");
        Intent game = next(title, GameActivity.class);
        // The default true in getBooleanExtra means this passes only if the extra is present and
        // false.
        assertFalse(game.getBooleanExtra("NightMare", true));
        assertFalse(game.hasExtra("Stage"));
        assertTrue(title.isFinishing());
    }

    @Test
    public void modeDialogStartsANightmareGame() {
        pref.setNightMareFlag(true);
        TitleActivity title = Robolectric.setupActivity(TitleActivity.class);
        tap(title, "mStartButton");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work queued on the main looper after the negative button, the nightmare choice,
        // is clicked.
        ShadowLooper.idleMainLooper();
        assertTrue(next(title, GameActivity.class).getBooleanExtra("NightMare", false));
    }

    @Test
    public void stageSelectPickReachesTheGame() {
        // A stored max stage of 3 makes Start open StageSelect, which lists one entry per stage.
        pref.setMaxStage(3);
        TitleActivity title = Robolectric.setupActivity(TitleActivity.class);
        tap(title, "mStartButton");
        Intent select = next(title, StageSelect.class);

        StageSelect stages = Robolectric.buildActivity(StageSelect.class, select).setup().get();
        assertEquals(3, stages.getListAdapter().getCount());
        // Back hands back the Intent set at the start, with no "Stage".
        assertFalse(shadowOf(stages).getResultIntent().hasExtra("Stage"));
        // Position 2 is the third row, and it yields stage 3, as checked below.
        shadowOf(stages.getListView()).performItemClick(2);
        assertTrue(stages.isFinishing());

        // Feeds StageSelect's result back to the title as if it had returned, and the title then
        // starts the game with that stage.
        shadowOf(title).receiveResult(select, Activity.RESULT_OK, shadowOf(stages).getResultIntent());
        assertEquals(3, next(title, GameActivity.class).getIntExtra("Stage", 0));
    }

    @Test
    public void onlyTheFirstTapOnStartOrRankCounts() {
        TitleActivity title = Robolectric.setupActivity(TitleActivity.class);
        // Of the three taps only the first starts anything: GameRankMy is launched and the queue
        // is empty afterwards.
        tap(title, "mRankButton");
        tap(title, "mStartButton");
        tap(title, "mRankButton");
        next(title, GameRankMy.class);
        assertNull(shadowOf(title).getNextStartedActivity());
    }

    @Test
    public void tweetCarriesTheEncodedStrings() {
        TitleActivity title = Robolectric.setupActivity(TitleActivity.class);
        // getQueryParameter decodes the URI, so matching the raw string resources checks that they
        // were encoded on the way in.
        tap(title, "mTwitterButton");
        Intent tweet = shadowOf(title).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        assertEquals(title.getString(R.string.twitter_massage_title), tweet.getData().getQueryParameter("text"));
        assertEquals(title.getString(R.string.twitter_message_url_pc), tweet.getData().getQueryParameter("url"));
    }

    @Test
    public void menuItemsOpenTheirPagesAndFinish() {
        TitleActivity title = Robolectric.setupActivity(TitleActivity.class);
        Menu menu = new RoboMenu(title);
        title.onCreateOptionsMenu(menu);
        // The menu inflates four items: three pages and finish.
        assertEquals(4, menu.size());

        // Each pair links a menu item id to the string resource its started intent must carry as
        // data.
        int[][] pages = {{R.id.about, R.string.about_url}, {R.id.applink, R.string.more_apps_url}, {R.id.satbox, R.string.home_url}};
        for (int[] page : pages) {
            title.onMenuItemSelected(0, new RoboMenuItem(page[0]));
            assertEquals(title.getString(page[1]), shadowOf(title).getNextStartedActivity().getDataString());
        }
        title.onMenuItemSelected(0, new RoboMenuItem(R.id.finish));
        assertTrue(title.isFinishing());
    }

    @Test
    public void backShowsTheFinishScreen() {
        TitleActivity title = Robolectric.setupActivity(TitleActivity.class);
        // The key is consumed and the activity ends up finishing.
        assertTrue(title.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(title.isFinishing());
    }

    @Test
    public void fullScreenAdWithAListenerShowsThenDismissesTheSpinner() {
        TitleActivity title = Robolectric.setupActivity(TitleActivity.class);
        // With no listener nothing is shown.
        title.showFullScreenWithout(null);
        assertNull(ShadowDialog.getLatestDialog());
        // With a listener a ProgressDialog is created, and it is no longer showing by the time the
        // call returns.
        title.showFullScreenWith(null);
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ProgressDialog);
        assertFalse(spinner.isShowing());
    }
}
