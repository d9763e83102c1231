/*
 * Adapts query building to a configured database by choosing one vendor-specific SQL select
 * callback in the constructor and forwarding each build call to it unchanged. The
 * property-to-column and property-to-type maps go straight to the chosen callback, which does all
 * the SQL generation. The delegate is set only in the constructor, so an instance builds SQL for
 * the same vendor for its whole lifetime. Callers use this object exactly as they would the
 * delegate: return values and QueryExceptions pass through untouched, and no method adds its own
 * logic.
 */
package com.ibm.websphere.personalization.utils;

import com.ibm.websphere.query.base.IArithmeticCondition;
import com.ibm.websphere.query.base.IAttribute;
import com.ibm.websphere.query.base.ICondition;
import com.ibm.websphere.query.base.IFunction;
import com.ibm.websphere.query.base.ILimit;
import com.ibm.websphere.query.base.IOperator;
import com.ibm.websphere.query.base.IOrderBy;
import com.ibm.websphere.query.base.IOrderByExpression;
import com.ibm.websphere.query.base.IPredicate;
import com.ibm.websphere.query.base.IQuery;
import com.ibm.websphere.query.base.ISelectQuery;
import com.ibm.websphere.query.base.ISelectQueryCallback;
import com.ibm.websphere.query.base.IValue;
import com.ibm.websphere.query.base.QueryException;
import com.ibm.websphere.query.callbacks.CloudscapeSqlSelectQueryCallback;
import com.ibm.websphere.query.callbacks.DB2390SqlSelectQueryCallback;
import com.ibm.websphere.query.callbacks.DB2400SqlSelectQueryCallback;
import com.ibm.websphere.query.callbacks.DB2SqlSelectQueryCallback;
import com.ibm.websphere.query.callbacks.OracleSqlSelectQueryCallback;
import com.ibm.websphere.query.callbacks.SelectQueryCallbackAdapter;
import com.ibm.websphere.query.callbacks.SqlSelectQueryCallback;

import java.util.Map;

/**
 * Each build method shown here overrides the adapter's version and forwards it to the delegate.
 */
public class RuntimeSelectQueryCallback extends
		SelectQueryCallbackAdapter implements ISelectQueryCallback {

	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724S31, \u00a9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Every branch of the constructor's switch assigns this field, so it is non-null once
	 * construction completes.
	 */
	private ISelectQueryCallback wrappedCallback = null;

	/**
	 * The vendor code selects the callback class; the maps are handed over as given, without
	 * copying or checking for null here.
	 */
	public RuntimeSelectQueryCallback(Map propertyColumnMap, Map propertyTypeMap,
			int dbVendorCode) {
		// choose the vendor specific SQL builder from the database vendor code
		switch (dbVendorCode)
		{
			// Code 12 is the only code that selects CloudscapeSqlSelectQueryCallback.
			case 12 :
				wrappedCallback = new CloudscapeSqlSelectQueryCallback(propertyColumnMap, propertyTypeMap);
				break;
			// Codes 1, 10 and 11 share DB2SqlSelectQueryCallback.
			case 1 :
			case 10 :
			case 11 :
				wrappedCallback = new DB2SqlSelectQueryCallback(propertyColumnMap, propertyTypeMap);
				break;
			// Codes 2 and 9 share DB2400SqlSelectQueryCallback.
			case 2 :
			case 9 :
				wrappedCallback = new DB2400SqlSelectQueryCallback(propertyColumnMap, propertyTypeMap);
				break;
			// Code 4 selects OracleSqlSelectQueryCallback.
			case 4 :
				wrappedCallback = new OracleSqlSelectQueryCallback(propertyColumnMap, propertyTypeMap);
				break;
			// Code 6 selects DB2390SqlSelectQueryCallback.
			case 6 :
				wrappedCallback = new DB2390SqlSelectQueryCallback(propertyColumnMap, propertyTypeMap);
				break;
			// Any code not listed above, such as 0, 3, 5 or a negative number, gets the generic
			// SqlSelectQueryCallback, so an unknown vendor still produces SQL rather than an
			// error.
			default :
				wrappedCallback = new SqlSelectQueryCallback(propertyColumnMap, propertyTypeMap);
				break;
		}
	}

	/**
	 * From here on, each method returns the delegate's string for the same argument.
	 */
	public String buildAttribute(IAttribute attribute) throws QueryException {
		return wrappedCallback.buildAttribute(attribute);
	}

	public String buildCondition(ICondition condition) throws QueryException {
		return wrappedCallback.buildCondition(condition);
	}

	public String buildFunction(IFunction function) throws QueryException {
		return wrappedCallback.buildFunction(function);
	}

	public String buildArithmeticCondition(IArithmeticCondition arithmeticCondition) throws QueryException {
		return wrappedCallback.buildArithmeticCondition(arithmeticCondition);
	}

	public String buildOperator(IOperator operator) throws QueryException {
		return wrappedCallback.buildOperator(operator);
	}

	public String buildOrderBy(IOrderBy orderBy) throws QueryException {
		return wrappedCallback.buildOrderBy(orderBy);
	}

	/**
	 * This overload takes the whole select query, and the delegate decides how to extract its
	 * ordering.
	 */
	public String buildOrderBy(ISelectQuery selectQuery) throws QueryException {
		return wrappedCallback.buildOrderBy(selectQuery);
	}

	public String buildOrderByExpression(IOrderByExpression orderByExpression) throws QueryException {
		return wrappedCallback.buildOrderByExpression(orderByExpression);
	}

	public String buildLimit(ILimit limit) throws QueryException {
		return wrappedCallback.buildLimit(limit);
	}

	/**
	 * Like the ordering overload above, this passes the whole select query to the delegate to
	 * derive its limit clause.
	 */
	public String buildLimit(ISelectQuery selectQuery) throws QueryException {
		return wrappedCallback.buildLimit(selectQuery);
	}

	public String buildPredicate(IPredicate predicate) throws QueryException {
		return wrappedCallback.buildPredicate(predicate);
	}

	/**
	 * This overload takes a query rather than a predicate, and forwards it to the delegate's
	 * matching overload.
	 */
	public String buildPredicate(IQuery predicate) throws QueryException {
		return wrappedCallback.buildPredicate(predicate);
	}

	public String buildQuery(IQuery query) throws QueryException {
		return wrappedCallback.buildQuery(query);
	}

	public String buildSelectQuery(ISelectQuery selectQuery) throws QueryException {
		return wrappedCallback.buildSelectQuery(selectQuery);
	}

	public String buildValue(IValue value) throws QueryException {
		return wrappedCallback.buildValue(value);
	}
}
