/*
 * Changes the owner of an access-controlled resource on behalf of an acting user. Callers set the
 * resource and, optionally, the owner, either as an ObjectID or as a principal, and then call
 * execute. execute hands all three values to the shared config object and sets commandStatus to 1
 * on success. Failures from config are translated into the command's access control exceptions,
 * with a denied operation reported as missing access rights. reset clears the inputs so the
 * instance can be reused.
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
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACPrincipalNotFoundException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class ModifyOwnerCommand extends AbstractAccessControlCommand {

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
    private static Logger logger = LogManager.getLogManager().getLogger(ModifyOwnerCommand.class);
    
    /**
     * The owner to assign. isReadyToCallExecute does not check it, so a null value is passed on to
     * config.modifyOwner as it stands.
     */
    private ObjectID ownerID = null;
    private ObjectID resourceID = null;
    
    /**
     * Only the acting user and the resource are required; the owner may be left unset.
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
            logger.entry(111, "execute", new Object[]{userPrincipal, resourceID, ownerID});
        }
        
        // When a required value is missing, only the parameter checks run and config is never
        // called, so this method does not set commandStatus.
        if(!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
        } else {
            try {
                config.modifyOwner(userPrincipal, resourceID, ownerID);
                commandStatus = 1;
                if(logger.isLogging(111)) {
                    logger.exit(111, "execute");
                }
            } catch (PrincipalNotFoundException e) {
                // A principal lookup failure maps to its own exception, so callers can tell a
                // missing owner from a missing resource.
                throwACCommandException( new ACPrincipalNotFoundException(AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0, e));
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
     * @param resourceID The resource to set.
     */
    public void setResource(ObjectID resourceID) {
        this.resourceID = resourceID;
    }

    /**
     * @param ownerID The owner to set.
     */
    public void setOwner(ObjectID ownerID) {
        this.ownerID = ownerID;
    }

    /**
     * @param owner The owner to set.
     */
    public void setOwner(ACPrincipal owner) {
        // Maps a null principal to a null owner ID instead of calling getObjectID on it, which
        // gives the same result as setOwner(ObjectID) with null.
        if(owner == null) {
            ownerID = null;
        } else {
            this.ownerID = owner.getObjectID();
        }
    }

    /**
     * Clears the owner, the resource and the acting user after the base reset. A reused instance
     * then starts with nothing set, and isReadyToCallExecute returns false until these are
     * supplied again.
     */
    public void reset() {
        super.reset();
        ownerID = null;
        resourceID = null;
        userPrincipal = null;
    }
}
