/*
 * Creates a credential vault segment through Vault.createSegment from a name, description, adapter
 * type and user-mapped flag, then keeps the new segment's ObjectID for getSegmentObjectId. The
 * caller sets the three string inputs before execute; isReadyToCallExecute gates the call and a
 * MissingParameterException is thrown if any is null. Every failure inside the vault call,
 * including the null-result case, reaches the caller as a CommandException. reset clears only the
 * output ID, so input values carry over if the command is reused.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.wps.services.credentialvault.VaultSegmentConfig;
import com.ibm.portal.ObjectID;

/** 
 * Command which creates a credential vault segment in database.
 */
public class SegmentCreate extends AbstractCommand implements PackageLogger {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.command.credentialvault.SegmentCreate.class);

    //input parameters
    private String segmentName = null;

    private String description = null;

    private String vaultAdapterType = null;

    private boolean userMapped = false;

    //output parameters
    private ObjectID segmentObjectId = null;

    /** 
     * Execute. 
     */
    public void execute() throws CommandException {
        // The logging check is taken once so every trace call in this run uses the same decision.
        boolean isLogging = logger.isLogging(111);
        final String mName = "execute";

        // Exit is logged only on success; each exception path leaves without a matching exit
        // trace.
        logger.entry(112, mName);

        if (!isReadyToCallExecute()) {
            if (isLogging)
                logger.text(111, mName, "SegmentCreate: Not ready to call execute!");
            throw new MissingParameterException(this, "Command is not ready to call execute!");
        }

        try {
            // The fifth argument is passed as null; the returned configuration carries the new
            // segment's ObjectID.
            VaultSegmentConfig aConfig = Vault.createSegment(segmentName, description, vaultAdapterType, userMapped, null);

            // The code treats a null result as a name clash rather than a backend error.
            if (aConfig == null) {
                // Because this is thrown inside the try, the catch below catches it and wraps its
                // text into a second CommandException.
                throw new CommandException(this,
                        "A segment with this name (" + segmentName + " already exists.");
            }

            // The ID is stored only on success, so after a failure it keeps whatever value it had
            // before this run.
            segmentObjectId = aConfig.getObjectID();
        } catch (Exception e) {
            if (isLogging)
                logger.text(111, mName, "Exception during execute of command credentialvault.SegmentCreate:", e);
            throw new CommandException(this, "Error during execute. Nested Exception is " + e.toString());
        }

        logger.exit(112, mName);
    }

    /** 
     * Setter for the segment name 
     */
    public void setSegmentName(String aSegmentName) {
        segmentName = aSegmentName;
    }

    /** 
     * Setter for description
     */
    public void setDescription(String aDescription) {
        description = aDescription;
    }

    /** 
     * Setter for the adapter type
     */
    public void setVaultAdapterType(String aVaultAdapterType) {
        vaultAdapterType = aVaultAdapterType;
    }

    /** 
     * Setter for the userMapped flag
     */
    public void setUserMapped(boolean aUserMapped) {
        userMapped = aUserMapped;
    }

    /** 
     * Getter for segment object ID 
     */
    public ObjectID getSegmentObjectId() {
        return segmentObjectId;
    }

    public boolean isReadyToCallExecute() {
        // userMapped is not checked because a primitive boolean is never null and simply defaults
        // to false.
        return ((segmentName != null) && (description != null) && (vaultAdapterType != null));
    }

    public void reset() {
        super.reset();

        // Only the output is cleared; segment name, description, adapter type and flag stay set
        // from the previous use.
        segmentObjectId = null;
    }

}
