/*
 * Turns a play Statistic into achievement unlocks. The constructor builds a fixed list of six
 * rules, each pairing a threshold condition with an unlock action on the game's device layer.
 * checkRules tests them in list order. Nothing records which rules have fired, so every satisfied
 * rule runs its action again on each call.
 */
package com.zaldadex.moko.rules;

import com.zaldadex.moko.MokoGame;
import com.zaldadex.moko.game.Statistic;
import com.zaldadex.moko.rules.action.ActionUnlockAchievement;
import com.zaldadex.moko.rules.specification.NumberMaxSuccessfulHitsAboveOrEqual;
import com.zaldadex.moko.rules.specification.ScoreDuringPlayAboveOrEqual;

import java.util.ArrayList;
import java.util.List;

public class RulesChecker {

	private final List<Rule> rules;

	public RulesChecker(MokoGame game) {
		rules = createRules(game);
	}
	
	private List<Rule> createRules(MokoGame game) {
		List<Rule> rules = new ArrayList<>();
		// Three rules on bestCombo (5, 50, 100) and three on sessionScore (5000, 50000, 100000),
		// all inclusive and all enabled.
		rules.add(new Rule(new NumberMaxSuccessfulHitsAboveOrEqual(5), new ActionUnlockAchievement(game.getDeviceSpecific(), "ACHIEVEMENT_ID_HITS_5"), true));
		rules.add(new Rule(new NumberMaxSuccessfulHitsAboveOrEqual(50), new ActionUnlockAchievement(game.getDeviceSpecific(), "ACHIEVEMENT_ID_HITS_50"), true));
		rules.add(new Rule(new NumberMaxSuccessfulHitsAboveOrEqual(100), new ActionUnlockAchievement(game.getDeviceSpecific(), "ACHIEVEMENT_ID_HITS_100"), true));
		rules.add(new Rule(new ScoreDuringPlayAboveOrEqual(5000), new ActionUnlockAchievement(game.getDeviceSpecific(), "ACHIEVEMENT_ID_SCORE_5000"), true));
		rules.add(new Rule(new ScoreDuringPlayAboveOrEqual(50000), new ActionUnlockAchievement(game.getDeviceSpecific(), "ACHIEVEMENT_ID_SCORE_50000"), true));
		rules.add(new Rule(new ScoreDuringPlayAboveOrEqual(100000), new ActionUnlockAchievement(game.getDeviceSpecific(), "ACHIEVEMENT_ID_SCORE_100000"), true));
		return rules;
	}

	public void checkRules(Statistic statistic) {
		for (Rule rule : rules) {
			// With a sessionScore of 60000 the 5000 and 50000 unlocks run and the 100000 one does
			// not; the condition is evaluated even for a disabled rule.
			if (rule.getSpecification().isSatisfiedBy(statistic) && rule.isEnabled()) {
				rule.getAction().execute();
			}
		}
	}
	
}
