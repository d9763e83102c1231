/*
 * Fetches the map of vault adapters from Vault.listVaultAdapters and holds it for
 * getVaultAdapters. With no inputs, the command is always ready. reset clears the held map, so a
 * read before the next execute returns null.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.credentialvault.Vault;

import java.util.Map;

/**
 * This command gets a map of all vault adapters.
 * 
 * 
 */
public class GetAllVaultAdaptersCommand
extends AbstractCommand
implements PackageLogger {

    private static final String COPYRIGHT="Licensed Materials - Property of Northwind Software, 5724-E76 and 5724-E77, (C) Copyright Northwind Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
     /* Object instance variables */
	private static final Logger logger = LogManager.getLogManager().getLogger(
        GetAllVaultAdaptersCommand.class);
    /**
     * Null until a successful execute; after that, it holds the map reference the vault returned.
     */
    private Map vaultAdapters = null;

    /**
     * @exception CommandException
     * @see com.ibm.wps.command.AbstractCommand#execute()
     */
    public void execute() throws CommandException {

        final String sourceMethod = "execute";
        final int sourceClass = 111;

        boolean isLogging = logger.isLogging(111);
        logger.entry(112, sourceMethod);

        // Only RuntimeException is caught below; other exception types are not handled by this
        // block.
        try {
            // call to the impl server
            vaultAdapters = Vault.listVaultAdapters();
        } catch (RuntimeException e) {
            // log the caught exception but throw a command exception
            if (isLogging)
                logger.text(
                    sourceClass,
                    sourceMethod,
                    "Exception during execute of command credentialvault.VaultAdaptersListAll:",
                    e);
            // Wraps the unchecked exception in a command failure that keeps the original as its
            // cause.
            throwCommandFailedException("Error during execute.", e);
        }

        // success
        logger.exit(112, sourceMethod);
        commandStatus = 1;

    }

    /**
     * @return vault adapters
     */
    public Map getVaultAdapters() {
        return vaultAdapters;
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        // No inputs are required, so execute can always run.
        return true;
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#reset()
     */
    public void reset() {
        super.reset();

        // Drops the held map, so getVaultAdapters returns null until execute runs again.
        vaultAdapters = null;
    }

}
