package com.zaldadex.moko.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.zaldadex.moko.core.IDeviceSpecific;
import com.zaldadex.moko.game.config.MokoConfig;

public class GameWorld {

    private MokoConfig config;
    private Inventory inventory;
    private Statistic statistic;
    private IDeviceSpecific device;

    /**
     * Config is loaded before device data; a missing or malformed config.json makes this
     * constructor throw.
     */
    public GameWorld(IDeviceSpecific device) {

        this.device = device;

        loadConfig();

        inventory = device.getInventory();
        device.getHighScores();
        statistic = device.getStatistic();
    }

    private void loadConfig() {

        // Internal file handle, so config.json is read from the packaged assets.
        FileHandle configFile = Gdx.files.internal("config.json");
        String configString = configFile.readString();

        Json json = new Json();
        config = json.fromJson(MokoConfig.class, configString);
        config.demo();
    }

    public MokoConfig getConfig() {
        return config;
    }

    /**
     * Returns the number of bombs that the player has.
     *
     * @return The number of bombs
     */
    public int getBombs() {
        return inventory.getBombs();
    }

    /**
     * Returns the number of hammers that the player has.
     *
     * @return The number of hammers
     */
    public int getHammers() {
        return inventory.getHammers();
    }

    /**
     * Luck charm level to multiplier: 0 (not owned) gives 1, level 1 gives 2, level 2 gives 3; any
     * other level gives 1.
     */
    public int getLuckMultiplier() {
        int multiplier;
        switch (inventory.getLuckCharmLevel()) {

            case 1:
                multiplier = 2;
                break;
            case 2:
                multiplier = 3;
                break;

            default:
                multiplier = 1;
        }

        return multiplier;
    }

    /**
     * Reduces the number of bombs by one.
     *
     * @return The total number of bombs left.
     */
    public int consumeBomb() {
        // useBomb does nothing at zero, so this returns 0 and never goes negative.
        inventory.useBomb();
        return getBombs();
    }

    /**
     * Reduces the number of hammers by one.
     *
     * @return The total number of hammers left.
     */
    public int consumeHammer() {
        // Same as consumeBomb: stays at 0 when no hammers are left.
        inventory.useHammer();
        return getHammers();

    }

    public Inventory getInventory() {
        return inventory;
    }

    public HighScoreTable getScoreBoard() {
        return HighScoreTable.getInstance();
    }

    public Statistic getStatistic() {
        return statistic;
    }

    /**
     * Adds one bomb to the inventory.
     */
    public void addBomb() {
        // setBombs ignores values above the purse cap, so at the cap this adds nothing.
        inventory.setBombs(inventory.getBombs() + 1);
    }

    /**
     * Adds one hammer to the inventory.
     */
    public void addHammer() {
        inventory.setHammers(inventory.getHammers() + 1);
    }

    /**
     * Adds one shield to the inventory.
     */
    public void addShield() {
        // Shield cap is purse level + 1, so with no purse a second shield is dropped.
        inventory.setShields(inventory.getShields() + 1);
    }

    /**
     * Saves the objects obtained in the constructor back through the device.
     */
    public void saveState() {
        device.saveInventory(inventory);
        device.saveStatistic(statistic);
    }
}
