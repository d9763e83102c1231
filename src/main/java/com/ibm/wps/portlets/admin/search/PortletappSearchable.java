package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandConstants;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.QueryPortletApplicationListCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.services.localizer.Localizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;

/**
 *
 * This class defines Searchable class for portletapp.
 * 
 */
public class PortletappSearchable extends SearchableImpl {
    private static Logger logger = LogManager.getLogManager().getLogger(PortletappSearchable.class);

    /**
     * Key looked up as a request parameter, then a request attribute, then an attribute of this
     * searchable.
     */
    public static String WEBMODULE_ID = "C0C40071_F1AF_4c1d_B282_E88F0CA1EA6D";
   
    /**
     * PortletappSearchable defines searching conditions. 
     * Use QueryPortletApplicationListCommand to search the available conditions.
     */
    public PortletappSearchable() {
        // The order of this list fixes the switch indexes in search: 0 title contains, 1
        // description contains, 2 unique name, 3 all available, 4 title starts with, 5 description
        // starts with.
        List aList = getSearchConditions();
        aList.add(new ConditionTitleContains());
        aList.add(new ConditionDescriptionContains());
        aList.add(new ConditionUniqueName());
        aList.add(new ConditionAllAvailable());
        aList.add(new ConditionTitleStartsWith());
        aList.add(new ConditionDescriptionStartsWith());
        // Index 4 is ConditionTitleStartsWith in the list above.
        iCurrentConditionIndex = 4;
    }
    
    /**
     * Sets the default search condition by index.
     */
    public void useDefaultSearchCondition() {
        // Index 3 is ConditionAllAvailable in the list built by the constructor.
        iCurrentConditionIndex = 3;
    }
    
    /**
     * Search portletapplication based on the current search condition.
     * @param request ServletRequest argument which may be used to get parameters 
     *              passed from request
     * @return boolean which is true if no exception occurs and false other wise.
     */
    public boolean search(ServletRequest request) {
        boolean retCode = false;
        List results = new ArrayList();
        // The empty list is set first, so a failed search shows no results instead of stale ones.
        setResults(results);
        try {
    		// Create a the command we will use to run our search
            int conditionIndex = getCurrentConditionIndex();
            Condition currentCondition = getCurrentCondition();
            QueryPortletApplicationListCommand qpalc = new QueryPortletApplicationListCommand();
                                   
            // get ID for WebModule
            String webModuleIDStr = request.getParameter(WEBMODULE_ID); 
            // The first non-null of parameter, request attribute and own attribute is used.
            if( webModuleIDStr == null ){
                webModuleIDStr = (String) request.getAttribute(WEBMODULE_ID);
                if( webModuleIDStr == null ){
                    webModuleIDStr = (String) getAttribute(WEBMODULE_ID);
                }
            }
            // A null web module ID makes doSearch keep every accessible application.
            ObjectID webModuleID = null;
            if( webModuleIDStr != null )
                webModuleID = AdminPortletUtils.getObjectIDFromString(webModuleIDStr);
            
            // Add the criteria to this search based on the search condition
            // Execute the query and set the formated list (by UI) into the Condition object
            switch (conditionIndex) {   
            case 0:
                qpalc.setTitlePattern(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                qpalc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
                qpalc.setSearchMode(CommandConstants.QUERY_TYPE_CONTAINS);
                retCode = doSearch(request, qpalc, results, webModuleID);
                break;
            case 1:
                qpalc.setDescriptionPattern(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                qpalc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
                qpalc.setSearchMode(CommandConstants.QUERY_TYPE_CONTAINS);
                retCode = doSearch(request, qpalc, results, webModuleID);
                break;
            case 2:
                qpalc.setUniqueName(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                retCode = doSearch(request, qpalc, results, webModuleID);
                break;
            // No criteria are set on the command for all-available, so every application it
            // returns is considered.
            case 3:
                retCode = doSearch(request, qpalc, results, webModuleID);
                break;
            case 4:
                qpalc.setTitlePattern(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                qpalc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
                qpalc.setSearchMode(CommandConstants.QUERY_TYPE_STARTS_WITH);
                retCode = doSearch(request, qpalc, results, webModuleID);
                break;    
            case 5:
                qpalc.setDescriptionPattern(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                qpalc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
                qpalc.setSearchMode(CommandConstants.QUERY_TYPE_STARTS_WITH);
                retCode = doSearch(request, qpalc, results, webModuleID);
                break; 
            // An unknown index runs no query and returns false.
            default:
                break;
            }                      
            
            if (retCode) {
                setResults(results);
            }
        } catch(Exception ex) {
            // Any exception, including a missing input entry, is logged and false is returned.
            logger.text(100, "search", ex.getMessage(), ex);
        }

        return retCode;
    }
    
    /**
     * When the default user is not set, ACL check for the portletapplication 
     * in the result list.
     * If a portlet application belongs to this webmodule or the this webmodule 
     * input to this search is null, we'll add it to the result list. 
     *
     * @param command        QueryPortletApplicationListCommand command
     * @param results        list containing ObjectID's search results
     * @param webModuleID    ObjectID for web module
     * @return boolean       Returns true if successfully uses portletapplication query
     *                       to return a list of ObjectID's. Return false when encounters an exception.
     */
    private boolean doSearch(ServletRequest request, QueryPortletApplicationListCommand command, List results, ObjectID webModuleID ) {
        try {
            // The command always runs as the request user.
            User currentUser = getUser(request);
            command.setUser(currentUser);
            command.execute();
            List cmdList = command.getApplicationStubList();

            // Access filtering uses this searchable's user when one is set, otherwise the request
            // user.
            User user = getUser();
            if (user == null) {
                // Use the current session user by default to verify access
                user = currentUser;
            }
            
            // Use ES Acl to filter the returned ApplicationDescriptorStub by user access.
            Collection collection = accessFilter(user, ResourceType.PORTLET_APPLICATION_DEFINITION, cmdList); 
            
            // A null filter result returns true with no entries.
            if (collection != null) {
                Identifiable identifiable = null;
                ApplicationDescriptorStub appDescriptorStub = null;
                
                Iterator it = collection.iterator();
                if (it != null) {
                    // Without a web module ID every accessible application's ObjectID is added.
                    if( webModuleID == null ){
                        while (it.hasNext()) {
                            identifiable = (Identifiable)it.next();
                            results.add(identifiable.getObjectID());
                        }
                    } else {
                        // With a web module ID, every element of the collection must be an
                        // ApplicationDescriptorStub.
                        filterByWebModule(collection, webModuleID, results);
                    }
                }
            }
            // True means the query ran, not that anything matched.
            return true;
        }  catch(Exception ex) {
        	logger.text(100, "doSearch", ex.getMessage(), ex);
                return false;
        }
    }        

	/**
	 * Filter the collection of application descriptor stubs by webmodule descriptor.
     * The filtered result is put into results List.
	 */
	private void filterByWebModule(Collection collection, ObjectID webModuleID, List results) {
        try {
		    Iterator it = collection.iterator();
		    if (it != null) {
			    while (it.hasNext()) {
                    // The web module is compared on the root descriptor stub, but the ObjectID
                    // added is that of the stub itself.
                    ApplicationDescriptorStub conceretStub = (ApplicationDescriptorStub)it.next();
                    if( conceretStub != null ){
                        ApplicationDescriptorStub non_conceretStub = conceretStub.getRootDescriptorStub();
                        if( non_conceretStub.getWebModuleDescriptor().getObjectID().equals(webModuleID) == true )
                            results.add(conceretStub.getObjectID());
                    }
			    } 
		    } 
        } catch(Exception ex) {
        	// An exception ends the filtering without propagating, so doSearch still returns true
        	// with the entries added up to that point.
        	logger.text(100, "filterByWebModule", ex.getMessage(), ex);
        }
	}
}
