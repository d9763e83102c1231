package com.ibm.websphere.query.base;

/**
 * Contains query component building methods that are specific to the SelectQuery.
 */
public interface ISelectStringBuilder extends IStringBuilder {
	/**
	 * Builds the string representation of the SelectQuery order by
	 */
	public void buildOrderByString(ISelectQueryCallback builder, StringBuffer buffer) throws QueryException;
	/**
	 * Builds the string representation of the SelectQuery predicate
	 */
	public void buildPredicateString(ISelectQueryCallback builder, StringBuffer buffer) throws QueryException;
}
