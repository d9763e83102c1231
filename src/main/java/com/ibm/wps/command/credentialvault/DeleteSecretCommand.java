/*
 * Deletes one user's credential from a vault slot. execute looks the slot up by the name given to
 * setSlotName and passes it, with the User from setUser, to Vault.deleteCredential. Only the slot
 * name is required before execute. Any exception from the lookup or the delete is logged when
 * tracing is on and rethrown as a command failure. No result is returned; a run that gets past the
 * delete sets the inherited commandStatus to 1.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.services.credentialvault.Vault;

/**
 * This command deletes the credential from the vault.
 * 
 */
public class DeleteSecretCommand
extends AbstractCommand
implements PackageLogger {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Software, 5724-E76 and 5724-E77, (C) Copyright Northwind Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /* Object instance variables */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(DeleteSecretCommand.class);
    private String slotName = null;
    /**
     * Not checked by isReadyToCallExecute, so it is passed to Vault.deleteCredential even when it
     * was never set.
     */
    private User user = null;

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
                    "SecretDelete: Not ready to call execute!");
            throwMissingParameterException(COMMAND_NOT_READY);
        }

        try {
            // call to the impl server
            CredentialSlot vaultslot = CredentialSlot.retrieve(slotName);
            Vault.deleteCredential(vaultslot, user);

        } catch (Exception e) {
            // log the caught exception but throw a command exception
            if (isLogging)
                logger.text(
                    sourceClass,
                    sourceMethod,
                    "Exception during execute of command credentialvault.SecretDelete:",
                    e);
            throwCommandFailedException("Error during execute.", e);
        }

        // success
        logger.exit(112, sourceMethod);
        commandStatus = 1;
    }

    /**
     * @param string
     */
    public void setSlotName(String string) {
        slotName = string;
    }

    /**
     * @param newUser
     */
    public void setUser(User newUser) {
        user = newUser;
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        // The user is left out of this check, so a command with only a slot name counts as ready.
        if (slotName == null) {
            return false;
        }
        return true;
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#reset()
     */
    public void reset() {
        // Only inherited state is reset; slotName and user keep their values for a further run.
        super.reset();

    }

}
