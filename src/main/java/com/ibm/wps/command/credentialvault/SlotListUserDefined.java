/*
 * Command that asks the vault for its user-mapped credential slots and holds the resulting
 * iterator for the caller. The caller runs execute, then reads the result through getSlots. The
 * command takes no parameters, so it always reports itself ready. Reset clears the held iterator,
 * so a reused command does not hand back an old list.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.credentialvault.Vault;

import java.util.Iterator;

/**
 * An implementation of {@link com.ibm.wps.command.Command Command} that lists all the
 * user defined credential vault slots.
 * @see com.ibm.wps.command.Command
 * @see #getSlots
 */
public class SlotListUserDefined extends AbstractCommand implements PackageLogger{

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
        LogManager.getLogManager().getLogger(SlotListUserDefined.class);

    private Iterator slots = null;

    /**
     * Retrieves the list of all user defined credential slots.
     *
     * @see com.ibm.wps.command.Command#execute()
     */
    public void execute() throws CommandException {
        // The trace level is checked once up front, so the failure path builds its trace message
        // only when tracing is on.
        boolean tracing = logger.isLogging(111);
        logger.entry(112, "execute");
        try {
            slots = Vault.listUserMappedVaultSlots();
        }
        catch (Exception re) {
            if (tracing) {

                logger.text(
                    111,
                    "execute",
                    "Exception during execute of command credentialvault.SlotListUserDefined:",
                    re);
            }
            // Any failure from the vault, checked or unchecked, is rewrapped as a CommandException
            // carrying the original's text. On this path the exit trace is skipped and slots keeps
            // whatever value it held before.
            throw new CommandException(
                this,
                "Error during execute. Nested Exception is " + re.toString());
        }
        logger.exit(112, "execute");
    }

    /**
     * Null until execute succeeds, and null again after reset.
     */
    public Iterator getSlots() {
        return slots;
    }
    public boolean isReadyToCallExecute() {
        return true;
    }

    public void reset() {
        super.reset();
        slots = null;
    }
}
