/*
 * Drives the game-over and shop screens in a headless game. It checks that the score counts up,
 * that a tap skips the count and a second tap opens the shop, that counting finishes at a high
 * frame rate, and how the high-score table keeps scores. It also checks buying with enough coins,
 * refusal with too few, and an item bought to its last level. Each test gets a fresh game, and it
 * is disposed afterwards.
 */
package com.zaldadex.moko.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.zaldadex.moko.core.DeviceSpecific;
import com.zaldadex.moko.game.GameWorld;
import com.zaldadex.moko.game.HighScoreTable;
import com.zaldadex.moko.game.Inventory;
import com.zaldadex.moko.game.purchase.PurchaseItemCategory;

import org.junit.After;
import org.junit.Test;

public class GameOverAndShopTest {

    private final HeadlessGame headless = new HeadlessGame();
    private final GameWorld world = headless.game.getGameWorld();
    private final Inventory inventory = world.getInventory();

    @After
    public void tearDown() {
        headless.dispose();
    }

    @Test
    public void theScoreCountsUpATapSkipsItAndTheNextOpensTheShop() {
        GameOverScreen screen = new GameOverScreen(headless.game, 500);
        headless.game.setScreen(screen);
        headless.frames(0.5f);
        // Half a second in, the 500-point count has not finished.
        assertFalse(screen.scoreCounted);

        headless.tap(640, 100);
        assertTrue(screen.scoreCounted);
        // The first tap only finishes the count; the screen stays until the second tap.
        assertTrue(headless.game.getScreen() == screen);
        headless.tap(640, 100);
        assertTrue(headless.game.getScreen() instanceof PurchaseScreen);
    }

    @Test
    public void theScoreCountsUpAtAHighFrameRate() {
        GameOverScreen screen = new GameOverScreen(headless.game, 50);
        headless.game.setScreen(screen);
        for (int frame = 0; frame < 200; frame++) {
            // 200 frames of 0.005 s make one second in total; very small frame times must still
            // let the count reach 50.
            screen.render(0.005f);
        }
        assertTrue(screen.scoreCounted);
    }

    @Test
    public void onlyAQualifyingScoreIsSubmitted() {
        HighScoreTable table = HighScoreTable.getInstance();
        // The table is a shared instance, so it is cleared to keep earlier tests from leaking into
        // this one.
        table.scores.clear();
        table.submitScore(250);
        table.submitScore(100);
        table.submitScore(300);
        // The table is ordered highest first, and 100 is not kept.
        assertEquals("[300, 250]", table.scores.values().toString());
    }

    private void openShop(long coins) {
        inventory.setCoins(coins);
        headless.game.setScreen(new PurchaseScreen(headless.game));
        // One frame lets the shop's stage act before any widget is looked up.
        headless.frames(0.1f);
    }

    /**
     * The Buy button of a page: hammer purse, bomb purse, then the luck charm.
     */
    private TextButton buy(int page) {
        // Index 0 is the hammer purse, 1 the bomb purse and 2 the luck charm, in stage order.
        return headless.actors(TextButton.class).get(page);
    }

    @Test
    public void buyingTakesTheCostAndRaisesTheLevel() {
        openShop(20000);
        headless.label("Bomb purse");
        // toggle fires the button's change event, which runs the shop's buy for that page.
        buy(1).toggle();

        // The first bomb purse level costs 5000: 20000 − 5000 = 15000.
        assertEquals(15000, inventory.getCoins());
        assertEquals(1, inventory.getBombPurseLevel());
        inventory.setBombs(6);
        assertEquals(6, inventory.getBombs());
        // A fresh DeviceSpecific reads the saved level, which shows the purchase was written to
        // preferences.
        assertEquals(1, new DeviceSpecific().getInventory().getBombPurseLevel());
        // The second Cost label belongs to the bomb page, which now shows the next level's price.
        assertEquals("Cost: 9300", headless.actors(Label.class).stream()
                .filter(label -> label.getText().toString().startsWith("Cost")).skip(1).findFirst().get().getText().toString());
    }

    @Test
    public void tooFewCoinsAreRefused() {
        openShop(4999);
        buy(0).toggle();

        // 4999 coins are short of the first hammer purse level, so neither the coins nor the level
        // change.
        assertEquals(4999, inventory.getCoins());
        assertEquals(0, inventory.getHammerPurseLevel());
        headless.label("Not enough coins");
    }

    @Test
    public void pastTheLastLevelTheItemIsComplete() {
        inventory.getPurchases().put(PurchaseItemCategory.LuckCharm, 0);
        openShop(300000);
        buy(2).toggle();

        // With the charm already at level 0, the next level costs 200000, leaving 100000 and
        // raising the multiplier to 3.
        assertEquals(100000, inventory.getCoins());
        assertEquals(3, world.getLuckMultiplier());
        headless.label("Complete");
        // With no level left, the page reads complete and its Buy button is hidden.
        assertFalse(buy(2).isVisible());
    }
}
