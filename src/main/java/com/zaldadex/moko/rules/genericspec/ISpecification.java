/*
 * Condition on a value of type T, used by each Rule.
 */
package com.zaldadex.moko.rules.genericspec;

public interface ISpecification<T> {
	boolean isSatisfiedBy(T t);
}
