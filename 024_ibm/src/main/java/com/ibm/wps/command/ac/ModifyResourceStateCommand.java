/*
 * Accepts a resource, a private flag and a tree flag like the other access control commands, but
 * execute never changes anything. Once the acting user and the resource are set, it logs an
 * explanatory text and fails with an ACModelException. The private and tree flags are only
 * recorded and logged, and reset restores both to false.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class ModifyResourceStateCommand extends AbstractAccessControlCommand {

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
    private static final Logger logger = LogManager.getLogManager().getLogger(ModifyResourceStateCommand.class);

    private ObjectID resourceID = null;
    private boolean isPrivate = false;
    private boolean modifyTree = false;

    public boolean isReadyToCallExecute() {
        if (userPrincipal == null || resourceID == null)
            return false;
        else
            return true;
    }

    public void execute() throws CommandException {
        if (logger.isLogging(111))
            logger.entry(111, "execute", new Object[] {userPrincipal, new Boolean(isPrivate), new Boolean(modifyTree)});

        // With a missing parameter only the null checks run. With both present the method always
        // ends in the model exception below, so commandStatus is never set to 1 here.
        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
        } else {
            logger.entry(100, "execute", "The ModifyResourceStateCommand cannot be used anymore," +
                    " as changing the private/shared state of a resource is no longer supported"
                    + " after domain separation!");
            // The exception is built without a cause, since no underlying config call is made.
            throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0));
        }
    }

    /**
     * @param resourceID The resourceID to set.
     */
    public void setResource(ObjectID resourceID) {
        this.resourceID = resourceID;
    }

    /**
     * @param isPrivate The isPrivate to set.
     */
    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    /**
     * @param modifyTree The modifyTree to set.
     */
    public void setModifyTree(boolean modifyTree) {
        this.modifyTree = modifyTree;
    }

    public void reset() {
        super.reset();
        resourceID = null;
        userPrincipal = null;
        isPrivate = false;
        modifyTree = false;
    }
    
}
