package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandConstants;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.portlets.QueryPortletListCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.services.localizer.Localizer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;

/**
 *
 * This class defines Searchable class for portlet.
 *
 */
public class PortletSearchable extends SearchableImpl {
    /**
     * Failures in search and doSearch are logged under this class's logger, and the search then
     * returns false.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(PortletSearchable.class);

    // IDs for composition and application
    public static String COMPOSITION_ID = "B0C40071_F1AF_4c1d_B282_E88F0CA1EA6D";
    /**
     * Key looked up as a request parameter, then a request attribute, then an attribute of this
     * searchable. COMPOSITION_ID is looked up the same way, minus the searchable-attribute step.
     */
    public static String APPLICATION_ID = "E0C40071_F1AF_4c1d_B282_E88F0CA1EA6D";
   
    /**
     * PortletSearchable defines the conditions you can define a search
     * for portlets. Use QueryPortletListCommand to meet the requests.
     */
    public PortletSearchable() {
        // The order of this list fixes the indexes that search switches on: 0 title contains, 1
        // description contains, 2 keyword contains, 3 last modified, 4 unique name, 5 all
        // available, 6 to 8 the starts-with variants. Reordering or inserting entries requires
        // renumbering the switch cases and both default indexes.
        List aList = getSearchConditions();
        aList.add(new ConditionTitleContains());
        aList.add(new ConditionDescriptionContains());
        aList.add(new ConditionKeywordContains());
        aList.add(new ConditionLastModified());
        aList.add(new ConditionUniqueName());
        aList.add(new ConditionAllAvailable());
        aList.add(new ConditionTitleStartsWith());                 
        aList.add(new ConditionDescriptionStartsWith());
        aList.add(new ConditionKeywordStartsWith());
        // Index 6 is ConditionTitleStartsWith in the list above.
        iCurrentConditionIndex = 6;     // Title Starts With   by default
    }
    
    /**
     * Sets the default search condition by index.
     */
    public void useDefaultSearchCondition() {
        // Index 5 is ConditionAllAvailable in the list built by the constructor.
        iCurrentConditionIndex = 5;     // All
    }
    
    /** 
     * Search the list of portlets that match specific condition. The list of portlets
     * will be put in the List object that is associated with this Searchable object.
     * Set this list back to the SearchableContainer.
     *
     * @param request ServletRequest containing information about the conditions
     *                for this query.
     *
     * @return boolean Indicates whether resulting list should be set to the 
     *         SearchContainerImpl. If it return true, resulting list will be 
     *         updated.
     *
     */
    public boolean search(ServletRequest request) {
       
        boolean retCode = false;

        // The empty list is set before the query, so a failed or unmatched search leaves an empty
        // result rather than the previous one.
        List results = new ArrayList();    // ObjectID
        setResults(results);
        
        try {
    
            int conditionIndex = getCurrentConditionIndex();
            
            QueryPortletListCommand qplc = new QueryPortletListCommand();
            
            Condition currentCondition = getCurrentCondition();
            
            // Restrict the returned set of portlets to a composition ID
            String compositionIDStr = request.getParameter(PortletSearchable.COMPOSITION_ID);
            // A request parameter takes precedence over a request attribute of the same name.
            if( compositionIDStr == null )
                compositionIDStr = (String) request.getAttribute(PortletSearchable.COMPOSITION_ID);
            // Without a composition ID no layout model is set on the command.
            if (compositionIDStr != null) {
            	ObjectID compositionID = AdminPortletUtils.getObjectIDFromString(compositionIDStr);
				ModelUtil modelUtil = ModelUtil.from( request);
				LayoutModel composition= (LayoutModel)modelUtil.getCompositionModel(compositionID);
				qplc.setLayoutModel(composition);	// Set composition
            }
            
            // ApplicationID
            String applicationIDStr = request.getParameter(APPLICATION_ID); 
            // Lookup order is request parameter, then request attribute, then this searchable's
            // own attribute; the first non-null value wins.
            if( applicationIDStr == null ){
                applicationIDStr = (String) request.getAttribute(APPLICATION_ID);
                if( applicationIDStr == null ){
                    applicationIDStr = (String) getAttribute(APPLICATION_ID);
                }
            }
            // A null application ID makes doSearch keep every accessible portlet.
            ObjectID applicationID = null;
            if( applicationIDStr != null )
                applicationID = AdminPortletUtils.getObjectIDFromString(applicationIDStr);
            
            // Set up the command and call the appropriate accessor
			switch (conditionIndex) {
			// Each case number must match the condition's position in the constructor list.
			// Pattern conditions read their value from input entry 0.
			case 0: 
                qplc.setTitlePattern(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                qplc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
                qplc.setSearchMode(CommandConstants.QUERY_TYPE_CONTAINS);
                retCode = doSearch(request, results, qplc, applicationID);
                break;
			case 1:
                qplc.setDescriptionPattern(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                qplc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
                qplc.setSearchMode(CommandConstants.QUERY_TYPE_CONTAINS);
                retCode = doSearch(request, results, qplc, applicationID);
                break;
			case 2: 
                qplc.setKeywordPattern(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                qplc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
                qplc.setSearchMode(CommandConstants.QUERY_TYPE_CONTAINS);
                retCode = doSearch(request, results, qplc, applicationID);    
                break;
			// Entries 0, 1 and 2 hold year, month and day. The month is entered 1-based while
			// Calendar counts from 0, so "2004", "3", "15" gives 15 March 2004.
			case 3:
                String year = ((InputEntry)currentCondition.getInputEntry().get(0)).getValue();
                String month = ((InputEntry)currentCondition.getInputEntry().get(1)).getValue();
                String day = ((InputEntry)currentCondition.getInputEntry().get(2)).getValue(); 
                Calendar calendar = Calendar.getInstance(request.getLocale());
		        // clear() drops the current time of day, so the date is midnight of that day in
		        // the default time zone.
		        calendar.clear();
		        // A non-numeric entry throws NumberFormatException; it is caught below and the
		        // search returns false with an empty result.
		        calendar.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day));
                Date modificationDate = calendar.getTime();
                qplc.setModificationDate(modificationDate);      
                retCode = doSearch(request, results, qplc, applicationID);              
                break;
			case 4:
                qplc.setUniqueName(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                retCode = doSearch(request, results, qplc, applicationID);
                break;
			case 5:
                // All-available takes no input entry; only the search type is set.
                qplc.setSearchTypeAll();
                retCode = doSearch(request, results, qplc, applicationID);
                break;
			case 6: 
                qplc.setTitlePattern(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                qplc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
                qplc.setSearchMode(CommandConstants.QUERY_TYPE_STARTS_WITH);
                retCode = doSearch(request, results, qplc, applicationID);
                break;               
			case 7:
                qplc.setDescriptionPattern(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                qplc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
                qplc.setSearchMode(CommandConstants.QUERY_TYPE_STARTS_WITH);
                retCode = doSearch(request, results, qplc, applicationID);           
                break;
			case 8: 
                qplc.setKeywordPattern(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                qplc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
                qplc.setSearchMode(CommandConstants.QUERY_TYPE_STARTS_WITH);
                retCode = doSearch(request, results, qplc, applicationID);
                break;    
            // An index outside 0 to 8 runs no query and returns false.
            default:
                break;
			}
            
            // Only a successful doSearch sets the filled list again.
            if (retCode) {
                setResults(results);
            }
        } catch(Exception ex) {
            // Any exception, including a missing input entry, is logged and the method returns
            // false.
            logger.text(100, "search", ex.getMessage(), ex);
        }

        return retCode;
    }
    
    /**
     * <p> Use QueryPortletListCommand to retrive a collection of PortletStub's
     * and then use Acl to filter the collection by user access. </p>
     *
     * <p>The list of objects{portlet ObjectID's} that use current searchable condition will be returned
     * and put in the given List object.
     * The objects in the returned list are not necessarily all the kind of called searchable object instances.
     * The given results variable is filled with ObjectID's which can then be used by Portletuibean
     * to lookup the object. </p>
     *
     * @param request the ServletRequest argument contains all the information related to the context and current request
     * @param results list containing ObjectID's which can be used to initialize a Portlet ui view. 
     * @param command QueryPortletListCommand command
     * @param applicationID if not null, only portlets of this application are returned
     * @return boolean Indicates whether successfully query the portlets through QueryPortletListCommand.
     *                 If it returns true, result list will be updated. This method will be called in search method.
     *                 
     */
    private boolean doSearch(ServletRequest request, List results, QueryPortletListCommand command, ObjectID applicationID) {
        try {
            // The query itself always runs as the user of the request.
            User thisUser = getUser(request);
            command.setUser(thisUser);
            command.execute();
            List retList = command.getPortletStubList();

            // Access filtering uses the user set on this searchable when there is one, so the
            // visible portlets can differ from what the request user could see.
            User user = getUser();
            if (user == null) {
                user = thisUser; // Use the current session user by default to verify access
            }
            
            // Use ES Acl to filter the returned PortletStubs by user access.
            Collection collection = accessFilter(user, ResourceType.PORTLET_DEFINITION, retList); 
            // A null filter result still returns true, with no entries added.
            if (collection != null) {
                Iterator it = collection.iterator();
                if (it != null) {
                    // With no application ID, the ObjectID of every non-null accessible element is
                    // added.
                    if( applicationID == null ){
                        Identifiable identifiable = null;
                        while (it.hasNext()) {
                            identifiable = (Identifiable)it.next();
                            if (identifiable != null) {
                                results.add(identifiable.getObjectID());
                            }
                        }
                    } else {
                        PortletStub stub = null;
                        while (it.hasNext()) {
                            stub = (PortletStub)it.next();
                            stub.getApplicationKey();
                            // Only portlets whose application key equals the requested application
                            // ID are kept.
                            if (stub != null && stub.getApplicationKey().equals(applicationID)) {
                                results.add(stub.getObjectID());
                            }
                        }                     
                    }
                }
            }
            // True means the query ran, not that anything matched.
            return true;
        }  catch(Exception ex) {
            // The exception is logged and false is returned, so search does not set the list
            // again.
            logger.text(100, "doSearch", ex.getMessage(), ex);
            return false;
        }
    }        
}
