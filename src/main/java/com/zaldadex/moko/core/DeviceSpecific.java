/*
 * Keeps the player's coins, time, inventory and statistic as JSON or numbers in one libGDX
 * preferences store, and flushes each save at once. It logs through Gdx.app and passes
 * achievements, ads, the leaderboard and sign-out to GameServices. The inventory is read back in
 * two steps: the JSON is parsed, then its purchase keys are turned back into PurchaseItemCategory
 * values. Subclasses override only what differs on their platform, such as the connection check.
 */
package com.zaldadex.moko.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.zaldadex.moko.game.HighScoreTable;
import com.zaldadex.moko.game.Inventory;
import com.zaldadex.moko.game.Statistic;
import com.zaldadex.moko.game.purchase.PurchaseItemCategory;
import com.zaldadex.moko.services.GameServices;

import java.util.ArrayList;
import java.util.Map;

/**
 * The device layer that the desktop and Android starts share: the player's data is kept in libGDX
 * preferences, and the games and ad services go to GameServices.
 */
public class DeviceSpecific implements IDeviceSpecific {

    /**
     * Every key below lives in this one named store, so all readers and writers share the same
     * file.
     */
    private static final String PREFERENCES = "moko.player";
    private static final String INVENTORY = "inventory";
    private static final String STATISTIC = "statistic";

    private final GameServices services = new GameServices();
    private final Json json = new Json();

    /**
     * The store is looked up on every call and not kept in a field, so it is always taken from the
     * current Gdx.app.
     */
    protected Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFERENCES);
    }

    @Override
    public void saveCoins(long coins) {
        // flush writes the value at once, so a crash right after a save still keeps it.
        getPreferences().putLong("coins", coins).flush();
    }

    @Override
    public void unlockAchievement(String id) {
        services.unlockAchievement(id);
    }

    @Override
    public void saveElapsedTime(long elapsedTime) {
        getPreferences().putLong("elapsedTime", elapsedTime).flush();
    }

    @Override
    public void logEvent(String s) {
        Gdx.app.log("Moko", s);
    }

    @Override
    public void reportError(String s) {
        Gdx.app.error("Moko", s);
    }

    @Override
    public boolean isConnected() {
        // Returns true unless a subclass overrides it, as the Android layer does.
        return true;
    }

    @Override
    public void showAd() {
        services.showAd(true);
    }

    @Override
    public void hideAd() {
        services.showAd(false);
    }

    @Override
    public HighScoreTable getHighScores() {
        return HighScoreTable.getInstance();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Inventory getInventory() {
        String saved = getPreferences().getString(INVENTORY, null);
        // A player who has never saved gets an empty Inventory instead of a parse of null.
        if (saved == null) {
            return new Inventory();
        }
        Inventory inventory = json.fromJson(Inventory.class, saved);
        // Json reads the purchase keys back as strings: turn them into categories again.
        Map purchases = inventory.getPurchases();
        // The keys are copied into a list first, because putting into and removing from the map
        // while looping over its own keySet would fail. Java evaluates the arguments of put from
        // left to right, so the enum is looked up, then the string key is removed, then its value
        // goes back under the enum; for example "BombPurse" → 1 becomes BombPurse → 1. A key that
        // is not a constant's name makes valueOf throw.
        for (Object key : new ArrayList<Object>(purchases.keySet())) {
            purchases.put(PurchaseItemCategory.valueOf(key.toString()), purchases.remove(key));
        }
        return inventory;
    }

    @Override
    public Statistic getStatistic() {
        String saved = getPreferences().getString(STATISTIC, null);
        // As with the inventory, a missing entry gives a fresh Statistic.
        return saved == null ? new Statistic() : json.fromJson(Statistic.class, saved);
    }

    @Override
    public void showLeaderboard() {
        services.showLeaderboard(getHighScores().scores.values());
    }

    @Override
    public void showAchievements() {
        services.showAchievements();
    }

    @Override
    public void signOut() {
        services.signOut();
    }

    @Override
    public void saveInventory(Inventory inventory) {
        getPreferences().putString(INVENTORY, json.toJson(inventory)).flush();
    }

    @Override
    public void saveStatistic(Statistic statistic) {
        getPreferences().putString(STATISTIC, json.toJson(statistic)).flush();
    }

    @Override
    public int getSavedLevel() {
        // Returns 0 when no level has been stored.
        return getPreferences().getInteger("level", 0);
    }
}
