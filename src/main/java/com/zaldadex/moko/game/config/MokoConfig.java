/*
 * Holds game tuning read by MokoMachine: per-hit score and bonus settings, the level table, and
 * the purchase slots offered to the player. demo fills the slot list with three purse slots.
 * Hammer and Bomb each get five purchase levels, and LuckCharm gets two.
 */
package com.zaldadex.moko.game.config;

import com.zaldadex.moko.game.purchase.PurchaseItemCategory;
import com.zaldadex.moko.game.purchase.PurchaseLevel;
import com.zaldadex.moko.game.purchase.PurchaseSlot;
import com.zaldadex.moko.game.purchase.PurchaseSlotPurse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MokoConfig {

	public static final int DEFAULT_BONUS_THRESHOLD = 10;
	public static final int DEFAULT_BONUS = 100;
	private static final int DEFAULT_SCORE = 100;
	private static final float DEFAULT_GENERATE_MOKO_TICK = 3.0f;
	private static final float DEFAULT_VISIBILITY_DURATION = 1.5f;
	
	/**
	 * mDefaultScore, mThresholdBonusReward and mBonusReward are read when MokoMachine works out
	 * the points for each cell.
	 */
	public int mDefaultScore;	
	public int mThresholdBonusReward;
	public int mBonusReward;
	public int mMaxBonusReward;

	/**
	 * MokoMachine looks levels up with String.valueOf(index), so keys must run "0", "1", and so on
	 * with no gaps up to the last level.
	 */
	public Map<String,MokoLevel> mMokoLevelMap = new  HashMap<String,MokoLevel>();
	public List<PurchaseSlot> mPurchaseSlotList = new ArrayList<PurchaseSlot>();
	
	/**
	 * Appends each time it is called, so calling it twice puts every slot in the list twice.
	 */
	public void demo(){
		//Populate purchase slots
		
		PurchaseSlotPurse hammerSlot = new PurchaseSlotPurse(PurchaseItemCategory.HammerPurse);
		hammerSlot.add( new PurchaseLevel(0, 5000, "itemDescriptionHammer" ));
		hammerSlot.add( new PurchaseLevel(1, 9300, "itemDescriptionHammer" ));
		hammerSlot.add( new PurchaseLevel(2, 22000, "itemDescriptionHammer" ));
		hammerSlot.add( new PurchaseLevel(3, 56000, "itemDescriptionHammer" ));
		hammerSlot.add( new PurchaseLevel(4, 150000, "itemDescriptionHammer" ));
		mPurchaseSlotList.add(hammerSlot);
		
		PurchaseSlotPurse bombSlot = new PurchaseSlotPurse(PurchaseItemCategory.BombPurse);
		bombSlot.add( new PurchaseLevel(0, 5000, "itemDescriptionBomb" ));
		bombSlot.add( new PurchaseLevel(1, 9300, "itemDescriptionBomb" ));
		bombSlot.add( new PurchaseLevel(2, 22000, "itemDescriptionBomb" ));
		bombSlot.add( new PurchaseLevel(3, 56000, "itemDescriptionBomb" ));
		bombSlot.add( new PurchaseLevel(4, 150000, "itemDescriptionBomb" ));
		mPurchaseSlotList.add(bombSlot);
		
		PurchaseSlotPurse charmSlot = new PurchaseSlotPurse(PurchaseItemCategory.LuckCharm);
		charmSlot.add( new PurchaseLevel(0, 100000, "itemDescriptionRabbitFeet" ));
		charmSlot.add( new PurchaseLevel(1, 200000, "itemDescriptionFourLeafClover" ));
		mPurchaseSlotList.add(charmSlot);
	}
}
