/*
 * Deletes a vault slot by its id string. execute resolves the id with CredentialSlot.retrieve and
 * hands the resulting slot to Vault.deleteVaultSlot. The slot id is the only input and the only
 * condition isReadyToCallExecute checks. A failure in either the lookup or the delete is logged
 * when tracing is on, then rethrown as a command failure that carries the original exception.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.services.credentialvault.Vault;

/**
 * This command deletes the slot information from the Vault.
 * 
 * 
 */
public class DeleteSlotCommand
extends AbstractCommand
implements PackageLogger {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Software, 5724-E76 and 5724-E77, (C) Copyright Northwind Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /* Object instance variables */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(DeleteSlotCommand.class);
    /**
     * Passed to CredentialSlot.retrieve, the same lookup DeleteSecretCommand performs with its
     * slot name.
     */
    private String slotId = null;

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
        logger.entry(112, sourceMethod);

        // ensure that we have all the required parameters to do our job
        if (!isReadyToCallExecute()) {
            if (isLogging)
                logger.text(
                    sourceClass,
                    sourceMethod,
                    "SlotDelete: Not ready to call execute!");
            throwMissingParameterException(COMMAND_NOT_READY);
        }

        try {
            // call to the impl server
            CredentialSlot vaultslot = CredentialSlot.retrieve(slotId);
            Vault.deleteVaultSlot(vaultslot);
        } catch (Exception e) {
            // log the caught exception but throw a command exception
            if (isLogging)
                logger.text(
                    sourceClass,
                    sourceMethod,
                    "Exception during execute of command credentialvault.SlotDelete:",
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
    public void setSlotId(String id) {
        slotId = id;
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        // A non-null id of any content passes; whether the slot exists is found out only during
        // execute.
        if (slotId == null) {
            return false;
        } else
            return true;
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#reset()
     */
    public void reset() {
        // slotId is not cleared, so the same slot stays targeted without another call to
        // setSlotId.
        super.reset();

    }

}
