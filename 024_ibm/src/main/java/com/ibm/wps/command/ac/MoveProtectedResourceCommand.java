/*
 * Moves a protected resource under a new parent through config.moveResource and can afterwards
 * clear all of its role blocks. The acting user, the resource and the new parent are mandatory;
 * removeRoleBlocks is optional and off by default. execute first rejects a parent equal to the
 * resource, then moves the resource, then, if asked, stores an empty NodeConfig for it with
 * modifyBlocks. commandStatus becomes 1 only when each of these calls returned normally.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.ac.internal.NodeConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/** This Command is used to move a protected resource in the hierarchy.
 */
public class MoveProtectedResourceCommand extends AbstractAccessControlCommand {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(MoveProtectedResourceCommand.class);

    // Command parameters
    private ObjectID resourceID = null;
    private ObjectID parentID = null;
    /**
     * When true, execute stores a block-free configuration after the move; reset sets it back to
     * false.
     */
    private boolean removeRoleBlocks = false;
    
    public boolean isReadyToCallExecute() {
        
        // Check command parameters.
        if (userPrincipal == null || resourceID == null || parentID == null)
            return false;

        return true;
    }

    public void execute() throws CommandException {

		if (logger.isLogging(111))
			logger.entry(111, "execute", new Object[] { userPrincipal, resourceID, parentID });

        // With a parameter missing, only the null checks run; neither moveResource nor
        // modifyBlocks is reached on this branch.
        if (!isReadyToCallExecute()) {

            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
			checkParameterNotNull(parentID, "Parent Resource ID");

		} else {

            // Compares with equals, so two distinct ObjectID instances for the same resource are
            // caught here, before moveResource is called.
            if(resourceID.equals(parentID))
                throwACCommandException(new ACModelException(AccessControlMessages.PARENTID_EQUALS_RESOURCEID_1, new Object[] {parentID}));

            try {
                // The move comes first, so any block reset below applies to the resource under its
                // new parent.
                config.moveResource(userPrincipal, resourceID, parentID);
                // A new node configuration blocks nothing, so storing it clears both kinds of block.
                if (removeRoleBlocks) {
                    // Built locally and bound to the moved resource, so modifyBlocks writes to
                    // that resource and not to its parent.
                    NodeConfig nodeConfig = AccessControlConfig.getNodeConfigFactory().createNodeConfig();
                    nodeConfig.setResourceID(resourceID);
                    // Both trailing flags are fixed to true here, whereas
                    // ModifySingleRoleBlockCommand takes them from its caller.
                    config.modifyBlocks(userPrincipal, resourceID, nodeConfig, true, true);
                }
                commandStatus = 1;

				if (logger.isLogging(111))
					logger.exit(111, "execute");
            }
            catch (NotFoundException e) {
                // Each checked authorization failure is mapped to the command exception for its
                // kind; NotAllowedException goes through throwMissingAccessRightsException
                // instead.
                throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
            }
            catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            }
            catch (AuthorizationModelException e) {
                throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
            }
            catch (NotAllowedException e) {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }
        }
    }

    public void setResource(ObjectID resourceID) {
        this.resourceID = resourceID;
    }

	public void setParentResource(ObjectID parentID) {
        this.parentID = parentID;
	}
    
    public void setRemoveRoleBlocks(boolean removeRoleBlocks) {
        this.removeRoleBlocks = removeRoleBlocks;
    }

	@Override
	public void reset() {
		super.reset();

		// Clears every parameter, including the acting user, so a reused instance has to be fully
		// configured again before execute.
		resourceID = null;
		parentID = null;
		removeRoleBlocks = false;
        userPrincipal = null;
	}
}
