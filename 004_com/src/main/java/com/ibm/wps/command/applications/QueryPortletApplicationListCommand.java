package com.ibm.wps.command.applications;

import com.ibm.portal.ResourceType;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/***
 *  QueryPortletApplicationList command fills stub list with stubs of applications matching the specified search criteria.
 *
 */
public class QueryPortletApplicationListCommand extends AbstractApplicationsCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /***
    * Search parameters
    */
    private String titlePattern = null;
    private String descriptionPattern = null;
    private String keywordPattern = null;
    private String uniqueName = null;

    /***
    * Result
    */
    private Collection stubList = null;
    /***
    * Reference to the user "executing" this command
    */
    private User user = null;
        
    /*
    * The user's locale. Could be null.
    */
    private Locale iLocale = null;
    
    /**
    * Indicates empty search criteria -> return all elements
    */
    boolean searchAll = false;
    
    /**
     * The class field this reads is declared further down without an initializer, so the value
     * cached here is not overwritten later.
     */
    private final static Logger logger  = LogManager.getLogManager().getLogger(QueryPortletApplicationListCommand.queryPortletApplicationListCommandClass == null ? (QueryPortletApplicationListCommand.queryPortletApplicationListCommandClass = loadClass("com.ibm.wps.command.applications.QueryPortletApplicationListCommand")) : QueryPortletApplicationListCommand.queryPortletApplicationListCommandClass);
    private final static String command="QueryPortletApplicationList";

    /***
    * Execute QueryPortletApplicationList command.
	* <p>
	* The <b><i>QueryPortletApplicationList</i></b> command returns a list of
	* portlet application definition stubs stored in the portal. <br>
	* At most one search criterion (title, description, keyword or unique name pattern)
	* may be given.
	* <p>
	*	<b>Result</b>:
	* <br>List of portlet application definition stubs satisfying the given
	* search criterion. <br>
	* If all the search criteria are omitted, the command returns the list
	* of all the portlet application definition stubs known to the portal.
	*   <br>
	*
	* <p>
	*	<b>Errors</b>:
	* <br>{@link com.ibm.wps.command.PortletAndPortletApplicationCommandMessages#PPAC_MISSING_PARAMETER_ERROR_1 PPAC_MISSING_PARAMETER_ERROR_1} if one or more
	* mandatory information has incorrectly been specified, e.g.: the
	* locale has not been entered while a title, description or keyword criterion has been entered.
	* <br>{@link com.ibm.wps.command.PortletAndPortletApplicationCommandMessages#PPAC_DATA_BACKEND_ERROR_2 PPAC_DATA_BACKEND_ERROR_2} if access to the command results in a data
	* back-end exception.
	*   <br>
    *  The locale must be specified exactly when a title, description or keyword criterion is given.
    *  
    * 
    */
    public void execute() throws CommandException {
        // Entry is logged before validation, so the user may still be null; hence the empty-string
        // fallback.
        if (logger.isLogging(111))
            logger.entry(111, "execute", new Object[] {user == null ? "" : ((Principal) user).getId(), titlePattern, descriptionPattern, keywordPattern, iLocale});

        // This call sets searchAll as a side effect, and the branch below relies on it. Setting
        // searchAll directly has no lasting effect, because isReadyToCallExecute clears it first.
        if (!isReadyToCallExecute()) {
            stubList=null;
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] {command});
        }

		ApplicationDescriptorStub stub = null;
		ObjectID oid = null;
		Collection oidList = null;
	 
		// A new list is created on each run, so a list returned by an earlier
		// getApplicationStubList call is not changed by later executions.
		stubList = new ArrayList(100);
	    // query all elements if there are no search criteria	
	    if (searchAll) {
			ApplicationDescriptor[] ads = null;
			
			try {	
				ads = ApplicationDescriptor.findAll();
				// A null result from findAll leaves an empty list, not a null one.
				if (ads != null) {
				    for (int i = 0; i < ads.length; i++) {
				        stubList.add(new ApplicationDescriptorStub(ads[i]));
				    }
				}
			} catch (DataBackendException e) {
				// The result is nulled on a back-end failure, so callers get null rather than a
				// partial list.
				stubList = null;
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, 
					new Object[] { user==null?"":((Principal) user).getId() , command }, e);
			}
		}
		
		// reset searchAll flag
		searchAll = false;
		
	    // match title pattern
	    if (titlePattern!= null) {
	    	try {
	    		// The locale is guaranteed non-null here, because the readiness check requires it
	    		// whenever a title, description or keyword pattern is set.
	    		oidList = ApplicationDescriptor.findAllTitleContains(iLocale, titlePattern);
	    	} catch (DataBackendException e) {
	    		stubList = null;
	    		throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, 
    				new Object[] { user == null? "" : ((Principal) user).getId(), command }, e);
	    	}
	    	
	    	for(Iterator iter = oidList.iterator(); iter.hasNext();) {
	    		stub = new ApplicationDescriptorStub(ObjectKey.getObjectKey((ObjectID)iter.next()));
	    		stubList.add(stub);
	    	}
	    }
	    
	    // match description pattern
	    if (descriptionPattern!= null) {
	    	try {
	    		oidList = ApplicationDescriptor.findAllDescriptionContains(iLocale, descriptionPattern);
	    	} catch (DataBackendException e) {
				stubList = null;
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
					new Object[] { user == null ? "" : ((Principal) user).getId(), command, e });
	    	}
	    	
	    	for(Iterator iter = oidList.iterator(); iter.hasNext();) {
	    		stub = new ApplicationDescriptorStub(ObjectKey.getObjectKey((ObjectID)iter.next()));
	    		stubList.add(stub);
	    	}
	    }
	    
	    // match keyword pattern
	    if (keywordPattern!=null) {
	    	try {
	    		oidList = ApplicationDescriptor.findAllKeywordsContains(iLocale, keywordPattern);
	    	} catch (DataBackendException e) {
				stubList = null;
		    	throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, 
					new Object[] { user == null ? "" : ((Principal) user).getId(), command, e });
	    	}
	
	    	for(Iterator iter = oidList.iterator(); iter.hasNext();) {
	    		stub = new ApplicationDescriptorStub(ObjectKey.getObjectKey((ObjectID)iter.next()));
	    		stubList.add(stub);
	    	}
	    }
	    
	    //match uniqueName pattern
	    if (uniqueName != null) {
	    	UniqueNameDescriptor[] unds = null;
	    	
	    	try {
	    		// Unique-name matches are limited to portlet application definition resources.
	    		// This search uses no locale.
	    		unds = UniqueNameDescriptor.findAllByResourceTypeAndPattern(ResourceType.PORTLET_APPLICATION_DEFINITION, uniqueName);
	    		if (unds != null) {
	    		    for (int i = 0; i < unds.length; i++) {
	    		    	oid = (ObjectID)unds[i].getObjectID();
	    		    	stub = new ApplicationDescriptorStub(ObjectKey.getObjectKey(oid));
	    		        stubList.add(stub);
	    		    }
	    		}
	    	} catch (DataBackendException e) {
	    		stubList = null;
			    throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, 
					new Object[] { user == null ? "" : ((Principal) user).getId(), command, e });
	    	}
	    }
	    
        commandStatus = 1;
        if (logger.isLogging(111)) {
            logger.exit(111,"execute");
        }        
		
    }
	
	/***
	* @return  List&lt;ApplicationDescriptorStub&gt;
	* @throws CommandException
	*/
	public List getApplicationStubList() throws CommandException {
		// Returns null before the first execution, after reset, or after a back-end failure.
		// Returns an empty list when nothing matched.
		return (List)stubList;
	}
    
    /**
    * <p> Returns <b>true</b> if the parameters for this command have been set consistently.
	*     Otherwise, it returns <b>false</b>. Also sets the search-all flag when no
	*     search criterion is given.
	*/
    public boolean isReadyToCallExecute() {
    	// Counts the criteria that are set. Example: title and keyword both set gives 2, which is
    	// rejected.
    	int i = 0;
    	// The flag is cleared on every call, so it reflects only the current parameters.
    	searchAll = false;
    	
    	// A missing user fails before the criteria are counted, so searchAll stays false in that
    	// case.
    	if (user == null) return false;
    	
    	if (titlePattern != null) i++;
    	if (descriptionPattern != null) i++;
    	if (keywordPattern != null) i ++;
    	if (uniqueName != null) i ++;
    	
    	// cannot search by more than one criterion
    	if (i > 1) 
    		return false;
    	
    	// empty search criteria
    	if (i == 0)
    		searchAll = true;
    	
    	// in title, description and keyword either all null or iLocale not null
    	if (!(((titlePattern == null) && (descriptionPattern == null) && (keywordPattern == null)) || (iLocale != null)))
    		return false;
    	else if ((iLocale != null) && ((titlePattern == null) && (descriptionPattern == null) && (keywordPattern == null)))
    		// locale given without a title, description or keyword criterion
    		return false;
   		
    	return true;
	}
    
    /**
     * All search parameters and the locale are cleared, but the user is kept.
     */
    public void reset() {
    	super.reset();
    	
        stubList = null;
        iLocale = null;
        titlePattern = null;
        descriptionPattern = null;
        keywordPattern = null;
        uniqueName = null;
        searchAll = false;
    }
    
    /***
	*   Sets the application title search-by-pattern string to use. 
	*
	* @param newTitlePattern The new title-pattern string.
    */
    public void setTitlePattern(String newTitlePattern) {
        titlePattern = newTitlePattern;
    }

    /***
	*   Sets the application description search-by-pattern string to use.
	*
    * @param newDescriptionPattern	The new description-pattern string.
    */
    public void setDescriptionPattern(String newDescriptionPattern) {
        descriptionPattern = newDescriptionPattern;
    }

    /***
	*   Sets the application keyword search-by-pattern string to use.
	*
    * @param newKeywordPattern The new keyword-pattern string.
    */
    public void setKeywordPattern(String newKeywordPattern) {
        keywordPattern = newKeywordPattern;
    }
    
    /***
	*    Sets the application uniqueName search-by-pattern string to use.
	*
	* @param newUniqueName	The new uniqueName.
    */
    public void setUniqueName(String newUniqueName) {
        uniqueName = newUniqueName;
    }    

	/**
	*   Sets command user. 
	*
	* @param newUser       The command User.
	*/
    public void setUser(User newUser) {
        user = newUser;
    }

	 /**
     * Sets the user's current locale.
     *
     * @param aLocale - the current user's locale to be set
     */
    
    public void setLocale(Locale aLocale) {
    	this.iLocale = aLocale;
    }
    
    static Class queryPortletApplicationListCommandClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
}
