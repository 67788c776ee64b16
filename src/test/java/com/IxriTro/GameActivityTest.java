/*
 * Runs GameActivity under Robolectric and moves it forward by idling the main looper, which fires
 * the game handler's 30 ms messages. The helpers clear the rocks and place one rock exactly, so
 * each frame's outcome is fixed. The tests then check the score, stage, power, images and saved
 * preferences.
 */
package com.IxriTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Vibrator;

import com.IxriTro.manager.AllyManager;
import com.IxriTro.manager.BaseManager;
import com.IxriTro.manager.EffectSoundManager;
import com.IxriTro.manager.PreferencesManager;
import com.IxriTro.manager.RockManager;
import com.IxriTro.manager.StageManager;
import com.IxriTro.parts.BaseObject;
import com.IxriTro.parts.RockBase;
import com.IxriTro.util.Position;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final int bottom = context.getResources().getDisplayMetrics().heightPixels;

    private GameActivity start(boolean nightmare, int stage) {
        Intent intent = new Intent(context, GameActivity.class).putExtra("NightMare", nightmare).putExtra("Stage", stage);
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    /** Takes the rocks in play away, drops one at (x, y) and lets one frame pass. */
    private void dropRock(GameActivity game, float x, float y) {
        RockManager rocks = RockManager.getInstance(game);
        for (int i = 0; i < BaseManager.MAX_OBJECTS; i++) {
            // Clearing every slot removes the rocks the game spawned on its own, so only this rock
            // can score or hit.
            rocks.deleteObject(i);
        }
        rocks.add(new RockBase(game, new Position(x, y), 4));
        ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
    }

    private void dropOnAlly(GameActivity game) {
        Position ally = AllyManager.getInstance(game).getPosition();
        // A rock placed at the ally's corner still overlaps the ally after it falls 4 pixels.
        dropRock(game, ally.x, ally.y);
    }

    private static int image(BaseObject object) {
        return shadowOf((Bitmap) ReflectionHelpers.getField(object, "mImage")).getCreatedFromResId();
    }

    @Test
    public void hitsCostPowerUntilGameOverThenTheScoreIsSaved() {
        GameActivity game = start(false, 1);
        AllyManager ally = AllyManager.getInstance(game);
        // At bottom - 2, a speed-4 rock passes the bottom in one move, so it is dodged and adds
        // 10.
        dropRock(game, 0, bottom - 2);
        assertEquals(10, StageManager.getInstance().getScore());

        dropOnAlly(game);
        // The first hit takes power from 1 to 0, which is not below zero, so the game goes on with
        // the damaged image and vibration.
        assertEquals(0, ally.getObject().getPower());
        assertEquals(R.drawable.ally_damage, image(ally.getObject()));
        assertTrue(shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        dropOnAlly(game);
        // The second hit takes power below zero and sets the game-over flag.
        assertTrue(StageManager.getInstance().getGameOverFlag());
        SoundPool sounds = ReflectionHelpers.getField(EffectSoundManager.getInstance(game), "mSoundPool");
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.se_destroy));

        // Two seconds cover the ally's 30-frame explosion, about 900 ms, after which step calls
        // gameOver.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(HighScoreActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
        assertEquals(1, shadowOf(game).getResultIntent().getIntExtra("Stage", 0));
        SharedPreferences tables = context.getSharedPreferences("prefkey", Context.MODE_PRIVATE);
        assertEquals(10, tables.getInt("MyScoreLOCAL01", 0));
        assertEquals(10, tables.getInt("MyScore3001", 0));
        // A normal game writes only the LOCAL and 30 tables; 31 belongs to nightmare.
        assertTrue(!tables.contains("MyScore3101"));
    }

    @Test
    public void tenDodgedRocksClearTheStageAndStageFiveUnlocksNightmare() {
        GameActivity game = start(false, 5);
        for (int i = 0; i < 10; i++) {
            // Ten dodged rocks make mDodged 10, a multiple of STAGE_ROCKS, so stage 5 is cleared
            // once. The stage and best stage become 6, and clearing stage 5 unlocks nightmare.
            dropRock(game, 0, bottom - 2);
        }
        assertEquals(100, StageManager.getInstance().getScore());
        assertEquals(6, StageManager.getInstance().getStage());
        assertEquals(6, PreferencesManager.getInstance(game).getMaxStage());
        assertTrue(PreferencesManager.getInstance(game).getNightMareFlag());
    }

    @Test
    public void nightmareGameIsFasterAndKeepsAHigherBestStage() {
        PreferencesManager.getInstance(context).setMaxStageNightmare(9);
        GameActivity game = start(true, 1);
        assertEquals(R.drawable.ally_nightmare, image(AllyManager.getInstance(game).getObject()));

        BaseObject rock = RockManager.getInstance(game).getObject(0);
        float top = rock.getPosition().y;
        ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
        // At nightmare stage 1 the speed is (3 + 1) * 2 = 8 pixels per frame.
        assertEquals(8, rock.getPosition().y - top, 0);

        for (int i = 0; i < 10; i++) {
            dropRock(game, 0, bottom - 2);
        }
        assertEquals(2, StageManager.getInstance().getStage());
        // The stored nightmare best of 9 is above the new stage 2, so it stays, and the normal
        // best keeps its default of 1.
        assertEquals(9, PreferencesManager.getInstance(game).getMaxStageNightmare());
        assertEquals(1, PreferencesManager.getInstance(game).getMaxStage());
    }
}
