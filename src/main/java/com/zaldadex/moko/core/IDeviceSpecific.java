package com.zaldadex.moko.core;

import com.zaldadex.moko.game.HighScoreTable;
import com.zaldadex.moko.game.Inventory;
import com.zaldadex.moko.game.Statistic;

/**
 * Describes the methods that the whack a moko game needs from the hosting application.
 */
public interface IDeviceSpecific {
    void saveCoins(long coins);

    void unlockAchievement(String id);

    void saveElapsedTime(long elapsedTime);

    void logEvent(String s);

    void reportError(String s);

    boolean isConnected();

    void showAd();

    void hideAd();

    /**
     * GameWorld ignores the returned table; it only makes the call.
     */
    HighScoreTable getHighScores();

    /**
     * GameWorld keeps the returned Inventory and mutates it, then hands it back to saveInventory.
     */
    Inventory getInventory();

    Statistic getStatistic();

    /**
     * Displays the leaderboards.
     */
    void showLeaderboard();

    void showAchievements();

    void signOut();

    /**
     * Receives the same Inventory and Statistic instances obtained from getInventory and
     * getStatistic.
     */
    public void saveInventory(Inventory inventory);

    public void saveStatistic(Statistic statistic);

    public int getSavedLevel();

}
