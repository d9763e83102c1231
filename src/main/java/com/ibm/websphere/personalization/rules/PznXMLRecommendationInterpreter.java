/*
 * Runs a recommendation rule action and returns the resources it recommends for the current user.
 * evaluateActionXML reads the action's XML children. Referenced rules are fired to build the item
 * context and the include-only id list, and the limit and ordering settings go into a SelectQuery.
 * A recommendation engine loaded by reflection then supplies predictions. Their ids become an IN
 * query on the resource collection, and addPredictionInfo copies the prediction values onto the
 * fetched resources using findResourceIndex's binary search over an id-sorted copy. getObjectId
 * derives the ids that addToItemContext and addToIncludeOnly collect.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.wcp.analysis.likeminds.ILMRecommendContent;
import com.ibm.wcp.analysis.likeminds.PznLmItem;
import com.ibm.wcp.analysis.likeminds.PznLmUser;
import com.ibm.wcp.runtime.util.RuntimeUtils;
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
import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.Operator;
import com.ibm.websphere.query.base.OrderBy;
import com.ibm.websphere.query.base.OrderByExpression;
import com.ibm.websphere.query.base.SelectQuery;
import com.ibm.websphere.query.base.Value;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * A rule action that fetches LikeMinds recommendations and returns the matching
 * resources from a resource collection.
 */

public class PznXMLRecommendationInterpreter extends PznXMLActionInterpreter {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, (C) Copyright Northwind Systems 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    // Logger used to log common messages
    private static final Logger log = LogFactory.getLog(PznXMLRecommendationInterpreter.class);

	private static final String copyright = "Licensed Materials - Property of Northwind Systems\n\n5724-B88\n\n\u00a9 Copyright Northwind Systems  2001, 2002";
	/**
	 * Attribute name used both in the IN condition and in each Value built from a recommended id.
	 */
	private static final String PZN_ID = "pzn.id";
		
	/**
	 * Loaded with Class.forName in evaluateActionXML; if that fails, handleException is called and
	 * lmContent stays null.
	 */
	private static final String LM_RECOMMEND_CONTENT_CLASS_NAME ="com.ibm.wcp.analysis.likeminds.LMRecommendContent";
    
	/**
	 * Ascending order on the id attribute, built once in the static block; it sorts the copy that
	 * findResourceIndex searches.
	 */
	private static final OrderBy ORDER_BY_ID = new OrderBy();

    static {
        ORDER_BY_ID.setOrderByExpression(new OrderByExpression(new Operator("ASC"),
                                                               new Attribute("id")));
    }

	/**
	 * Returns null when the context has no user name. Any exception goes to handleException, after
	 * which whatever results holds is returned.
	 */
	protected RuleResultSet evaluateActionXML(Element recommendationActionParams,
											  Map attrValues,
											  Map params,
											  RequestContext persContext) throws PersonalizationException {
		String methodName = "evaluateActionXML";
		Object primKey;
			
		if (log.isEntryExitEnabled())
		    log.entering(PznXMLRecommendationInterpreter.class.getName(), methodName);

		RuleResultSet results = new RuleResultSet();

		// Holds PznLmItem entries (id plus collection name) taken from the results of referenced
		// rules.
		ArrayList itemContext = new ArrayList();
		// Holds bare id strings; passed to the engine as the include-only list.
		ArrayList includeOnly = new ArrayList();
		// Set only by orderType "random"; results are shuffled after predictions are applied.
		boolean toRandomize = false;
		// Set by any orderType other than "sort" or "random"; results then follow prediction
		// order.
		boolean defaultOrder = false;

		try {
			SelectQuery sq = new SelectQuery();

			String resourceCollection =
				recommendationActionParams.getAttribute("resourceCollection");
			// Registers this action's collection under this rule's name in the context, the same
			// registry the itemContext loop reads for the rules it references.
			RuleTrigger.addContentResourceCollectionName(resourceCollection, getRuleName(), persContext);
			// Every child node is cast to Element, so the action XML is expected to hold element
			// children only.
			Element childElement = (Element)recommendationActionParams.getFirstChild();
			while (childElement != null) {
				if (childElement.getTagName().equals("itemContext")) {
					Element itemContextChildElement = (Element)childElement.getFirstChild();
					while (itemContextChildElement != null) {
						if (itemContextChildElement.getTagName().equals("actionRef") || itemContextChildElement.getTagName().equals("ruleRef")) {
							// Fires the named rule through the rule executor stored in attrValues
							// under "ibmpersonalization:ruleExecutor".
							Object res = ((AbstractRuleExecutor)attrValues.get("ibmpersonalization:ruleExecutor")).fire(persContext, params, itemContextChildElement.getAttribute("name"));
							String itemContextResourceCollection = RuleTrigger.getContentResourceCollectionName(itemContextChildElement.getAttribute("name"), persContext);
							// Collection fallback order: the name registered for the referenced
							// rule, then the element's resourceCollection attribute, then this
							// action's own collection.
							if (itemContextResourceCollection == null || itemContextResourceCollection.length() == 0) {
								itemContextResourceCollection = itemContextChildElement.getAttribute("resourceCollection");
								if (itemContextResourceCollection == null || itemContextResourceCollection.length() == 0)
									itemContextResourceCollection = resourceCollection;
							}
							addToItemContext(res,itemContextResourceCollection, itemContext);
						}
						itemContextChildElement = (Element) itemContextChildElement.getNextSibling();
					}
				} else if (childElement.getTagName().equals("limitStatement"))
					sq.setLimit(evaluateLimitStatment(childElement, attrValues, persContext));
				else if (childElement.getTagName().equals("orderStatements")) {
					String orderType = childElement.getAttribute("orderType");
					// "sort" puts the parsed sort into the query, so the collection query returns
					// resources in that order.
					if (orderType.equals("sort"))
						sq.setOrderBy(this.evaluateSortStatement(childElement));
					else if (orderType.equals("random"))
						toRandomize = true;
					else
						defaultOrder = true;
				} else if (childElement.getTagName().equals("includeOnlyActions")) {
					Element includeOnlyChildElement = (Element)childElement.getFirstChild();
					while (includeOnlyChildElement != null) {
						if (includeOnlyChildElement.getTagName().equals("actionRef") || includeOnlyChildElement.getTagName().equals("ruleRef")) {
							Object res = ((AbstractRuleExecutor)attrValues.get("ibmpersonalization:ruleExecutor")).fire(persContext, params, includeOnlyChildElement.getAttribute("name"));
							addToIncludeOnly(res, includeOnly);
						}
						includeOnlyChildElement = (Element) includeOnlyChildElement.getNextSibling();
					}
				}
				childElement = (Element) childElement.getNextSibling();
			}

			// The user name is the engine's user key; without one no recommendation is attempted.
			primKey = persContext.get("pzn.userName");
			if (log.isDebugEnabled())
				log.debug("evaluateActionXML", "LikeMinds user key", new Object[] {primKey});
			if (primKey == null) {
			    return null;
			}

			PznLmUser lmUser = null;
			try {
				// The user object is created reflectively through its single String constructor,
				// using the key's toString value.
				Class lmUserClass = Class.forName("com.ibm.wcp.analysis.likeminds.PznLmUser");
				Class [] methodArgs = new Class[] { String.class };
				Constructor constructor = lmUserClass.getConstructor(methodArgs);
				Object [] vals = new Object[] {primKey.toString()};
				lmUser = (PznLmUser)constructor.newInstance(vals);					
			} catch (ClassNotFoundException cnfe) {
				PznXMLInterpreter.handleException(cnfe, "PznXMLRecommendationInterpreter.evaluateActionXML: could not create LikeMinds Recommendation Content class.  Check that the LikeMinds client is properly installed.", persContext);
			}

			// -1 means no limit; the same value goes to the engine and to results.limit at the
			// end.
			int limit = -1;
			if (sq.getLimit() != null)
				limit = sq.getLimit().getLimitValue();

			String engineType =
				recommendationActionParams.getAttribute("engineType");

			//construct an instance of LMRecommendContent class
			ILMRecommendContent lmContent = null;
			try {
				lmContent = (ILMRecommendContent)Class.forName(LM_RECOMMEND_CONTENT_CLASS_NAME).newInstance();
				String strategy = RuntimeUtils.getRuntimeExceptionHandlingScheme(persContext);
				lmContent.setExceptionStrategy(strategy);
				// LMFilter names other request attributes; each one whose value is a String[] or a
				// String becomes a filter under its key, and any other value is ignored.
				Object filterKeys = persContext.getRequestAttribute("LMFilter");
				if ((filterKeys != null) && (filterKeys instanceof String[])) {
					String[] keys = (String[])filterKeys;
					for (int count = 0; count < keys.length; ++count) {
						Object value = persContext.getRequestAttribute(keys[count]);
						if ((value != null) && (value instanceof String[]))
							lmContent.addFilter(keys[count], (String[])value);
						else if ((value != null) && (value instanceof String))
							lmContent.addFilter(keys[count], (String)value);
					}
				}
			}
			catch (Throwable t) {
				PznXMLInterpreter.handleException(t, "PznXMLRecommendationInterpreter.evaluateActionXML: could not create LikeMinds Recommendation Content class.  Check that the LikeMinds client is properly installed.", persContext);
			}

			//convert the engine type to the "actual" engType_ before making the getRecommendations call
			if (engineType.equals("clickStream"))
				engineType = "engActivity";
			else if (engineType.equals("preference"))
				engineType = "engPreference";
			else if (engineType.equals("itemAffinity"))
				engineType = "engSampleItmAffinity";

			// Each returned row holds the id as a String in column 0 and, in columns 1 to 5, the
			// score, confidence, ratability, rating and average rating that addPredictionInfo
			// reads.
			Object[][] recommendations = lmContent.getRecommendations(lmUser, (PznLmItem[])itemContext.toArray(new PznLmItem[itemContext.size()]), (String)null, limit, resourceCollection, engineType, (String[])includeOnly.toArray(new String[includeOnly.size()]));
			
			//now fetch the content items
			ResourceCollection rc = ResourceCollectionRegistry.getResourceCollection(resourceCollection, persContext);
            ResourceDomainWrapper rd = rc.getResourceDomain(persContext);

            // One Value per recommended id, so the query fetches only recommended resources while
            // keeping any limit and sort set above.
            Condition condition = new Condition(new Attribute(PZN_ID), new Operator("IN"));
            ArrayList values = new ArrayList();
            for (int i = 0; i < recommendations.length; ++i)
                values.add(new Value((String)recommendations[i][0], PZN_ID));
            condition.setRightOperands((Value[])values.toArray(new Value[values.size()]));

            sq.setPredicate(condition);
            
			// Resources are added to results by id, so a repeated id is kept once.
			Object actionResults =  rd.findResourcesByQuery(sq,persContext);
			PznXMLInterpreter.addToResults(actionResults, results);

			// The id-sorted copy is needed because findResourceIndex does a binary search; with
			// defaultOrder this copy, reordered by prediction, replaces results.
			RuleResultSet resultsSortedById = new RuleResultSet();
			PznXMLInterpreter.addToResults(results,resultsSortedById);
			resortResults(ORDER_BY_ID, resultsSortedById);
			addPredictionInfo(resultsSortedById,recommendations,defaultOrder);
			if (defaultOrder)
				results = resultsSortedById;

			// Shuffling and limiting come after ordering, so the limit keeps the first entries of
			// the final order; for example, limit 3 with defaultOrder keeps the three
			// top-predicted resources that were found.
			if (toRandomize)
				randomizeResults(results);

			if (limit > -1)
				results.limit(limit);

		} catch (Exception e) {
			// Passed with an empty message.
			PznXMLInterpreter.handleException(e,"",persContext);
		}

		if (log.isEntryExitEnabled())
		    log.exiting(PznXMLRecommendationInterpreter.class.getName(), methodName, results);

		return results;
	}


	//Copies the LikeMinds prediction values onto the matching resources in results,
	//which must be sorted by id. With preserveOrder, the matched resources are then
	//moved into prediction order, followed by any unmatched ones.
	protected void addPredictionInfo(RuleResultSet results, Object[][] predictions, boolean preserveOrder) {		

		// values() returns the set's own list, so the set() calls at the end reorder results in
		// place without touching its key set.
		ArrayList resources = results.values();
		ArrayList ordered = new ArrayList();
						
		for (int i = 0; i < predictions.length; ++i) {
			String id = (String)predictions[i][0];
			// Searches the whole list; an id the query did not return yields -1 and its prediction
			// is skipped.
			int index = findResourceIndex(results,id,0,results.size()-1);
			if (index != -1) {
				Resource work = (Resource)resources.get(index);
				work.put("ibmpersonalization:dyn.lm.score", predictions[i][1]);
				work.put("ibmpersonalization:dyn.lm.confidence", predictions[i][2]);
				work.put("ibmpersonalization:dyn.lm.ratability", predictions[i][3]);
				work.put("ibmpersonalization:dyn.lm.rating", predictions[i][4]);
				work.put("ibmpersonalization:dyn.lm.avgrating", predictions[i][5]);
				// The contains check keeps a resource from being queued twice if the same id
				// appears in more than one prediction row.
				if (preserveOrder && !ordered.contains(work))
					ordered.add(work);
			}
		}
		// Example: sorted [a, b, c] with predictions for c then a gives ordered [c, a, b], written
		// back over positions 0 to 2.
		if (preserveOrder) {
			for (int i = 0; i < resources.size(); ++i) {
				if (!ordered.contains(resources.get(i)))
					ordered.add(resources.get(i));
			}
			for (int i = 0; i < ordered.size(); ++i)
				resources.set(i, ordered.get(i));
		}
	}

	/**
	 * Recursive binary search comparing getId with String.compareTo, so data must be sorted in
	 * that order. Example with ids [a, c, e] looking for "d": index 1 holds "c", which is less, so
	 * the search moves to 2..2; "e" is greater, so it moves to 2..1, which is empty and returns
	 * -1. An end past the last index also returns -1.
	 */
	protected int findResourceIndex(RuleResultSet data, String id, int start, int end) {
		if (end < start || end >= data.size()) {
			return -1;
		}

		int index = start + (end - start)/2;
		String currId = data.get(index).getId();

		int comparison = currId.compareTo(id);

		if (comparison > 0) {
			return findResourceIndex(data, id, start, index-1);
		} else if (comparison < 0) {
			return findResourceIndex(data, id, index+1, end);
		}

		return index;
	}

	/**
	 * For a Resource, the jcr:uuid attribute is used; if it is absent or empty, getId is used
	 * instead. Any other object is identified by its toString value.
	 */
	private String getObjectId(Object o) {
		String methodName = "getObjectId";
		if (log.isEntryExitEnabled())
		    log.entering(PznXMLRecommendationInterpreter.class.getName(), methodName, o);
		String id = null;
		if (o instanceof Resource) {
		    Object idObject = ((Resource)o).get("jcr:uuid");
		    if(idObject != null) {
		        id = idObject.toString();
		    }
		    if(id == null || id.length() == 0) {
		        id = ((Resource)o).getId();
		    }
		    
		} else {
			id = o.toString();
		}
		if (log.isEntryExitEnabled())
		    log.exiting(PznXMLRecommendationInterpreter.class.getName(), methodName, id);

		return id;
	}

	/**
	 * Accepts an Enumeration, which is consumed, or an array cast to Object[]; null or any other
	 * type adds nothing. Each id is paired with the collection name passed in.
	 */
	protected void addToItemContext(Object actionResults, String resourceCollection, ArrayList itemContext) throws PersonalizationException {
		String methodName = "addToItemContext";
		if (log.isEntryExitEnabled())
		    log.entering(PznXMLRecommendationInterpreter.class.getName(), methodName, new Object[] {actionResults, resourceCollection, itemContext});
		if (actionResults != null) {

			if (actionResults instanceof java.util.Enumeration) {
				int i = 0;
				while (((java.util.Enumeration)actionResults).hasMoreElements()) {
					Object o = ((java.util.Enumeration)actionResults).nextElement();
					String id = getObjectId(o);
					itemContext.add(new PznLmItem(id,resourceCollection));
					++i;
				}
				if (log.isDebugEnabled())
					log.debug(methodName, "adding "+i+" content items");

			} else if (actionResults.getClass().isArray()) {
				if (log.isDebugEnabled())
					log.debug(methodName, "adding "+((Object[])actionResults).length+" content items");
				for (int i = 0; i < ((Object[])actionResults).length; ++i) {
					Object o = ((Object[])actionResults)[i];
					String id = getObjectId(o);
					itemContext.add(new PznLmItem(id,resourceCollection));
				}
			}
		}
		if (log.isEntryExitEnabled())
		    log.exiting(PznXMLRecommendationInterpreter.class.getName(), methodName);

	}

	/**
	 * Same input handling as addToItemContext, but only the bare ids are collected, with no
	 * collection name.
	 */
	protected void addToIncludeOnly(Object actionResults, ArrayList includeOnly) {
		String methodName = "addToIncludeOnly";
		if (log.isEntryExitEnabled())
		    log.entering(PznXMLRecommendationInterpreter.class.getName(), methodName, new Object[] {actionResults, includeOnly});
		if (actionResults != null) {

			if (actionResults instanceof java.util.Enumeration) {
				int i = 0;
				while (((java.util.Enumeration)actionResults).hasMoreElements()) {
					Object o = ((java.util.Enumeration)actionResults).nextElement();
					String id = getObjectId(o);
					includeOnly.add(id);
					++i;
				}
				if (log.isDebugEnabled())
					log.debug(methodName, "adding "+i+" content items");

			} else if (actionResults.getClass().isArray()) {
				if (log.isDebugEnabled())
					log.debug(methodName, "adding "+((Object[])actionResults).length+" content items");
				for (int i = 0; i < ((Object[])actionResults).length; ++i) {
					Object o = ((Object[])actionResults)[i];
					String id = getObjectId(o);
					includeOnly.add(id);
				}
			}
		}

		if (log.isEntryExitEnabled())
		    log.exiting(PznXMLRecommendationInterpreter.class.getName(), methodName);
	}
}
