/*
 * Sends locale keyed title and description maps for one action set to
 * config.updateActionSetLocales on behalf of the acting user. The set is identified by ObjectID,
 * by ActionSet or by name. An ID goes straight to config; otherwise the command needs an ActionSet
 * and looks one up by name through the action factory when only the name is given. Titles and
 * descriptions collect in the maps until execute, and reset clears every input including the user.
 */
package com.ibm.wps.command.ac.env;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.ActionSetNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.AbstractAccessControlCommand;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Updates the localized titles and descriptions of an action set.
 */
public class UpdateActionSetLocaleCommand extends AbstractAccessControlCommand {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Examplesoft Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    private static Logger logger	= LogManager.getLogManager().getLogger(UpdateActionSetLocaleCommand.class);
    private ActionSet actionSet;
    private String actionSetName;
    private ObjectID actionSetID;
    private Map<Locale, String> localTitles = new HashMap<Locale, String>();
    private Map<Locale, String> localDescriptions = new HashMap<Locale, String>();
    
    public boolean isReadyToCallExecute()
    {
        // Ready with a user and at least one identifier; giving several of them still counts as
        // ready.
        if (userPrincipal != null && (actionSetName != null || actionSet != null || actionSetID != null)) {
            return true;
        }
        
        return false;
    }
    
    public void execute() throws CommandException
    {
        if(logger.isLogging(111)){
            Object[] args = {userPrincipal, actionSetName, actionSet, localTitles, localDescriptions};
            logger.entry(111, "execute", args);
        }
        
        // Without any identifier a missing parameter is reported; an ID together with a name or an
        // ActionSet is reported as ambiguous.
        if (!isReadyToCallExecute()){
            checkParameterNotNull(userPrincipal, "Acting User");
            if (actionSet == null && actionSetName == null && actionSetID == null){
                throwMissingParameterException(AccessControlMessages.MISSING_PARAMETER_EXCEPTION_1, new Object[] {"Action Set"});
            }

            if ((actionSet != null || actionSetName != null) && actionSetID != null){
                throwMissingParameterException(AccessControlMessages.AMBIGUOUS_COMMAND_PARAMETER_1, new Object[] {"Action Set"});
            }
        } else {
            try {
                // An ID skips the lookup; with both an ActionSet and a name set, the ActionSet is
                // used and the name is ignored.
                if (actionSetID != null){
                    config.updateActionSetLocales(userPrincipal, actionSetID, localTitles, localDescriptions);
                } else {
                    // resolve the action set by name if only the name is given
                    if (actionSet == null){
                        // The found set is stored in the field, so a repeated execute without
                        // reset reuses it instead of looking it up again.
                        actionSet = ACManager.getAccessControl().getActionFactory().getActionSetFromName(actionSetName);                
                    }
                    if (actionSet != null){
				        config.updateActionSetLocales(userPrincipal, actionSet, localTitles, localDescriptions);
                    } else {
                        // A name the factory cannot resolve ends here, with the name in the
                        // message arguments, and status is not set to 1.
                        throw new ActionSetNotFoundException(actionSetName, AccessControlMessages.ACTIONSET_DETERMINATION_ERROR_1, new Object []{actionSetName});
                    }
                }
                commandStatus  = 1;
                if( logger.isLogging(111)){
                    logger.exit(111, "execute");
                }
            } catch (AuthorizationDataException ex) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ex));
            }
        }
    }

    public void setActionSet(ObjectID id)
    {
        this.actionSetID = id;
    }

    public void setActionSet(String actionSetName)
    {
        this.actionSetName = actionSetName;
    }

    public void setActionSet(ActionSet as)
    {
        this.actionSet = as;
    }

    public void setTitle(Locale locale, String title) {
        localTitles.put(locale, title);
    }

    public void setDescription(Locale locale, String desc) {
        localDescriptions.put(locale,desc);
    }

    public void reset() {
        super.reset();
        
        // The acting user is cleared here as well, so it must be set again for the next run.
        this.userPrincipal = null;
        this.actionSetID = null;
        this.actionSetName = null;
        this.actionSet = null;
        this.localTitles.clear();
        this.localDescriptions.clear();
    }

}
