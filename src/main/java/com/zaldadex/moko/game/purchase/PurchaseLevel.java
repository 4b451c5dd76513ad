/*
 * Plain data holder for one purchasable level: its number, cost, description key and image
 * resource name.
 */
package com.zaldadex.moko.game.purchase;

public class PurchaseLevel {
	public int mLevel;
	public long mCost;
	public String mDescriptionKey;
	public String mImageResourceName;
	public PurchaseLevel() {
	}

	/**
	 * Leaves mImageResourceName null.
	 */
	public PurchaseLevel(int levelId, long costPrice, String pDescriptionKey) {
		this.mLevel = levelId;
		this.mCost = costPrice;
		this.mDescriptionKey = pDescriptionKey;		
	}
	
	public PurchaseLevel(int levelId, long costPrice, String pImageResourceName, String pDescriptionKey) {
		this.mLevel = levelId;
		this.mCost = costPrice;
		this.mDescriptionKey = pDescriptionKey;
		this.mImageResourceName = pImageResourceName;
	}
}
