package com.zaldadex.moko.game.state;

/**
 * Pretty much this is a State design pattern.
 */
public interface CaseState {

    public void update(float delta);

    public void setActive(boolean active);

    /**
     * Asks the case to show for visibleDuration seconds, worth score when hit; each state decides
     * whether it accepts.
     */
    public boolean check(float visibleDuration, int score);
}
