/*
 * Builds the list of search conditions a resource type supports through QueryHelper, then runs one
 * query for the currently selected condition and stores the result list with setResults. init must
 * run before search, because search reads the condition picked from the list that init fills and
 * points at index 0. Conditions are chosen by matching each supported query attribute's id, or its
 * lowercased English title, against a "title" or "desc" prefix. search maps the condition back to
 * "title" or "description" and looks the attribute up again by the same kind of prefix test. Query
 * failures reach callers as a SearchableException that carries a message code and the original
 * cause.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminMessages;
import com.ibm.wps.services.queryservice.LocaleSelectionStrategyException;
import com.ibm.wps.services.queryservice.MaxLimitExceededException;
import com.ibm.wps.services.queryservice.QueryAttribute;
import com.ibm.wps.services.queryservice.QueryHelper;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.servlet.ServletRequest;

/**
 * Implements a searchable component wrapper for the QueryService search
 */
public class QueryServiceSearchable extends SearchableImpl implements Serializable
{
    /**
     * Selects which supported attribute set getMatchingQueryAttribute reads; any value other than
     * STARTS_WITH_QUERY falls through to the contains set.
     */
    private final static int STARTS_WITH_QUERY = 0;   
    private final static int CONTAINS_QUERY = 1;     
    
	private static final String COPYRIGHT = "Licensed Materials - "
													+ "Property of Northwind Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Northwind Software 2001, 2005 - All Rights reserved. US Government "
													+ "Users Restricted Rights - Use, duplication or disclosure restricted "
													+ "by GSA ADP Schedule Contract with Northwind Software.";

	/**
	 * Shared by every instance and by the static debugQueryProvider; all output in this class goes
	 * through level 111.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(QueryServiceSearchable.class);

    /** Sets up the search conditions supported by the resource type.
    * @param request      the servlet request
    */
    public boolean init(ServletRequest request) {
    	
    	// When level 111 is on, init also dumps the query capabilities of the resource type before
    	// building conditions.
    	boolean logMedium = logger.isLogging(111);
    	if(logMedium) {
    		logger.entry(111, "init(ServletRequest)");
    		debugQueryProvider(request.getLocale(), getResourcetype());
    	}
    	
        // New conditions are appended to the list returned by getSearchConditions; the list is not
        // cleared here, so any entries already in it stay ahead of the new ones.
        List conditions = getSearchConditions();
                
        ResourceType theResourceType = ResourceType.fromString(getResourcetype());
        
        // Added before any prefix conditions, so when query-all is supported it sits at index 0
        // and becomes the current condition after init.
        if(QueryHelper.isQueryAllSupported(theResourceType)) {
        	conditions.add(new ConditionAllAvailable());
        }
        
        if(QueryHelper.isStartsWithQuerySupported(theResourceType)) {
        	try {
				// The request locale picks the attribute set, but the prefix tests below read the
				// English title, so the browser language does not change which conditions appear.
				Set startsWithQueryAttributes = QueryHelper.getSupportedStartsWithQueryAttributes(theResourceType, request.getLocale());
				Iterator iter = startsWithQueryAttributes.iterator();
				while(iter.hasNext()) {
					QueryHelper.DisplayableQueryAttribute element = (QueryHelper.DisplayableQueryAttribute) iter.next();
					QueryAttribute baseAttribute = element.getQueryAttribute();
					String en_attributeTitle = baseAttribute.getTitle(Locale.ENGLISH).toLowerCase();
					
					// The id is compared as is, while the English title is lowercased first. For
					// example, an id of "titleAttr" or an English title of "Title" both add a
					// ConditionTitleStartsWith. Several matching attributes add several conditions
					// of the same kind.
					if(baseAttribute.getAttribute().startsWith("title") || en_attributeTitle.startsWith("title")) {
						conditions.add(new ConditionTitleStartsWith());
					}
					
					// Not an else branch: one attribute whose id starts with "title" and whose
					// English title starts with "desc" adds both conditions.
					if(baseAttribute.getAttribute().startsWith("desc") || en_attributeTitle.startsWith("desc")) {
						conditions.add(new ConditionDescriptionStartsWith());
					}
				}
			} catch (LocaleSelectionStrategyException e) {
				e.printStackTrace();
			}
        }
        
        if(QueryHelper.isContainsQuerySupported(theResourceType)) {
        	try {
				// Mirrors the starts-with loop above, using the contains attribute set and the
				// contains condition classes.
				Set containsQueryAttributes = QueryHelper.getSupportedContainsWithQueryAttributes(theResourceType, request.getLocale());
				Iterator iter = containsQueryAttributes.iterator();
				while(iter.hasNext()) {
					QueryHelper.DisplayableQueryAttribute element = (QueryHelper.DisplayableQueryAttribute) iter.next();
					QueryAttribute baseAttribute = element.getQueryAttribute();
					String en_attributeTitle = baseAttribute.getTitle(Locale.ENGLISH).toLowerCase();
					
					if(baseAttribute.getAttribute().startsWith("title") || en_attributeTitle.startsWith("title")) {
						conditions.add(new ConditionTitleContains());
					}
					
					if(baseAttribute.getAttribute().startsWith("desc") || en_attributeTitle.startsWith("desc")) {
						conditions.add(new ConditionDescriptionContains());
					}
				}
			} catch (LocaleSelectionStrategyException e) {
				e.printStackTrace();
			}
        }
                
        // Makes the first condition in the list the active one for the next search call.
        iCurrentConditionIndex = 0;
                
        return true;
    }

    /** implements the searchable interface.
    *
    * Performs some searching based on the current state of this object.
    * @param request the servlet request
    * @return true
    * @throws SearchableException when search cannot construct a working query
    */
    public boolean search(ServletRequest request) throws SearchableException {

    	boolean logMedium = logger.isLogging(111);
    	if(logMedium) {
    		logger.entry(111, "search(request)");
    	}
    	        
        List results = null;
        
        getCurrentConditionIndex();
        Condition currentCondition =  getCurrentCondition();
        // Yields "title" or "description" for the four prefix conditions and null for every other
        // condition, including ConditionAllAvailable.
        String currentConditionAttribute = getCurrentConditionAttributeName(currentCondition);
        
        ResourceType theResourceType = ResourceType.fromString(getResourcetype());
        ActionSet actionSet = null;
        
        /**
         * Only the first action set is used
         */
        
        if(getActionSets() != null && getActionSets().size() > 0) {
        	actionSet = (ActionSet) getActionSets().get(0);	         
        }
        
        // The query runs for the principal of the user tied to this request, so results depend on
        // who is asking.
        ACPrincipal principalFromUser = getPrincipalFromUser(SearchableImpl.getUser(request));                                
                
        if(logMedium) {
        	if(SearchableImpl.getUser(request) != null) {
        		logger.text(111, "search(request)", " user is " + SearchableImpl.getUser(request).toString());
        		logger.text(111, "search(request)", " ACPrincipal is " + principalFromUser.toString());
        	} else {
        		logger.text(111, "search(request)", " user is NULL!");
        	}
    		
    	}
                        
        Locale locale = request.getLocale();               
        
		// The instanceof chain decides the query kind. A condition matching no branch leaves the
		// previous results untouched, and the method still returns true.
		if(currentCondition instanceof ConditionAllAvailable) {
			if(logMedium) {
				logger.text(111, "search(request)", "processing ConditionAllAvailable");
			}	
        	try {
        		// The same 500 argument is passed in all three query calls, so a change to it
        		// should be made in each call.
        		results = QueryHelper.executeQueryAll(theResourceType, 
        											  principalFromUser, 
        											  actionSet,
        											  500,
        											  locale,
        											  QueryHelper.SORT_ATTRIBUTE_NONE);
        		
        		if(logMedium) {
        			logger.text(111, "search(request)", "executed query. results.size = " + results.size());
        		}
        		
        		setResults(results);
        		        		        		        		
			} catch(Exception e) {
				// A MaxLimitExceededException maps to the too-much-data message and any other
				// failure maps to the no-results message. The original exception is kept as the
				// cause before the wrapper is thrown.
				SearchableException wrapperException = new SearchableException(e instanceof MaxLimitExceededException ? AdminMessages.search_TOOMUCHDATA_0 : AdminMessages.search_NORESULTS_ERROR_0);
	        	wrapperException.initCause(e);
	        	wrapperException.printStackTrace();
	        	throw wrapperException;
			}			
        } else if(isStartsWithCondition(currentCondition)) {        	
    		
    		if(logMedium) {
    			logger.text(111, "search(request)", "processing StartsWithCondition with attribute: " + currentConditionAttribute);
    		}

        	// Requires the condition to hold at least one input entry; only the first entry's
        	// value is used as the pattern.
        	String searchPattern = ((InputEntry) currentCondition.getInputEntry().get(0)).getValue();
        	if(logMedium) {
        		logger.text(111, "search(request)", "searchPattern is: " + searchPattern );
        	}
        		            
            // Returns null when no supported attribute matches, and that null reaches the query
            // call unchanged.
            QueryAttribute selectedAttribute = getMatchingQueryAttribute(STARTS_WITH_QUERY, currentConditionAttribute, theResourceType, locale);
            
            try {
            	if(logMedium) {
            		logger.text(111, "search(request)", "executing StartsWithQuery");
            	}           	

            	results = QueryHelper.executeStartsWithQuery(theResourceType, 
                        									 principalFromUser, 
                        									 actionSet,
                        									 null, 
                        									 500,
                        									 selectedAttribute,
                        									 searchPattern,
                        									 locale,
                        									 QueryHelper.SORT_ATTRIBUTE_NONE);
            	
            	if(logMedium) {
            		logger.text(111, "search(request)", "StartsWithQuery results.size() = " + results.size());
            	}           	

            	setResults(results);
            	        	
			} catch (MaxLimitExceededException e) {
				SearchableException wrapperException = new SearchableException(AdminMessages.search_TOOMUCHDATA_0);
				wrapperException.initCause(e);
	        	wrapperException.printStackTrace();
	        	throw wrapperException;
			} catch (Exception e) {
				SearchableException wrapperException = new SearchableException(AdminMessages.search_NORESULTS_ERROR_0);
				wrapperException.initCause(e);
	        	wrapperException.printStackTrace();
	        	throw wrapperException;
			}		    		

        } else if(isContainsCondition(currentCondition)) {
        	
        	if(logMedium) {
        		logger.text(111, "search(request)", "processing ContainsCondition with attribute" + currentConditionAttribute );
        	}
        	
        	String searchPattern = ((InputEntry) currentCondition.getInputEntry().get(0)).getValue();
        	if(logMedium) {
        		logger.text(111, "search(request)", "searchPattern is: " + searchPattern );
        	}
                
            QueryAttribute selectedAttribute = getMatchingQueryAttribute(CONTAINS_QUERY, currentConditionAttribute, theResourceType, locale);              
            try {
            	if(logMedium) {
            		logger.text(111, "search(request)", "executing ContainsQuery");
            	}   
            	
            	results = QueryHelper.executeContainsQuery(theResourceType, 
                        								   principalFromUser, 
                        								   actionSet,
                        								   null, 
                        								   500,
                        								   selectedAttribute,
                        								   searchPattern,
                        								   locale,
                        								   QueryHelper.SORT_ATTRIBUTE_NONE);
            	
            	if(logMedium) {
            		logger.text(111, "search(request)", "ContainsQuery results.size() = " + results.size());
            	}   
            	            	
            	setResults(results);
            	
			} catch (MaxLimitExceededException e) {
				SearchableException wrapperException = new SearchableException(AdminMessages.search_TOOMUCHDATA_0);
				wrapperException.initCause(e);
	        	wrapperException.printStackTrace();
	        	throw wrapperException;
			} catch (Exception e) {
				SearchableException wrapperException = new SearchableException(AdminMessages.search_NORESULTS_ERROR_0);
				wrapperException.initCause(e);
	        	wrapperException.printStackTrace();
	        	throw wrapperException;
			}		    		

        }
                               
        return true;    
    }
    
    /**
     * Only these two concrete classes count; another starts-with condition type would fall through
     * to the contains test or be skipped.
     */
    private boolean isStartsWithCondition(Condition currentCondition) {
    	return  currentCondition instanceof ConditionTitleStartsWith || currentCondition instanceof ConditionDescriptionStartsWith;
    }
    
    private boolean isContainsCondition(Condition currentCondition) {
    	return currentCondition instanceof ConditionTitleContains || currentCondition instanceof ConditionDescriptionContains;
    }
    
    /**
     * The names returned here become prefixes in getMatchingQueryAttribute. There, "description"
     * must match in full, a longer prefix than the "desc" test init uses to create the condition.
     */
    private String getCurrentConditionAttributeName(Condition currentCondition) {
    	
    	if(currentCondition instanceof ConditionTitleStartsWith || currentCondition instanceof ConditionTitleContains) {
    		return "title";
    	} else if(currentCondition instanceof ConditionDescriptionStartsWith || currentCondition instanceof ConditionDescriptionContains) {
    		return "description";
    	} else {
    		return null;
    	}
    }
            
    /**
     * Re-reads the supported attribute set on each call and returns the first attribute, in the
     * set's iteration order, whose id or lowercased English title starts with attributePattern.
     * The pattern itself is not lowercased, so callers pass lowercase values.
     */
    private QueryAttribute getMatchingQueryAttribute(int queryType, String attributePattern, ResourceType theResourceType, Locale locale) throws SearchableException {    		
    	
    	boolean logMedium = logger.isLogging(111);
    	if(logMedium) {
    		logger.entry(111, "getMatchingQueryAttribute(queryType, attributePattern, theResourceType, locale)");
    	}
    		
    	
    	try {
        	Set supportedQueryAttributes = null;
        	
        	// queryType chooses between the starts-with and contains attribute sets; any value
        	// other than STARTS_WITH_QUERY reads the contains set.
        	if(queryType == STARTS_WITH_QUERY) {
        		supportedQueryAttributes = QueryHelper.getSupportedStartsWithQueryAttributes(theResourceType, locale);
        	} else {
        		supportedQueryAttributes = QueryHelper.getSupportedContainsWithQueryAttributes(theResourceType, locale);
        	}
        		        		    		
    		Iterator iter = supportedQueryAttributes.iterator();
    		while(iter.hasNext()) {
    			QueryHelper.DisplayableQueryAttribute element = (QueryHelper.DisplayableQueryAttribute) iter.next();
    			QueryAttribute baseAttribute = element.getQueryAttribute();
    			
    			String en_attributeTitle = baseAttribute.getTitle(Locale.ENGLISH).toLowerCase();
    			
    			// For example, the pattern "title" matches an attribute with the English title
    			// "Title Text", because the title is lowercased to "title text" first.
    			if(baseAttribute.getAttribute().startsWith(attributePattern) || en_attributeTitle.startsWith(attributePattern)) {
    				if(logMedium) {
    					logger.exit(111, "search", "found matching QueryAttribute for " + attributePattern);
    				}
    					
    				return baseAttribute;
    			}
    		}
    	} catch (LocaleSelectionStrategyException e) {
    		SearchableException wrapperException = new SearchableException(AdminMessages.search_NORESULTS_ERROR_0);
    		wrapperException.initCause(e);
        	wrapperException.printStackTrace();
        	throw wrapperException;
    	}
    	
    	if(logMedium) {
    		logger.exit(111, "search", "failed to find a matching QueryAttribute for " + attributePattern);
    	}
		// Reached when the set is empty or nothing matches.
		return null;
    }
    
    /**
     * Logs whether query-all is supported and the display name of every starts-with and contains
     * attribute for the type. logMedium is fixed to true, so each step calls the logger regardless
     * of its level; only init's own check gates the call.
     */
    public static void debugQueryProvider(Locale locale, String resourceType) {
    	
    	boolean logMedium = true;
    	if(logMedium) {
    		logger.entry(111, "debugQueryProvider(resourceType)");
    		logger.text(111, "debugQueryProvider(resourceType)", "resourceType is: " + resourceType);
    	}
    	
		try {
			// The same string-to-ResourceType conversion init and search use, so this shows the
			// capabilities those methods see.
			ResourceType theResourceType = ResourceType.fromString(resourceType);
        
			if(QueryHelper.isQueryAllSupported(theResourceType)) {
				if(logMedium) {
					logger.text(111, "debugQueryProvider", "queryAll is supported for " + resourceType);
				}
			}
        
			if(QueryHelper.isStartsWithQuerySupported(theResourceType)) {
				
				if(logMedium) {
					logger.text(111, "debugQueryProvider", "StartsWithquery is supported for " + resourceType);
				}							
				
				// The given locale selects the display names that are logged.
				Set queryAttributes = QueryHelper.getSupportedStartsWithQueryAttributes(theResourceType, locale);
				
				Iterator iter = queryAttributes.iterator();
				while(iter.hasNext()) {
					QueryHelper.DisplayableQueryAttribute element = (QueryHelper.DisplayableQueryAttribute) iter.next();
					element.getDisplayName();
					
					if(logMedium) {
						logger.text(111, "debugQueryProvider", "StartsWithQuery attribute: " + element.getDisplayName());
					}															
				}
			}
        
			if(QueryHelper.isContainsQuerySupported(theResourceType)) {
				
				if(logMedium) {
					logger.text(111, "debugQueryProvider", "ContainsQuery is supported for " + resourceType);
				}							

				Set queryAttributes = QueryHelper.getSupportedContainsWithQueryAttributes(theResourceType, locale);
				
				Iterator iter = queryAttributes.iterator();
				while(iter.hasNext()) {
					QueryHelper.DisplayableQueryAttribute element = (QueryHelper.DisplayableQueryAttribute) iter.next();
					element.getDisplayName();
					
					
					if(logMedium) {
						logger.text(111, "debugQueryProvider", "ContainsQuery attribute: " + element.getDisplayName());
					}				
				}
			}       
		} catch(LocaleSelectionStrategyException e) {
			e.printStackTrace();
		}        
    }
}
