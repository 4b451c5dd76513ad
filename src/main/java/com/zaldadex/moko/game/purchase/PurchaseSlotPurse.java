package com.zaldadex.moko.game.purchase;

import com.badlogic.gdx.utils.IntMap;

public class PurchaseSlotPurse implements PurchaseSlot {

	private IntMap<PurchaseLevel> mPurchaseLevels;
	private PurchaseItemCategory mPurchaseItemCategory;
	private int mNbLevel;
	
	/**
	 * Leaves the level map null; only the category constructor creates it.
	 */
	public PurchaseSlotPurse() {
		
	}

	public PurchaseSlotPurse(PurchaseItemCategory pBombPurse) {
		mPurchaseLevels  = new IntMap<PurchaseLevel>();
		mPurchaseItemCategory = pBombPurse;
	}

	public PurchaseLevel getPurchaseLevel(int nextLvl) {
	   // Returns null for a level that was never added.
	   return mPurchaseLevels.get(nextLvl);
	}

	public void add(PurchaseLevel pLevel0) {
			mPurchaseLevels.put(pLevel0.mLevel, pLevel0);
			// Levels are keyed by mLevel, so adding one that already exists replaces it and leaves
			// the count unchanged.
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
