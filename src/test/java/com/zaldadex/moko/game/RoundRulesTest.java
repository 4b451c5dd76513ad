/*
 * Tests the rules of a round against a headless game: combo and score under the hammer,
 * floating-score pooling and fading, the bomb, level thresholds, achievement thresholds, purse
 * caps and the luck multiplier. Each test gets its own game, world and a machine with 3 lives and
 * a 1×2 grid, and the game is disposed after each test.
 */
package com.zaldadex.moko.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.zaldadex.moko.game.pool.implementation.VolatileScoreFactory;
import com.zaldadex.moko.game.pool.implementation.VolatileScoreObjectPool;
import com.zaldadex.moko.game.purchase.PurchaseItemCategory;
import com.zaldadex.moko.graphics.VolatileScore;
import com.zaldadex.moko.rules.RulesChecker;
import com.zaldadex.moko.screen.AbstractScreen;
import com.zaldadex.moko.screen.HeadlessGame;
import com.zaldadex.moko.utils.ColorUtil;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;

public class RoundRulesTest {

    /**
     * JUnit makes a new instance for each test, so these fields give every test a fresh game and
     * world.
     */
    private final HeadlessGame headless = new HeadlessGame();
    private final GameWorld world = headless.game.getGameWorld();
    private final MokoMachine machine = new MokoMachine(headless.game, (AbstractScreen) headless.game.getScreen(),
            3, 1, 2, 1, 1, new Vector2(128, 128));
    private final MokoCase mokoCase = new MokoCase(0, 0, 128, 128);

    @After
    public void tearDown() {
        headless.dispose();
    }

    /**
     * Each call is a hit worth 1 point; the third argument is the points, as the 3 doubled to 6 in
     * the hammer test shows.
     */
    private void hits(int count) {
        for (int i = 0; i < count; i++) {
            machine.onHit(mokoCase, true, 1);
        }
    }

    @Test
    public void aMissResetsTheComboUnlessTheHammerIsOn() {
        hits(2);
        // A miss resets the combo, so the best stays 2 and does not become 4.
        machine.onHit(mokoCase, false, 0);
        hits(2);
        assertEquals(2, world.getStatistic().bestCombo);

        // Under the hammer the miss keeps the combo: 2 from before, plus 1, then on through the
        // miss, plus 2, gives a best of 5.
        machine.activateModifier(new Modifier(ModifierType.Hammer, 10f));
        hits(1);
        machine.onHit(mokoCase, false, 0);
        hits(2);
        assertEquals(5, world.getStatistic().bestCombo);
    }

    @Test
    public void theHammerDoublesTheScoreUntilItRunsOut() {
        machine.activateModifier(new Modifier(ModifierType.Hammer, 1f));
        // 3 points doubled under the hammer make 6.
        machine.onHit(mokoCase, true, 3);
        assertEquals(6, machine.getScore());

        // 1.5 seconds outlast the hammer's 1 second, so the next 3 points are not doubled: 6 + 3 =
        // 9.
        machine.update(1.5f);
        machine.onHit(mokoCase, true, 3);
        assertEquals(9, machine.getScore());
    }

    @Test
    public void theHammerBarColourKeepsEachChannelInItsByte() {
        // Hue 0, saturation 0.5 and value 1 give two full bytes and two half ones: 255 × 0.5 =
        // 127.5 becomes 0x7f. A channel spilling over would change its neighbour's byte.
        assertEquals(0xffff7f7f, ColorUtil.hsvToRgb(0f, 0.5f, 1f));
    }

    @Test
    public void floatingScoresAreReusedAndFadeEachAtItsOwnPace() {
        VolatileScoreObjectPool pool = new VolatileScoreObjectPool(new VolatileScoreFactory(), 10);
        VolatileScore finished = pool.obtain();
        finished.lifetime = 1f;
        // An update past the 1-second lifetime frees the score, and obtain hands back the same
        // object.
        pool.update(1.5f);
        assertSame(finished, pool.obtain());

        BitmapFont font = new BitmapFont();
        VolatileScore older = new VolatileScore("3", 0, 0, 0, 0, 2f, font);
        VolatileScore newer = new VolatileScore("5", 0, 0, 0, 0, 2f, font);
        older.update(1f);
        newer.update(0.5f);
        // Both scores share one font. Drawing the older one, 1 s into 2 s, sets alpha to 1 − 1/2 =
        // 0.5, whatever the newer one is at.
        older.draw(mock(SpriteBatch.class));
        assertEquals(0.5f, font.getColor().a, 0.01f);
    }

    @Test
    public void theBombHitsEveryCaseWithoutTheRewards() throws Exception {
        // The cases are private, so reflection reaches the first case to give it a score and a
        // hammer reward.
        Field field = MokoMachine.class.getDeclaredField("cases");
        field.setAccessible(true);
        MokoCase[] cases = (MokoCase[]) field.get(machine);
        cases[0].check(1.5f, 2);
        cases[0].reward.modifierType = ModifierType.Hammer;
        int hammers = world.getHammers();

        machine.activateModifier(new Modifier(ModifierType.Bomb, 1f));
        machine.update(0f);

        // The bomb scores the case's 2 points, but it leaves the hammer count alone and the reward
        // still waiting.
        assertEquals(2, machine.getScore());
        assertEquals(hammers, world.getHammers());
        assertTrue(cases[0].hasReward);

        // A tap picks the reward up.
        cases[0].update(1f);
        cases[0].check(1.5f, 2);
        cases[0].reward.modifierType = ModifierType.Hammer;
        // Activating the case like a tap collects the reward, so one hammer is added.
        cases[0].setActive(true);
        assertEquals(hammers + 1, world.getHammers());
    }

    @Test
    public void aLevelAdvancesAtItsHitThreshold() {
        // The threshold is read from the config's level "0", so the test follows whatever the
        // config sets.
        long threshold = world.getConfig().mMokoLevelMap.get("0").mLevelHitThreshold;
        hits((int) threshold - 1);
        assertEquals(1, machine.getLevel());
        hits(1);
        assertEquals(2, machine.getLevel());
    }

    @Test
    public void achievementsUnlockAtInclusiveThresholds() {
        Statistic statistic = new Statistic();
        statistic.bestCombo = 4;
        statistic.sessionScore = 4999;
        RulesChecker checker = new RulesChecker(headless.game);
        checker.checkRules(statistic);
        // headless.device is a Mockito mock or spy, so verify can show that nothing unlocks one
        // below each threshold.
        verify(headless.device, never()).unlockAchievement(anyString());

        statistic.bestCombo = 5;
        statistic.sessionScore = 5000;
        checker.checkRules(statistic);
        // At exactly 5 hits and 5000 points both achievements unlock, so the thresholds are
        // inclusive; the 50-hit one stays locked.
        verify(headless.device).unlockAchievement("ACHIEVEMENT_ID_HITS_5");
        verify(headless.device).unlockAchievement("ACHIEVEMENT_ID_SCORE_5000");
        verify(headless.device, never()).unlockAchievement("ACHIEVEMENT_ID_HITS_50");
    }

    @Test
    public void purchasesRaiseTheCapsAndTheLuck() {
        Inventory inventory = new Inventory();
        inventory.setBombs(6);
        // Without a bomb purse, 6 bombs are capped at 1.
        assertEquals(1, inventory.getBombs());
        inventory.getPurchases().put(PurchaseItemCategory.BombPurse, 0);
        inventory.setBombs(6);
        assertEquals(6, inventory.getBombs());

        assertEquals(1, world.getLuckMultiplier());
        world.getInventory().getPurchases().put(PurchaseItemCategory.LuckCharm, 0);
        // With no charm the multiplier is 1; owning level 0 gives 2, and level 1 gives 3.
        assertEquals(2, world.getLuckMultiplier());
        world.getInventory().getPurchases().put(PurchaseItemCategory.LuckCharm, 1);
        assertEquals(3, world.getLuckMultiplier());
    }
}
