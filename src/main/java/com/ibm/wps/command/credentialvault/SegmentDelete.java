/*
 * Deletes the credential vault segment identified by an ObjectID by passing it to
 * Vault.deleteSegment. The caller must set the ID first; without it execute throws a
 * MissingParameterException before touching the vault. Any exception from the delete is wrapped
 * into a CommandException whose message includes the original exception's text, and the exit trace
 * is written only when the delete returns normally.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.portal.ObjectID;

/** 
 * Command which deletes a credential vault segment from database.
 */
public class SegmentDelete extends AbstractCommand implements PackageLogger {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.command.credentialvault.SegmentDelete.class);

    //input parameters
    private ObjectID segmentID = null;

    /** 
     * Execute. 
     */
    public void execute() throws CommandException {
        boolean isLogging = logger.isLogging(111);
        final String mName = "execute";

        logger.entry(112, mName);

        if (!isReadyToCallExecute()) {
            if (isLogging)
                logger.text(111, mName, "SegmentDelete: Not ready to call execute!");
            throw new MissingParameterException(this, "Command is not ready to call execute!");
        }

        try {
            // Whatever deleteSegment throws, checked or unchecked, is caught and rewrapped below.
            Vault.deleteSegment(segmentID);
        } catch (Exception e) {
            if (isLogging)
                logger.text(111, mName, "Exception during execute of command credentialvault.SegmentDelete:", e);
            throw new CommandException(this, "Error during execute. Nested Exception is " + e.toString());
        }

        logger.exit(112, mName);
    }

    /** 
     * Setter for the segment ID 
     */
    public void setSegmentID(ObjectID aSegmentID) {
        segmentID = aSegmentID;
    }

    public boolean isReadyToCallExecute() {
        // The ID is the only input, so a non-null ID is the whole precondition.
        return (segmentID != null);
    }

    public void reset() {
        // No output field exists, so reset has nothing of its own to clear and the segment ID
        // stays set.
        super.reset();
    }

}
