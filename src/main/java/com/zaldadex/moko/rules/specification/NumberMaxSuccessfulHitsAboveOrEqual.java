/*
 * Condition met once the statistic's bestCombo reaches the threshold inclusively: with threshold
 * 50, a bestCombo of 50 passes and 49 fails.
 */
package com.zaldadex.moko.rules.specification;

import com.zaldadex.moko.game.Statistic;
import com.zaldadex.moko.rules.genericspec.AbstractSpecification;

public class NumberMaxSuccessfulHitsAboveOrEqual extends AbstractSpecification<Statistic> {

	private final int threshold;
	
	public NumberMaxSuccessfulHitsAboveOrEqual(int threshold) {
		this.threshold = threshold;
	}
	
	@Override
	public boolean isSatisfiedBy(Statistic t) {
		return t.bestCombo >= threshold;
	}

}
