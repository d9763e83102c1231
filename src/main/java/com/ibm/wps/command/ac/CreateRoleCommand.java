/*
 * Creates a role on a resource for an action set, with an optional alias. Callers set the user,
 * the resource and the action set, and execute passes them with the alias to
 * AccessControlConfig.createRole. If a required input is null, execute instead raises a
 * missing-parameter exception for the first one it finds. Access control exceptions are rethrown
 * as command exceptions with status 2, or as a missing access rights exception when the call is
 * not allowed.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class CreateRoleCommand extends AbstractAccessControlCommand {

    private static Logger logger = LogManager.getLogManager().getLogger(CreateRoleCommand.class);

    private ObjectID resourceID = null;
    private ActionSet actionSet = null;
    /**
     * Optional; it stays null unless setAlias is called, and it is passed to createRole unchanged.
     */
    private String alias = null;
    
    public boolean isReadyToCallExecute() {
        if (userPrincipal == null
            || actionSet == null
            || resourceID == null)
        {
            return false; // one or more parameters is not yet set
        }
        return true;
    }
    
    public void execute() throws CommandException {
        if (logger.isLogging(111))
            logger.entry(111, "execute", new Object[] {userPrincipal, resourceID, actionSet});
        
        // The order of these checks decides which name appears in the message: the user first,
        // then the resource, then the action set.
        if (!isReadyToCallExecute()) {
            checkParameterNotNull(this.userPrincipal, "Acting User");
            checkParameterNotNull(this.resourceID, "Resource ID");
            checkParameterNotNull(this.actionSet, "Action Set");
        } else {
            try {
                AccessControlConfig.createRole(userPrincipal, resourceID, actionSet, alias);
                
                // Status 1 is set only after createRole returns without an exception.
                commandStatus = 1;
                if (logger.isLogging(111)) logger.exit(111, "execute");
            } catch (NotFoundException nfe) {
                // Each catch wraps the exception in a command exception with a matching message
                // key, and throwACCommandException sets status 2 before throwing it.
                throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, nfe));
            } catch (AuthorizationDataException ade) { 
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ade));
            } catch (AuthorizationModelException ame) {
                throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, ame));
            } catch (NotAllowedException nae) {
                // A refused call goes through the inherited missing access rights path rather than
                // throwACCommandException.
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, nae);
            } 
        }
    }
    
    public void setResource(ObjectID resourceID) {
        this.resourceID = resourceID;
    }
    
    public void setActionSet(ActionSet actionSet) {
        this.actionSet = actionSet;
    }
    
    public void setAlias(String alias) {
        this.alias = alias;
    }
    
    /**
     * Clears the resource, acting user, action set and alias, so setUser must be called again before
     * the next execute.
     */
    public void reset() {
        super.reset();
        this.resourceID = null;
        this.userPrincipal = null;
        this.actionSet = null;
        this.alias = null;
    }

}
