/*
 * Holds a pending reward's modifier type and value; the constructor and clear both set it to NONE
 * with value zero.
 */
package com.zaldadex.moko.game;

public class RewardItem {
	
	//===============
	// VARIABLES
	//===============
	public int value;
	public ModifierType modifierType;	
	
	//=================
	// CONSTRUCTOR
	//=================
	
	public RewardItem() {
		this.modifierType = ModifierType.NONE;
	}
	
	//=====================
	// PUBLIC METHODS
	//=====================
	
	public void clear(){
		this.modifierType = ModifierType.NONE;
		this.value = 0;
	}

}
