/*
 * Finds WSRP producer entries held in a service registry and filters them by title or description
 * for an admin search. The constructor registers five conditions, and their list order gives the
 * indexes that search and doSearch switch on. On first construction it also looks up the registry
 * portlet service through JNDI into static fields that every instance shares. search empties the
 * results and passes the current condition's term to doSearch. doSearch then runs a starts-with or
 * contains filter over the full registry list, or takes that list unfiltered, and sets it as the
 * results.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.srr.service.SRRPortletService;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletRequest;

/**
 * Searches for Producers
 * 
 * 
 */
public class WSRRProducerSearchable extends SearchableImpl {
	private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 " //
			+ "and 5655-Y16, (C) Copyright Acme Software 2001, 2014 - All Rights reserved. US Government Users " //
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " //
			+ "Contract with Acme Software.";

	/** Logger */
	private static Logger logger = LogManager.getLogManager().getLogger(WSRRProducerSearchable.class);

	/**
	 * init clears this flag before the lookup is tried, so later constructors skip the lookup even
	 * when it failed.
	 */
	private static boolean serviceLookupNeeded = true;

	/**
	 * Set by init; it is read only when isSRRenabled is true.
	 */
	private static SRRPortletService srrService = null;
	
	/**
	 * Becomes true only after both the JNDI lookup and getPortletService return. It stays false on
	 * either exception, and then each search finds no entries.
	 */
	private static boolean isSRRenabled = false;

	/**
	 * init WSRRProducerSearchable
	 */
	public void init() {
		boolean trace = logger.isLogging(111);

		if (trace) {
			logger.entry(111, "init");
		}

		// Cleared before the lookup rather than after it succeeds, so a registry missing now is
		// not looked up again by later instances.
		serviceLookupNeeded = false;

		try {

			// A NamingException here or a PortletServiceUnavailableException on the next line
			// leaves isSRRenabled false; both are logged only when tracing.
			PortletServiceHome ph = (PortletServiceHome) new InitialContext()
					.lookup("portletservice/com.ibm.portal.srr.service.SRRPortletService");
			srrService = (SRRPortletService) ph.getPortletService(SRRPortletService.class);
			isSRRenabled = true;
			if (trace)
				logger.text(111, "init", "Successfully obtained handle to SRRPortletService.");
		} catch (PortletServiceUnavailableException e) {
			if (trace)
				logger.text(111, "init", "SRRPortletService not available");
		} catch (NamingException e) {
			if (trace)
				logger.text(111, "init", "SRRPortletService not available");
		}

		if (trace) {
			logger.exit(111, "init");
		}
	}

	/**
	 * Runs the search for the current condition.
	 * 
	 * @return whether the search succeeded
	 */
	public boolean search(ServletRequest theRequest) {

		boolean result = false;
		// An empty list is set as the results first, so an unknown condition or an exception still
		// leaves empty results. The filters later append their matches into this same list object.
		List aList = new ArrayList(0);
		setResults(aList);
		try {
			final int index = getCurrentConditionIndex();
			final Condition condition = getCurrentCondition();

			// Indexes follow the order in which the constructor adds the conditions: 0 title
			// contains, 1 description contains, 2 all available, 3 title starts with, 4
			// description starts with. Any other index leaves result false.
			switch (index) {
			case 0:
	            if(logger != null && logger.isLogging(111)) {
	                logger.text(111, "WSRRProducerSearchable::search ", "search by WSRR Title contains");
	            }       
				// Only the first input entry of the condition is used as the search term.
				result = doSearch(theRequest, aList, ((InputEntry) condition.getInputEntry().get(0)).getValue(), index);
				break;

			case 1:
	            if(logger != null && logger.isLogging(111)) {
	                logger.text(111, "WSRRProducerSearchable::search ", "search by WSRR Description contains");
	            }       
				result = doSearch(theRequest, aList, ((InputEntry) condition.getInputEntry().get(0)).getValue(), index);
				break;
				
			case 2:
				// search for all available
	            if(logger != null && logger.isLogging(111)) {
	                logger.text(111, "WSRRProducerSearchable::search ", "search for all available");
	            }       
				// The all-available condition reads no term; doSearch's case 2 ignores the empty
				// string.
				result = doSearch(theRequest, aList, "", index);
				break;
				
			case 3:
	            if(logger != null && logger.isLogging(111)) {
	                logger.text(111, "WSRRProducerSearchable::search ", "search by WSRR Title starts with");
	            }       
				result = doSearch(theRequest, aList, ((InputEntry) condition.getInputEntry().get(0)).getValue(), index);
				break;
		
			case 4:
	            if(logger != null && logger.isLogging(111)) {
	                logger.text(111, "WSRRProducerSearchable::search ", "search by WSRR Description starts with");
	            }       
				result = doSearch(theRequest, aList, ((InputEntry) condition.getInputEntry().get(0)).getValue(), index);
				break;				

			default:
			}

		} catch (Exception e) {
            // Any exception, such as an IndexOutOfBoundsException from get(0) on a condition with
            // no input entries, is only logged, and search then returns false.
            if(logger.isLogging(111)) {
                logger.text(111, "search", "An Exception is caught.", e);
            }               
		}
		return result;
	}

	/**
	 * Constructs default conditions
	 */
	public WSRRProducerSearchable() {
		// Only instances created before a lookup has been tried call init, because init clears the
		// flag.
		if (serviceLookupNeeded) {
			init();
		}

		List conditions = getSearchConditions();
		conditions.add(new ConditionTitleContains());
		conditions.add(new ConditionDescriptionContains());
		conditions.add(new ConditionAllAvailable());
		conditions.add(new ConditionTitleStartsWith());
		conditions.add(new ConditionDescriptionStartsWith());
		// Index 3 is the fourth condition added, title starts with; useDefaultSearchCondition
		// resets to the same index.
		iCurrentConditionIndex = 3; //search wstitle startsWith
	}

	/**
	 * Sets the default condition as "Title starts with"
	 */
	public void useDefaultSearchCondition() {
		iCurrentConditionIndex = 3;
	}

	/**
	 * Searches for Producer.
	 */
	private boolean doSearch(ServletRequest theRequest, final List aList, String theSearchTerm, int theCondition) {

		// Stays true for an unknown condition and when the registry gave no entries; only an
		// exception caught below makes it false.
		boolean retValue = true;
		try {
			String theField = "";
			switch (theCondition) {
			case 0:
				//search by WSRR Title contains

				theField = "title";

	            if(logger != null && logger.isLogging(111)) {
	                logger.text(111, "WSRRProducerSearchable::doSearch ", "search by WSRR Title contains");
	            }   

				// The returned list is aList itself, now holding the title matches.
				List wrsr_wsrpList0 = doWSRRContainsSearch(theRequest, aList, theSearchTerm, theField);

	            logger.text(111, "WSRRProducerSearchable::doSearch ",
	            		"aList before calling setResults is =[" + wrsr_wsrpList0 + "]");
				// The results are set again, this time through the request-taking setResults,
				// after the matches were added.
				setResults(theRequest, wrsr_wsrpList0);
				break;

			case 1:
				//search by WSRR Description contains
				theField = "description";
	            if(logger != null && logger.isLogging(111)) {
	                logger.text(111, "WSRRProducerSearchable::doSearch ", "search by WSRR Description contains");
	            }   

				List wrsr_wsrpList1 = doWSRRContainsSearch(theRequest, aList, theSearchTerm, theField);

	            logger.text(111, "WSRRProducerSearchable::doSearch ",
	            		"aList before calling setResults is =[" + wrsr_wsrpList1 + "]");

				setResults(theRequest, wrsr_wsrpList1);
				break;

			case 2:
				// search for all available
	            if(logger != null && logger.isLogging(111)) {
	                logger.text(111, "WSRRProducerSearchable::doSearch ", "search all");
	            }   
	            
				// Unlike the filters, this uses the registry's own list rather than aList. The
				// results are then every entry the service returned, or an empty list when the
				// service is not enabled.
				List wrsr_wsrpList2 = doWSRRServiceSearch();

	            logger.text(111, "WSRRProducerSearchable::doSearch ",
	            		"aList before calling setResults is =[" + wrsr_wsrpList2 + "]");
	            
				setResults(theRequest, wrsr_wsrpList2);
				break;
				
			case 3:
				//search by WSRR Title starts with

				theField = "title";

	            if(logger != null && logger.isLogging(111)) {
	                logger.text(111, "WSRRProducerSearchable::doSearch ", "search by WSRR Title starts with");
	            }   

				List wrsr_wsrpList3 = doWSRRStartsWithSearch(theRequest, aList, theSearchTerm, theField);

	            logger.text(111, "WSRRProducerSearchable::doSearch ",
	            		"aList before calling setResults is =[" + wrsr_wsrpList3 + "]");
				setResults(theRequest, wrsr_wsrpList3);
				break;
				
			case 4:
				//search by WSRR Description starts with
				theField = "description";
	            if(logger != null && logger.isLogging(111)) {
	                logger.text(111, "WSRRProducerSearchable::doSearch ", "search by WSRR Description starts with");
	            }   

				List wrsr_wsrpList4 = doWSRRStartsWithSearch(theRequest, aList, theSearchTerm, theField);

	            logger.text(111, "WSRRProducerSearchable::doSearch ",
	            		"aList before calling setResults is =[" + wrsr_wsrpList4 + "]");

				setResults(theRequest, wrsr_wsrpList4);
				break;	            

			default:
			}
		} catch (Exception e) {
            if(logger.isLogging(111)) {
                logger.text(111, "doSearch","An Exception is caught.", e);		
            }			
			retValue = false;
		}

		return retValue;
	}

	/**
	 * Searches for Producer.
	 */
	private List doWSRRStartsWithSearch(ServletRequest theRequest, final List aList, String theSearchTerm,
			String theField) throws CommandException {

		List wsrpList = new ArrayList();

		String value = "";
		
		// The full registry list is fetched on every search, and the filtering happens here in
		// memory.
		List wsrrList = doWSRRServiceSearch();
		HashMap hashMap = null;
			
		// Guards against a null list coming back from the service call.
		if(wsrrList != null) {
			for (Iterator wsrrList_iter = wsrrList.iterator(); wsrrList_iter.hasNext();) {		
				hashMap = (HashMap) wsrrList_iter.next();
				// theField is "title" or "description" as set by doSearch; any other value adds
				// nothing. The two checks are separate ifs, but only one of them can match.
				if (theField.equals("title")) {
				   value = (String) hashMap.get("com.ibm.portal.wsrpTitle");

                   if(logger != null && logger.isLogging(111)) {
                	   logger.text(111, "WSRRProducerSearchable::doWSRRStartsWithSearch ", "wsrpTitle=[" + value + "]");
                   }
				   // Matching ignores case on both sides. For example, the title "Weather Service"
				   // matches the term "WEATHER" here, while "serv" matches it only in
				   // doWSRRContainsSearch. An empty term matches every non-null title. An entry
				   // without a title is skipped.
				   if (value != null && value.toLowerCase().startsWith(theSearchTerm.toLowerCase()))
				   {
					     // Matches are appended to the caller's list, so any entries already in
					     // aList stay ahead of them.
					     aList.add(hashMap);
				   }
				}
				if (theField.equals("description")) {
					value = (String) hashMap.get("com.ibm.portal.wsrpDescription");

                    if(logger != null && logger.isLogging(111)) {
                 	   logger.text(111, "WSRRProducerSearchable::doWSRRStartsWithSearch ", "wsrpDescription=[" + value + "]");
                    }
					// Same rule as for titles, but on the description key; an entry without a
					// description is skipped.
					if (value != null && value.toLowerCase().startsWith(theSearchTerm.toLowerCase())) {
						aList.add(hashMap);
				   }
				}
			}
		}

        if(logger != null && logger.isLogging(111)) {
      	   logger.text(111, "WSRRProducerSearchable::doWSRRStartsWithSearch ", "search Results List aList=[" + aList + "]");
         }
		// Returns the list object that was passed in, not a new one.
		return aList;
	}	
	
	/**
	 * Searches for Producer.
	 */
	private List doWSRRContainsSearch(ServletRequest theRequest, final List aList, String theSearchTerm,
			String theField) throws CommandException {

		List wsrpList = new ArrayList();

		String value = "";
		
		// Each contains search also fetches the whole registry again.
		List wsrrList = doWSRRServiceSearch();
		HashMap hashMap = null;
			
		if(wsrrList != null) {
			for (Iterator wsrrList_iter = wsrrList.iterator(); wsrrList_iter.hasNext();) {		
				hashMap = (HashMap) wsrrList_iter.next();
				if (theField.equals("title")) {
				   value = (String) hashMap.get("com.ibm.portal.wsrpTitle");

                   if(logger != null && logger.isLogging(111)) {
                	   logger.text(111, "WSRRProducerSearchable::doWSRRContainsSearch ", "wsrpTitle=[" + value + "]");
                   }
				   // indexOf >= 0 finds the term anywhere in the title. For example, the term
				   // "svc" matches the title "Quote SVC Feed" at index 6 here, but not in
				   // doWSRRStartsWithSearch. An empty term gives index 0 and matches every
				   // non-null title.
				   if (value != null && value.toLowerCase().indexOf(theSearchTerm.toLowerCase()) >= 0)
				   {
					   aList.add(hashMap);
				   }
				}
				if (theField.equals("description")) {
					value = (String) hashMap.get("com.ibm.portal.wsrpDescription");

                    if(logger != null && logger.isLogging(111)) {
                 	   logger.text(111, "WSRRProducerSearchable::doWSRRContainsSearch ", "wsrpDescription=[" + value + "]");
                    }
					// Same rule as for titles; an entry without a description is never added.
					if (value != null && value.toLowerCase().indexOf(theSearchTerm.toLowerCase()) >= 0) {
						 aList.add(hashMap);
				   }
				}
			}
		}

        if(logger != null && logger.isLogging(111)) {
      	   logger.text(111, "WSRRProducerSearchable::doWSRRStartsWithSearch ", "search Results List aList=[" + aList + "]");
         }
		// As in the starts-with search, the caller's list is returned with the matches appended.
		return aList;

	}

	/**
	 * Fetches all WSRP producer entries from the service registry; the list
	 * stays empty if the service is not available or the lookup fails.
	 */
    private List doWSRRServiceSearch() throws CommandException {
		// Starts as an empty list, so a disabled service or a failed call returns an empty list
		// rather than null.
		List wsrpList = new ArrayList();

		try {

			if (isSRRenabled) {
						
				// The service's list replaces the empty one; the filters check the result for null
				// before they iterate.
				wsrpList = srrService.getWSRP();
						
				if (logger != null && logger.isLogging(111)) {
					logger.text(111, "WSRRProducerSearchable::doWSRRServiceSearch ", "wsrpList=[" + wsrpList + "]");

				}
			} 
		} catch (Exception e) {
			// Logged at level 100, with no trace check, and not rethrown. The caller gets wsrpList
			// as it stood when the exception occurred.
			logger.text(100, "doWSRRServiceSearch", e.getMessage(), e);

		}

		return wsrpList;
	}

}
