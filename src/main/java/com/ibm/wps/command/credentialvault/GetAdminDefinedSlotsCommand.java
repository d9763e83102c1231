/*
 * Fetches the admin-defined vault slots in one call to Vault.listAdminDefinedVaultSlots and keeps
 * the returned Iterator for getSlots. The command takes no inputs, so it is always ready to run. A
 * failed call is logged and rethrown as a command failure, and reset drops the stored iterator.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.credentialvault.Vault;

import java.util.Iterator;

/**
 * This command gets a list of the admin-defined vault slots.
 * 
 * 
 */
public class GetAdminDefinedSlotsCommand
extends AbstractCommand
implements PackageLogger {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Software, 5724-E76 and 5724-E77, (C) Copyright Northwind Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /* Object instance variables */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(GetAdminDefinedSlotsCommand.class);
    /**
     * The Iterator exactly as the vault returned it; it can be walked only once, so any getSlots
     * caller after the first sees only what earlier walks left.
     */
    private Iterator slots = null;

    /**
     * @exception CommandException
     * @see com.ibm.wps.command.AbstractCommand#execute()
     */
    public void execute() throws CommandException {

        final String sourceMethod = "execute";
        final int sourceClass = 111;

        boolean isLogging = logger.isLogging(111);
        logger.entry(112, sourceMethod);

        try {
            // call to the impl server
            slots = Vault.listAdminDefinedVaultSlots();
        } catch (Exception e) {
            // log the caught exception but throw a command exception
            if (isLogging)
                logger.text(
                    sourceClass,
                    sourceMethod,
                    "Exception during execute of command credentialvault.SlotListAdminDefined:",
                    e);
            throwCommandFailedException("Error during execute.", e);
        }

        // success
        logger.exit(112, sourceMethod);
        commandStatus = 1;

    }

    /**
     * Returns null before execute or after reset; otherwise every call hands out the same iterator
     * object.
     */
    public Iterator getSlots() {
        return slots;
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        // There are no inputs, so nothing needs to be checked before execute.
        return true;
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#reset()
     */
    public void reset() {
        super.reset();

        // After this, getSlots returns null until the next execute.
        slots = null;
    }

}
