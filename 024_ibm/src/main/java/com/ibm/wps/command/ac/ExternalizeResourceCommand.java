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
 * Command to externalize or internalize a resource, optionally including its child nodes.
 */
public class ExternalizeResourceCommand extends AbstractAccessControlCommand {
    
    /**
	 * A static variable for COPYRIGHT
	 */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " +
    "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - " +
    "All Rights reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Vendor.";
    
    /**
	 * the logger
	 */
    private static Logger logger = LogManager.getLogManager().getLogger(ExternalizeResourceCommand.class);
    
    /**
     * The resource to externalize.
     */
    private ObjectID resourceID = null;
    
    /**
     * True if resource should be externalized, false if it should be internalized.
     */
    private boolean externalize = true;
    
    /**
     * True if whole tree should be modified, false if only the single resource should be modified.
     * Default is true.
     */
    private boolean modifyTree = true;
    
    /**
     * Stays null until a successful execute, then holds whatever externalizeResource returned.
     */
    private Collection affectedRoles = null;
    
    /**
     * Only the acting user and the resource are required; externalize and modifyTree always have a
     * value.
     */
    public boolean isReadyToCallExecute() {
        if(userPrincipal == null || resourceID == null) {
            return false;
        } else {
            return true;
        }
    }

    public void execute() throws CommandException {
        if(logger.isLogging(111)) {
            logger.entry(111, "execute", new Object[]{userPrincipal, resourceID, new Boolean(modifyTree)});
        }
        
        // With either required parameter missing, the configuration is not touched and
        // affectedRoles keeps its previous value.
        if(!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
        } else {
            try {
                // Both flags default to true, so a command with no flags set externalizes the
                // resource and its whole subtree.
                affectedRoles = config.externalizeResource(userPrincipal, resourceID, externalize, modifyTree);
                commandStatus = 1;
                if(logger.isLogging(111)) {
                    logger.exit(111, "execute");
                }
                
            } catch (NotFoundException e) {
                throwACCommandException( new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
            } catch (AuthorizationDataException e) {
                throwACCommandException( new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            } catch (AuthorizationModelException e) {
                throwACCommandException( new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
            } catch (NotAllowedException e) {
                throwMissingAccessRightsException( AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            } 
        }
    }

    /**
     * @param resourceID The resourceID to set.
     */
    public void setResource(ObjectID resourceID) {
        this.resourceID = resourceID;
    }

    /**
     * @param externalize The externalize to set.
     */
    public void setExternalize(boolean externalize) {
        this.externalize = externalize;
    }

    /**
     * @param modifyTree The modifyTree to set.
     */
    public void setModifyTree(boolean modifyTree) {
        this.modifyTree = modifyTree;
    }

    /**
     * @return Returns the affectedRoles.
     */
    public Collection getAffectedRoles() {
        return affectedRoles;
    }
    
    /**
     * Restores the field defaults, which are true for both flags rather than false. A reused
     * command therefore externalizes the whole tree again unless told otherwise.
     */
    public void reset() {
        super.reset();
        resourceID = null;
        userPrincipal = null;
        externalize = true;
        affectedRoles = null;
        modifyTree = true;
    }
    
    /**
     * @return whether externalization is activated in the access control configuration
     */
    public boolean isExternalizationActivated() {
        // Reads the global access control setting only. It does not depend on any parameter of
        // this command and may be called before execute.
        return AccessControlConfig.isExternalizationActivated();
    }
}
