/*
 * Tuning for one level: timer intervals, visible range, hits needed to advance, and reward odds.
 */
package com.zaldadex.moko.game.config;

public class MokoLevel {

	public long mLevelHitThreshold;
	public float mUpdateSpeed;
	public float mGenerationSpeed;
	public int mMinVisibleMoko;
	public int mMaxVisibleMoko;
	public float mMokoVisibilityDuration;
	public RewardConfig mReward = new RewardConfig();
}
