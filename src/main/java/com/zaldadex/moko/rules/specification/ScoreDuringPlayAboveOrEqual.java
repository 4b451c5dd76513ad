package com.zaldadex.moko.rules.specification;

import com.zaldadex.moko.game.Statistic;
import com.zaldadex.moko.rules.genericspec.AbstractSpecification;

public class ScoreDuringPlayAboveOrEqual extends AbstractSpecification<Statistic> {

	private long threshold;
	
	public ScoreDuringPlayAboveOrEqual(long threshold) {
		this.threshold = threshold;
	}
	
	@Override
	public boolean isSatisfiedBy(Statistic t) {
		// Inclusive check on sessionScore: a threshold of 5000 is met by exactly 5000.
		return t.sessionScore >= threshold;
	}

}
