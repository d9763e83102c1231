/*
 * Turns a personalization rule's XML action element into a select query, runs it against the
 * resource domain of a named resource collection, and post-processes the matches. evaluateXML is
 * the entry point and hands the rule's first child to evaluateActionXML. That method walks the
 * child elements and builds the predicate, ordering, limit and collection parameters through the
 * evaluate* helpers, merges any additional query supplied in the firing parameters, and then calls
 * doQuery. The attrValues map carries the cacheable flag and the rule executor. The params map
 * receives the sortable flag and cache statistics from doQuery, and evaluateActionXML reads them
 * afterwards, so doQuery must run before the resort check.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.AbstractRuleExecutor;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.RuleTrigger;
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
import com.ibm.websphere.query.base.ISelectQuery;
import com.ibm.websphere.query.base.IValue;
import com.ibm.websphere.query.base.Operator;
import com.ibm.websphere.query.base.OrderBy;
import com.ibm.websphere.query.base.OrderByExpression;
import com.ibm.websphere.query.base.Predicate;
import com.ibm.websphere.query.base.PredicateBase;
import com.ibm.websphere.query.base.Query;
import com.ibm.websphere.query.base.SelectQuery;
import com.ibm.websphere.query.base.Value;
import com.ibm.websphere.query.callbacks.SqlSelectQueryCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * PznXMLActionInterpreter is responsible for executing the engine specified
 * directives that comprise an WebSphere® Portal Personalization Server rule.
 */
public class PznXMLActionInterpreter extends PznXMLInterpreter {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00a9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static java.util.Hashtable operationMap = new java.util.Hashtable();

	/**
	 * Key in attrValues for the query's cacheable flag. evaluateXML sets it to true before the
	 * query is built, and evaluateActionXML copies the stored value into the select query just
	 * before doQuery runs.
	 */
	public static final String CACHEABLE_KEY = "WPCP_IS_QUERY_CACHEABLE";

	/**
	 * Left-operand attribute names that make evaluateActionCondition replace the first right
	 * value, which is read as a rule path, with the predicate that resolveRuleRef builds for that
	 * path.
	 */
	public static final String CM_NODE_PARENT = "parent";

	public static final String CM_NODE_CHILD = "child";

	private static final com.ibm.websphere.personalization.log.Logger log = com.ibm.websphere.personalization.log.LogFactory
			.getLog(PznXMLActionInterpreter.class);

	/**
	 * Maps XML operation names to the operator strings used in the query model. getOperator
	 * rejects any key that is not here. Some names map to themselves; isBetweenButNotEqual is
	 * later expanded into a BETWEEN plus two not-equal checks by evaluateActionStatements.
	 */
	private static final Map xmlToModelOperatorStringMap = new HashMap();

	static { // XML -> PZN modelOperatorString

		xmlToModelOperatorStringMap.put("equal", "=");

		xmlToModelOperatorStringMap.put("notEqual", "<>");

		xmlToModelOperatorStringMap.put("lessThan", "<");

		xmlToModelOperatorStringMap.put("greaterThan", ">");

		xmlToModelOperatorStringMap.put("lessThanOrEqual", "<=");

		xmlToModelOperatorStringMap.put("greaterThanOrEqual", ">=");

		xmlToModelOperatorStringMap.put("isBetween", "BETWEEN");

		xmlToModelOperatorStringMap.put("isBetweenButNotEqual",
				"isBetweenButNotEqual");

		// A LIKE built from this entry can still become MVANY in evaluateActionCondition when the
		// operand value's type code differs from the property's.
		xmlToModelOperatorStringMap.put("includes", "LIKE");

		xmlToModelOperatorStringMap.put("includesAny", "MVANY");

		xmlToModelOperatorStringMap.put("includedIn", "IN");

		xmlToModelOperatorStringMap.put("isEmpty", "IS"); // compared against null

		// Like isEmpty, this operator makes evaluateActionCondition add a single null-marker right
		// operand and stop reading the rest of the condition.
		xmlToModelOperatorStringMap.put("isNotEmpty", "ISNOT");

		xmlToModelOperatorStringMap.put("or", "OR");

		xmlToModelOperatorStringMap.put("and", "AND");

		xmlToModelOperatorStringMap.put("startsWith", "STARTSWITH"); 

		xmlToModelOperatorStringMap.put("isExactly", "isExactly");

		xmlToModelOperatorStringMap.put("fallsUnder", "fallsUnder");

	}

	/**
	 * Runs a content rule and returns its matching resources as an array. The rule executor stored
	 * in attrValues is marked as running a content rule, and the cacheable flag is reset to true.
	 * The first child of the rule element is evaluated as the select action parameters, and the
	 * results are then sorted by an optional categorization comparator. attrValues must hold an
	 * AbstractRuleExecutor under the ruleExecutor key; a missing entry ends in a
	 * NullPointerException before any query is built.
	 */
	public Object[] evaluateXML(RequestContext persContext, Map firingParams,
			Map attrValues) throws PersonalizationException {
		if (log.isEntryExitEnabled())
			log.entering(PznXMLActionInterpreter.class.getName(), "evaluateXML",
					new Object[] { persContext, firingParams, attrValues });
		// mark the rule executor as running a content rule

		((AbstractRuleExecutor) attrValues
				.get("ibmpersonalization:ruleExecutor")).setContentRule(true);
		attrValues.put(CACHEABLE_KEY, new Boolean(true));

		// The rule element's first child must be an element, not a text node, or the cast throws
		// ClassCastException.
		Element selectActionParamsElement = (Element) getRuleElement()
				.getFirstChild();

		RuleResultSet results = evaluateActionXML(selectActionParamsElement,
				attrValues, firingParams, persContext);
		try {

		// Categorization ordering is optional. Any exception from this sort is logged and the
		// results keep the order that evaluateActionXML produced.
		if ( attrValues.get("ibmpersonalization:categorizationOrder") != null ) {
			Collections.sort(results.values(), (Comparator) attrValues.get(
					"ibmpersonalization:categorizationOrder"));
		}
		
		} catch (Exception ex) {
			log.error(PznXMLActionInterpreter.class.getName(),
					"evaluateXML", "Categorization Failed", ex);

		}
		
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLActionInterpreter.class.getName(), "evaluateXML", results);

		return results.toArray();
	}

	/**
	 * Builds only the predicate of the rule, without running a query. It scans the children of the
	 * select action parameters for the first actionStatements element and evaluates it with a null
	 * request context. It returns null when there is no such element.
	 */
	public com.ibm.websphere.query.base.Predicate resolvePredicate(
			Map attrValues) throws PersonalizationException {
		Element selectActionParams = (Element) getRuleElement()
				.getFirstChild();
		Element actionStatements = (Element) selectActionParams
				.getFirstChild();
		while (actionStatements != null) {
			if (actionStatements.getTagName().equals("actionStatements")) {
				return evaluateActionStatements(actionStatements, attrValues,
						null);
			}
			actionStatements = (Element) actionStatements.getNextSibling();
		}
		return null;
	}

	/**
	 * Builds the SelectQuery from the select action parameters, runs it through doQuery, then
	 * randomizes, resorts in memory and truncates the results as the rule asks. Any Throwable
	 * raised along the way is passed to handleException.
	 */
	protected RuleResultSet evaluateActionXML(Element selectActionParamsElement,
			Map attrValues, Map params, RequestContext persContext)
			throws PersonalizationException {
		if (log.isEntryExitEnabled())
			log.entering(PznXMLActionInterpreter.class.getName(), "evaluateActionXML",
					new Object[] { selectActionParamsElement, attrValues,
							params, persContext });

		// A limit of -1 means that no limit was found. Random ordering is recorded here and
		// applied only after the query has returned.
		boolean toRandomize = false;
		RuleResultSet results = null;
		int limit = -1;

		try {
			// Build the Query based on the rule XML
			SelectQuery selectQuery = new SelectQuery();

			String resourceCollectionName = selectActionParamsElement
					.getAttribute("resourceCollection");

			// The collection name is registered for this rule with RuleTrigger before the query
			// runs, so the registration is made even if the query later fails.
			RuleTrigger.addContentResourceCollectionName(
					resourceCollectionName, getRuleName(), persContext);

			/**
			 * collectionParamsArray is created if there are operation
			 * arguments. These are the collection definition parameters not the
			 * query operation parameters
			 */
			Condition[] collectionParamsArray = null;

			Element selectActionParamsChildElement = (Element) selectActionParamsElement
					.getFirstChild();

			// Children are dispatched by tag name, and unknown tags are ignored. The order of
			// children matters. A limitStatement sees toRandomize only if a random orderStatements
			// came before it. In that case the limit is not pushed into the query, so the whole
			// set can be shuffled and then cut. Example: random ordering followed by a limit of 5
			// gives an unlimited query, a shuffle, and the first 5 items kept.
			while (selectActionParamsChildElement != null) {

				if (selectActionParamsChildElement.getTagName().equals(
						"actionStatements")) {

					// When several actionStatements children appear, each call replaces the
					// predicate, so the last one wins.
					selectQuery.setPredicate(evaluateActionStatements(
							selectActionParamsChildElement, attrValues,
							persContext));

				} else if (selectActionParamsChildElement.getTagName().equals(
						"orderStatements")) {

					String orderType = selectActionParamsChildElement
							.getAttribute("orderType");

					if (orderType.equals("sort")) {
						selectQuery
								.setOrderBy(evaluateSortStatement(selectActionParamsChildElement));
					} else if (orderType.equals("random")) {
						toRandomize = true;

					}

				} else if (selectActionParamsChildElement.getTagName().equals(
						"limitStatement")) {

					ILimit queryLimit = evaluateLimitStatment(
							selectActionParamsChildElement, attrValues,
							persContext);
					if (!toRandomize) {
						selectQuery
								.setLimit(queryLimit);
					}
					// The numeric limit is kept separately so it can be applied after randomizing
					// and resorting, even when it was also set on the query.
					if (queryLimit != null) {
						limit = queryLimit.getLimitValue();
					}

				} else if (selectActionParamsChildElement.getTagName().equals(
						"collectionParams")) {

					// "child" here represents the parameters for this action
					// statement

					collectionParamsArray = evaluateCollectionParams(
							selectActionParamsChildElement, attrValues,
							persContext);

					// The same array is passed to doQuery, where a non-null value selects the
					// collection's parameterized resource domain.
					selectQuery.setCollectionParams(collectionParamsArray);

				}

				selectActionParamsChildElement = (Element) selectActionParamsChildElement
						.getNextSibling();
			}

			// support additional arbitrary query parameters

			Query query = (Query) params.get("ibmpersonalization:addtionalQueryParams");
			// An additional query supplied by the caller is merged into the rule's query: its
			// pagination replaces the rule's, and its predicate is ANDed with the rule's.
			if (query != null) {
				if (log.isDebugEnabled())
					log.debug("evaluateActionXML", "found additional query "
							+ query);
				if (query.getPagination() != null) {
					selectQuery.setPagination(query.getPagination());
				}
				if (query.getPredicate() != null) {
					// The additional predicate is added first and the rule's predicate second,
					// both under a new AND node.
					Predicate spotPred = new Predicate();
					spotPred.setOperator(Constants.OP_AND);
					spotPred.addPredicateBase(query.getPredicate());
					spotPred.addPredicateBase(selectQuery.getPredicate());
					selectQuery.setPredicate(spotPred);
				}
				// Only a select query can add a limit or an ordering. The smaller limit wins.
				// Example: a rule limit of 10 with an additional limit of 3 gives 3, while an
				// additional limit of 20 keeps 10.
				if (query instanceof ISelectQuery) {
					// take the limit that applies
					if ((((ISelectQuery) query).getLimit() != null)
							&& (selectQuery.getLimit() == null
								|| ((ISelectQuery) query).getLimit()
									.getLimitValue() < selectQuery.getLimit().getLimitValue())) {
						selectQuery
								.setLimit(((ISelectQuery) query).getLimit());
					}
					if (((ISelectQuery) query).getOrderBy() != null) {
						IOrderBy spotOrderBy = ((ISelectQuery) query).getOrderBy();
						// The additional ordering expressions come first and the rule's follow, so
						// the rule's sort keys only break ties left by the caller's keys.
						if (selectQuery.getOrderBy() != null) {
							IOrderByExpression[] selectOrder = selectQuery
									.getOrderBy().getOrderByExpressions();

							// run the additional query ordering priority
							// first
							OrderBy orderBy = new OrderBy();
							orderBy
									.setOrderByExpressions(spotOrderBy
											.getOrderByExpressions());
							for (int i = 0; i < selectOrder.length; i++) {
								orderBy.addOrderByExpression(selectOrder[i]);
							}
							selectQuery.setOrderBy(orderBy);
						} else {
							selectQuery.setOrderBy(spotOrderBy);

						}
					}
				}
			}

			selectQuery
					.setCacheable((Boolean) attrValues.get(CACHEABLE_KEY));

			// process rule by querying against resource domain
			results = doQuery(selectQuery, resourceCollectionName,
					collectionParamsArray,
					params, attrValues, persContext);

			// Randomizing happens on the returned results. This is why the limit was held back
			// from the query when random ordering was requested.
			if (toRandomize) {
				randomizeResults(results);

			}
			// If query on runtime adapter was not sortable we need to resort
			// on runtime

			try {
				// doQuery stores WPCP_IS_QUERY_SORTABLE in params. When the domain could not apply
				// the ORDER BY, the results are sorted here instead. A missing flag raises an
				// exception, which is caught and logged, and the results stay unsorted.
				if (!((Boolean) params.get("WPCP_IS_QUERY_SORTABLE")).booleanValue()
						&& (selectQuery.getOrderBy() != null)) {
					resortResults(selectQuery.getOrderBy(), results);
				}
			} catch (java.lang.Exception ex) {
				log.error(PznXMLActionInterpreter.class.getName(), "evaluateActionXML",
						"Resorting Failed", ex);

			}

			// The limit is applied last, so it keeps the first items of the final order after any
			// shuffle or resort.
			if (limit > -1)
				results.limit(limit);
		} catch (Throwable e) {
			handleException(e, "", persContext);
		} 

		if (log.isEntryExitEnabled())
			log.exiting(PznXMLActionInterpreter.class.getName(), "evaluateActionXML",
					results);
		return results;
	}

	/**
	 * Runs the query against a resource collection found by name. The collection supplies either
	 * its default resource domain or one built from the collection parameters. The domain's
	 * results are copied into a new RuleResultSet by addToResults. Cache and sortability details
	 * are written back into params for the caller. Failures are passed to handleException, and the
	 * possibly empty result set is still returned.
	 */
	private RuleResultSet doQuery(SelectQuery selectQuery,
			String resourceCollectionName,
			Condition[] collectionParmetersArray, Map params,
			Map attrValues, RequestContext persContext)
			throws PersonalizationException {
		if (log.isEntryExitEnabled())
			log.entering(PznXMLActionInterpreter.class.getName(), "doQuery",
					new Object[] { selectQuery, resourceCollectionName,
							collectionParmetersArray, attrValues, persContext });

		RuleResultSet results = new RuleResultSet();

		try {

			ResourceCollection resourceCollection = ResourceCollectionRegistry
					.getResourceCollection(resourceCollectionName, persContext);

			// An unknown collection name becomes a PersonalizationException. That exception is
			// caught below and handed to handleException like any other failure.
			if (resourceCollection == null) {

				throw new PersonalizationException(
						"ResourceCollection not found for "
								+ resourceCollectionName);
			}

			resourceCollection.getResourceClass();

			ResourceDomainWrapper resourceDomain;
			if (collectionParmetersArray == null) {
				resourceDomain = resourceCollection
						.getResourceDomain(persContext);
			} else {
				resourceDomain = resourceCollection
						.getResourceDomainWithCollectionParams(
								collectionParmetersArray, persContext);
			}

			// Only when debug logging is on, the query is rendered as SQL text for the log. Any
			// error while building that text is ignored, so logging cannot affect the query.
			if (log.isDebugEnabled()) {
				try {
					SqlSelectQueryCallback sqlCallback = new SqlSelectQueryCallback();
					String query = sqlCallback.buildSelectQuery(selectQuery);
					log.debug("doQuery", query);
				} catch (Exception e) {
				} // this is for debugging only
			}

			Object runtimeResults = null;

			Resource previewUser = null;

			if (resourceDomain != null) {

				// The "maxAvailableItems" parameter signals that the maximum
				// number of available items is requested
				boolean getMaxItems = false;
				// The flag's value is read through its string form. Boolean.TRUE, or "true" in any
				// letter case, turns it on; any other value leaves it off.
				if (params != null
						&& params
								.get("ibmpersonalization:maxAvailableItems") != null) {

					getMaxItems = Boolean.valueOf(params
							.get("ibmpersonalization:maxAvailableItems").toString()).booleanValue();
				}

				// query runtime adapter
				runtimeResults = resourceDomain.findResourcesByQuery(
						selectQuery, getMaxItems, persContext);

				// provide the cache size
				if (params != null && !getMaxItems) {

					params.put("ibmpersonalization:allItemsCached",
							new Boolean(resourceDomain.getAllItemsCached()));

					params.put("ibmpersonalization:cachedItems",
							new Integer(resourceDomain.getItemsCached()));

					params.put("ibmpersonalization:firstPageRetrieved", new Integer(
									resourceDomain.getFirstPageRetrieved()));
				}

				else if (getMaxItems) {
					params.put("ibmpersonalization:maxAvailableItems", new Long(
							resourceDomain.getMaxAvailableItems()));

				}

				// determine whether or not the query was able to be sorted on
				// the runtime resource adapter
				if (resourceDomain instanceof com.ibm.websphere.personalization.resources.SortingResourceDomain) {
					// A sorting-capable domain reports whether it could apply this ORDER BY. Every
					// other domain is treated as sortable, which means no resort happens in
					// memory.
					params
							.put(
									"WPCP_IS_QUERY_SORTABLE",
									((com.ibm.websphere.personalization.resources.SortingResourceDomain) resourceDomain)
											.orderBySupported(selectQuery
													.getOrderBy()));

				} else {
					params.put("WPCP_IS_QUERY_SORTABLE",
							Boolean.TRUE);
				}

			} else {

				// Without a domain there are no results to sort, so the flag is set to true and
				// null is passed to addToResults.
				params.put("WPCP_IS_QUERY_SORTABLE",
						Boolean.TRUE);

				if (log.isDebugEnabled()) {
					log.debug("doQuery", "RuntimeResourceDomain not found");
				}
			}

			addToResults(runtimeResults, results);

		} catch (Throwable t) {

			handleException(t,
					"Exception Thrown in PznXMLActionInterpreter.doQuery()",
					persContext);

		}

		if (log.isEntryExitEnabled())
			log.exiting(PznXMLActionInterpreter.class.getName(), "doQuery", results);
		return results;
	}

	/**
	 * Converts each child of a collectionParams element into a Condition through
	 * evaluateActionCondition. Any child that is not an actionCondition throws
	 * IllegalStateException. An element with no children yields an empty, non-null array, which
	 * still makes doQuery use the parameterized domain lookup.
	 */
	private Condition[] evaluateCollectionParams(
			Element collectionParamsElement, Map attrValues,
			RequestContext persContext) throws PersonalizationException {

		if (collectionParamsElement == null)
			throw new IllegalArgumentException(
					"collectionParamsElement cannot be null");

		if (!("collectionParams".equals(collectionParamsElement.getTagName())))
			throw new IllegalArgumentException(
					"argument is not a collectionParams element");

		List conditionList = new ArrayList();
		for (Element current = (Element) collectionParamsElement
				.getFirstChild(); current != null; current = (Element) current
				.getNextSibling()) {
			if (!"actionCondition".equals(current.getTagName())) {
				throw new IllegalStateException(
						"Invalid rule xml.  Expected actionStatement element, saw : "
								+ current.getTagName() + "for element "
								+ current);
			}
			if (current == null)
				throw new IllegalArgumentException(
						"collectionParamsElement cannot be null");

			if (!("actionCondition".equals(current.getTagName())))
				throw new IllegalArgumentException(
						"argument is not a collectionParams element");

			conditionList.add(evaluateActionCondition(current, attrValues,
					persContext));
		}
		return (Condition[]) conditionList.toArray(new Condition[0]);

	}

	/**
	 * Convenience method for when no collection parameters are required.
	 */
	private RuleResultSet doQuery(SelectQuery selectQuery,
			String resourceCollectionName, Map attrValues,
			RequestContext persContext) throws PersonalizationException {
		// Delegates with no collection parameters, so the collection's default resource domain is
		// used.
		return doQuery(selectQuery, resourceCollectionName, (Condition[]) null,
				(Map) null, attrValues, persContext);
	}
	
	/**
	 * Evaluates a predicate tree for the preview user by recursing into nested predicates and
	 * conditions. An AND node starts true and combines its children with &. Any other operator
	 * starts false and combines them with |. Example: children true and false give false under AND
	 * and true under OR. An empty AND gives true and an empty OR gives false. The
	 * non-short-circuit operators evaluate every child. An exception is printed, and the value
	 * combined so far is returned.
	 */
	private boolean includePreviewUser(Predicate condition,
			String resourceCollection, Map attrValues,
			RequestContext persContext) {

		if (log.isEntryExitEnabled())
			log.entering(PznXMLActionInterpreter.class.getName(), "includePreviewUser",
					new Object[] { condition, resourceCollection, attrValues,
							persContext });

		boolean includeUser = false;
		try {
			String operation = condition.getOperator().getName();

			boolean anded = operation.equals("AND");
			includeUser = anded;

			PredicateBase[] conditions = condition.getPredicateBases();
			for (int i = 0; i < conditions.length; i++) {
				boolean include = false;
				if (conditions[i] instanceof Predicate) {
					include = includePreviewUser(
							(Predicate) conditions[i], resourceCollection,
							attrValues, persContext);
				} else if (conditions[i] instanceof Condition) {
					include = executePreviewUserCondition(
							(Condition) conditions[i], resourceCollection,
							attrValues, persContext);
				}

				if (anded) {
					includeUser = includeUser & include;
				} else {
					includeUser = includeUser | include;
				}
			}
		} catch (Exception e) {

			e.printStackTrace(System.out);
		}

		if (log.isEntryExitEnabled())
			log.exiting(PznXMLActionInterpreter.class.getName(), "includePreviewUser",
					Boolean.valueOf(includeUser));

		return includeUser;
	}

	/**
	 * Works out the left side of a condition for the preview user, either by arithmetic or by
	 * evaluating the attribute against the pzn.user resource. It then converts the right-hand
	 * values according to their SQL data types. Exceptions are swallowed and the flag's current
	 * value is returned.
	 */
	private boolean executePreviewUserCondition(Condition condition,
			String resourceCollection, Map attrValues,
			RequestContext persContext) {

		if (log.isEntryExitEnabled())
			log.entering(PznXMLActionInterpreter.class.getName(),
					"executePreviewUserCondition", new Object[] { condition,
							resourceCollection, attrValues, persContext });

		boolean includePreviewUser = false;

		try {

			Object leftSide = null;

			if (condition.getLeftOperand() instanceof ArithmeticCondition) {
				leftSide = performArithmeticCondition(
						(ArithmeticCondition) condition.getLeftOperand(),
						resourceCollection, attrValues, persContext);
			} else {

				leftSide = performEvalAttribute(null,
						((Attribute) condition.getLeftOperand()).getName(),
						"pzn.user", resourceCollection,
						attrValues, persContext);
			}

			condition.getOperator().getName();

			IRightOperand[] rightOperands = (IRightOperand[]) condition
					.getRightOperands();

			Object rightSide = null;

			// A single right operand is converted by its date, timestamp or time type code. Code
			// 94 is the same code that getType assigns to PdmTime properties. The null marker
			// becomes a real null only when the type is none of these.
			if (rightOperands.length == 1) {
				rightSide = ((Value) rightOperands[0]).getValueString();

				int datatype = ((Value) rightOperands[0]).getDataType();

				if (datatype == java.sql.Types.DATE) {
					rightSide = convertValueToSQLDate(rightSide, persContext);
				} else if (datatype == java.sql.Types.TIMESTAMP) {
					rightSide = convertValueToSQLTimestamp(rightSide,
							persContext);
				} else if (datatype == java.sql.Types.TIME
						|| datatype == 94) {
					rightSide = convertValueToSQLTime(rightSide, persContext);
				}

				else if (rightSide.equals(Constants.VALUE_NULL)) {
					rightSide = null;
				}

			} else if (rightOperands.length > 1) {
				rightSide = new Object[rightOperands.length];
				for (int i = 0; i < rightOperands.length; i++) {
					((Object[]) rightSide)[i] = ((Value) rightOperands[i])
							.getValueString();

					int datatype = ((Value) rightOperands[i]).getDataType();

					if (datatype == java.sql.Types.DATE) {
						((Object[]) rightSide)[i] = convertValueToSQLDate(
								rightSide, persContext);
					} else if (datatype == java.sql.Types.TIMESTAMP) {
						((Object[]) rightSide)[i] = convertValueToSQLTimestamp(
								rightSide, persContext);
					} else if (datatype == java.sql.Types.TIME
							|| datatype == 94) {
						((Object[]) rightSide)[i] = convertValueToSQLTime(
								rightSide, persContext);
					}
				}
			}

			includePreviewUser = false;

		} catch (Exception e) {
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLActionInterpreter.class.getName(),
					"executePreviewUserCondition", Boolean
							.valueOf(includePreviewUser));

		return includePreviewUser;

	}

	/**
	 * Folds the operands left to right with the condition's single operation, starting from null,
	 * so the first performArithmeticOperation call receives null as its running value. Nested
	 * arithmetic conditions are evaluated recursively first. Attribute values and literal values
	 * are parsed as Double, so a non-numeric string throws NumberFormatException.
	 */
	private Object performArithmeticCondition(ArithmeticCondition arithCond,
			String resourceCollection, Map attrValues,
			RequestContext persContext) throws PersonalizationException {

		Object returnVal = null;

		String operation = arithCond.getArithmeticOperation();
		ILeftOperand[] operands = arithCond.getArithmeticConditionElements();

		for (int i = 0; i < operands.length; i++) {

			if (operands[i] instanceof ArithmeticCondition) {

				returnVal = performArithmeticOperation(
						returnVal,
						performArithmeticCondition(
								(ArithmeticCondition) operands[i],
								resourceCollection, attrValues, persContext),
						operation);

			} else if (operands[i] instanceof Attribute) {

				returnVal = performArithmeticOperation(returnVal, new Double(
						performEvalAttribute(null,
								((Attribute) operands[i]).getName(),
								"pzn.user",
								resourceCollection, attrValues, persContext)
								.toString()), operation);

			} else if (operands[i] instanceof Value) {

				returnVal = returnVal = performArithmeticOperation(returnVal,
						new Double(((Value) operands[i]).getValueString()),
						operation);

			}

		}

		return returnVal;
	}

	/**
	 * Sorts the results in memory when the resource domain could not apply the ORDER BY. Each
	 * order expression adds a property name and a direction to a PznOrderComparator, and the
	 * expressions keep their priority order. A null orderBy does nothing. Every order element must
	 * be an Attribute, or the cast fails.
	 */
	public static void resortResults(IOrderBy orderBy,
			RuleResultSet results) {

		if (log.isEntryExitEnabled())
			log.entering(PznXMLActionInterpreter.class.getName(),
					"resortResults", new Object[] { orderBy, results });

		if (orderBy != null) {

			IOrderByExpression[] sortConditions = orderBy
					.getOrderByExpressions();

			PznOrderComparator orderCondition = new PznOrderComparator();

			for (int i = 0; i < sortConditions.length; i++) {

			
				String getter = ((Attribute) sortConditions[i]
						.getOrderByElement()).getName();

				String direction = sortConditions[i].getOperator().getName();

				// Only the exact name DES maps to descending; any other operator name sorts
				// ascending.
				if (direction.equals("DES")) {
					direction = "descending";
				} else {
					direction = "ascending";
				}

				if (log.isDebugEnabled()) {
					log.debug(PznXMLActionInterpreter.class.getName(),
							"getter & direction", new Object[] { getter,
									direction });
				}

				// The direction is always one of the two words at this point, so only an empty
				// property name causes an expression to be skipped.
				if (!(direction.equals("")) && !(getter.equals(""))) {
					orderCondition.addCondition(getter, direction);
				}
			}

			Collections.sort(results.values(), orderCondition);
		}
	}

	/**
	 * Builds an ORDER BY from the children of an orderStatements element. Each child contributes
	 * its propertyName and sortOrder as one expression, and document order sets the sort priority.
	 * Every child node must be an element, or the cast fails.
	 */
	public OrderBy evaluateSortStatement(Element orderStatements) {

		if (log.isEntryExitEnabled())
			log.entering(PznXMLActionInterpreter.class.getName(), "evaluateSortStatement",
					orderStatements);

		OrderBy orderBy = new OrderBy();

		Element sortParamsElement = (Element) orderStatements.getFirstChild();

		while (sortParamsElement != null) {
			
			OrderByExpression obe = new OrderByExpression();

			obe
					.setOperator(getOrderDirection(sortParamsElement
							.getAttribute("sortOrder")));
			
			obe
					.setOrderByElement( 
							new Attribute(sortParamsElement.getAttribute("propertyName")));
			orderBy.addOrderByExpression(obe);

			sortParamsElement = (Element) sortParamsElement.getNextSibling();
		}

		if (log.isEntryExitEnabled())
			log.exiting(PznXMLActionInterpreter.class.getName(), "evaluateSortStatement",
					orderBy);

		return orderBy;

	}

	/**
	 * 
	 * Works only for numeric limit values.
	 */
	public ILimit evaluateLimitStatment(Element limitStatement,
			Map attrValues, RequestContext persContext)
			throws PersonalizationException {

		if (log.isEntryExitEnabled())
			log.entering(PznXMLActionInterpreter.class.getName(), "evaluateLimitStatment",
					new Object[] { limitStatement, attrValues, persContext });

		com.ibm.websphere.query.base.Limit myLimit = null;

		Element operandsElement = (Element) limitStatement.getFirstChild();

		if (operandsElement != null) {

			// The operand value goes through BigDecimal and is truncated to an int. Example: "7.9"
			// gives a limit of 7. A null value, or a limitStatement with no child, returns null,
			// and no limit is applied. A non-numeric string throws NumberFormatException.
			Object limitVal = handleOperands(operandsElement, attrValues,
					persContext);
			if (limitVal != null) {
				int limitValue = new BigDecimal(limitVal.toString()).intValue();

				myLimit = new com.ibm.websphere.query.base.Limit(limitValue);

			}
		}

		if (log.isEntryExitEnabled())
			log.exiting(PznXMLActionInterpreter.class.getName(), "evaluateLimitStatement",
					myLimit);

		return myLimit;

	}

	/**
	 * Builds a Predicate from an actionStatements element. The operation attribute becomes the
	 * predicate's operator. actionCondition children become conditions, nested actionStatements
	 * recurse, and a resourceInstance child replaces the whole predicate.
	 */
	private Predicate evaluateActionStatements(Element actionStatementsElement,
			Map attrValues, RequestContext persContext)
			throws PersonalizationException {

		if (log.isEntryExitEnabled())
			log.entering(PznXMLActionInterpreter.class.getName(), "evaluateActionStatements",
					new Object[] { actionStatementsElement, attrValues,
							persContext });

		Predicate predicate = new Predicate();
		Operator operator;

		String operationString = actionStatementsElement
				.getAttribute("operation");

		if (log.isDebugEnabled()) {
			log.debug("evaluateActionStatements", "operationString",
					operationString);
		}

		// DOM getAttribute returns an empty string for an absent attribute. getChildNodes counts
		// every node, including whitespace text, so formatted XML with one child element can still
		// exceed one and throw.
		if ("".equals(operationString) || operationString == null) {
			if (actionStatementsElement.getChildNodes().getLength() > 1) {
				throw new PersonalizationException(
						"Invalid rule XML.  ActionStatements element must contain an operator attribute if ActionStatements contains more than one child statement: "
								+ actionStatementsElement.toString());
			}
		} else {
			operator = getOperator(operationString);
			predicate.setOperator(operator);
		}

		// NODE action statements or Action conditions

		Element actionStatementsChild = (Element) actionStatementsElement
				.getFirstChild();

		while (actionStatementsChild != null) {

			if (actionStatementsChild.getTagName().equals("actionCondition")) {
				PredicateBase base = evaluateActionCondition(
						actionStatementsChild, attrValues, persContext);
				if (!(base instanceof Condition)) {
					predicate.addPredicateBase(base);
				} else {
					Condition condition2 = (Condition) base;

					// An isBetweenButNotEqual condition is rewritten as (x BETWEEN low AND high)
					// AND x <> low AND x <> high. Example: for integers 1 and 5 this keeps 2 to 4.
					// It relies on evaluateActionCondition having already put the lower bound at
					// index 0 and on there being two right operands.
					if (condition2.operatorNameEquals("isBetweenButNotEqual")) {
						Predicate newPred = new Predicate();
						newPred.setOperator(new Operator("AND"));

						condition2.setOperator(new Operator("BETWEEN"));

						newPred.addPredicateBase(condition2);

						Condition firstNotEqual = new Condition(condition2
								.getLeftOperand(), new Operator("<>"),
								condition2.getRightOperands()[0]);

						Condition secondNotEqual = new Condition(condition2
								.getLeftOperand(), new Operator("<>"),
								condition2.getRightOperands()[1]);

						newPred.addPredicateBase(firstNotEqual);
						newPred.addPredicateBase(secondNotEqual);

						predicate.addPredicateBase(newPred);

					} else {

						predicate.addPredicateBase(condition2);

					}

				}

			} else if (actionStatementsChild.getTagName().equals(
					"actionStatements")) {

				predicate.addPredicateBase(evaluateActionStatements(
						actionStatementsChild, attrValues, persContext));

			} else if (actionStatementsChild.getTagName().equals(
					"resourceInstance")) {

				// a resource instance replaces the predicate built so far
				predicate = this.evaluateResourceInstance(actionStatementsChild);
			}

			actionStatementsChild = (Element) actionStatementsChild
					.getNextSibling();

		}

		if (log.isEntryExitEnabled())
			log.exiting(PznXMLActionInterpreter.class.getName(), "evaluateActionStatements",
					predicate);

		return predicate;
	}

	/**
	 * Builds an equality predicate from the keyField children of a resourceInstance element. Every
	 * keyField sets the same condition's left operand and equal operator, and appends its value as
	 * a right operand typed by the type attribute. With no keyField, an empty predicate is
	 * returned.
	 */
	public Predicate evaluateResourceInstance(Element resourceInstance) {

		if (log.isEntryExitEnabled())
			log.entering(PznXMLActionInterpreter.class.getName(), "evaluateResourceInstance",
					resourceInstance);

		Predicate pred = new Predicate();

		Condition cond = new Condition();

		Element keyField = (Element) resourceInstance.getFirstChild();

		while (keyField != null) {

			if (keyField.getTagName().equals("keyField")) {

				cond.setLeftOperand(new Attribute(keyField.getAttribute("id")));

				cond.setOperator(getOperator("equal"));

				cond
						.addRightOperand(new Value(keyField
								.getAttribute("value"), keyField
								.getAttribute("type")));

			}

			keyField = (Element) keyField.getNextSibling();

		}

		if (cond.getLeftOperand() != null) {
			pred.addPredicateBase(cond);
		}

		if (log.isEntryExitEnabled())
			log.exiting(PznXMLActionInterpreter.class.getName(), "evaluateResourceInstance",
					pred);

		return pred;
	}

	/**
	 * Builds a condition from an actionCondition element.
	 * 
	 * @param actionCondition
	 * @return
	 */
	public Condition evaluateActionCondition(Element actionCondition,
			Map attrValues, RequestContext persContext)
			throws PersonalizationException {

		if (log.isEntryExitEnabled())
			log.entering(PznXMLActionInterpreter.class.getName(),
					"evaluateActionCondition", new Object[] { actionCondition,
							attrValues, persContext });

		ArrayList values = new ArrayList();
		Operator operation;
		Condition condition = new Condition();

		// Child order matters. actionOperands and operation must come before operands, because a
		// value is typed by the left operand and checked against the operator, and a missing one
		// raises NullPointerException. IS and ISNOT add the null marker and break out, so any
		// later children are ignored.
		Element actionConditionChild = (Element) actionCondition.getFirstChild();

		while (actionConditionChild != null) {

			if (actionConditionChild.getTagName().equals("actionOperands")) {

				condition.setLeftOperand(evaluateActionOperands(
						actionConditionChild, attrValues, persContext));

			} else if (actionConditionChild.getTagName().equals("operation")) {

				String op = actionConditionChild.getAttribute("operation");

				operation = getOperator(op);

				condition.setOperator(operation);

				// If is null or is not null
				if (operation.getName().equals("IS")
						|| operation.getName().equals("ISNOT")) {
					condition.addRightOperand(new Value(Constants.VALUE_NULL));
					break;
				}

			} else if (actionConditionChild.getTagName().equals("operands")) {

				Object value = handleOperands(actionConditionChild,
						attrValues, persContext);

				// Raw values are also collected in order so the bounds of a BETWEEN can be
				// compared after the loop.
				values.add(value);

				if (log.isDebugEnabled()) {
					log.debug("evaluateActionCondition", "Value = ",
							new Object[] { value,
									(value) != null ? value.getClass() : null });
				}
				if (value != null && !value.getClass().isArray()) {

					if (log.isDebugEnabled()) {
						log.debug("evaluateActionCondition",
								"Value is not an array", new Object[] { value,
										new Boolean(value.getClass().isArray()) });
					}

					// LIKE switches to MVANY when the value's Java type code differs from the
					// property's. Example: for a property declared as "[Ljava.lang.String;" the
					// type code is -1, while a String value gives VARCHAR, so the operator becomes
					// MVANY.
					if (getType(value.getClass().getName()) != condition
							.getLeftOperand().getDataType()
							&& condition.getOperator().getName().equals(
									"LIKE")) {

						if (log.isDebugEnabled()) {
							log.debug("evaluateActionCondition",
									"Setting operator to MVANY",
									new Object[] { value });
						}

						condition.setOperator(new Operator("MVANY"));

					}
					condition.addRightOperand(new Value(value.toString(),
							condition.getLeftOperand().getDataType()));

				} else if (value != null) {

					if (log.isDebugEnabled()) {
						log.debug("evaluateActionCondition",
								"Value is an array",
								new Object[] { value,
										new Boolean(value.getClass().isArray()) });
					}

					// An array value adds one right operand per element, each stringified and
					// typed by the left operand.
					for (int i = 0; i < ((Object[]) value).length; i++) {

						condition.addRightOperand(new Value(
								(((Object[]) value)[i]).toString(), condition
										.getLeftOperand().getDataType()));
					}
				}

			}

			actionConditionChild = (Element) actionConditionChild
					.getNextSibling();

		}

		// find out which is greater for "between" conditions
		if (condition.getOperator().getName().equals("BETWEEN")
				|| condition.getOperator().getName().equals(
						"isBetweenButNotEqual")) {

			IRightOperand[] rightOperands = (IRightOperand[]) condition
					.getRightOperands();

			if (compare(values.get(0), values.get(1), "greaterThan",
					persContext)) {

				IRightOperand rightOp = rightOperands[0];
				rightOperands[0] = rightOperands[1];
				rightOperands[1] = rightOp;
				condition.setRightOperands(rightOperands);
			}
		}

		ILeftOperand l = condition.getLeftOperand();
		IRightOperand[] r = condition.getRightOperands();
		// For the parent and child node attributes, the first right value is read as a rule path,
		// and the right side is replaced by the predicate resolved from that path.
		if (l instanceof IAttribute) {
			if ((r.length > 0) && (r[0] instanceof IValue)) {
				if (((IAttribute) l).getName().equals(CM_NODE_PARENT)) {
					PredicateBase base = resolveRuleRef(((IValue) r[0])
							.getValueString(), attrValues);
					condition.setRightOperand((IRightOperand) base);
				}
				if (((IAttribute) l).getName().equals(CM_NODE_CHILD)) {
					PredicateBase base = resolveRuleRef(((IValue) r[0])
							.getValueString(), attrValues);
					condition.setRightOperand((IRightOperand) base);
				}
			}
		}

		if (log.isEntryExitEnabled())
			log.exiting(PznXMLActionInterpreter.class.getName(),
					"evaluateActionCondition", condition);

		return condition;
	}

	protected Predicate resolveRuleRef(String rulePath, Map attrValues)
			throws PersonalizationException {
		// A new RuntimeRuleExecutor is created for each reference, and that executor builds the
		// predicate from the rule path.
		RuntimeRuleExecutor executor = new RuntimeRuleExecutor();
		return executor.createPredicate(rulePath, attrValues);
	}

	/**
	 * Builds the left operand of a condition. When the arithmetic attribute is "none", the first
	 * child is read as a resource attribute. Otherwise an ArithmeticCondition collects resource
	 * attributes, nested operands (recursively) and literal operand values. An absent attribute
	 * reads as an empty string, not "none", so it takes the arithmetic branch with a null
	 * operation.
	 */
	public ILeftOperand evaluateActionOperands(Element actionOperands,
			Map attrValues, RequestContext persContext)
			throws PersonalizationException {

		if (log.isEntryExitEnabled())
			log.entering(PznXMLActionInterpreter.class.getName(),
					"evaluateActionOperands", new Object[] { actionOperands,
							attrValues, persContext });

		ILeftOperand leftOperand = null;

		String arithmeticOperation = actionOperands
				.getAttribute("arithmetic");

		if (!arithmeticOperation.equals("none")) {

			ArithmeticCondition arithmeticOperand = new ArithmeticCondition();
			arithmeticOperand
					.setArithmeticOperation(getQueryArithmeticOperation(arithmeticOperation));

			Element actionOperandsChild = (Element) actionOperands
					.getFirstChild();

			while (actionOperandsChild != null) {

				if (actionOperandsChild.getTagName().equals("resource")) {

					arithmeticOperand
							.addArithmeticConditionElement(evaluateResource(actionOperandsChild));

				} else if (actionOperandsChild.getTagName().equals(
						"actionOperands")) {

					arithmeticOperand
							.addArithmeticConditionElement(evaluateActionOperands(
									actionOperandsChild, attrValues,
									persContext));

				}

				else if (actionOperandsChild.getTagName().equals("operands")) {

					// A literal operand value that resolves to null throws NullPointerException
					// here when it is stringified.
					arithmeticOperand
							.addArithmeticConditionElement(new Value(
									handleOperands(actionOperandsChild,
											attrValues, persContext)
											.toString(), arithmeticOperand
											.getDataType()));

				}

				actionOperandsChild = (Element) actionOperandsChild
						.getNextSibling();

			}

			leftOperand = arithmeticOperand;

		} else {

			IAttribute attr = evaluateResource((Element) actionOperands
					.getFirstChild());

			leftOperand = attr;

		}

		if (log.isEntryExitEnabled())
			log.exiting(PznXMLActionInterpreter.class.getName(),
					"evaluateActionOperands", leftOperand);

		return leftOperand;

	}

	/**
	 * Creates a query attribute from the propertyName attribute, with its SQL type code taken from
	 * getType applied to the propertyTypeJava attribute.
	 */
	public IAttribute evaluateResource(Element resource) {

		String propertyName = resource.getAttribute("propertyName");
		String propertyTypeJava = resource.getAttribute("propertyTypeJava");

		return new Attribute(propertyName, getType(propertyTypeJava));

	}

	/**
	 * Maps the add, subtract, multiply and divide keywords to their symbols; any other word yields
	 * null.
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
	 * Convert from the xml to the model template string
	 * 
	 * @param xmlOperatorString
	 * @return Operator
	 * @throws IllegalArgumentException
	 */
	protected Operator getOperator(String xmlOperatorString) {

		if (log.isEntryExitEnabled())
			log.entering(PznXMLActionInterpreter.class.getName(), "getOperator",
					xmlOperatorString);

		// Unknown XML operation names throw IllegalArgumentException. Each call returns a new
		// Operator, so later setOperator calls on one condition do not affect another.
		String modelOperatorString = (String) xmlToModelOperatorStringMap
				.get(xmlOperatorString);
		if (modelOperatorString == null) {
			// null operator returned
			throw new IllegalArgumentException("Operator not supported: '"
					+ xmlOperatorString + "'");
		}
		Operator operator = new Operator(modelOperatorString);
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLActionInterpreter.class.getName(), "getOperator", operator);
		return operator;
	}

	/**
	 * Maps a Java type name to a SQL type code. Matching uses indexOf greater than zero, so the
	 * substring must not start the name. Example: "java.lang.String" gives VARCHAR, while a bare
	 * "String" falls through to INTEGER. A null name throws NullPointerException.
	 */
	public int getType(String propertyTypeJava) {

		int type;
		
		if ((propertyTypeJava.indexOf("String") > 0)
				|| (propertyTypeJava.indexOf("NodeReference") > 0)
				|| (propertyTypeJava.indexOf("Person") > 0)
				|| (propertyTypeJava.indexOf("Group") > 0)
				|| (propertyTypeJava.indexOf("Vector") > 0)) { 
			// Names starting with "[" and any Vector name return -1 instead of a SQL type.
			// evaluateActionCondition compares against this code when it decides on MVANY.
			if (propertyTypeJava.startsWith("[") || (propertyTypeJava.indexOf("Vector") > 0)) { 
				return -1; // these are arrays of string 
			} else { 
				return java.sql.Types.VARCHAR; 
			}
			
		} else if (propertyTypeJava.indexOf("Date") > 0) {
			type = java.sql.Types.DATE;
		} else if (propertyTypeJava.indexOf("Timestamp") > 0) {
			type = java.sql.Types.TIMESTAMP;
		} else if (propertyTypeJava.indexOf("PdmTime") > 0) {
			type = 94;
		} else if (propertyTypeJava.indexOf("Time") > 0) {
			type = java.sql.Types.TIME;
		} else if (propertyTypeJava.equals("java.lang.Boolean")) {
			type = java.sql.Types.BIT;
		} else {
			type = java.sql.Types.INTEGER;
		}
		return type;
	}

	/*
	 * Recognizes the sort direction keys "ascending" and "descending";
	 * anything else sorts ascending.
	 */
	public Operator getOrderDirection(String direction) {
		// Returns ASC or DES. DES is the name that resortResults recognizes as descending.
		if (direction.equalsIgnoreCase("ascending")) {
			return new Operator("ASC");
		} else if (direction.equalsIgnoreCase("descending")) {
			return new Operator("DES");
		}
		return new Operator("ASC");
	}

}
