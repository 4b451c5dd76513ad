package com.zaldadex.moko.game;

/**
 * Types of modifiers.
 */
public enum ModifierType {
    Bomb,
    Hammer,
    /**
     * Counts as explosive in Modifier.isExplosive.
     */
    NONE,
    Shield;
}
