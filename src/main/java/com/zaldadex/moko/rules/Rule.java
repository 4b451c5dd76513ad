/*
 * Pairs a condition with the action to run when it holds, plus an enabled flag, all fixed at
 * construction. The raw ISpecification type lets isSatisfiedBy take any object.
 */
package com.zaldadex.moko.rules;

import com.zaldadex.moko.rules.action.IAction;
import com.zaldadex.moko.rules.genericspec.ISpecification;

public class Rule {

	private ISpecification specification;
	private IAction action;
	private boolean enabled;

	public Rule(ISpecification specification, IAction action, boolean enabled) {
		this.specification = specification;
		this.action = action;
		this.enabled = enabled;
	}
	
	public ISpecification getSpecification() {
		return specification;
	}

	public IAction getAction() {
		return action;
	}

	public boolean isEnabled() {
		return enabled;
	}
	
	
}
