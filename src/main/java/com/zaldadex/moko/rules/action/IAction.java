/*
 * Command that RulesChecker runs when a rule's condition holds.
 */
package com.zaldadex.moko.rules.action;

public interface IAction {

	public void execute();
	
}
