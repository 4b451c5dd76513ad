/*
 * A currency shop slot that holds no state of its own.
 */
package com.zaldadex.moko.game.purchase;

public class PurchaseSlotCurrency implements PurchaseSlot {

	public PurchaseSlotCurrency() {
	}
}
