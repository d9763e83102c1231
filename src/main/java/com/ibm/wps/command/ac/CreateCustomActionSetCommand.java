/*
 * Creates a custom action set from a collection of actions, a name, an optional object ID, and
 * per-locale titles and descriptions. Callers set the user, name and actions, optionally add
 * titles, descriptions and an ID, and then call execute. execute passes everything to
 * AccessControlConfig.createCustomActionSet and keeps the returned set for getActionSet. A data
 * error becomes an ACDataException with status 2, and a refused call becomes a missing access
 * rights exception.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CreateCustomActionSetCommand extends AbstractAccessControlCommand {

    private static Logger logger = LogManager.getLogManager().getLogger(CreateCustomActionSetCommand.class);
    
    private String name;
    private Collection actions;
    private ActionSet actionSet;
    /**
     * Keyed by Locale, so a second title for the same locale replaces the first; the descriptions
     * map works the same way.
     */
    private Map localTitles = new HashMap();
    private Map localDescriptions = new HashMap();
    /**
     * Optional; passed to createCustomActionSet even when it is null because no ID was set.
     */
    private ObjectID actionSetID;
    
    public CreateCustomActionSetCommand() {
    }
    
    public void execute() throws CommandException {
        
        if (logger.isLogging(111)) {
            logger.entry(111, "execute", new Object[]{userPrincipal, name, actions, localTitles, localDescriptions});
        }
        
        // When a parameter is missing, the first null among user, actions and name, checked in
        // that order, raises the missing-parameter exception and nothing is created.
        if (!isReadyToCallExecute()) {
            checkParameterNotNull(this.userPrincipal, "Acting User");
            checkParameterNotNull(this.actions, "actions");
            checkParameterNotNull(this.name, "name");
            
        } else {
            
            try {
                this.actionSet = AccessControlConfig.createCustomActionSet(userPrincipal, actions, name, actionSetID, localTitles, localDescriptions);
                
                // Status 1 marks success, and from here on getActionSet returns the created set.
                this.commandStatus = 1;
                if (logger.isLogging(111)) logger.exit(111, "execute", this.actionSet);
            } catch (AuthorizationDataException ade) {	
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ade));
            } catch (NotAllowedException nae) {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, nae);
            } 
        }
    }

    public boolean isReadyToCallExecute() {
        if (this.userPrincipal == null || this.name == null || this.actions == null)
            return false; // one or more parameters is not yet set
        return true;
    }
        
    public void setTitle(Locale locale, String title)
    {
        this.localTitles.put(locale, title);
    }
    
    public void setDescription(Locale locale, String description)
    {
        this.localDescriptions.put(locale, description);
    }
    
    public void setActions(Collection actions)
    {
        this.actions = actions;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setObjectID(ObjectID id)
    {
        this.actionSetID = id;
    }
    
    /**
     * Null until a successful execute, and null again after reset.
     */
    public ActionSet getActionSet() {
        return this.actionSet;
    }
    
    public void reset() {
        super.reset();
        this.userPrincipal = null;
        this.actionSet = null;
        this.name = null;
        this.actions = null;
        this.actionSetID = null;
        // New maps drop every title and description set earlier, so a reused command starts with
        // none.
        this.localTitles = new HashMap();
        this.localDescriptions = new HashMap();
    }
}
