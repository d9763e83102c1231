package com.ibm.websphere.query.base;

import java.io.Serializable;

/**
 * Turns each query component into text. Most components have two forms: one returns a String and
 * one appends to a StringBuffer the caller supplies. Components reach this callback from their own
 * buildString methods.
 */
public interface ISelectQueryCallback extends Serializable
{
	public static final String MULTIVALUE_PROPERTY_NAMES = "multiValuePropertyNames";
	public static final String TABLE_NAME = "tableName";
	public static final String SELECT_ATTRIBUTES = "selectAttributes";
	public static final String TABLE_MAP = "tableMap";
	public static final String LAST_TABLE_ALIAS_INTEGER = "lastTableAliasInteger";
	public static final String PREDICATE_IS_NULL = "predicateIsNull";
	public static final String JOIN_CONDITIONS = "joinConditions";
	public static final String JOIN_TABLES = "joinTables";
	public static final String JOINS = "joins";
	public static final String NAME_MAPPING = "nameMapping";
	public static final String TYPE_MAPPING = "typeMapping";
	
	public String buildAttribute(IAttribute element) throws QueryException;
	
	public void buildAttribute(IAttribute element, StringBuffer sb) throws QueryException;
	/** 
	 * This is potentially for filter condition like (attribute = value) or (attribute like %?%)
	 */
	public String buildCondition(ICondition builder) throws QueryException;
	
	public void buildCondition(ICondition builder, StringBuffer sb) throws QueryException;
	
	/**
	 * Intended to build function like following:
	 * upper(extract condition)
	 * max(extract condition)
	 * min(extract condition)
	 * sum(extract condition)
	 * count(extract condition)
	 */
	public String buildFunction(IFunction builder) throws QueryException;
	
	public void buildFunction(IFunction builder, StringBuffer sb) throws QueryException;
	
	/**
	 *  This is for select attribute1 + attribute2 as new_name
	 */
	public String buildArithmeticCondition(IArithmeticCondition builder) throws QueryException;
	
	public void buildArithmeticCondition(IArithmeticCondition builder, StringBuffer sb) throws QueryException;
	
	/**
	 * Builds an operator.
	 */
	public String buildOperator(IOperator builder) throws QueryException;
	
	public void buildOperator(IOperator builder, StringBuffer sb) throws QueryException;
	
	/**
	 * Builds an order by component like "order by a, b desc".
	 */
	public String buildOrderBy(IOrderBy builder) throws QueryException;
	
	public void buildOrderBy(IOrderBy builder, StringBuffer sb) throws QueryException;
	
	/**
	 * SelectQuery.buildOrderByString calls this overload with the whole query. OrderBy.buildString
	 * calls the IOrderBy overload instead.
	 */
	public String buildOrderBy(ISelectQuery builder) throws QueryException;
	
	public void buildOrderBy(ISelectQuery builder, StringBuffer sb) throws QueryException;
	
	/**
	 * Builds a single order by expression.
	 */
	public String buildOrderByExpression(IOrderByExpression builder) throws QueryException;
	
	public void buildOrderByExpression(IOrderByExpression builder, StringBuffer sb) throws QueryException;
	
	/**
	 * Limit may take the form of "limit 51"
	 */
	public String buildLimit(ILimit builder) throws QueryException;
	
	public void buildLimit(ILimit builder, StringBuffer sb) throws QueryException;
	
	/**
	 * SelectQuery.buildLimitString calls this overload with the whole query. Limit.buildString
	 * calls the ILimit overload instead.
	 */
	public String buildLimit(ISelectQuery builder) throws QueryException;
	
	public void buildLimit(ISelectQuery builder, StringBuffer sb) throws QueryException;
	
	/** 
	 * For SQL may take the form of "where a = b AND c = d".
	 */
	public String buildPredicate(IPredicate builder) throws QueryException;
	
	public void buildPredicate(IPredicate builder, StringBuffer sb) throws QueryException;
	
	/**
	 * Query.buildPredicateString calls this overload with the whole query. Predicate.buildString
	 * calls the IPredicate overload instead.
	 */
	public String buildPredicate(IQuery builder) throws QueryException;
	
	public void buildPredicate(IQuery builder, StringBuffer sb) throws QueryException;
	
	/**
	 * Builds the overall query.
	 */
	public String buildQuery(IQuery builder) throws QueryException;
	
	/**
	 * SelectQuery.buildString delegates here.
	 */
	public String buildSelectQuery(ISelectQuery builder) throws QueryException;
	
	public void buildSelectQuery(ISelectQuery builder, StringBuffer sb) throws QueryException;
	
	/**
	 * Builds a value.
	 */
	public String buildValue(IValue builder) throws QueryException;
	
	public void buildValue(IValue builder, StringBuffer sb) throws QueryException;
	
	public void buildTable(ITable table, StringBuffer sb) throws QueryException;
	
	
	/**
	 * Select.buildString(callback) returns an empty string, so select text only comes out through
	 * this appending form.
	 */
	public void buildSelect(ISelect select, StringBuffer sb) throws QueryException;
	
	public void buildFrom(IFrom from, StringBuffer sb) throws QueryException;
	
	public void buildFrom(ISelectQuery selectQuery, StringBuffer sb) throws QueryException;
	
	/**
	 * Join.buildString(callback) returns an empty string, so join text only comes out through this
	 * appending form.
	 */
	public void buildJoin(IJoin join, StringBuffer sb) throws QueryException;
}
