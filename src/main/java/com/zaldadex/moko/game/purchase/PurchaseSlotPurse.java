/*
 * Holds the purchase levels of one item category, keyed by level number, and tracks how many
 * distinct levels it has.
 */
package com.zaldadex.moko.game.purchase;

import com.badlogic.gdx.utils.IntMap;

public class PurchaseSlotPurse implements PurchaseSlot {

	private IntMap<PurchaseLevel> mPurchaseLevels;
	private PurchaseItemCategory mPurchaseItemCategory;
	private int mNbLevel;
	
	/**
	 * Leaves the level map null, so add and getPurchaseLevel need the category constructor.
	 */
	public PurchaseSlotPurse() {
		
	}

	public PurchaseSlotPurse(PurchaseItemCategory pPurchaseItemCategory) {
		mPurchaseLevels  = new IntMap<PurchaseLevel>();
		mPurchaseItemCategory = pPurchaseItemCategory;
	}

	/**
	 * Returns null when no level was added under that number.
	 */
	public PurchaseLevel getPurchaseLevel(int nextLvl) {
	   return mPurchaseLevels.get(nextLvl);
	}

	/**
	 * A level with an existing mLevel replaces the old one; adding levels 1, 2 and 2 gives a count
	 * of 2.
	 */
	public void add(PurchaseLevel pLevel) {
			mPurchaseLevels.put(pLevel.mLevel, pLevel);
			mNbLevel = mPurchaseLevels.size;
	}	
	
	public PurchaseItemCategory getPurchaseItemCategory() {
		return mPurchaseItemCategory;
	}
	
	public IntMap<PurchaseLevel> getPurchaseLevels() {
		return mPurchaseLevels;
	}
	
	public int getNbLevel() {
		return mNbLevel;
	}
}
