/*
 * An item shop slot that holds no state of its own.
 */
package com.zaldadex.moko.game.purchase;

public class PurchaseSlotItem implements PurchaseSlot {

	public PurchaseSlotItem() {

	}
}
