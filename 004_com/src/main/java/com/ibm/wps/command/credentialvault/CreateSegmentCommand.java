/*
 * Creates a named vault segment as a command object. Callers fill the inputs through the setters,
 * and execute passes them in one call to Vault.createSegment. The ObjectID of the new segment is
 * then read back through getSegmentObjectId or getSegmentObjectKey. execute will not run until
 * isReadyToCallExecute sees both a segment name and an adapter type, and it wraps any Exception
 * from the vault call in a command failure. reset clears only the output id, so the inputs keep
 * their values for a later run.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.vaultservice.Vault;
import com.ibm.wps.sso.vaultservice.VaultSegmentConfig;
import com.ibm.wps.util.ObjectID;

/**
 * This command adds a segment into the Vault. 
 * 
 */
public class CreateSegmentCommand
extends AbstractCommand
implements PackageLogger {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Software, 5724-E76 and 5724-E77, (C) Copyright Northwind Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /* Object instance variables */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(CreateSegmentCommand.class);
    /**
     * Required together with vaultAdapterType; isReadyToCallExecute rejects the command while
     * either one is null.
     */
    private String segmentName = null;
    /**
     * Optional; setDescription stores at most 254 characters, and if no setter was called the null
     * default goes to the vault as is.
     */
    private String description = null;
    private String vaultAdapterType = null;
    /**
     * Passed straight to Vault.createSegment and stays false unless setUserMapped is called.
     */
    private boolean userMapped = false;

    // Output values: these change with each execution
    private ObjectID segmentObjectId = null;

    /**
     * @exception CommandException
     * @see com.ibm.wps.command.AbstractCommand#execute()
     */
    public void execute() throws CommandException {

        final String sourceMethod = "execute";
        final int sourceClass = 111;
        final String COMMAND_NOT_READY =
            "Command is not ready to call execute!";
        // The logging check is read once, so every text message in this run follows the same
        // decision; the entry and exit traces run regardless of it.
        boolean isLogging = logger.isLogging(111);
        logger.entry(112, sourceMethod);

        // ensure that we have all the required parameters to do our job
        if (!isReadyToCallExecute()) {
            if (isLogging)
                logger.text(
                    sourceClass,
                    sourceMethod,
                    "SegmentCreate: Not ready to call execute!");
            // Reached when segmentName or vaultAdapterType is null.
            throwMissingParameterException(COMMAND_NOT_READY);
        }

        // segmentObjectId is both input and output: the id set before execute goes into
        // createSegment, and on success it is replaced by the vault's id.
        try {
            // call to the impl server
            VaultSegmentConfig config =
                Vault.createSegment(
                    segmentName,
                    description,
                    vaultAdapterType,
                    userMapped,
                    segmentObjectId);

            // A null config is treated as a name clash and reported with the segment name in the
            // message.
            if (config == null)
                throwCommandFailedException(
                    "A segment with this name ("
                        + segmentName
                        + " already exists.");
            // From here on, getSegmentObjectId and getSegmentObjectKey report the id assigned by
            // the vault, not any id set beforehand.
            segmentObjectId = config.getObjectID();

        } catch (Exception e) {
            // log the caught exception but throw a command exception
            if (isLogging)
                logger.text(
                    sourceClass,
                    sourceMethod,
                    "Exception during execute of command credentialvault.SegmentCreate:",
                    e);
            // Anything raised in the try block is logged with its stack only when tracing is on,
            // then rethrown as a command failure that keeps it as the cause.
            throwCommandFailedException("Error during execute.", e);
        }

        // success
        logger.exit(112, sourceMethod);
        commandStatus = 1;
    }

    /**
     * @param name
     */
    public void setSegmentName(String name) {
        segmentName = name;
    }

    /**
     * @param desc
     */
    public void setDescription(String desc) {

        // Trim the description string for toLong size if possible
        final int MAX_LENGTH = 254;
        // Inputs of 255 characters or more are cut to their first 254; for example, a
        // 300-character text keeps characters 0 to 253, and a 254-character text is stored
        // unchanged. A null desc fails at length().
        final String LEN_IS_SHORT =
            "Description length > " + (MAX_LENGTH + 1) + ". Truncating to ";
        if (desc.length() >= (MAX_LENGTH + 1)) {
            desc = desc.substring(0, MAX_LENGTH);
            // This log call is not guarded by isLogging, and it records the truncated text rather
            // than the original.
            logger.text(
                101,
                "setDescription()",
                LEN_IS_SHORT + desc);
        }
        description = desc;
    }

    /**
     * @param adapter
     */
    public void setVaultAdapterType(String adapter) {
        vaultAdapterType = adapter;
    }

    /**
     * @param b
     */
    public void setUserMapped(boolean b) {
        userMapped = b;
    }

    /**
     * @param oid
     */
    public void setSegmentObjectId(ObjectID oid) {
        segmentObjectId = oid;
    }

    /**
     * @return segment object id
     */
    public ObjectID getSegmentObjectId() {
        return segmentObjectId;
    }

    /**
     * @return segmentObjectKey
     */
    public ObjectKey getSegmentObjectKey() {
        // Built from the current segmentObjectId, so the key reflects the vault-assigned id only
        // after a successful execute.
        return ObjectKey.getObjectKey(segmentObjectId);
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {

        // description and userMapped are optional; only these two inputs decide readiness.
        if (segmentName != null && vaultAdapterType != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#reset()
     */
    public void reset() {
        // Only the output id is cleared below. Because segmentObjectId also serves as an input,
        // any id set before reset is dropped, while the name, description, adapter type and
        // userMapped keep their values.
        super.reset();

        // set command parameters back to defaults
        segmentObjectId = null;

    }

}
