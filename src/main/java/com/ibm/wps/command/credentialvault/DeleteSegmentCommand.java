/*
 * Removes a vault segment identified by its ObjectID. The setters store the id, and execute checks
 * that it is present and passes it to Vault.deleteSegment, wrapping any exception from that call
 * in a command failure. The command returns no data, and the inherited commandStatus is set to 1
 * after the delete. reset leaves the id in place.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.portal.ObjectID;

/**
 * This command deletes a segment in the Vault.
 * 
 * 
 */
public class DeleteSegmentCommand
extends AbstractCommand
implements PackageLogger {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Software, 5724-E76 and 5724-E77, (C) Copyright Northwind Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /* Object instance variables */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(DeleteSegmentCommand.class);
    /**
     * The only input; both setSegmentID and setSegmentObjectKey write here, and the later call
     * wins.
     */
    private ObjectID segmentID = null;

    /**
     * @exception CommandException
     * @see com.ibm.wps.command.AbstractCommand#execute()
     */
    public void execute() throws CommandException {

        final String sourceMethod = "execute";
        final int sourceClass = 111;
        final String COMMAND_NOT_READY =
            "Command is not ready to call execute!";
        boolean isLogging = logger.isLogging(111);
        // The entry and exit traces run unconditionally; only the text messages depend on
        // isLogging.
        logger.entry(112, sourceMethod);

        // ensure that we have all the required parameters to do our job
        if (!isReadyToCallExecute()) {
            if (isLogging)
                logger.text(
                    sourceClass,
                    sourceMethod,
                    "SegmentDelete: Not ready to call execute!");
            throwMissingParameterException(COMMAND_NOT_READY);
        }

        // Apart from the non-null check, the id goes to the vault without further validation.
        try {
            // call to the impl server
            Vault.deleteSegment(segmentID);
        } catch (Exception e) {
            // log the caught exception but throw a command exception
            if (isLogging)
                logger.text(
                    sourceClass,
                    sourceMethod,
                    "Exception during execute of command credentialvault.SegmentDelete:",
                    e);
            throwCommandFailedException("Error during execute.", e);
        }

        // success
        logger.exit(112, sourceMethod);
        commandStatus = 1;
    }

    /**
     * @param id
     */
    public void setSegmentID(ObjectID id) {
        segmentID = id;
    }
    
    /**
     * @param id
     */
    public void setSegmentObjectKey(ObjectKey id) {
        // The ObjectKey is assigned straight into the ObjectID field, so either form of id can be
        // given.
        segmentID = id;
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        if (segmentID == null) {
            return false;
        } else
            return true;
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#reset()
     */
    public void reset() {
        // Only inherited state is reset; segmentID is kept, so the same segment stays targeted.
        super.reset();

    }

}
