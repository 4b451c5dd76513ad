/*
 * Holds the player's item counts, coins, stars and purchased upgrades. Purchases map each category
 * to a stored index, which getItemLevel turns into a level. The bomb, hammer and shield setters
 * read those levels and reject any value above their cap instead of clamping it.
 */
package com.zaldadex.moko.game;

import com.zaldadex.moko.game.purchase.PurchaseItemCategory;

import java.util.HashMap;
import java.util.Map;

/**
 * Items, purchases and coins owned by the player.
 */
public class Inventory {

    private int bombs;
    private int hammers;
    private int shields;
    private int lives;
    private int stars;
    private long coins;

    /**
     * A missing key means the item is not purchased; a stored 0 already means level 1, so index 2
     * gives level 3.
     */
    private Map<PurchaseItemCategory, Integer> purchases;

    public Inventory() {

        // Must be created before the setters below, because they look up purse levels in this map.
        purchases = new HashMap<PurchaseItemCategory, Integer>();
        setBombs(1);
        setHammers(1);
    }

    public int getBombs() {
        return bombs;
    }

    public void setBombs(int bombs) {
        // The cap is the purse level plus 5, so with no purse it is 5: setBombs(6) keeps the old
        // count, and GameWorld.addBomb then does nothing.
        if (bombs <= (getBombPurseLevel() + 5)) {
            this.bombs = bombs;
        }
    }

    public int getShields() {
        return shields;
    }

    public void setShields(int shields) {
        // The cap is the purse level plus 1, so 1 without a purse.
        if (shields <= (getShieldPurseLevel() + 1)) {
            this.shields = shields;
        }
    }

    public int getHammers() {
        return hammers;
    }

    public void setHammers(int hammers) {
        if (hammers <= (getHammerPurseLevel() + 5)) {
            this.hammers = hammers;
        }
    }

    public int getBombPurseLevel() {
        return getItemLevel(PurchaseItemCategory.BombPurse);
    }

    public int getShieldPurseLevel() {
        return getItemLevel(PurchaseItemCategory.ShieldPurse);
    }

    public int getHammerPurseLevel() {
        return getItemLevel(PurchaseItemCategory.HammerPurse);
    }

    public int getLuckCharmLevel() {
        return getItemLevel(PurchaseItemCategory.LuckCharm);
    }

    public int getLives() {
        return lives;
    }

    public void setLives(int lives) {
        // Only the upper bound of 5 is checked.
        if (lives <= 5) {
            this.lives = lives;
        }
    }

    public boolean useBomb() {
        boolean result;

        // Returns false and changes nothing when the count is zero.
        if (bombs > 0) {
            bombs--;
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public boolean useHammer() {
        boolean result;

        if (hammers > 0) {
            hammers--;
            result = true;
        } else {
            result = false;
        }
        return result;
    }


    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void addCoins(long toAdd) {
        this.coins += toAdd;
    }

    /**
     * Returns the live map, so edits through it change levels and caps at once.
     */
    public Map<PurchaseItemCategory, Integer> getPurchases() {
        return purchases;
    }

    public int getItemLevel(PurchaseItemCategory category) {
        int count = 0;
        Integer level = purchases.get(category);

        // if the item is purchased, then convert the level stored in the hash to proper level
        // otherwise, it means that the item isn't purchased yet and the default level is 0
        if (level != null) {
            count = level + 1;
        }

        return count;
    }
}
