package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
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

import java.util.Collection;

/**
 * An activatable command using access control to set/reset the externalize
 * flag of a resource node. See also AccessControlConfig.externalizeResource(...).
 */
public class ExternalizeResourceCommand extends AbstractAccessControlCommand {

    /**
     * This string is never read in this class.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(ExternalizeResourceCommand.class);
    
    /** ObjectID of the resource to modify */
    private ObjectID resourceID = null;

    /** Whether the resource is externalized or not. */
    private boolean externalize = true;

    /** Whether the resource's subtree is modified too. */
    private boolean modifyTree = true;

    /** Roles affected by the last execution. */
    private Collection affectedRoles = null;
    
    /**
     * check whether acting user and resourceID have been supplied
     * 
     * @return boolean
     */
    public boolean isReadyToCallExecute() {
        
        // Only the acting user and the resource are required. The externalize flag always has a
        // value and defaults to true.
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
            logger.entry(111, "execute", new Object[] {
                    userPrincipal, resourceID});
        }    
        
        // Reached only when one of the two required values is null. Both are handed to
        // checkParameterNotNull with a label, and AccessControlConfig is not called.
        if (!isReadyToCallExecute()) {

            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
        }
        else {
            try {
                // The returned roles replace those of an earlier run only when this call returns
                // normally. If it throws, getAffectedRoles keeps the previous result until reset.
                affectedRoles = AccessControlConfig.externalizeResource(userPrincipal, resourceID, externalize, modifyTree);
                // Set only after the update returns, so any exception below leaves the status as
                // it was.
                commandStatus = 1;
                if (logger.isLogging(111)) {
                    logger.exit(111,"execute");
                }
            } 
            catch (NotFoundException e) {
                // Each access-control exception is mapped to its command-level counterpart, with
                // the original kept as cause.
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
                // Missing rights go through their own helper instead of being wrapped like the
                // other exceptions.
                throwMissingAccessRightsException(
                        AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }
        }
    }
    
    /**
     * set the resource for this command
     * 
     * @param resourceID
     *            ObjectID
     */
    public void setResource(ObjectID resourceID) {
        this.resourceID = resourceID;
    }    
    

    /**
     * set the externalize boolean; if externalize is true the resource will be
     * externalized... see class javadoc comment
     * 
     * @param externalize
     */
    public void setModifyTree(boolean modifyTree) {
        this.modifyTree = modifyTree;
    }

    public void setExternalize(boolean externalize) {
        this.externalize = externalize;
    }
  
    /** Get all affected roles. 
     *  @return Collection of the roles affected by the last execution.
     *  @see AccessControlConfig#externalizeResource */
    public Collection getAffectedRoles() {
        // Null before the first successful execute and after reset.
        return affectedRoles;
    }
    
   /**
    * Reset this command to an initialized state
    */
    public void reset() {

        super.reset();
        this.resourceID = null;
        this.userPrincipal = null;
        // Restores the field default, so a reused command externalizes unless
        // setExternalize(false) is called again.
        this.externalize = true;
        this.modifyTree = true;
        this.affectedRoles = null;
    }    
    
    /**
     * Check if externalization is activated.
     * 
     * @return true if externalization is activated, false otherwise
     */
    public boolean isExternalizationActivated() {
        
        // A static configuration query that ignores the resource, user and flag held by this
        // command.
        return AccessControlConfig.isExternalizationActivated();
    } 
}
