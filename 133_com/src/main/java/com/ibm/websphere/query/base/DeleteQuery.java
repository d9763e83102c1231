package com.ibm.websphere.query.base;

/**
 * Delete queries are rendered only through the StringBuffer overload.
 */
public class DeleteQuery extends Query implements IDeleteQuery {

	/**
	 * This method is not used for a Delete Query
	 */
	public String buildString(ISelectQueryCallback builder) throws QueryException {
		return "";
	}

	public void buildString(ISelectQueryCallback builder, StringBuffer sb) throws QueryException {
		builder.buildDeleteQuery(this, sb);
	}
}
