package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.ActionSetNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.impl.ActionSetImpl;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Update the locale specific content of an action set   
 */
public class UpdateActionSetLocaleCommand extends AbstractAccessControlCommand{
	/**
	 * Constant that holds copyright informations
	 */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Works, 5724-E76 and 5724-E77, (C) Copyright Example Works 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Works.";

	/**
	 * Logger for this class
	 */
    private static Logger logger = LogManager.getLogManager().getLogger(UpdateActionSetLocaleCommand.class);

    /**
     * ObjectID of the ActionSet to be updated
     */
    private ObjectID actionSetID;
    
    /**
     * Name of the ActionSet to be updated - used if no ObjectID is specified 
     */
    private String actionSetName; 
    
    /**
     * Language specific titles of the ActionSet that should be set. 
     */
    private Map localTitles;
    
    /**
     * Language specific descriptions of the ActionSet that should be set. 
     */
    private Map localDescriptions;
    
    /**
     * Constructs a new command.
     */
    public UpdateActionSetLocaleCommand() {
		super();
		localTitles = new HashMap();
		localDescriptions = new HashMap();
	}
	
	public boolean isReadyToCallExecute() {
        // Either an ObjectID or a name identifies the action set. The ID wins when both are given.
        if (userPrincipal != null && (actionSetName != null || actionSetID!=null)) {
            return true;
        } else {
            return false;
        }
	}

	/**
	 * Executes this command
	 * 
	 * @throws CommandException
	 */
	public void execute() throws CommandException {
        if (logger.isLogging(111)) {
            logger.entry(111, "execute", new Object[] { userPrincipal, actionSetName, actionSetID, localTitles, localDescriptions });
        }

		if (!isReadyToCallExecute()) {
            //Check all passed parameters
            checkParameterNotNull(userPrincipal, "Acting User");
            // The action set is reported missing only when neither ID nor name is set.
            if (actionSetID == null && actionSetName == null)
            	throwMissingParameterException(AccessControlMessages.MISSING_PARAMETER_EXCEPTION_1, new Object[] { "Action Set" });
   			// Keeps the update from running with incomplete input, whatever the checks do.
   			return;
		}
		try {
			// The name is looked up only when no ID was given.
			if (actionSetID == null){
				// Get the objectid of the action set.
	          ActionSetImpl actionSetImpl = (ActionSetImpl) ACManager.getAccessControl().getActionFactory().getActionSetFromName(this.actionSetName);
	            // The resolved ID is stored in the field, so a later execute without reset reuses
	            // it and ignores a changed name.
	            this.actionSetID = actionSetImpl.getObjectID();
	            // A set found by name but without an ObjectID cannot be updated, so this raises
	            // ActionSetNotFoundException carrying the name.
	            if (actionSetID == null)
	            	throw new ActionSetNotFoundException(AccessControlMessages.ACTIONSET_DETERMINATION_ERROR_1, new Object[] {this.actionSetName});
			}
			// Runs even when no title or description was set, passing empty maps.
			AccessControlConfig.updateActionSetLocales(userPrincipal, actionSetID, localTitles, localDescriptions);
			commandStatus = 1;
			
	        if (logger.isLogging(111)) {
	            logger.exit(111, "execute");
	        }
        } catch (AuthorizationDataException e) {
           throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));      	
        }
	}
	
	/**
	 * Sets the ObjectID of the ActionSet to be updated
	 * @param actionSetID
	 */
	public void setActionSet(ObjectID actionSetID)
	{
		this.actionSetID = actionSetID;
	}
	
	/**
	 * Sets the name of the ActionSet to be updated - used if no ObjectID is specified
	 * @param actionSetName
	 */
	public void setActionSet(String actionSetName)
	{
		this.actionSetName = actionSetName;
	}	
	
	/**
	 * Sets the ActionSet to be updated
	 * @param actionSet
	 */
	public void setActionSet(ActionSet actionSet)
	{
	    // Only ActionSetImpl instances are accepted. Any other ActionSet fails this cast with a
	    // ClassCastException.
	    this.actionSetID = ((ActionSetImpl)actionSet).getObjectID();
	}	
	
	/**
	 * Sets the localized titles of the ActionSet which should be set.
	 */
	public void setTitle(Locale locale, String title){
		// Titles are keyed by Locale, so a second title for the same locale replaces the first.
		localTitles.put(locale, title);
	}
	
	/**
	 * Sets the localized descriptions of the ActionSet which should be set.
	 */
	public void setDescription(Locale locale, String description){
		// Keyed by Locale like the titles, so a later description for the same locale replaces the
		// earlier one.
		localDescriptions.put(locale, description);
	}
	
	public void reset() {
		super.reset();		
		userPrincipal = null;
		actionSetID = null;
		actionSetName = null;
		// New maps rather than clear(), so the maps handed to an earlier update are left
		// unchanged.
		localTitles = new HashMap();
		localDescriptions = new HashMap();
	}
}
