package com.zaldadex.moko.game;

/**
 * A modifier of a given type and value.
 */
public class Modifier implements Cloneable {

    public float value;
    public ModifierType type;
    public float timer = 0;

    @Override
    public Object clone() {
        // Returns null when copy fails.
        return copy();
    }

    public Modifier(ModifierType type, float value) {
        this.value = value;
        this.type = type;
    }

    /**
     * Indicates whether the modifier is explosive.
     *
     * @return False for hammers and shields, else True
     */
    public boolean isExplosive() {

        // Types not listed in the switch stay explosive.
        boolean explosive = true;

        switch (type) {
            case Hammer:
            case Shield:
                explosive = false;
                break;
            case Bomb:
            case NONE:
                explosive = true;
                break;
        }

        return explosive;
    }

    public Modifier copy() {

        Modifier copy = null;

        try {
            // Field-by-field copy: value, type and timer carry over.
            copy = (Modifier) super.clone();
            copy.type = this.type;

        } catch (CloneNotSupportedException ex) {
            // Only reached if Cloneable were removed; copy then returns null.
            ex.printStackTrace(System.err);
        }

        return copy;
    }
}
