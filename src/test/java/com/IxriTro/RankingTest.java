/*
 * Tests the ranking screens and the score tables behind them. Scores go in through
 * PreferencesManager.setHighScore. They are read back either straight from the "prefkey" shared
 * preferences or through a ranking activity's list adapter. Each test then checks which activity
 * the screen starts next by popping its shadow's queue of started intents. Together the tests
 * cover how a table sorts and trims, the screens the ranking activities lead to, and how the link
 * banner changes its image over time.
 */
package com.IxriTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.IxriTro.manager.PreferencesManager;
import com.IxriTro.opening.TitleActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    /**
     * The Robolectric application context, so scores written through pref are seen by the
     * activities set up later in the same test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final PreferencesManager pref = PreferencesManager.getInstance(context);

    /**
     * Pops the next started intent from the activity's shadow and compares its target class. Each
     * call uses up one queued start. If nothing was started the queue yields null and the call
     * fails with a NullPointerException.
     */
    private static void assertNext(Activity activity, Class<?> expected) {
        assertEquals(expected.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The score shown in the given row of the screen's table. */
    private static String score(Activity screen, int row) {
        ListView list = screen.findViewById(R.id.ranklistview);
        // Passing a null convertView makes the adapter build a fresh row, so the row need not be
        // laid out on screen. Row 0 holds the best score.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.row_score)).getText().toString();
    }

    @Test
    public void tableKeepsBestFirstAndDropsThe99th() {
        // Fills table "30" with 99 scores, 10, 20 … 990, since (990 − 10) / 10 + 1 = 99.
        for (int score = 10; score <= 990; score += 10) {
            pref.setHighScore("30", score);
        }
        // 5 is below every stored score, so the full table keeps none of it.
        pref.setHighScore("30", 5);
        // 505 falls between 500 (rank 50) and 510 (rank 49), so it takes rank 50. Everything below
        // moves down one and the old 99th score, 10, drops off, which leaves 20 last.
        pref.setHighScore("30", 505);

        // Keys are "MyScore" + table name + two-digit rank; for example, table "30" at rank 50 is
        // "MyScore3050".
        SharedPreferences tables = context.getSharedPreferences("prefkey", Context.MODE_PRIVATE);
        assertEquals(990, tables.getInt("MyScore3001", 0));
        assertEquals(510, tables.getInt("MyScore3049", 0));
        assertEquals(505, tables.getInt("MyScore3050", 0));
        assertEquals(500, tables.getInt("MyScore3051", 0));
        assertEquals(20, tables.getInt("MyScore3099", 0));
        // No 100th rank is ever written, so a table holds at most 99 entries.
        assertFalse(tables.contains("MyScore30100"));
        // Each rank also stores a timestamp under "MyDate" with the same suffix, in yyyy/MM/dd
        // HH:mm:ss form.
        assertTrue(tables.getString("MyDate3050", "").matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void myRankingShowsTheLocalTableAndLeadsOn() {
        // GameRankMy lists the "LOCAL" table, and the higher score comes first even though it was
        // added second.
        pref.setHighScore("LOCAL", 30);
        pref.setHighScore("LOCAL", 70);
        GameRankMy rank = Robolectric.setupActivity(GameRankMy.class);
        // The list always has 99 rows; ranks with no score show "0", as row 98 does here.
        assertEquals(99, ((ListView) rank.findViewById(R.id.ranklistview)).getAdapter().getCount());
        assertEquals("70", score(rank, 0));
        assertEquals("30", score(rank, 1));
        assertEquals("0", score(rank, 98));

        // Tapping rank_tx_touch moves on to HighScoreActivity.
        rank.findViewById(R.id.rank_tx_touch).performClick();
        assertNext(rank, HighScoreActivity.class);

        GameRankMy back = Robolectric.setupActivity(GameRankMy.class);
        // The BACK key is delivered straight to onKeyDown, and the screen answers by starting
        // TitleActivity.
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNext(back, TitleActivity.class);
    }

    @Test
    public void highScoreLeadsToTheNightmareTableOnceUnlocked() {
        // Before the nightmare flag is set, OK returns to the title instead of showing the
        // nightmare table.
        HighScoreActivity locked = Robolectric.setupActivity(HighScoreActivity.class);
        locked.findViewById(R.id.ok).performClick();
        assertNext(locked, TitleActivity.class);

        // Once unlocked, table "30" feeds the normal screen and table "31" feeds the nightmare
        // screen, so each shows its own best score.
        pref.setNightMareFlag(true);
        pref.setHighScore("30", 40);
        pref.setHighScore("31", 80);
        HighScoreActivity normal = Robolectric.setupActivity(HighScoreActivity.class);
        assertEquals(context.getString(R.string.normal), ((TextView) normal.findViewById(R.id.title)).getText().toString());
        assertEquals("40", score(normal, 0));
        normal.findViewById(R.id.ok).performClick();
        assertNext(normal, NightMareHighScoreActivity.class);

        NightMareHighScoreActivity nightmare = Robolectric.setupActivity(NightMareHighScoreActivity.class);
        assertEquals("80", score(nightmare, 0));
        // The nightmare screen's banner opens a different market address from the banners checked
        // in the last test.
        nightmare.findViewById(R.id.link_survival).performClick();
        assertEquals("market://details?id=com.example.survivalapp", shadowOf(nightmare).getNextStartedActivity().getDataString());
        nightmare.findViewById(R.id.ok).performClick();
        assertNext(nightmare, TitleActivity.class);
    }

    @Test
    public void linkBannersOpenTheMarketAndStopChangingWithTheirScreen() {
        // Both screens carry a banner with the same view id and must behave the same.
        for (Class<? extends Activity> screen : List.of(GameRankMy.class, HighScoreActivity.class)) {
            // The controller is kept so the activity can be destroyed partway through the check.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            View banner = controller.get().findViewById(R.id.link_survival);
            banner.performClick();
            assertEquals("market://details?id=com.example.linkedapp", shadowOf(controller.get()).getNextStartedActivity().getDataString());
            assertEquals(R.drawable.link_appadvertise_dark_official_1, shadowOf(banner.getBackground()).getCreatedFromResId());

            // Ten seconds of main-looper time runs the delayed posts due in that span, after which
            // the banner shows the second image.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            assertEquals(R.drawable.link_appadvertise_dark_official_2, shadowOf(banner.getBackground()).getCreatedFromResId());

            // After destroy, a further 20 seconds leaves the image unchanged, so the banner's
            // timer ends with its activity.
            controller.destroy();
            ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
            assertEquals(R.drawable.link_appadvertise_dark_official_2, shadowOf(banner.getBackground()).getCreatedFromResId());
        }
    }
}
