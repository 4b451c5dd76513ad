package com.zaldadex.moko.game;

/**
 * Holds statistics and scores.
 *
 */
public class Statistic {
	public long totalHits;
	public int consecutiveHits;
	public int consecutiveMisses;
	public int streak;
	public int totalCombo;
	public int totalMisses;
	public long sessionScore;
	public long totalScore;
	public long bestCombo;

	/**
	 * Reset the session current scores.
	 */
	public void resetSession(){
		// Reset the session score.
		consecutiveHits=0;
		consecutiveMisses=0;
		this.streak=0;
		this.sessionScore=0;
	}

	/**
	 * Register a hit.
	 */
	public void recordHit(){
		this.consecutiveHits++;
		this.totalCombo++;
		this.consecutiveMisses=0;
		this.streak=0;
	}

	/**
	 * Register a miss.
	 */
	public void recordMiss(){
		this.consecutiveMisses++;
		this.totalMisses++;
		this.consecutiveHits=0;
		this.streak=0;
	}

	/**
	 * Add a given number to the scores.
	 *
	 * @param s The number to add to the scores.
	 */
	public void addScore(long s){
		this.sessionScore+=s;
		this.totalScore+=s;
	}

}
