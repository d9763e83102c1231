package com.ibm.websphere.query.callbacks;

import com.ibm.websphere.query.base.ILimit;
import com.ibm.websphere.query.base.ISelectQuery;
import com.ibm.websphere.query.base.QueryException;

import java.util.Hashtable;
import java.util.Map;

/**
 * This class builds DB2-specific {@link ISelectQuery} statements. We allow for
 * support of additional clauses that are specific to datastores that share DB2
 * syntax and data types.
 * 
 * A limit on the query is translated into the DB2 clause
 * FETCH FIRST n ROWS ONLY.
 */
public class DB2SqlSelectQueryCallback extends SqlSelectQueryCallback {
	/****************************** constants **********************************/

	public static final String SQL_QUERY_LIMITHEAD = "FETCH FIRST ";
	/**
	 * The head ends with a space and the tail starts with one, so the limit text sits between
	 * them. For example, a limit built as 10 gives FETCH FIRST 10 ROWS ONLY.
	 */
	public static final String SQL_QUERY_LIMITTAIL = " ROWS ONLY";

	/****************************** constructors **********************************/

	/**
	 * Constructs an instance of the callback class.
	 */
	public DB2SqlSelectQueryCallback() {
		super();
	}

	/**
	 * Constructs an instance of the callback class with {@link ITable},
	 * {@link IAttribute} etc. name mapping.
	 * 
	 * @param newNameMapping
	 *            Map of attribute names to alias names.
	 */
	public DB2SqlSelectQueryCallback(Hashtable newNameMapping) {
		super(newNameMapping);
	}

	/**
	 * Constructs an instance of the callback class with {@link ITable},
	 * {@link IAttribute} etc. name mapping.
	 * 
	 * @param newNameMapping
	 *            Map of attribute names to alias names.
	 * @param newTypeMapping 
	 * 			  Map of attribute names to their types.
	 */
	public DB2SqlSelectQueryCallback(Map newNameMapping, Map newTypeMapping) {
		super(newNameMapping, newTypeMapping);
	}

	/************************** callback methods ********************************/

	/**
	 * DB2 specific override of {@link SqlSelectQueryCallback
	 * #buildLimit(ISelectQuery, StringBuffer, Map)}. Calling a query's {@link IBaseQuery 
	 * #buildString(ISelectQueryCallback, StringBuffer)} method will eventually call this 
	 * method. You may override this method to alter how a query object will translate to
	 * a String by the query object's buildString(ISelectQueryCallback, StringBuffer) methods.
	 * This method appends ILimit to the query string. By default, this
	 * method does nothing if there is no <code>ILimit</code> object associated
	 * with the query.
	 * 
	 * @param selectQuery
	 *            The query object that owns the <code>ILimit</code> object
	 * @param sb
	 * 			  StringBuffer that will contain the resulting string query
	 * @param metadata
	 * 			  metadata about the datastore, not used by DB2
	 * 
	 * @throws QueryException
	 */
	public void buildLimit(ISelectQuery selectQuery, StringBuffer sb, Map metadata) throws QueryException {
		// With no limit nothing is appended at all, not even a space. The head has no leading
		// space, so the preceding text must already end in whitespace.
		ILimit limit = selectQuery.getLimit();
		if (limit != null) {
			sb.append(SQL_QUERY_LIMITHEAD);
			// Passing this means the limit is built through this callback, including any overrides
			// in subclasses such as the DB2/390 and DB2/400 callbacks.
			limit.buildString(this, sb);
			sb.append(SQL_QUERY_LIMITTAIL);
		} // end if
	}

}
