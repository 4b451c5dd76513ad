/*
 * The four kinds of shop items a purse slot can belong to.
 */
package com.zaldadex.moko.game.purchase;

public enum PurchaseItemCategory {

	BombPurse,
	HammerPurse,
	ShieldPurse,
	LuckCharm;
}
