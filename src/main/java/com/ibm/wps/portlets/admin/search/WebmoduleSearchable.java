package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.command.CommandConstants;
import com.ibm.wps.command.applications.QueryWebModuleListCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;

public class WebmoduleSearchable extends SearchableImpl

{
    private static final String COPYRIGHT =

    "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**Used for logging*/
    private static Logger iLogger = LogManager.getLogManager().getLogger(com.ibm.wps.portlets.admin.search.WebmoduleSearchable.class);

    public boolean search(ServletRequest req)

    {
        boolean retCode = false;
        
        List aList = new ArrayList();
        
        setResults(aList);

        try

        {
            int conditionIndex = getCurrentConditionIndex();
            Condition currentCondition = getCurrentCondition();

            // Search command
            QueryWebModuleListCommand qmlc = new QueryWebModuleListCommand();

            

            //Depending on which search condition has been selected
            //set the pattern for the command

            switch (conditionIndex)

             {

             //Selected the Filename Pattern search condition

                 case 0 :
                     qmlc.setFileName(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                 	                     
                     retCode = doSearch(req, qmlc, aList);
                 	break;

             //Selected the Unique Name Pattern search condition

                 case 1 :
                     qmlc.setUniqueName(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                 	                     
                     retCode = doSearch(req, qmlc, aList);
                 	                     
                     break;

             //Selected the All Available search condition

                 case 2 :

                     // A user already set on this searchable takes precedence. The request's user
                     // is only the fallback.
                     User user = getUser();
                     
                     if (user == null) // If the user and actionsets are important, set them when instantiating a search class instance
                     
                     {

                         user = getUser(req);

                     }

                     ActionSet actionSet = null;

                     // Only the first action set is passed on. With none, null is passed.
                     if (getActionSets() != null && getActionSets().size() > 0)

                     {

                         actionSet = (ActionSet) getActionSets().get(0);

                     }//if

                     // Replaces aList with the list from SearchableUtil, so doSearch is not used
                     // here. That new list is what setResults stores below.
                     aList = SearchableUtil.getAllByResourceType(getPrincipalFromUser(user), ResourceType.WEB_MODULE, null, actionSet);
                 	retCode = true;
                 	break;

                //Selected the FileName Starts With search condition

                 case 3 :

                 	qmlc.setFileName(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                 	// Uses the same filename entry as case 0, but in starts-with mode.
                 	qmlc.setSearchMode(CommandConstants.QUERY_TYPE_STARTS_WITH);
                 	                 	
                 	retCode = doSearch(req, qmlc, aList);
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
            // Failures are logged at level 100 and reported as false, not thrown.
            iLogger.text(100, "search", ex.getMessage(), ex);
            return false;
        }

        return retCode;

    } //search

    /**
     * Constructor for WebmoduleSeachable.

     */

    public WebmoduleSearchable()

     {

    	// The order fixes the indices: 0 filename contains, 1 unique name, 2 all available, 3
    	// filename starts with.
    	List aList = getSearchConditions();
         aList.add(new ConditionFilenameContains());
         aList.add(new ConditionUniqueName());
         aList.add(new ConditionAllAvailable());
         aList.add(new ConditionFilenameStartsWith());
         // A new instance starts on filename starts with (3). useDefaultSearchCondition switches
         // it to all available (2).
         this.iCurrentConditionIndex = 3;
     } //WebmoduleSeachable

    public void useDefaultSearchCondition()
    {
        iCurrentConditionIndex = 2;
    }

    /**
     * The query runs as the request's user, but results are filtered by access for the user set on
     * this searchable when there is one. An empty query result returns true. False is returned
     * only on an exception.
     */
    private boolean doSearch(ServletRequest req, QueryWebModuleListCommand command, List results)

     {

         try

         {
             //Set the current user
             User currentUser = getUser(req);
             
             command.setUser(currentUser);
             //Execute the command which searches for the matching web modules
             command.execute();

             

             //Get the search results
             List cmdList = command.getApplicationStubList();
             if ((cmdList == null) || (cmdList.size() == 0))

             {

                 return true;

             }// if

             User user = getUser(); //going to check access control on the list of web modules
             
             if (user == null) //use current user if one was not set

             {

                 user = currentUser;

             }

             //Check the search results against the access control
             Collection filtered = super.accessFilter(user, ResourceType.WEB_MODULE, (Collection)cmdList);

             if (filtered != null)

             {

                 Identifiable iden = null;

                 Iterator it = filtered.iterator();

                 if (it != null)

                 {

                     while (it.hasNext())

                     {

                         iden = (Identifiable)it.next();

                         // Stores object IDs rather than the module stubs, so every filtered
                         // element must be Identifiable.
                         results.add(iden.getObjectID());

                     }// while

                 }//if

             }//if
             
             return true;

         }//try
        catch (Exception ex)
        {
            iLogger.text(100, "doSearch", ex.getMessage(), ex);
            return false;
        }

     }//doSearch

} //WebmoduleSeachable
