package com.zaldadex.moko.game;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class HighScoreTable {
    /**
     * High scores, with the highest key first.
     */
    public TreeMap<Long, Long> scores;

    private static HighScoreTable instance;

    public static HighScoreTable getInstance() {
        if (instance == null) {
            instance = new HighScoreTable();
        }
        return instance;
    }

    private HighScoreTable() {
        // The comparator never returns 0, so keys are never seen as equal: putting an existing
        // score adds a second entry, and get or remove by key finds nothing.
        scores = new TreeMap<Long, Long>(
                new Comparator<Long>() {
                    @Override
                    public int compare(Long o1, Long o2) {
                        return compareScores(o1, o2);
                    }

                    public int compareScores(Long score, Long otherScore) {
                        // Returns -1 for equal or larger score, ordering keys high to low, e.g.
                        // 30, 20, 10.
                        return score < otherScore ? 1 : -1;
                    }
                }
        );
    }

    public boolean qualifies(long score) {
        boolean qualifies = false;
        // Compares against the value of the highest-key entry, not the key; an empty table always
        // qualifies.
        Map.Entry<Long, Long> firstEntry = scores.firstEntry();
        if (firstEntry != null && firstEntry.getValue() < score) {
            qualifies = true;
        } else if (scores.size() == 0) {
            qualifies = true;
        }

        return qualifies;
    }

    /**
     * Records a score that qualifies, with the score as its key and value.
     */
    public void submitScore(long score) {
        if (qualifies(score)) {
            scores.put(score, score);
        }
    }
}
