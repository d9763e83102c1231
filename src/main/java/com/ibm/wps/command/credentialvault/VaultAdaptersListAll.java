/*
 * Command that fetches the map of vault adapters from the vault and keeps it for the caller. The
 * caller runs execute, then reads the map through getVaultAdapters. The command takes no
 * parameters, so it always reports itself ready. Reset clears the stored map.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.credentialvault.Vault;

import java.util.Map;

public class VaultAdaptersListAll extends AbstractCommand implements PackageLogger{

    private final static String COPYRIGHT =
        ""
            + "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Logger for this class, initialized using a factory method.
     */
    private final static Logger logger =
        LogManager.getLogManager().getLogger(VaultAdaptersListAll.class);

    private Map vaultAdapters = null;

    /**
     * @see com.ibm.wps.command.Command#execute()
     */
    public void execute() throws CommandException {
        boolean tracing = logger.isLogging(111);
        logger.entry(112, "execute");
        try {
            // The command stores and later returns the same map reference it receives here.
            vaultAdapters = Vault.listVaultAdapters();
        }
        catch (RuntimeException re) {
            if (tracing) {

                logger.text(
                    111,
                    "execute",
                    "Exception during execute of command credentialvault.VaultAdaptersListAll:",
                    re);
            }
            // The original exception's text is kept in the message, but the exit trace below is
            // skipped on this path.
            throw new CommandException(this, "Error during execute. Nested Exception is " + re.toString());
        }
        logger.exit(112, "execute");
    }
    
    /**
     * Null until execute succeeds, and null again after reset.
     */
    public Map getVaultAdapters() {
        return vaultAdapters;
    }

    public boolean isReadyToCallExecute() {
        return true;
    }

    public void reset() {
        super.reset();
        vaultAdapters = null;
    }
}
