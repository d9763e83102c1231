/*
 * Maps one or more principals to a role, which is identified by a resource and an action set. The
 * setters fill a single RoleDataImpl, and execute hands it with the acting user to
 * AccessControlConfig.createRoleMapping. The command is ready only when the user, resource and
 * action set are set and the principal collection is non-empty. A principal lookup failure becomes
 * ACPrincipalNotFoundException and other not-found cases become ACResourceNotFoundException. Data
 * and model errors get their own command exceptions, and a refused call becomes a missing access
 * rights exception.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.ac.impl.RoleDataImpl;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACPrincipalNotFoundException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;

public class CreateRoleMappingCommand extends AbstractAccessControlCommand {

    private static Logger logger = LogManager.getLogManager().getLogger(CreateRoleMappingCommand.class);

    /**
     * Holds every input except the user; reset swaps in a new instance rather than clearing its
     * fields.
     */
    private RoleDataImpl roleData = new RoleDataImpl();

    public CreateRoleMappingCommand() {
    }
    
    public boolean isReadyToCallExecute() {
        // All conditions must hold, and an empty principal collection counts as not ready, just
        // like a null one.
        if (userPrincipal == null
            || roleData.getActionSet() == null
            || roleData.getResourceID() == null
            || roleData.getMappedPrincipals() == null
            || roleData.getMappedPrincipals().size() == 0)
        {
            return false;
        }
        return true;
    }
    
    public void execute() throws CommandException {
        if (logger.isLogging(111))
            logger.entry(111, "execute", new Object[] {userPrincipal, roleData});
        if (!isReadyToCallExecute()) {
            checkParameterNotNull(this.userPrincipal, "Acting User");
            checkParameterNotNull(this.roleData.getResourceID(), "Resource ID");
            checkParameterNotNull(this.roleData.getActionSet(), "Action Set");
            checkParameterNotNull(this.roleData.getMappedPrincipals(), "Mapped Principals");
        } else {
            try {
                AccessControlConfig.createRoleMapping(userPrincipal, roleData);
                
                commandStatus = 1;
                if (logger.isLogging(111)) logger.exit(111, "execute");
            } catch (PrincipalNotFoundException pnfe) {
                throwACCommandException(new ACPrincipalNotFoundException(AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0, pnfe));
            } catch (NotFoundException nfe) {
                throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, nfe));
            } catch (AuthorizationDataException ade) { 
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ade));
            } catch (AuthorizationModelException ame) {
                throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, ame));
            } catch (NotAllowedException nae) {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, nae);
            } 
        }
    }
    
    public void setResource(ObjectID resourceID) {
        this.roleData.setResourceID(resourceID);
    }
    
    public void setActionSet(ActionSet actionSet) {
        this.roleData.setActionSet(actionSet);
    }
    
    public void setMappedPrincipals(Collection mappedPrincipals) {
        // Replaces any principals set earlier, including one set through setMappedPrincipal.
        this.roleData.setMappedPrincipals(mappedPrincipals);
    }
    
    public void setMappedPrincipal(ACPrincipal principal) {
        if (principal != null) {
            // A new one-element list replaces earlier principals, so calling setMappedPrincipal(a)
            // and then setMappedPrincipal(b) maps only b; passing null clears the principals and
            // leaves the command not ready.
            this.roleData.setMappedPrincipals(new ArrayList(1));
            this.roleData.getMappedPrincipals().add(principal);
        }
        else this.roleData.setMappedPrincipals(null);
    }

    public void reset() {
        super.reset();
        this.userPrincipal =  null;
        // A new RoleDataImpl drops the resource, the action set and the principals in one step.
        this.roleData = new RoleDataImpl();
    }

}
