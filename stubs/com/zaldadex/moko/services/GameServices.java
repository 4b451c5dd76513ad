package com.zaldadex.moko.services;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the games services (achievements, leaderboard, sign-in) and the ad service, which
 * these machines lack. It records the achievements unlocked and prints what a real service would
 * show.
 */
public class GameServices {

    private final Set<String> unlockedAchievements = new LinkedHashSet<>();

    public void unlockAchievement(String id) {
        if (unlockedAchievements.add(id)) {
            show("Achievement unlocked: " + id);
        }
    }

    public void showAchievements() {
        show("Achievements: " + unlockedAchievements);
    }

    public void showLeaderboard(Collection<Long> scores) {
        show("Leaderboard: " + scores);
    }

    public void signOut() {
        show("Signed out");
    }

    public void showAd(boolean shown) {
        show(shown ? "Ad shown" : "Ad hidden");
    }

    private void show(String text) {
        System.out.println("[GameServices] " + text);
    }
}
