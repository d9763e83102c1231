/*
 * Renders a query tree into a compact bracketed string used as the query part of a cache key. Each
 * buffer-based build method writes a one-letter tag and "[", then its own names or values, then
 * passes itself and the buffer to child nodes' buildString, then writes "]". Names and values go
 * through escape so brackets inside data cannot be mistaken for structure. Of the String-returning
 * methods only buildSelectQuery works; it wraps the buffer form, and the rest throw
 * UnsupportedOperationException.
 */
package com.ibm.websphere.personalization.resources.cache;

import com.ibm.websphere.query.base.IArithmeticCondition;
import com.ibm.websphere.query.base.IAttribute;
import com.ibm.websphere.query.base.ICondition;
import com.ibm.websphere.query.base.IFrom;
import com.ibm.websphere.query.base.IFunction;
import com.ibm.websphere.query.base.IFunctionElement;
import com.ibm.websphere.query.base.IJoin;
import com.ibm.websphere.query.base.ILeftOperand;
import com.ibm.websphere.query.base.ILimit;
import com.ibm.websphere.query.base.IOperator;
import com.ibm.websphere.query.base.IOrderBy;
import com.ibm.websphere.query.base.IOrderByExpression;
import com.ibm.websphere.query.base.IPredicate;
import com.ibm.websphere.query.base.IQuery;
import com.ibm.websphere.query.base.IRightOperand;
import com.ibm.websphere.query.base.ISelect;
import com.ibm.websphere.query.base.ISelectQuery;
import com.ibm.websphere.query.base.ISelectQueryCallback;
import com.ibm.websphere.query.base.ITable;
import com.ibm.websphere.query.base.IValue;
import com.ibm.websphere.query.base.PredicateBase;
import com.ibm.websphere.query.base.QueryException;

import java.util.Iterator;

public class QueryCacheKeyCallback implements ISelectQueryCallback {
	
	public QueryCacheKeyCallback()
	{
		super();
	}

	
	//StringBuffer based build methods
	
	public void buildAttribute(IAttribute attribute, StringBuffer buf) throws QueryException
	{
		// A null node writes nothing, not even empty brackets, so an absent part leaves no trace
		// in the key.
		if (attribute == null)
			return;
		
		buf.append("a[");
		
		// escape calls replaceAll on its argument, so the attribute name must not be null.
		buf.append(QueryCacheKeyCallback.escape(attribute.getName()));
		
		// The table is nested inside the attribute's brackets, so the same name in different
		// tables gives different keys: attribute "id" in table "news" becomes "a[idt[news]]".
		if (attribute.getTable() != null)
		{
			attribute.getTable().buildString(this, buf);
		}
		buf.append("]");
	}


	public void buildCondition(ICondition condition, StringBuffer buf) throws QueryException
	{
		if (condition == null)
			return;
		
		// Left operand, operator, then right operands, in that order; for example "age > 30" could
		// render as "c[a[age]o[>]v[30]]".
		buf.append("c[");
		
		if (condition.getLeftOperand() != null)
		{
			condition.getLeftOperand().buildString(this, buf);
		}
		
		if (condition.getOperator() != null)
		{
			condition.getOperator().buildString(this, buf);
		}
		
		IRightOperand[] operands = condition.getRightOperands();
		if (operands != null)
		{
			for(int i =0; i < operands.length; i++)
			{
				if (operands[i] != null)
				{
					operands[i].buildString(this, buf);
				}
			}
		}
		
		buf.append("]");

	}


	public void buildFunction(IFunction function, StringBuffer buf) throws QueryException
	{
		if (function == null)
			return;
		
		buf.append("n[");
		
		buf.append(QueryCacheKeyCallback.escape(function.getName()));
		
		IFunctionElement[] functionElements = function.getFunctionElements();
		if (functionElements != null)
		{
			for(int i =0; i < functionElements.length; i++)
			{
				if (functionElements[i] != null)
				{
					functionElements[i].buildString(this, buf);
				}
			}
		}
		
		buf.append("]");

	}


	public void buildArithmeticCondition(IArithmeticCondition arithmeticCondition, StringBuffer buf) throws QueryException
	{
		if (arithmeticCondition == null)
			return;
		
		buf.append("r[");
		
		// The operation is appended as it is, without escape.
		buf.append(arithmeticCondition.getArithmeticOperation());
		
		ILeftOperand[] arithmeticConditionElements = arithmeticCondition.getArithmeticConditionElements();
		if (arithmeticConditionElements != null)
		{
			for(int i =0; i < arithmeticConditionElements.length; i++)
			{
				if (arithmeticConditionElements[i] != null)
				{
					arithmeticConditionElements[i].buildString(this, buf);
				}
			}
		}
		
		buf.append("]");

	}


	public void buildOperator(IOperator operator, StringBuffer buf) throws QueryException
	{
		if (operator == null)
			return;
		
		buf.append("o[");
		
		buf.append(QueryCacheKeyCallback.escape(operator.getName()));
		
		buf.append("]");

	}


	public void buildOrderBy(IOrderBy orderBy, StringBuffer buf) throws QueryException
	{
		// Writes no tag or brackets of its own; each expression brings its own "b[...]". The
		// orderBy argument must not be null.
		IOrderByExpression[] orderByExpArray = orderBy.getOrderByExpressions();
		if (orderByExpArray != null)
		{
			for (int i=0; i<orderByExpArray.length; i++)
			{
				IOrderByExpression orderByExp = orderByExpArray[i];
				if (orderByExp != null)
				{
					orderByExp.buildString(this, buf);
				}
			}
		}
		
	}


	public void buildOrderBy(ISelectQuery selectQuery, StringBuffer buf) throws QueryException
	{
		// Delegates to the query's order-by node when there is one, writing nothing otherwise.
		if (selectQuery.getOrderBy() != null)
		{
			selectQuery.getOrderBy().buildString(this, buf);
		}
	}


	public void buildOrderByExpression(IOrderByExpression orderByExpression, StringBuffer buf) throws QueryException
	{
		if (orderByExpression == null)
		{
			return;
		}
		buf.append("b[");
		
		if (orderByExpression.getOperator() != null)
		{
			orderByExpression.getOperator().buildString(this, buf);
		}
		
		if (orderByExpression.getOrderByElement() != null)
		{
			orderByExpression.getOrderByElement().buildString(this, buf);
		}
		
		buf.append("]");
	}


	public void buildLimit(ILimit limit, StringBuffer buf) throws QueryException
	{
		if (limit == null)
		{
			return;
		}
		buf.append("l[");
		// The limit is written as a decimal string, so a limit of 10 becomes "l[10]".
		buf.append(QueryCacheKeyCallback.escape(Integer.toString(limit.getLimitValue())));
		buf.append("]");
	}


	public void buildLimit(ISelectQuery selectQuery, StringBuffer buf) throws QueryException
	{
		if (selectQuery.getLimit() != null)
		{
			selectQuery.getLimit().buildString(this, buf);
		}
	}


	public void buildPredicate(IPredicate predicate, StringBuffer buf) throws QueryException
	{
		if (predicate == null)
			return;
		
		buf.append("p[");
		
		if (predicate.getOperator() != null)
		{
			predicate.getOperator().buildString(this, buf);
		}
		
		PredicateBase[] predicateBases = predicate.getPredicateBases();
		if (predicateBases != null)
		{
			for(int i =0; i < predicateBases.length; i++)
			{
				if (predicateBases[i] != null)
				{
					predicateBases[i].buildString(this, buf);
				}
			}
		}
		
		buf.append("]");

	}


	public void buildPredicate(IQuery query, StringBuffer buf) throws QueryException
	{
		if (query.getPredicate() != null)
		{
			query.getPredicate().buildString(this, buf);
		}		
	}


	public void buildSelectQuery(ISelectQuery selectQuery, StringBuffer buf) throws QueryException
	{
		if (selectQuery == null)
		{
			return;
		}
		
		// Parts are written in a fixed order: from, select, predicate, limit, order by. Changing
		// this order changes every key, so entries cached under the old keys would no longer be
		// found.
		buf.append("q[");
		
		if (selectQuery.getFrom() != null)
		{
			selectQuery.getFrom().buildString(this, buf);
		}
		
		if (selectQuery.getSelect() != null)
		{
			selectQuery.getSelect().buildString(this, buf);
		}
		
		if (selectQuery.getPredicate() != null)
		{
			selectQuery.getPredicate().buildString(this, buf);
		}

		if (selectQuery.getLimit() != null)
		{
			selectQuery.getLimit().buildString(this, buf);
		}
		
		if (selectQuery.getOrderBy() != null)
		{
			selectQuery.getOrderBy().buildString(this, buf);
		}
		buf.append("]");
	}


	public void buildValue(IValue value, StringBuffer buf) throws QueryException
	{
		if (value == null)
		{
			return;
		}
		buf.append("v[");
		buf.append(QueryCacheKeyCallback.escape(value.getValueString()));
		buf.append("]");
	}


	public void buildTable(ITable table, StringBuffer buf) throws QueryException
	{
		if (table == null)
			return;
		
		buf.append("t[");
		
		buf.append(QueryCacheKeyCallback.escape(table.getName()));
		
		buf.append("]");
	}


	public void buildSelect(ISelect select, StringBuffer buf) throws QueryException
	{
		if (select == null)
		{
			return;
		}
		
		buf.append("s[");
		
		if (select.getAttributes() != null)
		{
			for(Iterator iter = select.getAttributes().iterator(); iter.hasNext();)
			{
				IAttribute attr = (IAttribute)iter.next();
			    // Each element of the attribute collection is cast to IAttribute and must not be
			    // null.
			    attr.buildString(this, buf);
			}
		}
		
		buf.append("]");
	}


	public void buildFrom(IFrom from, StringBuffer buf) throws QueryException
	{
		if (from == null)
		{
			return;
		}
		
		buf.append("f[");
		
		// The from clause must have a table; its joins follow inside the same "f[...]".
		from.getTable().buildString(this, buf);
		
		IJoin[] joins = from.getJoins();
		
		if (joins != null)
		{
			for(int i = 0; i < joins.length; i++)
			{
				if (joins[i] != null)
				{
					joins[i].buildString(this, buf);
				}
			}
		}
		buf.append("]");
	}


	public void buildFrom(ISelectQuery selectQuery, StringBuffer buf) throws QueryException
	{
		if (selectQuery.getFrom() != null)
		{
			selectQuery.getFrom().buildString(this, buf);
		}

	}


	public void buildJoin(IJoin join, StringBuffer buf) throws QueryException
	{
		if (join == null)
			return;
		
		// Table, then the from attribute, then the to attribute; all three are nested in one
		// "j[...]".
		buf.append("j[");
		
		if (join.getTable() != null)
		{
			join.getTable().buildString(this, buf);
		}
		
		if (join.getFromAttribute() != null)
		{
			join.getFromAttribute().buildString(this, buf);
		}
		
		if (join.getToAttribute() != null)
		{
			join.getToAttribute().buildString(this, buf);
		}
		
		buf.append("]");
		
	}


	//String returning methods, not supported except for buildSelectQuery
	
	public String buildAttribute(IAttribute attribute) throws QueryException {
		// String-returning forms are rejected; callers must use the StringBuffer overloads.
		throw new UnsupportedOperationException("Use StringBuffer methods only");
	}

	public String buildCondition(ICondition condition) throws QueryException {
		throw new UnsupportedOperationException("Use StringBuffer methods only");
	}

	public String buildFunction(IFunction function) throws QueryException {
		throw new UnsupportedOperationException("Use StringBuffer methods only");
	}

	public String buildArithmeticCondition(IArithmeticCondition arithmeticCondition) throws QueryException {
		throw new UnsupportedOperationException("Use StringBuffer methods only");
	}

	public String buildOperator(IOperator operator) throws QueryException {
		throw new UnsupportedOperationException("Use StringBuffer methods only");
	}

	public String buildOrderBy(IOrderBy orderBy) throws QueryException {
		throw new UnsupportedOperationException("Use StringBuffer methods only");
	}

	public String buildOrderBy(ISelectQuery selectQuery) throws QueryException {
		throw new UnsupportedOperationException("Use StringBuffer methods only");
	}

	public String buildOrderByExpression(IOrderByExpression orderByExpression) throws QueryException {
		throw new UnsupportedOperationException("Use StringBuffer methods only");
	}

	public String buildLimit(ILimit limit) throws QueryException {
		throw new UnsupportedOperationException("Use StringBuffer methods only");
	}

	public String buildLimit(ISelectQuery selectQuery) throws QueryException {
		throw new UnsupportedOperationException("Use StringBuffer methods only");
	}

	public String buildPredicate(IPredicate predicate) throws QueryException {
		throw new UnsupportedOperationException("Use StringBuffer methods only");
	}

	public String buildPredicate(IQuery query) throws QueryException {
		throw new UnsupportedOperationException("Use StringBuffer methods only");
	}

	public String buildQuery(IQuery query) throws QueryException {
		throw new UnsupportedOperationException("Use StringBuffer methods only");
	}

	public String buildValue(IValue value) throws QueryException {
		throw new UnsupportedOperationException("Use StringBuffer methods only");
	}


	public String buildSelectQuery(ISelectQuery selectQuery) throws QueryException {
		// The only String-returning form that works; it renders into a fresh buffer.
		StringBuffer buf = new StringBuffer();
		buildSelectQuery(selectQuery, buf);
		return buf.toString();		
	}

	
	private final static String escape(String s)
	{
		// Prefixes every bracket with "/", so a value "a[b]" becomes "a/[b/]" and cannot close or
		// open a structural bracket.
		return s.replaceAll("\\[", "/[").replaceAll("\\]", "/]");
	}
	
	
}
