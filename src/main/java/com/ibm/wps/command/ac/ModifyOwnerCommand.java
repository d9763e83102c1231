/*
 * Changes the owner of a resource through access control on behalf of an acting user. Callers set
 * the acting user, the resource and optionally the new owner, then call execute, which calls
 * AccessControlConfig.modifyOwner and turns its checked exceptions into command exceptions. The
 * two setOwner overloads both write the same ownerID field, so the later call wins. reset clears
 * all inputs so one instance can run again.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACPrincipalNotFoundException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * An activatable command using access control to modify the owner of a
 * resource.
 */
public class ModifyOwnerCommand extends AbstractAccessControlCommand {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    /**
     * Shared by every instance; entry and exit traces are written only when level 111 is enabled.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(ModifyOwnerCommand.class);

    
    /** new Owner to set */
    private ObjectID ownerID = null;

    /** ObjectID of the resource to modify */
    private ObjectID resourceID = null;
    
    /**
     * check whether acting user and resourceID have been supplied
     * 
     * @return boolean
     */
    public boolean isReadyToCallExecute() {
        
        // The owner is not part of this check, so a null ownerID still counts as ready and is
        // passed to modifyOwner unchanged.
        if (userPrincipal != null && resourceID != null) {
            return true;
        }    
        else {
            return false;
        }
    }    
    
    /**
     * Execute the command.
     * 
     * @throws CommandException
     */
    public void execute() throws CommandException {
        
        if (logger.isLogging(111)) {
            // Logs the owner as well, so a trace shows whether a null owner was sent.
            logger.entry(111, "execute", new Object[] {
                    userPrincipal, resourceID, ownerID});
        }    
        
        // When not ready, the checks below run and no access control call is made.
        if (!isReadyToCallExecute()) {
            
            // At least one of the acting user and resource is null here; checking them in this
            // order names the acting user first when both are missing.
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");            
            
        }
        else {
             
            try {
                AccessControlConfig.modifyOwner(userPrincipal, resourceID, ownerID);
                // Set only after modifyOwner returns normally; on any caught exception the status
                // is left as it was.
                commandStatus = 1;
                if (logger.isLogging(111)) {
                    logger.exit(111,"execute");
                }
            }
            catch (PrincipalNotFoundException e) {
                // Caught ahead of NotFoundException so a missing principal gets its own wrapped
                // exception instead of the resource one.
                throwACCommandException(new ACPrincipalNotFoundException(
                        AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0, e));
            }        
            catch (NotFoundException e) {
                throwACCommandException(new ACResourceNotFoundException(
                        AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
            }
            catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(
                        AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            }
            catch (AuthorizationModelException e) {
                throwACCommandException(new ACModelException(
                        AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
            }
            catch (NotAllowedException e) {
                // A missing right is reported through the inherited missing-rights helper, not
                // wrapped like the other failures.
                throwMissingAccessRightsException(
                        AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }

        }
    }
    
    /**
     * set the resource for this command
     * 
     * @param resourceID
     *                  The resource objectID.
     */
    public void setResource(ObjectID resourceID) {
        this.resourceID = resourceID;
    }    
    

    /**
     * Set the new owner.
     * 
     * @param owner the ObjectID of the new owner.
     */
    public void setOwner(ObjectID owner) {
        this.ownerID = owner;
    }
  
    /**
     * Set the new owner from an ACPrincipal
     *
     * @param owner ACPrincipal the new owner.
     */
    public void setOwner(ACPrincipal owner) {
        if (owner == null) {
            // A null principal clears the owner instead of being dereferenced.
            this.ownerID = null;
        } else {
            // Only the principal's ObjectID is kept, not the principal object.
            this.ownerID = owner.getObjectID();            
        }
    }

   /**
    * Reset this command to an initialized state
    */
    public void reset() {
        
        super.reset();
        this.ownerID = null;
        this.resourceID = null;
        // The inherited acting user is cleared too, so it must be set again before the next
        // execute.
        this.userPrincipal = null;
    }    
}
