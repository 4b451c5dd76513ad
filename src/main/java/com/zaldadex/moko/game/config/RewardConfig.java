/*
 * Reward odds as fractions; bomb and hammer are scaled by 100 and by difficulty.
 */
package com.zaldadex.moko.game.config;

public class RewardConfig  {
	
	public float mPercentageBomb;
	public float mPercentageHammer;
	public float mPercentageShield;
	
}
