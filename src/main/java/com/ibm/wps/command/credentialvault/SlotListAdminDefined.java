package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.credentialvault.Vault;

import java.util.Iterator;

/**
 * An implementation of {@link com.ibm.wps.command.Command Command} that lists all the
 * credential vault slots that have been defined by the portal administrator.
 *
 * @see com.ibm.wps.command.Command
 * @see #getSlots
 */
public class SlotListAdminDefined extends AbstractCommand implements PackageLogger {


    private static final String COPYRIGHT = ""
        +"Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, "
        +"(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. "
        +"US Government Users Restricted Rights - Use, duplication or "
        +"disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Logger for this class, initialized using a factory method.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(SlotListAdminDefined.class);

    /**
     * Iterator handed back by the vault. It is null until execute succeeds and again after reset.
     * getSlots returns this same object each time, so it can be walked only once.
     */
    private Iterator slots = null;

    /**
     * Calls Vault to return the list of all administrator defined credential vault slots.
     * The returned value is available through {@link #getSlots}.
     * 
     * @see com.ibm.wps.command.Command#execute()
     */
    public void execute() throws CommandException {
        // The trace level is read once. Failure text is logged only when it is enabled, while
        // entry and exit go to the logger every time.
        boolean tracing = logger.isLogging(111);
        logger.entry(112, "execute");
    
        // Any exception from the vault becomes a CommandException that carries only its toString
        // text. The exit trace is skipped on that path.
        try {
            slots = Vault.listAdminDefinedVaultSlots();
        }
        catch (Exception re) {
            if (tracing) {
                
                logger.text(
                    111,
                    "execute",
                    "Exception during execute of command credentialvault.SlotListAdminDefined:",
                    re);
            }
            throw new CommandException(
                this,
                "Error during execute. Nested Exception is " + re.toString());
        }
        logger.exit(112, "execute");
    }

    /**
     * After the command has been executed, the method returns an {@link Iterator} object
     * containing the administrator defined credential vault slots.
     * @return iterator containing the administrator defined credential vault slots
     */
    public Iterator getSlots() {
        return slots;
    }

    /**
     * No inputs are needed, so execute can always run.
     */
    public boolean isReadyToCallExecute() {
        return true;
    }

    public void reset() {
        super.reset();
        slots = null;
    }
}
