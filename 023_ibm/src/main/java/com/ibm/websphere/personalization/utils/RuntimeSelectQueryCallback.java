/*
 * Turns a select-query model into query text by picking a database-specific callback from an
 * integer vendor code when the object is built, then forwarding each build method shown here to
 * that callback unchanged. The two maps are passed straight to whichever callback is chosen and
 * are not read here. Each method returns the delegate's string as is and lets its QueryException
 * propagate. The overloads of buildOrderBy, buildLimit and buildPredicate keep the argument's
 * static type, so the delegate's matching overload is called.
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
 * The methods declared below override the adapter's versions for the calls they cover, so those
 * calls always reach the chosen delegate.
 */
public class RuntimeSelectQueryCallback extends SelectQueryCallbackAdapter
	implements ISelectQueryCallback
{	
    /** Wrapped callback delegate. */
	private ISelectQueryCallback wrappedCallback = null;
	
	/**
	 * Codes 1, 10 and 11 share the DB2 callback, and codes 2 and 9 share the DB2/400 one. For
	 * example, dbVendorCode 9 yields a DB2400SqlSelectQueryCallback, while 3 or -1 yields the
	 * generic one.
	 */
	public RuntimeSelectQueryCallback(Map propertyColumnMap, Map propertyTypeMap, int dbVendorCode)
	{
		/* need to specialize based on DB type */
		switch (dbVendorCode)
		{			
			/* DB2 */
			case 1:
			case 10:
			case 11:
				this.wrappedCallback = new DB2SqlSelectQueryCallback(propertyColumnMap, propertyTypeMap);
				// This break matters: without it, code 1 would fall into the DB2/400 case and
				// overwrite the DB2 delegate with a DB2400SqlSelectQueryCallback before the break
				// after that case.
				break;
				
			/* DB2/400 */
			case 2:
			case 9:
				this.wrappedCallback = new DB2400SqlSelectQueryCallback(propertyColumnMap, propertyTypeMap);
				break;
								
			/* ORACLE */
			case 4:
				this.wrappedCallback = new OracleSqlSelectQueryCallback(propertyColumnMap, propertyTypeMap);
				break;
			
			/* DB2/390 */
			case 6:
				this.wrappedCallback = new DB2390SqlSelectQueryCallback(propertyColumnMap, propertyTypeMap);
				break;
			
			/* CLOUDSCAPE */
			case 12:
				this.wrappedCallback = new CloudscapeSqlSelectQueryCallback(propertyColumnMap, propertyTypeMap);
				break;
							
			/* DEFAULT */
			default:
				// Any code not listed above lands here, so an unknown vendor still gets a generic
				// callback instead of failing. As a result, the delegate field is non-null once
				// the constructor returns.
				this.wrappedCallback = new SqlSelectQueryCallback(propertyColumnMap, propertyTypeMap);
				break;
		}		
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildAttribute(com.ibm.websphere.query.base.IAttribute)
	 */
	public String buildAttribute(IAttribute attribute) throws QueryException
	{
		// No null check is needed here because every switch branch in the constructor assigns the
		// delegate.
		return this.wrappedCallback.buildAttribute(attribute);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildCondition(com.ibm.websphere.query.base.ICondition)
	 */
	public String buildCondition(ICondition condition) throws QueryException 
	{
		return this.wrappedCallback.buildCondition(condition);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildFunction(com.ibm.websphere.query.base.IFunction)
	 */
	public String buildFunction(IFunction function) throws QueryException 
	{
		return this.wrappedCallback.buildFunction(function);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildArithmeticCondition(com.ibm.websphere.query.base.IArithmeticCondition)
	 */
	public String buildArithmeticCondition(IArithmeticCondition arithmeticCondition) throws QueryException 
	{
		return this.wrappedCallback.buildArithmeticCondition(arithmeticCondition);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildOperator(com.ibm.websphere.query.base.IOperator)
	 */
	public String buildOperator(IOperator operator) throws QueryException 
	{
		return this.wrappedCallback.buildOperator(operator);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildOrderBy(com.ibm.websphere.query.base.IOrderBy)
	 */
	public String buildOrderBy(IOrderBy orderBy) throws QueryException 
	{
		// This overload takes only the order-by element, while the one below takes the whole
		// select query, so the delegate decides how to find its order-by.
		return this.wrappedCallback.buildOrderBy(orderBy);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildOrderBy(com.ibm.websphere.query.base.ISelectQuery)
	 */
	public String buildOrderBy(ISelectQuery selectQuery) throws QueryException 
	{
		return this.wrappedCallback.buildOrderBy(selectQuery);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildOrderByExpression(com.ibm.websphere.query.base.IOrderByExpression)
	 */
	public String buildOrderByExpression(IOrderByExpression orderByExpression) throws QueryException 
	{
		return this.wrappedCallback.buildOrderByExpression(orderByExpression);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildLimit(com.ibm.websphere.query.base.ILimit)
	 */
	public String buildLimit(ILimit limit) throws QueryException 
	{
		// As with buildOrderBy, the ILimit overload builds just the limit clause, and the
		// ISelectQuery overload below lets the delegate work from the full query.
		return this.wrappedCallback.buildLimit(limit);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildLimit(com.ibm.websphere.query.base.ISelectQuery)
	 */
	public String buildLimit(ISelectQuery selectQuery) throws QueryException 
	{
		return this.wrappedCallback.buildLimit(selectQuery);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildPredicate(com.ibm.websphere.query.base.IPredicate)
	 */
	public String buildPredicate(IPredicate predicate) throws QueryException 
	{
		return this.wrappedCallback.buildPredicate(predicate);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildPredicate(com.ibm.websphere.query.base.IQuery)
	 */
	public String buildPredicate(IQuery query) throws QueryException 
	{
		// This overload is chosen when the caller holds an IQuery rather than a single IPredicate,
		// so the delegate can build the predicate from the query as a whole.
		return this.wrappedCallback.buildPredicate(query);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildQuery(com.ibm.websphere.query.base.IQuery)
	 */
	public String buildQuery(IQuery query) throws QueryException 
	{
		// Both buildQuery and buildSelectQuery go straight to the delegate, so any vendor-specific
		// syntax comes entirely from the callback chosen in the constructor.
		return this.wrappedCallback.buildQuery(query);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildSelectQuery(com.ibm.websphere.query.base.ISelectQuery)
	 */
	public String buildSelectQuery(ISelectQuery selectQuery) throws QueryException 
	{
		return this.wrappedCallback.buildSelectQuery(selectQuery);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildValue(com.ibm.websphere.query.base.IValue)
	 */
	public String buildValue(IValue value) throws QueryException 
	{
		// Values pass through unchanged as well, so how a literal is formatted for its column type
		// is decided by the delegate using the type map it was given.
		return this.wrappedCallback.buildValue(value);
	}
}
