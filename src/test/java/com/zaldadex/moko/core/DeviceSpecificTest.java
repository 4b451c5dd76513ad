/*
 * Checks that the inventory and statistic survive a restart: one headless backend saves them, and
 * a second backend, pointed at the same preferences directory, reads them back through fresh
 * DeviceSpecific objects.
 */
package com.zaldadex.moko.core;

import static org.junit.Assert.assertEquals;

import com.zaldadex.moko.game.Inventory;
import com.zaldadex.moko.game.Statistic;
import com.zaldadex.moko.game.purchase.PurchaseItemCategory;
import com.zaldadex.moko.screen.HeadlessGame;

import org.junit.Test;

public class DeviceSpecificTest {

    @Test
    public void thePlayersDataIsReadBackOnTheNextStart() {
        HeadlessGame first = new HeadlessGame();
        Inventory inventory = first.device.getInventory();
        inventory.getPurchases().put(PurchaseItemCategory.BombPurse, 1);
        inventory.setCoins(12345);
        inventory.setBombs(7);
        Statistic statistic = first.device.getStatistic();
        statistic.bestCombo = 42;
        first.device.saveInventory(inventory);
        first.device.saveStatistic(statistic);

        // A new backend reads the preferences from their file, not from the first one's memory.
        HeadlessGame second = new HeadlessGame(first.preferencesDirectory);
        // The second backend is disposed even when an assertion fails, so it does not leak into
        // other tests.
        try {
            // A new DeviceSpecific reads through the Gdx.app of the second backend, so these
            // values come from the file written by the first.
            Inventory loaded = new DeviceSpecific().getInventory();
            assertEquals(2, loaded.getBombPurseLevel());
            assertEquals(12345, loaded.getCoins());
            assertEquals(7, loaded.getBombs());
            assertEquals(42, new DeviceSpecific().getStatistic().bestCombo);
        } finally {
            second.dispose();
        }
    }
}
