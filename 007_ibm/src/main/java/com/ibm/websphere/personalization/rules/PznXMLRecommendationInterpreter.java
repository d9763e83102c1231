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
import java.util.Enumeration;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Interprets the XML for a recommendation action
 */
public class PznXMLRecommendationInterpreter extends PznXMLActionInterpreter 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger log = LogFactory.getLog(com.ibm.websphere.personalization.rules.PznXMLRecommendationInterpreter.class);
    private final static String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";   

    private static final String PZN_ID = "pzn.id";
    private static final String LM_RECOMMEND_CONTENT_CLASS_NAME = "com.ibm.wcp.analysis.likeminds.LMRecommendContent";
    private static final OrderBy ORDER_BY_ID = new OrderBy();
    /**
     * Class caches filled on first use through classForName and reused afterwards, so the name
     * lookups happen at most once each.
     */
    static Class recommendationInterpreterClass = null;
    static Class stringClass = null;

    static
    {
        // Results must be in ascending id order because findResourceIndex does a binary search
        // over them, and this expression gives that order when passed to resortResults.
        ORDER_BY_ID.setOrderByExpression(new OrderByExpression(new Operator("ASC"), new Attribute("id")));
    }

    /**
     * Evaluates the recommendation action XML and returns the recommended resources.
     *
     * <recommendationAction resourceCollection="rcName" engineType="preference|clickStream|itemAffinity">
     *    <itemContext>
     *       <actionRef name="SelectedRestaurants"/>
     *       ...
     *    </itemContext>
     *    <limitStatement type="<type>" limit="<limit>" attr="<attribute>"/>
     *    <orderStatements orderType="default|random|sort">
     *       <orderByStatement attr="attribute name" direction="asc|desc"/>
     *    </orderStatements>
     *    <includeOnlyActions>
     *       <actionRef name="pickup locations" />
     *       ...
     *    </includeOnlyActions>
     * </recommendationAction>
     *
     */
    public RuleResultSet evaluateActionXML(     
            Element recommendationActionParams,    // The DOM elment containing the definition of this Action
            Map attrValues,                             // The Action attributes of the current Element.
            Map params,                                    // The map of params supplied with this invocation.
            RequestContext persContext 
         ) throws PersonalizationException 
    {
        final String methodName = "evaluateXML";
        if (log.isEntryExitEnabled()) 
        {
            log.entering(
                            ((recommendationInterpreterClass == null) ? recommendationInterpreterClass = classForName("com.ibm.websphere.personalization.rules.PznXMLRecommendationInterpreter") : recommendationInterpreterClass).getName(), 
                            methodName);
        }


        // The result set.
        RuleResultSet results = new RuleResultSet();

        // The list of PznLmItems, each holding the id and resource collection
        // of a resource in the item context.
        ArrayList itemContext = new ArrayList();
        
        // Stores the ordered list of includeOnly rec ids calculated in this method.
        ArrayList includeOnly = new ArrayList();
        
        // Set to true if a random order is requested.
        boolean toRandomize = false;
        
        // Set to true if neither a sort nor a random order is requested.
        boolean defaultOrder = false;

        try 
        {
            // The DAO query.
            SelectQuery sq = new SelectQuery();
            
            // The resource collection.
            String resourceCollection = recommendationActionParams.getAttribute("resourceCollection");
            // Registers this action's resource collection under the rule name. Line 127 reads the
            // same registry, so a later recommendation action that names this rule in its
            // itemContext can find the collection.
            RuleTrigger.addContentResourceCollectionName(resourceCollection, getRuleName(), persContext);

            // Process the itemContext to determine which resources to include in the LikeMinds request.
            // Process the actionRefs in the context according to their own resource Collections when known.
            // When the resource Collection is not known, the resource Collection of the containing rec Action is used.
            for (Element childElement = (Element)recommendationActionParams.getFirstChild(); childElement != null; childElement = (Element)childElement.getNextSibling()) 
            {
                if (childElement.getTagName().equals("itemContext")) 
                {
                    for (Element itemContextChildElement = (Element)childElement.getFirstChild(); itemContextChildElement != null; itemContextChildElement = (Element)itemContextChildElement.getNextSibling()) 
                    {
                        if (itemContextChildElement.getTagName().equals("actionRef") ||
                            itemContextChildElement.getTagName().equals("ruleRef")) 
                        {
                            // Fires the referenced rule through the executor held in attrValues.
                            // The result is an Enumeration, an Object[] or something that
                            // addToItemContext ignores.
                            Object res = ((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, itemContextChildElement.getAttribute("name"));
                            String itemContextResourceCollection = RuleTrigger.getContentResourceCollectionName(itemContextChildElement.getAttribute("name"), persContext);
                            // Collection fallback order: first the name registered for the
                            // referenced rule, then the actionRef's own resourceCollection
                            // attribute, then the collection of this recommendation action.
                            if (itemContextResourceCollection == null || itemContextResourceCollection.length() == 0) {
                                itemContextResourceCollection = itemContextChildElement.getAttribute("resourceCollection");
                                if (itemContextResourceCollection == null || itemContextResourceCollection.length() == 0) {
                                    itemContextResourceCollection = resourceCollection;
                                }
                            }
                            addToItemContext(res, itemContextResourceCollection, itemContext);
                        }
                    }
                }                    
                else if (childElement.getTagName().equals("limitStatement")) 
                {
                    // The limit is kept on the query. It is read back below as the LikeMinds
                    // request size and as the final truncation.
                    sq.setLimit(evaluateLimitStatment(childElement, attrValues, persContext));
                }

                // TODO: Generate an information message here? Eg. type="Actions".

                else if (childElement.getTagName().equals("orderStatements")) 
                {
                    String orderType = childElement.getAttribute("orderType");
                    // Any orderType other than sort or random, including a missing attribute,
                    // selects the default order.
                    if (orderType.equals("sort")) 
                    {
                        // DAO order by statement.
                        sq.setOrderBy(evaluateSortStatement(childElement));
                    }
                    else if (orderType.equals("random")) 
                    {
                        toRandomize = true;
                    }
                    else 
                    {
                        defaultOrder = true;
                    }
                }
                else if (childElement.getTagName().equals("includeOnlyActions")) 
                {
                    for (Element includeOnlyChildElement = (Element)childElement.getFirstChild(); includeOnlyChildElement != null; includeOnlyChildElement = (Element)includeOnlyChildElement.getNextSibling()) 
                    {
                        if (includeOnlyChildElement.getTagName().equals("actionRef") ||
                            includeOnlyChildElement.getTagName().equals("ruleRef")) 
                        {
                            addToIncludeOnly(
                                    ((AbstractRuleExecutor)
                                            attrValues.get("ibmpzn:ruleExecutor"))
                                            .fire(persContext, params, includeOnlyChildElement.getAttribute("name")),
                                    includeOnly);
                        }
                    }
                }
            }

            // Get the user key.  If there isn't one, then there really is nothing to do!
            Object primKey = persContext.get("pzn.userName");
            if (log.isDebugEnabled())
            {
                log.debug(methodName, "LikeMinds user key", new Object[] {primKey});
            }

            // Returns null rather than an empty result set when there is no user key, so callers
            // must handle null. pzn.enableCache has not been changed yet at this point.
            if (primKey == null) {
                // TODO: Print a warning message?
                return null;
            }
    
            
            // Construct the LikeMinds user.  We can only do this if there is a user key available.
            // Otherwise, there is really nothing to do.
            PznLmUser lmUser = null;
            try
            {
                // Built by reflection, so a missing class is reported through handleException.
                // Other reflection failures reach the outer catch.
                Class lmUserClass = Class.forName("com.ibm.wcp.analysis.likeminds.PznLmUser");
                Constructor constructor = lmUserClass.getConstructor(new Class[] {stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass});
                lmUser = (PznLmUser)constructor.newInstance(new Object[] {primKey.toString()});
            }
            catch(ClassNotFoundException cnfe)
            {
                handleException(cnfe, "PznXMLRecommendationInterpreter.evaluateActionXML: could not create LikeMinds Recommendation Content class.  Check that the LikeMinds client is properly installed.", persContext);
            }


            // The recommendation limit - number to recommend.
            int limit = -1;
            // limit stays -1 when there is no limitStatement. -1 is passed to LikeMinds and also
            // skips the final results.limit call.
            if (sq.getLimit() != null) 
            {
                 limit = sq.getLimit().getLimitValue();
            }

            // The engine used to produce the recommendations (preference, clickStream or itemAffinity).
            String engineType = recommendationActionParams.getAttribute("engineType");

            // Create the LikeMinds recommendation content utility object.
            ILMRecommendContent lmContent = null;
            try 
            {
                // Every Throwable here goes to handleException, including errors from class
                // loading and from the cast.
                lmContent = (ILMRecommendContent)Class.forName(LM_RECOMMEND_CONTENT_CLASS_NAME).newInstance();
                
                // Set the exception handling scheme.
                String strategy = RuntimeUtils.getRuntimeExceptionHandlingScheme(persContext);
                lmContent.setExceptionStrategy(strategy);
                
                // Check for filter attributes
                Object filterKeys = persContext.getRequestAttribute("LMFilter");
                // Caching is turned off for the request while recommendations are computed. It is
                // set back to "true" only at the end of the try block, after every step has
                // succeeded.
                persContext.setRequestAttribute("pzn.enableCache", "false");
                // LMFilter holds the names of other request attributes. Each named value becomes a
                // filter when it is a String[] or a String. Null values and other types are
                // skipped. Example: LMFilter {"a"} with attribute a = "x" adds filter a = x.
                if(filterKeys != null && filterKeys instanceof String[]){
                	String[] keys = (String[])filterKeys;
                	for(int count=0; count < keys.length; count++){
                		Object value = persContext.getRequestAttribute(keys[count]);
                		if(value != null && value instanceof String[]){
                			lmContent.addFilter(keys[count], (String[])value);
                		}
                		else if(value != null && value instanceof String){
                			lmContent.addFilter(keys[count], (String)value);
                		}
                	}
                	
                	
                }
            } 
            catch(Throwable t)
            {
                handleException(t, "PznXMLRecommendationInterpreter.evaluateActionXML: could not create LikeMinds Recommendation Content class.  Check that the LikeMinds client is properly installed.", persContext);
            }

            // Determine the engine type.
            if (engineType.equals("clickStream")) 
            {
                engineType = "engActivity";
            }
            else if (engineType.equals("preference")) 
            {
                engineType = "engPreference";
            }
            else if (engineType.equals("itemAffinity")) 
            {
                engineType = "engSampleItmAffinity";
            }

            // Get the recommendations from LikeMinds. 

            Object[][] recommendations = lmContent.getRecommendations(
                        lmUser, 
                        (PznLmItem[])itemContext.toArray(new PznLmItem[itemContext.size()]),
                        (String) null,
                        limit,       // Number to recommend.
                        resourceCollection,
                        engineType,
                        (String[])includeOnly.toArray(new String[includeOnly.size()]));
            
            // Query for all rec ids returned from LikeMinds
            ResourceCollection rc = ResourceCollectionRegistry.getResourceCollection(resourceCollection, persContext);
            ResourceDomainWrapper rd = rc.getResourceDomain(persContext);
            
            // Build the predicate
            Condition condition = new Condition(new Attribute(PZN_ID), new Operator("IN"));
            ArrayList values = new ArrayList();
            for (int i = 0; i < recommendations.length; i++) {
            	values.add(new Value((String)recommendations[i][0], PZN_ID));
            }
            condition.setRightOperands((Value[])values.toArray(new Value[values.size()]));
            
            sq.setPredicate(condition);
            
            Object actionResults = rd.findResourcesByQuery(sq, persContext);
            addToResults(actionResults, results);
            // Add the recommendation info for each resource to the result set
            
            // A copy of the results is sorted by id so that the resource belonging to
            // each recommendation can be found by binary search.
        
            RuleResultSet resultsSortedById = new RuleResultSet();
            // The copy is sorted so that addPredictionInfo can locate each recommended resource by
            // binary search. The list that is returned keeps the query order, unless the
            // prediction order is kept.
            PznXMLInterpreter.addToResults(results, resultsSortedById);
            // Sort by id
            resortResults(ORDER_BY_ID, resultsSortedById);
            
            addPredictionInfo(resultsSortedById, recommendations, defaultOrder);
            if (defaultOrder)
                results = resultsSortedById;
            
            if (toRandomize) 
            { 
                // resort the results.
                randomizeResults(results);            
            }
    
            // Applied after randomizing, so a random order picks a random subset of at most limit
            // resources.
            if (limit > -1) 
            {
                 results.limit(limit);
            }
            persContext.setRequestAttribute("pzn.enableCache", "true");
        }
        catch(Exception e)
        {
            // Any exception ends the evaluation here with an empty message. Whatever was added to
            // results so far is returned, unless handleException throws.
            handleException(e, "", persContext);
        }
        
        if (log.isEntryExitEnabled()) 
        {
            log.exiting(((recommendationInterpreterClass == null) ? recommendationInterpreterClass = classForName("com.ibm.websphere.personalization.rules.PznXMLRecommendationInterpreter") : recommendationInterpreterClass).getName(), methodName, results);
        }
        
        return results;
    }

    /**
     * Copies the LikeMinds prediction columns onto each matching resource as ibmpzn:dyn.lm.*
     * attributes. Precondition: results are sorted by id in the order String.compareTo gives, and
     * each prediction row has at least six entries. Ids not found among the results are skipped.
     * With preserveOrder, the matched resources are then moved into prediction order, followed
     * by any unmatched ones.
     */
    protected void addPredictionInfo(RuleResultSet results, Object[][] predictions, boolean preserveOrder) {
        
        ArrayList resources = results.values();
        ArrayList ordered = new ArrayList();

        for (int i=0; i < predictions.length; i++) {
            String id = (String)predictions[i][0];    
            // An empty result set gives end = -1, so the search returns -1 immediately.
            int index = findResourceIndex (results, id, 0, results.size()-1);
            if (index != -1) {
                Resource work = (Resource) resources.get(index);
                work.put("ibmpzn:dyn.lm.score", predictions[i][1]);
                work.put("ibmpzn:dyn.lm.confidence", predictions[i][2]);
                work.put("ibmpzn:dyn.lm.ratability", predictions[i][3]);
                work.put("ibmpzn:dyn.lm.rating", predictions[i][4]);
                work.put("ibmpzn:dyn.lm.avgrating", predictions[i][5]);
                if (preserveOrder && !ordered.contains(work))
                    ordered.add(work);
                
            }
        }
        if (preserveOrder) {
            for (int i=0; i < resources.size(); i++) {
                if (!ordered.contains(resources.get(i)))
                    ordered.add(resources.get(i));
            }
            for (int i=0; i < ordered.size(); i++)
                resources.set(i, ordered.get(i));
        }
    }
    
    // Binary search of the id-sorted results for the given id.
    protected int findResourceIndex (RuleResultSet data, String id, int start, int end) {
        // Returns -1 for an empty range or an end past the data. This stops the recursion and
        // covers an empty result set.
        if ((end < start) || end >= data.size()) {
            return -1;
        }
        // Written as start + (end-start)/2 so the sum cannot overflow int. Example: start 0, end 9
        // gives 4.
        int index = start + (end-start)/2;
        
        String currId = ((Resource)data.get(index)).getId();
        
        // The comparison must agree with the sort order of the data, or matching ids can be
        // missed.
        int comparison = currId.compareTo(id);
        
        if (comparison > 0) { // currId is greater than id
            return findResourceIndex(data, id, start, index-1);
        }
        else if (comparison < 0) { // currId is less than id
            return findResourceIndex(data, id, index+1, end);
        }
        else {
            return index; // the two strings are equal and we have a match
        }
       
 
    }    

    /**
     * Get the id from the object of the same name as needed by LikeMinds.
     * @param    Object o  The Object instance to get the id from.
     * @return     String  The Object's id.
     */
    private String getObjectId(Object o)
    {
        final String methodName = "getObjectId";
        if (log.isEntryExitEnabled()) 
        {
            log.entering(((recommendationInterpreterClass == null) ? (recommendationInterpreterClass = classForName("com.ibm.websphere.personalization.rules.PznXMLRecommendationInterpreter")) : recommendationInterpreterClass).getName(), methodName, o);
        }

        String id = null;
        if (o instanceof Resource) 
        {
            // First try the jcr:uuid attribute.
            Object idObject = ((Resource)o).get("jcr:uuid");                
            if (idObject != null)
            {
                id = idObject.toString();
            }
            // A jcr:uuid that is present but empty also falls back to the pzn id.
            if (id == null || id.length() == 0)
            {
                // If the jcr:uuid attribute is not available, then use pzn.id.
                id = ((Resource)o).getId();
            }
        }
        else 
        {
            // We need to have a way to determine the itemId of the resource
            // because LikeMinds needs it.  What do we do with a non-resource?
            // Use the Object.toString() method?  For now we do.
            id = o.toString();    
        }

        if (log.isEntryExitEnabled()) 
        {
            log.exiting(((recommendationInterpreterClass == null) ? (recommendationInterpreterClass = classForName("com.ibm.websphere.personalization.rules.PznXMLRecommendationInterpreter")) : recommendationInterpreterClass).getName(), methodName, id);
        }
        return id;
    }
    
    /**
     * Parse the rec Action result and add it to the itemContext array list.  The array list
     * will contain PznLmItems, each storing a Resource id and a resource collection.
     * These objects will be processed and feed to LikeMinds.
     *
     * @param actionResults
     *             Raw result set from the rec Action ResultSet
     * @param itemContext  
     *            List to add the rec Action ResultSets to.
     */
    protected void  addToItemContext(Object actionResults, String resourceCollection, ArrayList itemContext) 
                throws PersonalizationException {
        final String methodName = "addToItemContext";
        if (log.isEntryExitEnabled()) 
        {
            log.entering(((recommendationInterpreterClass == null) ? (recommendationInterpreterClass = classForName("com.ibm.websphere.personalization.rules.PznXMLRecommendationInterpreter")) : recommendationInterpreterClass).getName(), methodName, new Object[] {actionResults, resourceCollection, itemContext});
        }

        if (actionResults != null) 
        {
            if (actionResults instanceof Enumeration) 
            {
                // Counts the items only for the debug message, because an Enumeration has no size.
                int i = 0;
                while (((Enumeration)actionResults).hasMoreElements()) 
                {
                    Object o = ((Enumeration)actionResults).nextElement();
                    // Convert object to String value to add to main results list.
                    String id = getObjectId(o);
                    itemContext.add(new PznLmItem(id, resourceCollection));
                    i++;
                }

                if (log.isDebugEnabled()) 
                {
                    log.debug(methodName, "adding " + i + " content items");
                }
            }
            else if (actionResults.getClass().isArray()) 
            {
                if (log.isDebugEnabled()) 
                {
                    log.debug(methodName, "adding " + ((Object[])actionResults).length + " content items");
                }

                for (int i = 0; i < ((Object[])actionResults).length; i++) 
                {
                    Object o = ((Object[])actionResults)[i];
                    // Convert object to String value to add to main results list.
                    String id = getObjectId(o);
                    itemContext.add(new PznLmItem(id, resourceCollection));
                }
            }
        }
        
        if (log.isEntryExitEnabled()) 
        {
            log.exiting(((recommendationInterpreterClass == null) ? (recommendationInterpreterClass = classForName("com.ibm.websphere.personalization.rules.PznXMLRecommendationInterpreter")) : recommendationInterpreterClass).getName(), methodName);
        }
    }

    /**
     * Parse the rec Action result and add its id to the includeOnly list.  The list 
     * will contain Strings standing for Resource ids.
     *
     * @param actionResults
     *             Raw result set from the rec Action ResultSet
     * @param includeOnly  
     *            List to add the rec Action id to.
     */
    protected void  addToIncludeOnly(Object actionResults, ArrayList includeOnly) 
                {
        final String methodName = "addToIncludeOnly";
        if (log.isEntryExitEnabled()) 
        {
            log.entering(((recommendationInterpreterClass == null) ? (recommendationInterpreterClass = classForName("com.ibm.websphere.personalization.rules.PznXMLRecommendationInterpreter")) : recommendationInterpreterClass).getName(), methodName, new Object[] {actionResults, includeOnly});
        }

        if (actionResults != null) 
        {
            if (actionResults instanceof Enumeration) 
            {
                int i = 0;
                while (((Enumeration)actionResults).hasMoreElements()) 
                {
                    Object o = ((Enumeration)actionResults).nextElement();
                    // Convert object to String value to add to main results list.
                    String id = getObjectId(o);
                    includeOnly.add(id);
                    i++;
                }

                if (log.isDebugEnabled()) 
                {
                    log.debug(methodName, "adding " + i + " content items");
                }
            }
            else if (actionResults.getClass().isArray()) 
            {
                if (log.isDebugEnabled()) 
                {
                    log.debug(methodName, "adding " + ((Object[])actionResults).length + " content items");
                }

                for (int i = 0; i < ((Object[])actionResults).length; i++) 
                {
                    Object o = ((Object[])actionResults)[i];
                    // Convert object to String value to add to main results list.
                    String id = getObjectId(o);
                    includeOnly.add(id);
                }
            }
        }
        
        if (log.isEntryExitEnabled()) 
        {
            log.exiting(((recommendationInterpreterClass == null) ? (recommendationInterpreterClass = classForName("com.ibm.websphere.personalization.rules.PznXMLRecommendationInterpreter")) : recommendationInterpreterClass).getName(), methodName);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the lookup
     * can be used inside expressions without a try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
