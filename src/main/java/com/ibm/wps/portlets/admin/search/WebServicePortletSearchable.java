/*
 * Finds the portlets offered by one web service producer, using QueryProducerPortletsCommand.
 * search reads the producer ID from the request parameter, then the request attribute, then this
 * searchable's own attribute, and turns it into an ObjectID. It then sets a title pattern, a
 * description pattern or no pattern on the command, depending on the current condition. doSearch
 * runs the command as the request's user and copies every returned producer portlet into the
 * results. Failures are logged and reported as a false return, never thrown, and the results stay
 * the empty list that search set at the start.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.wsrp.consumer.QueryProducerPortletsCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminPortletUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;

public class WebServicePortletSearchable extends SearchableImpl
{
    private static final String COPYRIGHT =

    "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**Used for logging*/

    private static Logger iLogger = LogManager.getLogManager().getLogger(com.ibm.wps.portlets.admin.search.WebServicePortletSearchable.class);

    /**
     * Key for the producer ID in the request parameters, the request attributes and this
     * searchable's attributes; the same key is used for all three lookups.
     */
    public static String PRODUCER_ID = "C1CD0072_A2BE_5d1e_C293_F99G1DB2FB7E";

    public boolean search(ServletRequest req)

    {

        if (iLogger.isLogging(111))
            iLogger.entry(111, "WebServicePortletSearchabl::search()");
        
        boolean retCode = false;
        
        List aList = new ArrayList();
        // Clearing the results first keeps old results from surviving a search that fails or finds
        // no producer.
        this.setResults(aList);

        try

        {
            int conditionIndex = getCurrentConditionIndex();
            Condition currentCondition = getCurrentCondition();
            // Search command
            QueryProducerPortletsCommand qppc = new QueryProducerPortletsCommand();

            // A request parameter takes priority over a request attribute, which takes priority
            // over the value stored on this searchable; the first non-null string found is the one
            // used.
            String producerIDStr = req.getParameter(PRODUCER_ID);
                    
            if (producerIDStr == null)
            {
                //fall back to the request attribute
                producerIDStr = (String) req.getAttribute(PRODUCER_ID);
                if(producerIDStr == null)
                {
                    //fall back to the attribute stored on this searchable
                    if(iLogger != null && iLogger.isLogging(111))
                    {
                        iLogger.text(111, "WebServicePortletSearchable::search ", "getting producerIDStr from this.getAttribute(PRODUCER_ID)");
                    }
                    producerIDStr = (String) this.getAttribute(PRODUCER_ID);
                    if(iLogger != null && iLogger.isLogging(111))
                    {
                        iLogger.text(111, "WebServicePortletSearchable::search ", "got producerIDStr from this.getAttribute(PRODUCER_ID)");
                    }
                }
                else
                {
                    if(iLogger != null && iLogger.isLogging(111))
                    {
                        iLogger.text(111, "WebServicePortletSearchable::search ", "got producerIDStr from request.getAttribute(PRODUCER_ID)");
                    }
                }
            }
            else
            {
                if(iLogger != null && iLogger.isLogging(111))
                {
                    iLogger.text(111, "WebServicePortletSearchable::search ", "got producerIDStr from request.getParameter(PRODUCER_ID)");
                }
            }
             
            //now get the object id
            ObjectID producerID = null;
            if(producerIDStr != null)
            {
                producerID = AdminPortletUtils.getObjectIDFromString(producerIDStr);
            }
            
            // With no producer there is nothing to query, so search returns false before the
            // command runs, and the results are still the empty list.
            if (producerID == null)
            {
                if(iLogger != null && iLogger.isLogging(111))
                {
                    iLogger.text(111, "WebServicePortletSearchable::search ", "producerID is null");
                    return false;
                }
                return false;
            }
            if(iLogger != null && iLogger.isLogging(111))
            {
                iLogger.text(111,
                             "WebServicePortletSearchable::search ", 
                             "producerID=["+producerID+"]");
            }
            
            // The producer is set for every condition; the later case at index 2 adds no pattern,
            // so producer is the only setting the command receives there.
            qppc.setProducerObjectId(producerID);

            //Depending on which search condition has been selected
            //set the pattern for the command

            switch (conditionIndex)

            {

            //Selected the Title Pattern search condition

            case 0:
            	if(iLogger != null && iLogger.isLogging(111))
            	{
            		iLogger.text(111, "WebServicePortletSearchable::search ", "Searching by title");
            	}
                // Only the first input entry of the condition is read, and its value becomes the
                // title pattern.
                qppc.setTitlePattern(((InputEntry) currentCondition.getInputEntry().get(0)).getValue());
                retCode = doSearch(req, qppc, aList);
                break;

            //Selected the Description Pattern search condition

            case 1:
            	if(iLogger != null && iLogger.isLogging(111))
            	{
            		iLogger.text(111, "WebServicePortletSearchable::search ", "Searching by description");
            	}
                // As with the title case, only the first input entry is used, here as the
                // description pattern.
                qppc.setDescriptionPattern(((InputEntry) currentCondition.getInputEntry().get(0)).getValue());
                retCode = doSearch(req, qppc, aList);
                break;

            //Selected the All Available search condition

            case 2:
            	if(iLogger != null && iLogger.isLogging(111))
            	{
            		iLogger.text(111, "WebServicePortletSearchable::search ", "searching for all available");
            	}
                retCode = doSearch(req, qppc, aList);
                break;

            // Any index other than the three registered conditions leaves retCode false, so the
            // empty results stay in place.
            default :
                break;

            }//switch

            // doSearch filled aList in place, so storing it here publishes whatever the command
            // returned.
            if (retCode)

            {

                this.setResults(aList);

            } //if
        }//try
        catch (Exception ex)
        {
            // Any exception is logged at level 100 and reported as a false return instead of being
            // rethrown.
            iLogger.text(100, "search", ex.getMessage(), ex);
            return false;
        }

        return retCode;

    } //search

    /**
     * Constructor for WebServicePortletSearchable.
     */

    public WebServicePortletSearchable()

    {

    	// The order in which conditions are added sets the indexes that search switches on: 0
    	// title contains, 1 description contains, 2 all available.
    	List aList = getSearchConditions();
        aList.add(new ConditionTitleContains());
        aList.add(new ConditionDescriptionContains());
        aList.add(new ConditionAllAvailable());


    } //WebServicePortletSearchable

    public void useDefaultSearchCondition()

    {

        // The default is index 2, the all-available condition, which filters only by producer.
        iCurrentConditionIndex = 2;

    }

    /**
     * Returns true whenever the command runs without an exception, even when it finds nothing; it
     * returns false only if an exception is thrown. Results are appended to the caller's list.
     */
    private boolean doSearch(ServletRequest req, QueryProducerPortletsCommand command, List results)

    {

        if (iLogger.isLogging(111))
            iLogger.entry(111, "WebServicePortletSearchabl::doSearch");


        try

        {
            //Set the current user
            User currentUser = getUser(req);
            // The user is taken from the request each time, not from any user stored on this
            // searchable.
            command.setUser(currentUser);
            //Execute the command which searches for the matching web service portlets
            command.execute();
            //Get the search results
            ListModel cmdListModel = command.getProducerPortlets();

            // An iterator is obtained only when the command returned a list model; a missing or
            // empty list counts as a successful search with no results.
            Iterator it = (cmdListModel == null) ? null : cmdListModel.iterator();
            if ((cmdListModel == null) || (!it.hasNext()))

            {

                return true;

            }// if

            if (it != null)

            {

                while (it.hasNext())

                {

                    Object o = it.next();


                    // Each element is added exactly as the command returned it, with no access
                    // filtering and no conversion to an object ID.
                    results.add(o);

                }// while

            }//if

            return true;

        }//try
        catch (Exception ex)
        {
            iLogger.text(100, "doSearch", ex.getMessage(), ex);
            // Returning false here makes search skip storing results, so the empty list stays in
            // place.
            return false;
        }

    }//doSearch

} //WebServicePortletSearchable
