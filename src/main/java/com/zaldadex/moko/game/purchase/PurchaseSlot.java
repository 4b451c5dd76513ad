/*
 * Shared type for shop slots, with a nested enum naming slot kinds.
 */
package com.zaldadex.moko.game.purchase;

public interface PurchaseSlot {

	public static enum TypeSlot {
		ItemStack,
		Currency;
	}

}
