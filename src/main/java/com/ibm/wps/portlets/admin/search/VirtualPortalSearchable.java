/*
 * Lists every virtual portal in the request's portal model as a search result. The constructor
 * registers one condition, all available, so index 0 is the only case that search acts on. search
 * first resets the results to an empty list. It then asks doSearch to fill that list and stores it
 * once doSearch returns. doSearch appends each virtual portal's object ID to the list it is given.
 * Any failure is logged and rethrown as a SearchableException that carries the no-results message.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.admin.VirtualPortalList;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.portlets.admin.AdminMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;

public class VirtualPortalSearchable extends SearchableImpl

{

    private static final String COPYRIGHT =

        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    

 private static Logger iLogger = LogManager.getLogManager().getLogger(com.ibm.wps.portlets.admin.search.VirtualPortalSearchable.class);

    

    public boolean search(ServletRequest req) throws SearchableException

    {

        if (iLogger.isLogging(111))

            iLogger.entry(111, "search");

        
        boolean retCode = false;
		List aList = new ArrayList();
        
        // Clearing the results first means that a failed search, or an index with no matching
        // case, leaves an empty list rather than the results of an earlier search.
        setResults(aList);

        try

        {
            int conditionIndex = getCurrentConditionIndex();
            Condition currentCondition = getCurrentCondition();
            List filtereds = new ArrayList();

            // Index 0 matches the single condition added in the constructor; any other index
            // leaves retCode false, so the results stay the empty list set above.
            switch (conditionIndex)

            {

                //All Available cases

                case 0 :

                    aList = doSearch(req, aList);
            		retCode = true;
                    
                    break;
                    
                default :
                    break;
            }//switch

            if (retCode)

            {
                this.setResults(aList);

            } //if
        }//try
        catch (Exception ex)
        {
            iLogger.text(111, "search", ex.getMessage(), ex);
            // This class signals failure by throwing, not by returning false; the caught exception
            // is only written to the log and is not passed on.
            throw new SearchableException(AdminMessages.search_NORESULTS_ERROR_0);
        }

        if (iLogger.isLogging(111))
            iLogger.exit(111, "search", retCode);
            
        return retCode;
    }//search

    public VirtualPortalSearchable()
    {
    	List aList = getSearchConditions();
        aList.add(new ConditionAllAvailable());
    }//VirtualPortalSearchable

    public void useDefaultSearchCondition()
    {
        // Index 0 is the all-available condition, the only one this class registers.
        iCurrentConditionIndex = 0;
    }

    
    /**
     * Adds to the given list and returns that same list, so entries already in it are kept; with
     * two virtual portals, two object IDs are appended after any existing entries.
     */
    public List doSearch(ServletRequest req, List aList) throws ModelException

    {

        if (iLogger.isLogging(111))
            iLogger.entry(111, "doSearch", aList);

	    VirtualPortal vp = null;
   
        ModelUtil modelutil = ModelUtil.from(req);
        VirtualPortalList virtualPortalList = modelutil.getVirtualPortalList();

        Iterator iter = virtualPortalList.iterator();
        
        while (iter.hasNext())
        {
            //Get the next virtual portal from the iterator
            vp = (VirtualPortal) iter.next();
            //Get the virtual portals object id and add it to the search results list
            aList.add(vp.getObjectID());
        }//while

        if (iLogger.isLogging(111))
            iLogger.exit(111, "doSearch", aList);

        return aList;

    }//doSearch

} //VirtualPortalSearchable
