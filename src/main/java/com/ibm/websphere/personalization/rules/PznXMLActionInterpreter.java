/*
 * Turns a rule's action XML into a query, runs it against a named resource collection and returns
 * the matching resources. evaluateXML seeds the shared attrValues map and hands the rule's first
 * child element to evaluateActionXML. evaluateActionXML walks that element's children, building
 * the predicate, sort order, limit and collection parameters, then calls doQuery and applies
 * random ordering and the limit to the results. Predicates are built recursively from nested
 * actionStatements and actionCondition elements, and XML operator names are mapped to model
 * operator names through a static table. attrValues is shared state across every call and carries
 * the rule executor, the cacheable flag and an optional categorization comparator.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.AbstractRuleExecutor;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.RuleTrigger;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceDomainWrapper;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry;
import com.ibm.websphere.query.base.ArithmeticCondition;
import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.Constants;
import com.ibm.websphere.query.base.IAttribute;
import com.ibm.websphere.query.base.ILeftOperand;
import com.ibm.websphere.query.base.ILimit;
import com.ibm.websphere.query.base.IOrderBy;
import com.ibm.websphere.query.base.IOrderByExpression;
import com.ibm.websphere.query.base.IRightOperand;
import com.ibm.websphere.query.base.IValue;
import com.ibm.websphere.query.base.Limit;
import com.ibm.websphere.query.base.Operator;
import com.ibm.websphere.query.base.OrderBy;
import com.ibm.websphere.query.base.OrderByExpression;
import com.ibm.websphere.query.base.Predicate;
import com.ibm.websphere.query.base.PredicateBase;
import com.ibm.websphere.query.base.SelectQuery;
import com.ibm.websphere.query.base.Value;
import com.ibm.websphere.query.callbacks.SqlSelectQueryCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 *  <p>PznXMLActionInterpreter interprets the XML for an action and returns the
 *  resources selected by the query defined by
 *  the selectQuery XML.
 */
public class PznXMLActionInterpreter extends PznXMLInterpreter {

	/** Value to include a copyright notice in the code. */
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor Ltd, " + "5724-E76 and 5724-E77, " + "(C) Copyright Sample Vendor Ltd 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Sample Vendor Ltd.";

	private static Hashtable operationMap = new Hashtable();

	/**
	 * Key in attrValues for a Boolean that evaluateXML sets to true and evaluateActionXML reads
	 * back into the query's cacheable setting.
	 */
	public static final String CACHEABLE_KEY = "WPCP_IS_QUERY_CACHEABLE";
	/**
	 * A left-operand attribute with this name makes evaluateActionCondition replace the right
	 * operand with the predicate of the rule named by the value.
	 */
	public static final String CM_NODE_PARENT = "parent";
	/**
	 * Handled the same way as CM_NODE_PARENT: the value string is treated as a rule path and
	 * resolved to that rule's predicate.
	 */
	public static final String CM_NODE_CHILD = "child";

	/** The logger for this class. */
	private static final Logger log = LogFactory.getLog(PznXMLActionInterpreter.class);

	/**
	 * Maps the operator names used in rule XML to model operator names; getOperator throws
	 * IllegalArgumentException for any name missing from this table.
	 */
	private static final Map xmlToModelOperatorStringMap = new HashMap();

	static {
		xmlToModelOperatorStringMap.put("equal", "=");
		xmlToModelOperatorStringMap.put("notEqual", "<>");
		xmlToModelOperatorStringMap.put("lessThan", "<");
		xmlToModelOperatorStringMap.put("greaterThan", ">");
		xmlToModelOperatorStringMap.put("lessThanOrEqual", "<=");
		xmlToModelOperatorStringMap.put("greaterThanOrEqual", ">=");
		xmlToModelOperatorStringMap.put("isBetween", "BETWEEN");

		// Passed through unchanged; evaluateActionStatements later rewrites conditions with this
		// operator into an AND of BETWEEN and two not-equal tests.
		xmlToModelOperatorStringMap.put("isBetweenButNotEqual", "isBetweenButNotEqual");

		// LIKE is switched to MVALL in evaluateActionCondition when the operand is an array or its
		// type differs from the left operand's type.
		xmlToModelOperatorStringMap.put("includes", "LIKE");
		xmlToModelOperatorStringMap.put("includesAny", "MVANY");
		xmlToModelOperatorStringMap.put("includedIn", "IN");

		// isEmpty and isNotEmpty take no operand from the XML; evaluateActionCondition supplies
		// the null constant as the right operand.
		xmlToModelOperatorStringMap.put("isEmpty", "IS");
		xmlToModelOperatorStringMap.put("isNotEmpty", "ISNOT");

		xmlToModelOperatorStringMap.put("or", "OR");
		xmlToModelOperatorStringMap.put("and", "AND");

		xmlToModelOperatorStringMap.put("startsWith", "STARTSWITH");
		xmlToModelOperatorStringMap.put("isExactly", "isExactly");
		xmlToModelOperatorStringMap.put("fallsUnder", "fallsUnder");

	}

	/**
	 * Takes evaluation request and parses through request template to return
	 * results.
	 * 
	 * @param persContext
	 *            the personalization context
	 * @param firingParams
	 *            the firing params
	 * @param attrValues
	 *            stack values
	 * @return the results in an array
	 * @exception PersonalizationException
	 *                on errors that prevent processing
	 */
	public Object[] evaluateXML(RequestContext persContext, Map firingParams, Map attrValues) throws PersonalizationException {
		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLActionInterpreter.class
					.getName(), "evaluateXML", new Object[] { persContext, firingParams, attrValues });
		}
		((AbstractRuleExecutor) attrValues.get("ibmpersonalization:ruleExecutor")).setContentRule(true);
		// Seeded before the action XML is evaluated; evaluateActionXML reads the value back only
		// after all children are processed, so a change made under this key during evaluation
		// reaches the query.
		attrValues.put(PznXMLActionInterpreter.CACHEABLE_KEY, new Boolean(true));
		// The rule element's first child is expected to be the selectActionParams element. Each
		// DOM child in this code is cast to Element, so the XML must not contain whitespace text
		// nodes between elements.
		Element selectActionParamsElement = (Element) getRuleElement().getFirstChild();
		RuleResultSet results = evaluateActionXML(selectActionParamsElement, attrValues, firingParams, persContext);
		try {
			// An optional comparator placed in attrValues re-sorts the result values in place
			// before they are turned into an array.
			if (attrValues.get("ibmpersonalization:categorizationOrder") != null) {
				Collections.sort(results.values(), (Comparator) attrValues.get("ibmpersonalization:categorizationOrder"));
			}
		} catch (Exception ex) {
			// A failed sort is only logged, and the results are returned in query order.
			log.error(PznXMLActionInterpreter.class.getName(), "evaluateXML", "Categorization Failed", ex);
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLActionInterpreter.class
					.getName(), "evaluateXML", results);
		}
		return results.toArray();

	}

	/**
	 * Builds the predicate of the first actionStatements element of this rule.
	 * 
	 * @param attrValues
	 *            stack values
	 * @return the predicate, or null if the rule has no actionStatements
	 * @exception PersonalizationException
	 *                on errors that prevent processing
	 */
	public Predicate resolvePredicate(Map attrValues) throws PersonalizationException {
		// Only the first actionStatements child is used. A null context is passed, so any
		// context-dependent evaluation below runs without one.
		Element selectActionParams = (Element) getRuleElement().getFirstChild();
		Element child = (Element) selectActionParams.getFirstChild();
		while (child != null) {
			if (child.getTagName().equals("actionStatements")) {
				return evaluateActionStatements(child, attrValues, null);
			}
			child = (Element) child.getNextSibling();
		}
		// Reached when selectActionParams has no actionStatements child.
		return null;
	}

	/* Builds and runs the query described by the selectActionParams element */
	protected RuleResultSet evaluateActionXML(Element selectActionParamsElement, Map attrValues, Map params, RequestContext persContext) throws PersonalizationException {
		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLActionInterpreter.class
					.getName(), "evaluateActionXML", new Object[] { selectActionParamsElement, attrValues, params, persContext });
		}

		// Set once a random orderStatements child has been seen. Because the flag is checked when
		// limitStatement is reached, child order in the XML matters.
		boolean toRandomize = false;
		RuleResultSet results = null;
		// -1 means no limit. Any other value is applied to the result set after the query and
		// after any randomizing.
		int limit = -1;
		try {
			SelectQuery selectQuery = new SelectQuery();
			String resourceCollectionName = selectActionParamsElement.getAttribute("resourceCollection");
			// Records the collection name against this rule's name with RuleTrigger before the
			// query is built.
			RuleTrigger.addContentResourceCollectionName(resourceCollectionName, getRuleName(), persContext);
			Element selectActionParamsChildElement = (Element) selectActionParamsElement.getFirstChild();
			Condition[] collectionParamsArray = null;
			while (selectActionParamsChildElement != null) {
				// Evaluate the actionStatements XML element.
				if (selectActionParamsChildElement.getTagName().equals("actionStatements")) {
					selectQuery.setPredicate(evaluateActionStatements(selectActionParamsChildElement, attrValues, persContext));
				} else if (selectActionParamsChildElement.getTagName().equals("orderStatements")) {
					String orderType = selectActionParamsChildElement.getAttribute("orderType");
					// Any orderType other than sort or random adds no ordering.
					if (orderType.equals("sort")) {
						selectQuery.setOrderBy(evaluateSortStatement(selectActionParamsChildElement));
					} else if (orderType.equals("random")) {
						toRandomize = true;
					}
				} else if (selectActionParamsChildElement.getTagName().equals("limitStatement")) {
					ILimit queryLimit = evaluateLimitStatment(selectActionParamsChildElement, attrValues, persContext);
					// With random ordering, the limit is kept off the query so that the shuffle
					// draws from all matches. For example, with 20 matches, random order and a
					// limit of 5, all 20 are fetched, shuffled, then cut to 5. This holds only if
					// the random orderStatements comes before limitStatement.
					if (!toRandomize) {
						selectQuery.setLimit(queryLimit);
					}
					if (queryLimit != null) {
						limit = queryLimit.getLimitValue();
					}
				} else if (selectActionParamsChildElement.getTagName().equals("collectionParams")) {
					// A later collectionParams element replaces an earlier one rather than adding
					// to it.
					collectionParamsArray = evaluateCollectionParams(selectActionParamsChildElement, attrValues, persContext);
				}
				selectActionParamsChildElement = (Element) selectActionParamsChildElement.getNextSibling();
			}
			// Get the query cacheable flag back from the stack.
			selectQuery.setCacheable((Boolean) attrValues.get(PznXMLActionInterpreter.CACHEABLE_KEY));
			// The query runs with whatever predicate, order and limit were found; children that
			// are absent leave those parts unset.
			results = doQuery(selectQuery, resourceCollectionName, collectionParamsArray, attrValues, persContext);
			if (toRandomize) {
				randomizeResults(results);
			}
			if (limit > -1) {
				results.limit(limit);
			}
		} catch (Throwable e) {
			PznXMLInterpreter.handleException(e, "", persContext);
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLActionInterpreter.class
					.getName(), "evaluateActionXML", results);
		}
		return results;
	}

	/**
	 * Queries the resource collection for the elements that satisfy
	 * <code>selectQuery</code> and adds those elements to the return value.
	 */
	private RuleResultSet doQuery(SelectQuery selectQuery, String resourceCollectionName, Condition[] collectionParametersArray, Map attrValues, RequestContext persContext)
			throws PersonalizationException {

		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLActionInterpreter.class
					.getName(), "doQuery", new Object[] { selectQuery, resourceCollectionName, collectionParametersArray, attrValues, persContext });
		}

		RuleResultSet results = new RuleResultSet();

		try {

			// The collection is looked up by the name in the resourceCollection attribute. A
			// missing collection raises an exception that the catch below passes to
			// handleException.
			ResourceCollection resourceCollection = ResourceCollectionRegistry.getResourceCollection(resourceCollectionName, persContext);
			if (resourceCollection == null) {
				throw new PersonalizationException("ResourceCollection not found for " + resourceCollectionName);
			}
			resourceCollection.getResourceClass();

			ResourceDomainWrapper resourceDomain;
			// A non-null parameter array, even an empty one, selects the parameterized domain
			// lookup.
			if (collectionParametersArray == null) {
				resourceDomain = resourceCollection.getResourceDomain(persContext);
			} else {
				resourceDomain = resourceCollection.getResourceDomainWithCollectionParams(collectionParametersArray, persContext);
			}
			if (log.isDebugEnabled()) {
				// The query is rendered as SQL only for debug output. Any rendering failure is
				// swallowed so that logging never stops the query.
				try {
					String sqlString = (new SqlSelectQueryCallback()).buildSelectQuery(selectQuery);
					log.debug("doQuery", sqlString);
				} catch (Exception exc) {

				}
			}
			Object runtimeResults = null;
			Resource previewUser = null;
			// Without a resource domain, runtimeResults stays null and only a debug message is
			// logged.
			if (resourceDomain != null) {
				runtimeResults = resourceDomain.findResourcesByQuery(selectQuery, persContext);
			} else {
				if (log.isDebugEnabled()) {
					log.debug("doQuery", "RuntimeResourceDomain not found");
				}
			}
			PznXMLInterpreter.addToResults(runtimeResults, results);
		} catch (Throwable t) {
			PznXMLInterpreter.handleException(t, "Exception Thrown in PznXMLActionInterpreter.doQuery()", persContext);
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLActionInterpreter.class
					.getName(), "doQuery", results);
		}
		return results;
	}

	/**
	 * Retrieve and return collectionParams from XML element. This method only
	 * supports interpreting a very simple collectionParams elements. In
	 * particular, it only supports collections of conditions, and only supports
	 * conditions WITHOUT OR conditions - in other words it is assumed that the
	 * conditions are combined using 'and'.
	 * 
	 * @param collectionParamsElement
	 *            A dom element containing XML for collection parameters.
	 * @param attrValues
	 *            A name value pair hashtable containing the attributes of the
	 *            rule.
	 * @return The conditions of the actionCondition child elements.
	 */
	private Condition[] evaluateCollectionParams(Element collectionParamsElement, Map attrValues, RequestContext persContext) throws PersonalizationException {
		// Both checks reject bad input with IllegalArgumentException before any child is read.
		if (collectionParamsElement == null) {
			throw new IllegalArgumentException("collectionParamsElement cannot be null");
		}

		if (!"collectionParams".equals(collectionParamsElement.getTagName())) {
			throw new IllegalArgumentException("argument is not a collectionParams element");
		}
		List conditionList = new ArrayList();
		Element actionConditionElement = (Element) collectionParamsElement.getFirstChild();
		// Every child must be an actionCondition; any other tag throws IllegalStateException. The
		// conditions are returned unjoined, and the caller passes them as collection parameters.
		while (actionConditionElement != null) {
			if (!"actionCondition".equals(actionConditionElement.getTagName())) {
				throw new IllegalStateException("Invalid rule xml.  Expected actionStatement element, saw : " + actionConditionElement.getTagName() + "for element " + actionConditionElement);
			}

			if (actionConditionElement == null) {
				throw new IllegalArgumentException("collectionParamsElement cannot be null");
			}

			if (!"actionCondition".equals(actionConditionElement.getTagName())) {
				throw new IllegalArgumentException("argument is not a collectionParams element");
			}
			conditionList.add(evaluateActionCondition(actionConditionElement, attrValues, persContext));
			actionConditionElement = (Element) actionConditionElement.getNextSibling();
		}
		// No children yields an empty array, not null, so doQuery still takes the parameterized
		// domain path.
		return (Condition[]) conditionList.toArray(new Condition[0]);
	}

	/**
	 * Queries the resource collection for the elements that satisfy
	 * <code>selectQuery</code> and adds those elements to the return value.
	 */
	private RuleResultSet doQuery(SelectQuery selectQuery, String resourceCollectionName, Map attrValues, RequestContext pContext) throws PersonalizationException {
		// Passes null parameters so that doQuery uses the collection's default resource domain.
		return doQuery(selectQuery, resourceCollectionName, null, attrValues, pContext);
	}

	/**
	 * Combines the preview user results of the parts of a predicate with its
	 * AND or OR operator.
	 */
	private boolean includePreviewUser(Predicate condition, String resourceCollection, Map attrValues, RequestContext persContext) {
		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLActionInterpreter.class
					.getName(), "includePreviewUser", new Object[] { condition, resourceCollection, attrValues, persContext });
		}
		boolean includeUser = false;
		try {

			// Any operator name other than AND is combined as OR.
			String operation = condition.getOperator().getName();

			boolean anded = operation.equals("AND");

			/* An AND starts from true, an OR from false */
			includeUser = anded;
			// The non-short-circuit & and | evaluate every part. For example, AND over true and
			// false gives true&true=true, then true&false=false; OR over the same parts gives
			// false|true=true.
			PredicateBase[] conditions = condition.getPredicateBases();
			for (int i = 0; i < conditions.length; i++) {
				boolean rc = false;
				if (conditions[i] instanceof Predicate) {
					// Nested predicates are combined recursively with their own operator.
					rc = includePreviewUser((Predicate) conditions[i], resourceCollection, attrValues, persContext);
				} else if (conditions[i] instanceof Condition) {
					rc = executePreviewUserCondition((Condition) conditions[i], resourceCollection, attrValues, persContext);
				}
				if (anded) {
					includeUser = includeUser & rc;
				} else {
					includeUser = includeUser | rc;
				}
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLActionInterpreter.class
					.getName(), "includePreviewUser", Boolean.valueOf(includeUser));
		}
		return includeUser;
	}

	/**
	 * Evaluates both sides of a condition for the preview user; always
	 * returns false.
	 */
	private boolean executePreviewUserCondition(Condition condition, String resourceCollection, Map attrValues, RequestContext persContext) {
		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLActionInterpreter.class
					.getName(), "executePreviewUserCondition", new Object[] { condition, resourceCollection, attrValues, persContext });
		}
		boolean includePreviewUser = false;
		try {
			Object leftSide = null;
			// The left side is evaluated for the preview user with the pzn.user source, either by
			// folding an arithmetic condition or by evaluating a single attribute.
			if (condition.getLeftOperand() instanceof ArithmeticCondition) {
				leftSide = performArithmeticCondition((ArithmeticCondition) condition.getLeftOperand(), resourceCollection, attrValues, persContext);
			} else {
				leftSide = performEvalAttribute(null, ((Attribute) condition.getLeftOperand()).getName(), "pzn.user", resourceCollection, attrValues, persContext);
			}

			condition.getOperator().getName();

			IRightOperand[] rightOperands = condition.getRightOperands();
			Object rightSide = null;
			// A single operand is converted by its SQL type. Only in this single-operand case is
			// the null constant turned into Java null.
			if (rightOperands.length == 1) {
				rightSide = ((Value) rightOperands[0]).getValueString();
				int datatype = ((Value) rightOperands[0]).getDataType();
				if (datatype == java.sql.Types.DATE) {
					rightSide = PznXMLInterpreter.convertValueToSQLDate(rightSide, persContext);
				} else if (datatype == java.sql.Types.TIMESTAMP) {
					rightSide = PznXMLInterpreter.convertValueToSQLTimestamp(rightSide, persContext);
				} else if (datatype == java.sql.Types.TIME) {
					rightSide = PznXMLInterpreter.convertValueToSQLTime(rightSide, persContext);
				} else if (rightSide.equals(Constants.VALUE_NULL)) {
					rightSide = null;
				}
			} else if (rightOperands.length > 1) {
				// Multiple operands become an Object array, with each element converted by its own
				// data type.
				rightSide = new Object[rightOperands.length];
				for (int i = 0; i < rightOperands.length; i++) {
					((Object[]) rightSide)[i] = ((Value) rightOperands[i]).getValueString();
					int datatype = ((Value) rightOperands[i]).getDataType();
					if (datatype == java.sql.Types.DATE) {
						((Object[]) rightSide)[i] = PznXMLInterpreter.convertValueToSQLDate(((Object[]) rightSide)[i], persContext);
					} else if (datatype == java.sql.Types.TIMESTAMP) {
						((Object[]) rightSide)[i] = PznXMLInterpreter.convertValueToSQLTimestamp(((Object[]) rightSide)[i], persContext);
					} else if (datatype == java.sql.Types.TIME) {
						((Object[]) rightSide)[i] = PznXMLInterpreter.convertValueToSQLTime(((Object[]) rightSide)[i], persContext);
					}
				}
			}

			includePreviewUser = false;

		} catch (Exception exc) {
			// ignored
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLActionInterpreter.class
					.getName(), "executePreviewUserCondition", Boolean.valueOf(includePreviewUser));
		}
		return includePreviewUser;
	}

	/**
	 * Folds all operands left to right with one arithmetic operation, starting from null. For
	 * example, "+" over [2, an attribute worth 3] computes
	 * performArithmeticOperation(performArithmeticOperation(null, 2.0), 3.0). Attributes and
	 * values are parsed as Double, so a non-numeric string throws NumberFormatException; nested
	 * arithmetic conditions recurse.
	 */
	private Object performArithmeticCondition(ArithmeticCondition arithCond, String resourceCollection, Map attrValues, RequestContext persContext) throws PersonalizationException {
		Object returnVal = null;

		String operation = arithCond.getArithmeticOperation();

		ILeftOperand[] operands = arithCond.getArithmeticConditionElements();

		for (int i = 0; i < operands.length; i++) {
			if (operands[i] instanceof ArithmeticCondition) {
				returnVal = performArithmeticOperation(returnVal, performArithmeticCondition((ArithmeticCondition) operands[i], resourceCollection, attrValues, persContext), operation);
			} else if (operands[i] instanceof Attribute) {
				returnVal = performArithmeticOperation(returnVal, new Double(performEvalAttribute(null, ((Attribute) operands[i]).getName(), "pzn.user", resourceCollection, attrValues, persContext)
						.toString()), operation);
			} else if (operands[i] instanceof Value) {
				returnVal = returnVal = performArithmeticOperation(returnVal, new Double(((Value) operands[i]).getValueString()), operation);
			}
		}
		return returnVal;
	}

	/**
	 * Method resortResults.
	 * 
	 * @param orderBy
	 * @param results
	 */
	public static void resortResults(IOrderBy orderBy, RuleResultSet results) {
		// A null orderBy leaves the results untouched.
		if (orderBy != null) {
			IOrderByExpression[] sortConditions = orderBy.getOrderByExpressions();
			PznOrderComparator orderCondition = new PznOrderComparator();
			for (int i = 0; i < sortConditions.length; i++) {
				// Each sort attribute name is turned into a getter name; for example, "title"
				// becomes "getTitle". An empty name makes substring throw.
				String getter = ((Attribute) sortConditions[i].getOrderByElement()).getName();
				getter = "get" + getter.substring(0, 1).toUpperCase() + getter.substring(1);
				String direction = sortConditions[i].getOperator().getName();
				// Only DES means descending; every other operator name sorts ascending.
				if (direction.equals("DES")) {
					direction = "descending";
				} else {
					direction = "ascending";
				}
				if (!direction.equals("") && !getter.equals("")) {
					orderCondition.addCondition(getter, direction);
				}
			}
			// Sorts the result values in place, using the conditions in the order they were added.
			Collections.sort(results.values(), orderCondition);
		}
	}

	/**
	 * Builds the order of a query from the orderStatements element. Defaults
	 * to ascending
	 * 
	 * @param orderStatements
	 * @return OrderBy
	 */
	public OrderBy evaluateSortStatement(Element orderStatements) {
		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLActionInterpreter.class
					.getName(), "evaluateSortStatement", orderStatements);
		}
		OrderBy orderBy = new OrderBy();
		Element orderStatementChild = (Element) orderStatements.getFirstChild();
		// Each child becomes one sort expression in document order, read from its sortOrder and
		// propertyName attributes; the child's tag name is not checked.
		while (orderStatementChild != null) {
			OrderByExpression obe = new OrderByExpression();

			obe.setOperator(getOrderDirection(orderStatementChild.getAttribute("sortOrder")));
			obe.setOrderByElement(new Attribute(orderStatementChild.getAttribute("propertyName")));
			orderBy.addOrderByExpression(obe);

			orderStatementChild = (Element) orderStatementChild.getNextSibling();
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLActionInterpreter.class
					.getName(), "evaluateSortStatement", orderBy);
		}
		return orderBy;
	}

	/**
	 * Description: returns an integer value for the limit in the results.
	 * 
	 * @param limitStatement
	 *            the limitStatement element
	 * @return Limit
	 */
	public ILimit evaluateLimitStatment(Element limitStatement, Map attrValues, RequestContext persContext) throws PersonalizationException {
		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLActionInterpreter.class
					.getName(), "evaluateLimitStatment", new Object[] { limitStatement, attrValues, persContext });
		}
		Limit myLimit = null;
		// No operands child, or a null operand value, leaves the limit null, and the caller then
		// applies no limit.
		Element operandsElement = (Element) limitStatement.getFirstChild();
		if (operandsElement != null) {
			Object limitVal = handleOperands(operandsElement, attrValues, persContext);
			if (limitVal != null) {
				// The value is parsed through BigDecimal and truncated. For example, "5.9" becomes
				// 5, and a non-numeric string throws NumberFormatException.
				int limitValue = new BigDecimal(limitVal.toString()).intValue();
				myLimit = new Limit(limitValue);
			}
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLActionInterpreter.class
					.getName(), "evaluateLimitStatement", myLimit);
		}
		return myLimit;
	}

	/**
	 * Sets values for the Query based on the actionStatement elements.
	 * 
	 * @param actionStatementsElement
	 *            the actionStatements element
	 * @param persContext
	 *            the personalization context
	 * @return Predicate
	 */
	private Predicate evaluateActionStatements(Element actionStatementsElement, Map attrValues, RequestContext persContext) throws PersonalizationException {
		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLActionInterpreter.class
					.getName(), "evaluateActionStatements", new Object[] { actionStatementsElement, attrValues, persContext });
		}
		Predicate predicate = new Predicate();

		// DOM getAttribute returns an empty string for a missing attribute, so the empty check is
		// the case that matters here.
		String operationString = actionStatementsElement.getAttribute("operation");
		if (log.isDebugEnabled()) {
			log.debug("evaluateActionStatements", "operationString", operationString);
		}
		// If the operation is not specified, then the actionStatements
		// may only have one child statement.
		if (("".equals(operationString)) || (operationString == null)) {
			// Without an operation, the predicate gets no operator. The child count includes every
			// DOM node, not only elements.
			if (actionStatementsElement.getChildNodes().getLength() > 1) {
				throw new PersonalizationException("Invalid rule XML.  ActionStatements element " + "must contain an operator attribute " + "if ActionStatements contains more " + "than one child statement: " + actionStatementsElement.toString());
			}
		} else {
			predicate.setOperator(getOperator(operationString));
		}
		Element actionStatementsChild = (Element) actionStatementsElement.getFirstChild();
		while (actionStatementsChild != null) {
			// Handle the case where the actionStatements element is comprised
			// of only one actionCondition
			if (actionStatementsChild.getTagName().equals("actionCondition")) {
				// If a condition uses isBetweenButNotEqual, it must have two right operands, or
				// the rewrite below throws ArrayIndexOutOfBoundsException. evaluateActionCondition
				// has already put them in ascending order.
				PredicateBase base = evaluateActionCondition(actionStatementsChild, attrValues, persContext);

				// A condition with the operator isBetweenButNotEqual is turned
				// into an AND of (x BETWEEN a AND b), (x <> a) and (x <> b).
				if (base instanceof Condition) {
					Condition condition = (Condition) base;
					if (condition.operatorNameEquals("isBetweenButNotEqual")) {
						Predicate newPred = new Predicate();
						newPred.setOperator(new Operator("AND"));
						condition.setOperator(new Operator("BETWEEN"));
						newPred.addPredicateBase(condition);
						Condition firstNotEqual = new Condition(condition.getLeftOperand(), new Operator("<>"), condition.getRightOperands()[0]);
						Condition secondNotEqual = new Condition(condition.getLeftOperand(), new Operator("<>"), condition.getRightOperands()[1]);
						newPred.addPredicateBase(firstNotEqual);
						newPred.addPredicateBase(secondNotEqual);
						predicate.addPredicateBase(newPred);
					} else {
						predicate.addPredicateBase(condition);
					}
				} else {
					predicate.addPredicateBase(base);
				}
			}
			// Handle the case where the actionStatements element contains
			// actionStatements
			else if (actionStatementsChild.getTagName().equals("actionStatements")) {
				// Nested actionStatements recurse and become a sub-predicate with their own
				// operator.
				predicate.addPredicateBase(evaluateActionStatements(actionStatementsChild, attrValues, persContext));
			}

			else if (actionStatementsChild.getTagName().equals("resourceInstance")) {
				// A resourceInstance replaces the whole predicate built so far, including its
				// operator. Later siblings are then added to the replacement.
				predicate = evaluateResourceInstance(actionStatementsChild);
			}
			actionStatementsChild = (Element) actionStatementsChild.getNextSibling();
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLActionInterpreter.class
					.getName(), "evaluateActionStatements", predicate);
		}
		return predicate;
	}

	/**
	 * Builds an equality predicate from keyField children, each giving an attribute id, a value
	 * and a type. A later keyField replaces the left operand while right operands accumulate on
	 * the same condition. With no keyField, the returned predicate is empty.
	 */
	public Predicate evaluateResourceInstance(Element resourceInstance) {

		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLActionInterpreter.class
					.getName(), "evaluateResourceInstance", resourceInstance);
		}
		Predicate pred = new Predicate();
		Condition cond = new Condition();
		Element keyField = (Element) resourceInstance.getFirstChild();

		while (keyField != null) {
			if (keyField.getTagName().equals("keyField")) {
				cond.setLeftOperand(new Attribute(keyField.getAttribute("id")));
				cond.setOperator(getOperator("equal"));
				cond.addRightOperand(new Value(keyField.getAttribute("value"), keyField.getAttribute("type")));
			}
			keyField = (Element) keyField.getNextSibling();
		}
		if (cond.getLeftOperand() != null) {
			pred.addPredicateBase(cond);
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLActionInterpreter.class
					.getName(), "evaluateResourceInstance", pred);
		}
		return pred;
	}

	/**
	 * Interprets an actionCondition element and sets a Condition from the
	 * specified values in the elements.
	 * 
	 * @param actionCondition
	 *            the actionCondition element
	 * @param persContext
	 *            the personalization context
	 * @return Condition
	 */
	public Condition evaluateActionCondition(Element actionCondition, Map attrValues, RequestContext persContext) throws PersonalizationException {

		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLActionInterpreter.class
					.getName(), "evaluateActionCondition", new Object[] { actionCondition, attrValues, persContext });
		}

		// Collects the raw operand values, including nulls, so that BETWEEN bounds can be compared
		// after the loop.
		ArrayList values = new ArrayList();
		Condition condition = new Condition();

		Element actionConditionChild = (Element) actionCondition.getFirstChild();
		// Child order matters: actionOperands must come before operands, which read the left
		// operand's data type, and operation must come before operands, which read the operator
		// name.
		while (actionConditionChild != null) {
			if (actionConditionChild.getTagName().equals("actionOperands")) {
				condition.setLeftOperand(evaluateActionOperands(actionConditionChild, attrValues, persContext));
			} else if (actionConditionChild.getTagName().equals("operation")) {

				String op = actionConditionChild.getAttribute("operation");
				Operator operation = getOperator(op);

				condition.setOperator(operation);
				// For IS and ISNOT, the null constant is the right operand, and the break ignores
				// any siblings after the operation element.
				if ((operation.getName().equals("IS")) || (operation.getName().equals("ISNOT"))) {
					condition.addRightOperand(new Value(com.ibm.websphere.query.base.Constants.VALUE_NULL));
					break;
				}

			} else if (actionConditionChild.getTagName().equals("operands")) {
				Object value = handleOperands(actionConditionChild, attrValues, persContext);
				values.add(value);
				// For a scalar value, LIKE becomes MVALL when the value's Java type maps to a
				// different SQL type than the left operand. For example, an attribute typed
				// [Ljava.lang.String; maps to -1 while a String value maps to VARCHAR, so they
				// differ.
				if ((value != null) && (value.getClass().isArray() == false)) {
					if ((getType(value.getClass().getName()) != condition.getLeftOperand().getDataType()) && (condition.getOperator().getName().equals("LIKE"))) {
						condition.setOperator(new Operator("MVALL"));
					}
					condition.addRightOperand(new Value(value.toString(), condition.getLeftOperand().getDataType()));

				} else {
					// Array values always turn LIKE into MVALL, and each element becomes its own
					// right operand. A null value adds no right operand.
					if (value != null) {
						if (condition.getOperator().getName().equals("LIKE")) {
							condition.setOperator(new Operator("MVALL"));
						}
						for (int i = 0; i < ((Object[]) value).length; i++) {
							condition.addRightOperand(new Value(((Object[]) value)[i].toString(), condition.getLeftOperand().getDataType()));
						}
					}
				}

			}
			actionConditionChild = (Element) actionConditionChild.getNextSibling();
		}
		// Requires at least two collected values. When compare reports the first as greaterThan
		// the second, the bounds are swapped; for example, 20 and 10 become 10 and 20.
		if ((condition.getOperator().getName().equals("BETWEEN")) || (condition.getOperator().getName().equals("isBetweenButNotEqual"))) {
			IRightOperand[] rightOperands = condition.getRightOperands();
			if (compare(values.get(0), values.get(1), "greaterThan", persContext)) {
				IRightOperand rightOp = rightOperands[0];
				rightOperands[0] = rightOperands[1];
				rightOperands[1] = rightOp;
				condition.setRightOperands(rightOperands);
			}

		}
		ILeftOperand l = condition.getLeftOperand();
		IRightOperand[] r = condition.getRightOperands();
		// get Parameter value this is stored as ValueString
		if ((l instanceof IAttribute) && (r.length > 0) && (r[0] instanceof IValue)) {
			// The first right operand's value string is taken as a rule path, and the referenced
			// rule's predicate replaces it as the right operand.
			if (((IAttribute) l).getName().equals(PznXMLActionInterpreter.CM_NODE_PARENT)) {
				// found ruleref
				PredicateBase base = resolveRuleRef(((IValue) r[0]).getValueString(), attrValues);
				condition.setRightOperand((IRightOperand) base);
			}
			if (((IAttribute) l).getName().equals(PznXMLActionInterpreter.CM_NODE_CHILD)) {
				// found ruleref
				PredicateBase base = resolveRuleRef(((IValue) r[0]).getValueString(), attrValues);
				condition.setRightOperand((IRightOperand) base);
			}
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLActionInterpreter.class
					.getName(), "evaluateActionCondition", condition);
		}
		return condition;
	}

	/**
	 * Builds the predicate of the rule at <code>rulePath</code>.
	 */
	protected Predicate resolveRuleRef(String rulePath, Map attrValues) throws PersonalizationException {
		// A new executor is created for each reference; it builds the referenced rule's predicate
		// from the same attrValues.
		RuntimeRuleExecutor executor = new RuntimeRuleExecutor();
		return executor.createPredicate(rulePath, attrValues);
	}

	/**
	 * Interprets the actionOperands element and returns the correct Object to
	 * represent the elements specified in the actionOperands XML element.
	 * 
	 * @param actionOperands
	 *            the actionOperands element
	 * @param persContext
	 *            the personalization context
	 * @return ILeftOperand
	 */
	public ILeftOperand evaluateActionOperands(Element actionOperands, Map attrValues, RequestContext persContext) throws PersonalizationException {

		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLActionInterpreter.class
					.getName(), "evaluateActionOperands", new Object[] { actionOperands, attrValues, persContext });
		}
		ILeftOperand leftOperand = null;

		String arithmeticOperation = actionOperands.getAttribute("arithmetic");

		// Any value other than none builds an arithmetic operand. A missing attribute reads as an
		// empty string, takes this branch and gets a null operation from
		// getQueryArithmeticOperation.
		if (!arithmeticOperation.equals("none")) { // arithmeticCondition
			ArithmeticCondition arithmeticOperand = new ArithmeticCondition();
			arithmeticOperand.setArithmeticOperation(getQueryArithmeticOperation(arithmeticOperation));

			Element actionOperandsChild = (Element) actionOperands.getFirstChild();
			while (actionOperandsChild != null) {
				if (actionOperandsChild.getTagName().equals("resource")) {
					arithmeticOperand.addArithmeticConditionElement(evaluateResource(actionOperandsChild));
				} else if (actionOperandsChild.getTagName().equals("actionOperands")) {
					arithmeticOperand.addArithmeticConditionElement(evaluateActionOperands(actionOperandsChild, attrValues, persContext));
				} else if (actionOperandsChild.getTagName().equals("operands")) {
					// Literal operands use the arithmetic condition's data type. A null operand
					// value throws NullPointerException at toString.
					arithmeticOperand.addArithmeticConditionElement(new Value(handleOperands(actionOperandsChild, attrValues, persContext).toString(), arithmeticOperand.getDataType()));
				}
				actionOperandsChild = (Element) actionOperandsChild.getNextSibling();
			}
			leftOperand = arithmeticOperand;
		} else { // resource
			// In the non-arithmetic case, the first child must be a resource element.
			IAttribute attr = evaluateResource((Element) actionOperands.getFirstChild());
			leftOperand = attr;
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLActionInterpreter.class
					.getName(), "evaluateActionOperands", leftOperand);
		}
		return leftOperand;

	}

	/**
	 * The attribute's SQL type is derived from the Java class name in propertyTypeJava through
	 * getType.
	 */
	public IAttribute evaluateResource(Element resource) {
		String propertyName = resource.getAttribute("propertyName");
		String propertyTypeJava = resource.getAttribute("propertyTypeJava");
		return new Attribute(propertyName, getType(propertyTypeJava));

	}

	/**
	 * Any name other than add, subtract, multiply or divide returns null.
	 */
	public String getQueryArithmeticOperation(String arithmeticOperation) {
		String queryOperation = null;
		if (arithmeticOperation.equals("add")) {
			queryOperation = "+";
		} else if (arithmeticOperation.equals("subtract")) {
			queryOperation = "-";
		} else if (arithmeticOperation.equals("multiply")) {
			queryOperation = "*";
		} else if (arithmeticOperation.equals("divide")) {
			queryOperation = "/";
		}
		return queryOperation;
	}

	/**
	 * Returns an Operator whose name is the modelOperatorString which
	 * corresponds to the xmlOperatorString.
	 * <p>
	 * The XML operator is assumed to be one of the valid XML rules file
	 * operators. (It is an error to pass some other string as the xml
	 * operator.)
	 * <p>
	 * The corresponding model operator is one of the model operators
	 * of {@link com.ibm.websphere.query.base.Operator}.
	 * 
	 * @param xmlOperatorString
	 *            The XML operator string which represents the operator of
	 *            interest. This is how the operator string
	 *            is specified in the XML rules file.
	 * @return The Operator whose name is modelOperatorString that
	 *         corresponds to the xmlOperatorString.
	 */
	protected Operator getOperator(String xmlOperatorString) {
		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLActionInterpreter.class
					.getName(), "getOperator", xmlOperatorString);
		}
		// Each call returns a new Operator, so callers such as evaluateActionStatements can change
		// a condition's operator without affecting other conditions.
		String modelOperatorString = (String) xmlToModelOperatorStringMap.get(xmlOperatorString);
		if (modelOperatorString == null) {
			throw new IllegalArgumentException("Operator not supported: '" + xmlOperatorString + "'");
		}
		Operator operator = new Operator(modelOperatorString);
		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLActionInterpreter.class
					.getName(), "getOperator", operator);
		}
		return operator;
	}

	/**
	 * @param propertyTypeJava
	 *            - java string for the property type
	 * @return int - the type int value
	 */
	public int getType(String propertyTypeJava) {
		// indexOf > 0 requires the substring after the first character. "java.lang.String" gives
		// VARCHAR, "[Ljava.lang.String;" gives -1, and a bare "String" at index 0 falls through to
		// INTEGER. Timestamp is tested before Time because "java.sql.Timestamp" also contains
		// "Time". Only the exact class java.lang.Boolean maps to BIT, and every other name,
		// numbers included, maps to INTEGER.
		if ((propertyTypeJava.indexOf("String") > 0) || (propertyTypeJava.indexOf("NodeReference") > 0)) {
			if (propertyTypeJava.startsWith("["))
				return -1;
			else
				return java.sql.Types.VARCHAR;
		} else if (propertyTypeJava.indexOf("Date") > 0) {
			return java.sql.Types.DATE;
		} else if (propertyTypeJava.indexOf("Timestamp") > 0) {
			return java.sql.Types.TIMESTAMP;
		} else if (propertyTypeJava.indexOf("Time") > 0) {
			return java.sql.Types.TIME;
		} else if (propertyTypeJava.equals("java.lang.Boolean")) {
			return java.sql.Types.BIT;
		} else {
			return java.sql.Types.INTEGER;
		}
	}

	public Operator getOrderDirection(String direction) {
		// Matching ignores case, and an empty or unknown direction falls back to ASC.
		if (direction.equalsIgnoreCase("ascending")) {
			return new Operator("ASC");
		} else if (direction.equalsIgnoreCase("descending")) {
			return new Operator("DES");
		} else {
			return new Operator("ASC");
		}
	}

}
