/*
 * Bridges the two forms of the ISelectQueryCallback contract: each StringBuffer overload that
 * pairs with an abstract String method hands its work to that method, so a concrete callback such
 * as EipSelectQueryCallback only has to return text. The adapter holds no state, so the order in
 * which parts reach a buffer is set entirely by the caller. Each delegate finishes the String call
 * before appending, so a QueryException thrown while building leaves the buffer as it was. A
 * subclass may still override a StringBuffer overload to write directly, which then skips the
 * String form entirely.
 */
package com.ibm.websphere.query.callbacks;

import com.ibm.websphere.query.base.IArithmeticCondition;
import com.ibm.websphere.query.base.IAttribute;
import com.ibm.websphere.query.base.ICondition;
import com.ibm.websphere.query.base.IFrom;
import com.ibm.websphere.query.base.IFunction;
import com.ibm.websphere.query.base.IJoin;
import com.ibm.websphere.query.base.ILimit;
import com.ibm.websphere.query.base.IOperator;
import com.ibm.websphere.query.base.IOrderBy;
import com.ibm.websphere.query.base.IOrderByExpression;
import com.ibm.websphere.query.base.IPredicate;
import com.ibm.websphere.query.base.IQuery;
import com.ibm.websphere.query.base.ISelect;
import com.ibm.websphere.query.base.ISelectQuery;
import com.ibm.websphere.query.base.ISelectQueryCallback;
import com.ibm.websphere.query.base.ITable;
import com.ibm.websphere.query.base.IValue;
import com.ibm.websphere.query.base.QueryException;

/**
 * This class implements an adapter for the <code>ISelectQueryCallback</code> interface. The
 * <code>StringBuffer</code> methods append the result of the corresponding
 * non-<code>StringBuffer</code> methods, which subclasses implement. Building from, join, select
 * and table parts throws a <code>QueryException</code>.
 * 
 */
public abstract class SelectQueryCallbackAdapter implements ISelectQueryCallback {
    /**
     * One message shared by all five refusing methods at the end, so the exception text alone does
     * not say which part was refused.
     */
    private static final String UNSUPPORTED_QUERY = "Unsupported Query";

    /**
     * {@inheritDoc}
     */
    public abstract String buildAttribute(IAttribute attribute) throws QueryException;

    /**
     * {@inheritDoc}
     */
    public void buildAttribute(IAttribute attribute, StringBuffer sb) throws QueryException {
        // StringBuffer.append writes a null String as the text null, so a String form that has
        // nothing to add must return an empty string instead.
        sb.append(buildAttribute(attribute));
    }

    /**
     * {@inheritDoc}
     */
    public abstract String buildCondition(ICondition condition) throws QueryException;

    /**
     * {@inheritDoc}
     */
    public void buildCondition(ICondition condition, StringBuffer sb) throws QueryException {
        // The whole condition is built before anything is appended, so an operator or data type
        // rejected with a QueryException adds no partial text to sb.
        sb.append(buildCondition(condition));
    }

    /**
     * {@inheritDoc}
     */
    public abstract String buildFunction(IFunction function) throws QueryException;

    /**
     * {@inheritDoc}
     */
    public void buildFunction(IFunction function, StringBuffer sb) throws QueryException {
        // EipSelectQueryCallback's String form always throws with code 2, so for EIP queries this
        // path never adds function text.
        sb.append(buildFunction(function));
    }

    /**
     * {@inheritDoc}
     */
    public abstract String buildArithmeticCondition(IArithmeticCondition arithmeticCondition) throws QueryException;

    /**
     * {@inheritDoc}
     */
    public void buildArithmeticCondition(IArithmeticCondition arithmeticCondition, StringBuffer sb)
                    throws QueryException {
        // Text is appended exactly as returned; for EipSelectQueryCallback that includes the
        // spaces it puts before and after the operands.
        sb.append(buildArithmeticCondition(arithmeticCondition));
    }

    /**
     * {@inheritDoc}
     */
    public abstract String buildOperator(IOperator operator) throws QueryException;

    /**
     * {@inheritDoc}
     */
    public void buildOperator(IOperator operator, StringBuffer sb) throws QueryException {
        // Operator names not in the subclass's list fail in the String form with code 1 before sb
        // is touched.
        sb.append(buildOperator(operator));
    }

    /**
     * {@inheritDoc}
     */
    public abstract String buildOrderBy(IOrderBy orderBy) throws QueryException;

    /**
     * {@inheritDoc}
     */
    public void buildOrderBy(IOrderBy orderBy, StringBuffer sb) throws QueryException {
        // For EipSelectQueryCallback the String form throws with code 4, so an EIP query that
        // reaches this fails with sb unchanged.
        sb.append(buildOrderBy(orderBy));
    }

    /**
     * {@inheritDoc}
     */
    public abstract String buildOrderBy(ISelectQuery selectQuery) throws QueryException;

    /**
     * {@inheritDoc}
     */
    public void buildOrderBy(ISelectQuery selectQuery, StringBuffer sb) throws QueryException {
        // Same refusal as the IOrderBy overload when the subclass does not sort.
        sb.append(buildOrderBy(selectQuery));
    }

    /**
     * {@inheritDoc}
     */
    public abstract String buildOrderByExpression(IOrderByExpression orderByExpression) throws QueryException;

    /**
     * {@inheritDoc}
     */
    public void buildOrderByExpression(IOrderByExpression orderByExpression, StringBuffer sb)
                    throws QueryException {
        sb.append(buildOrderByExpression(orderByExpression));
    }

    /**
     * {@inheritDoc}
     */
    public abstract String buildLimit(ILimit limit) throws QueryException;

    /**
     * {@inheritDoc}
     */
    public void buildLimit(ILimit limit, StringBuffer sb) throws QueryException {
        // EipSelectQueryCallback returns an empty string here, so appending leaves sb unchanged.
        sb.append(buildLimit(limit));
    }
    
    /**
     * {@inheritDoc}
     */
    public abstract String buildLimit(ISelectQuery selectQuery) throws QueryException;

    /**
     * {@inheritDoc}
     */

    public void buildLimit(ISelectQuery selectQuery, StringBuffer sb) throws QueryException {
        // Same as the ILimit overload: an empty result from the subclass appends nothing.
        sb.append(buildLimit(selectQuery));
    }

    /**
     * {@inheritDoc}
     */
    public abstract String buildPredicate(IPredicate predicate) throws QueryException;

    /**
     * {@inheritDoc}
     */
    public void buildPredicate(IPredicate predicate, StringBuffer sb) throws QueryException {
        sb.append(buildPredicate(predicate));
    }

    /**
     * {@inheritDoc}
     */
    public abstract String buildPredicate(IQuery query) throws QueryException;

    /**
     * {@inheritDoc}
     */
    public void buildPredicate(IQuery query, StringBuffer sb) throws QueryException {
        // EipSelectQueryCallback returns an empty string when the query has no predicate,
        // otherwise COND= followed by the predicate text.
        sb.append(buildPredicate(query));
    }

    /**
     * {@inheritDoc}
     */
    public abstract String buildQuery(IQuery query) throws QueryException;

    /**
     * {@inheritDoc}
     */
    public void buildQuery(IQuery query, StringBuffer sb) throws QueryException {
        sb.append(buildQuery(query));
    }

    /**
     * {@inheritDoc}
     */
    public abstract String buildSelectQuery(ISelectQuery selectQuery) throws QueryException;

    /**
     * {@inheritDoc}
     */
    public void buildSelectQuery(ISelectQuery selectQuery, StringBuffer sb) throws QueryException {
        // Building select and from parts throws in this adapter, so a subclass that needs them in
        // the full statement has to override those methods too.
        sb.append(buildSelectQuery(selectQuery));
    }

    /**
     * {@inheritDoc}
     */
    public abstract String buildValue(IValue value) throws QueryException;

    /**
     * {@inheritDoc}
     */
    public void buildValue(IValue value, StringBuffer sb) throws QueryException {
        // Quoting and numeric checks happen in the String form; a value rejected there with code 3
        // adds nothing to sb.
        sb.append(buildValue(value));
    }

    /**
     * {@inheritDoc}
     */
    public void buildFrom(IFrom from, StringBuffer sb) throws QueryException {
        // A subclass that needs from text must override this overload, or building it fails here.
        throw new QueryException(UNSUPPORTED_QUERY);
    }

    /**
     * {@inheritDoc}
     */
    public void buildFrom(ISelectQuery selectQuery, StringBuffer sb) throws QueryException {
        throw new QueryException(UNSUPPORTED_QUERY);
        
    }

    /**
     * {@inheritDoc}
     */
    public void buildJoin(IJoin join, StringBuffer sb) throws QueryException {
        // Joins are refused here, so only a subclass that overrides this overload can build them.
        throw new QueryException(UNSUPPORTED_QUERY);
    }

    /**
     * {@inheritDoc}
     */
    public void buildSelect(ISelect select, StringBuffer sb) throws QueryException {
        throw new QueryException(UNSUPPORTED_QUERY);
        
    }

    /**
     * {@inheritDoc}
     */
    public void buildTable(ITable selectQuery, StringBuffer sb) throws QueryException {
        throw new QueryException(UNSUPPORTED_QUERY);
        
    }
}
