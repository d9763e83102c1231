package com.ibm.websphere.query.base;

/**
 * Object model for a select query.
 */

public class SelectQuery extends Query implements ISelectQuery {
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, 5724S31, \u00A9 Copyright Acme Ltd 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd";

	private IOrderBy orderBy;
	private ILimit limit;
	private ISelect select;
	/**
	 * Shadows Query's cacheable field. isCacheable and setCacheable are overridden here, so this
	 * field is what a SelectQuery reports.
	 */
	private boolean cacheable = true;
	private String[] pageParams;

	public SelectQuery() {
	}

	public SelectQuery(SelectQuery selectQuery) {
		super(selectQuery);
		// The copy shares orderBy, limit, pageParams, select and pagination with the source by
		// reference.
		setOrderBy(selectQuery.getOrderBy());
		setLimit(selectQuery.getLimit());
		setPageParams(selectQuery.getPageParams());
		setSelect(selectQuery.getSelect());
		setPagination(selectQuery.getPagination());
		// Needed. super(selectQuery) calls the overridden setCacheable before this class's field
		// initializer runs, and that initializer then resets cacheable to true.
		setCacheable(selectQuery.isCacheable());
		setName(selectQuery.getName());
	}

	/**
	 * Returns the string representation of the query order by.
	 * 
	 * @param builder
	 *            callback used to perform/retrieve function values.
	 */
	public String buildOrderByString(ISelectQueryCallback builder) throws QueryException {
		// Passes the whole query, which selects the ISelectQuery overload of buildOrderBy.
		return builder.buildOrderBy(this);
	}

	public void buildOrderByString(ISelectQueryCallback builder, StringBuffer buffer) throws QueryException {
		builder.buildOrderBy(this, buffer);
	}

	/**
	 * Returns the string representation of the query limit.
	 * 
	 * @param builder
	 *            callback used to perform/retrieve function values.
	 */
	public String buildLimitString(ISelectQueryCallback builder) throws QueryException {
		// Passes the whole query, which selects the ISelectQuery overload of buildLimit.
		return builder.buildLimit(this);
	}

	public void buildLimitString(ISelectQueryCallback builder, StringBuffer buffer) throws QueryException {
		builder.buildLimit(this, buffer);
	}

	/**
	 * Return the string representation of the query.
	 * 
	 * @param builder
	 *            callback used to perform/retrieve function values.
	 */
	public String buildString(ISelectQueryCallback builder) throws QueryException {
		return builder.buildSelectQuery(this);
	}

	public void buildString(ISelectQueryCallback builder, StringBuffer buffer) throws QueryException {
		builder.buildSelectQuery(this, buffer);
	}

	public boolean equals(Object o) {
		// Query does not override equals, so super.equals is Object identity. Only the same
		// instance is equal, and the orderBy check then compares a field with itself.
		boolean eq = super.equals(o);
		if (eq && o instanceof SelectQuery) {
			SelectQuery s = (SelectQuery) o;
			if (orderBy != null)
				eq = orderBy.equals(s.orderBy);
			else
				eq = (s.orderBy == null);
		} else {
			eq = false;
		}
		return eq;
	}

	/** Returns order by. */
	public IOrderBy getOrderBy() {
		return orderBy;
	}

	public int hashCode() {
		// The identity hash XORed with the order-by hash. The result changes whenever orderBy
		// changes.
		int hashCode = super.hashCode();
		if (orderBy != null)
			hashCode ^= orderBy.hashCode();
		return hashCode;
	}

	/**
	 * Sets the order of the query.
	 */
	public void setOrderBy(IOrderBy newOrderBy) {
		orderBy = newOrderBy;
	}

	/**
	 * limit clause to be explicitly set by the user. Could be something like
	 * LIMIT 50...
	 */
	public ILimit getLimit() {
		return limit;
	}

	public void setLimit(ILimit l) {
		limit = l;
	}

	/** pageable parameters to be explicitly set by user */
	public String[] getPageParams() {
		return pageParams;
	}

	public void setPageParams(String[] pp) {
		pageParams = pp;
	}

	/**
	 * Returns the caching option for the query.
	 * 
	 * @return false only if the query was marked not to cache
	 */
	public boolean isCacheable() {
		return cacheable;
	}

	/**
	 * Indicates whether the query is to be cached or not.
	 * 
	 * @param b
	 *            is the query to be cached or not
	 */
	public void setCacheable(boolean b) {
		cacheable = b;
	}

	public ISelect getSelect() {
		return select;
	}

	public void setSelect(ISelect select) {
		this.select = select;
	}

	/**
	 * Returns the hash code of the query as its name.
	 */
	public String getName() {
		// Decimal text of hashCode: a hash of 42 gives "42", and a negative hash keeps its minus
		// sign. The name changes after setOrderBy.
		return String.valueOf(hashCode());
	}

	/** The name is derived from the hash code, so it cannot be set. */
	public void setName(String name) {
	}
}
// end SelectQuery.java
