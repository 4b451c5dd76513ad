package com.zaldadex.moko.game.state;

/**
 * Pretty much this is a State design pattern.
 */
public interface CaseState {

    public void update(float delta);

    public void setActive(boolean active);

    /**
     * Takes the frame delta and current touch count; each state decides what the result means.
     */
    public boolean check(float delta, int touchCount);
}
