/*
 * Tests how RockManager counts capacity, detects overlap between rocks and registers hits on the
 * ally. setUp releases the StageManager, RockManager and AllyManager instances before fetching
 * them again, so rocks, power and the game-over flag do not carry over between tests. Tests steer
 * rocks by writing into the Position that getPosition returns and then calling move.
 */
package com.IxriTro.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.IxriTro.parts.RockBase;
import com.IxriTro.util.Position;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RockManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private RockManager rocks;
    private AllyManager ally;

    @Before
    public void setUp() {
        StageManager.getInstance().release();
        RockManager.getInstance(context).release();
        AllyManager.getInstance(context).release();
        rocks = RockManager.getInstance(context);
        ally = AllyManager.getInstance(context);
    }

    private RockBase rock(float x, float y) {
        // Every rock in these tests is built with the same third argument, 4.
        return new RockBase(context, new Position(x, y), 4);
    }

    /** A rock that has left the bottom, put back at (x, y). */
    private RockBase destroyedRock(float x, float y) {
        // Moving a rock that starts far below the screen puts it in its left-the-bottom state.
        // Setting y afterwards places that dead rock where a live one would count.
        RockBase rock = rock(x, 100000);
        rock.move();
        rock.getPosition().y = y;
        return rock;
    }

    @Test
    public void capacityCountsLiveRocksOnly() {
        for (int i = 0; i < RockManager.MAX_ROCK_OBJECTS; i++) {
            rocks.add(rock(40 * i, 0));
        }
        // With the list full no more may be added, and the surplus rock added next is not stored
        // in slot 3.
        assertFalse(rocks.isAddObject());
        rocks.add(rock(200, 0));
        assertNull(rocks.getObject(3));

        // Sending rock 0 off the bottom and calling move frees its place, so capacity counts live
        // rocks only.
        rocks.getObject(0).getPosition().y = 100000;
        rocks.move();
        assertTrue(rocks.isAddObject());
    }

    @Test
    public void rocksOverlapOnlyPastTheirEdges() {
        rocks.add(rock(0, 0));
        int size = rocks.getObject(0).getSize().width;
        // A rock at (size−1, size−1) overlaps the one at (0, 0) by one pixel each way. Offsets of
        // exactly size in x or y, or of −size, only touch edges and do not count.
        assertTrue(rocks.isOverlappedRock(rock(size - 1, size - 1)));
        assertFalse(rocks.isOverlappedRock(rock(size, 0)));
        assertFalse(rocks.isOverlappedRock(rock(0, size)));
        assertFalse(rocks.isOverlappedRock(rock(-size, 0)));
    }

    @Test
    public void oneLiveRockHitsACallAndNoneAfterGameOver() {
        Position at = ally.getPosition();
        rocks.add(destroyedRock(at.x, at.y));
        // Slot 0 holds the dead rock sitting on the ally, and it does not hit.
        assertFalse(rocks.isHit(ally));

        ally.getObject().gainPower(2);
        rocks.add(rock(at.x, at.y));
        rocks.add(rock(at.x, at.y));
        // Two live rocks sit on the ally, but one call takes only the first. That rock leaves slot
        // 1, power drops by one hit to 2, and slot 2 keeps its rock.
        assertTrue(rocks.isHit(ally));
        assertEquals(2, ally.getObject().getPower());
        assertNull(rocks.getObject(1));
        assertNotNull(rocks.getObject(2));

        StageManager.getInstance().setGameOverFlag(true);
        // With the game-over flag set, the rock still in slot 2 no longer hits and power stays at
        // 2.
        assertFalse(rocks.isHit(ally));
        assertEquals(2, ally.getObject().getPower());
    }
}
