/*
 * Holds one player's PvP entry, with rank and slot at -1 until they are set.
 */
package com.dratatec.tahubulat;

// A PvP player's entry, ordered by score and then by name
public class PVPPlayerData implements Comparable {
    public String[] tags;
    public int score;
    public String name;
    public int rank;
    public int slot;

    public PVPPlayerData()
    {
        score = 0;
        name = "";
        rank = -1;
        slot = -1;
    }

    @Override
    public int compareTo(Object other) {
        return compareByScore((PVPPlayerData) other);
    }

    /**
     * Subtracting scores gives ascending order: 50 against 30 returns 20, so higher scores sort
     * later. Equal scores compare names, which must be non-null.
     */
    public int compareByScore(PVPPlayerData other) {
        return score == other.score ? name.compareTo(other.name) :
                score - other.score;
    }
}
