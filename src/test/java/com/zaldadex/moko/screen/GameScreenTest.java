/*
 * Plays one round of the real game headlessly, from the menu's Play button to the game-over
 * screen. First it checks that onFinished keeps the total score and zeroes the session score. Then
 * it spends the bomb and taps every grid case until level 2, and finally leaves the mokos alone
 * until the lives run out. At the end the last shown score must equal the coins, be in the
 * high-score table, and the inventory must have been saved. Each test gets a fresh HeadlessGame,
 * disposed after it.
 */
package com.zaldadex.moko.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.zaldadex.moko.game.GameWorld;
import com.zaldadex.moko.game.HighScoreTable;
import com.zaldadex.moko.game.ModifierType;
import com.zaldadex.moko.graphics.ModifierSquare;

import org.junit.After;
import org.junit.Test;

public class GameScreenTest {

    private final HeadlessGame headless = new HeadlessGame();

    @After
    public void tearDown() {
        headless.dispose();
    }

    /**
     * Reads the number after the last space of the first label starting with the prefix, so a
     * label reading "Score 12" gives 12; text not ending in an integer throws
     * NumberFormatException.
     */
    private int value(String label) {
        String text = headless.label(label).getText().toString();
        return Integer.parseInt(text.substring(text.lastIndexOf(' ') + 1));
    }

    /**
     * Taps the centre of every case of the centred 3x4 grid of 128-pixel cases.
     */
    private void tapEveryCase() {
        // The grid spans x 384 to 896 and y 168 to 552, centred in 1280x720; the taps land at x
        // 448, 576, 704, 832 and y 232, 360, 488, twelve in all.
        for (int column = 0; column < 4; column++) {
            for (int row = 0; row < 3; row++) {
                headless.tap(384 + column * 128 + 64, 168 + row * 128 + 64);
            }
        }
    }

    @Test
    public void aRoundScoresLevelsUpLosesLivesAndEndsOnTheGameOverScreen() {
        // The table is a shared singleton, so it is emptied first; the later containsValue check
        // then can only match this round's score.
        HighScoreTable.getInstance().scores.clear();
        // toggle() fires the button's ChangeEvent just as a click would.
        headless.button("Play").toggle();
        GameScreen screen = (GameScreen) headless.game.getScreen();
        GameWorld world = headless.game.getGameWorld();
        // Non-zero seeds make the checks after onFinished meaningful: the total must survive and
        // the session must drop to zero.
        world.getStatistic().totalScore = 100;
        world.getStatistic().sessionScore = 7;
        headless.frames(1f);
        screen.onFinished();
        assertEquals(100, world.getStatistic().totalScore);
        assertEquals(0, world.getStatistic().sessionScore);
        headless.frames(HeadlessGame.FRAME);

        // The bomb button spends the one bomb; with none left a tap does nothing.
        ModifierSquare bomb = headless.actors(ModifierSquare.class).stream()
                .filter(square -> square.getModifier().type == ModifierType.Bomb).findFirst().get();
        headless.tap(bomb);
        assertEquals(0, world.getBombs());
        headless.tap(bomb);
        assertEquals(0, world.getBombs());

        // Bounded at 600 steps of 0.1 s, so a round that never levels up ends in the assertion
        // below instead of hanging.
        for (int step = 0; step < 600 && value("Level") < 2; step++) {
            headless.frames(0.1f);
            tapEveryCase();
        }
        assertEquals(2, value("Level"));
        // The test expects reaching level 2 to take a score of at least 5 and to cost no lives.
        assertTrue(value("Score") >= 5);
        assertEquals(3, value("Lives"));

        // Left alone, the mokos escape and cost the lives.
        long score = value("Score");
        // Rendering alone, with no taps, must end on the game-over screen within 600 steps.
        for (int step = 0; step < 600 && headless.game.getScreen() == screen; step++) {
            headless.frames(0.1f);
            if (headless.game.getScreen() == screen) {
                // The score is read only while the round is shown, so after the switch it holds
                // the last value the round displayed.
                score = value("Score");
            }
        }
        assertTrue(headless.game.getScreen() instanceof GameOverScreen);
        assertEquals(score, world.getInventory().getCoins());
        assertTrue(HighScoreTable.getInstance().scores.containsValue(score));
        // device is a Mockito spy, so this checks that the real saveInventory call happened with
        // the world's own inventory.
        verify(headless.device).saveInventory(world.getInventory());
    }
}
