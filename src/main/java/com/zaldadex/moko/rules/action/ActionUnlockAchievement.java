/*
 * Unlock action for one achievement: execute hands the stored identifier string to the device
 * layer's unlockAchievement and keeps no other state.
 */
package com.zaldadex.moko.rules.action;

import com.zaldadex.moko.core.IDeviceSpecific;

public class ActionUnlockAchievement implements IAction {

	public IDeviceSpecific deviceSpecific;
	public String achievementId;
	
	public ActionUnlockAchievement(IDeviceSpecific deviceSpecific, String achievementId) {
		this.deviceSpecific = deviceSpecific;
		this.achievementId = achievementId;
	}

	@Override
	public void execute() {
		deviceSpecific.unlockAchievement(achievementId);
	}

}
