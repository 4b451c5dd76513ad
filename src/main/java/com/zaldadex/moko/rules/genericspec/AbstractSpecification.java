/*
 * Empty base binding ISpecification's type parameter; subclasses supply isSatisfiedBy.
 */
package com.zaldadex.moko.rules.genericspec;

public abstract class AbstractSpecification<T> implements ISpecification<T> {

}
