package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.portal.ObjectID;

import java.util.Iterator;

/**
 * Command that lists the vault slots a given user can reach from a given portlet instance. Both
 * setUser and setCpiid must be called before execute.
 */
public class SlotListPortletAccessible extends AbstractCommand implements PackageLogger {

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
        LogManager.getLogManager().getLogger(SlotListPortletAccessible.class);

    /**
     * Iterator handed back by the vault. It is null until execute succeeds and again after reset,
     * and it can be walked only once.
     */
    private Iterator slots = null;
    private ObjectID cpiid = null;
    private User user = null;
    /**
     * @see com.ibm.wps.command.Command#execute()
     */
    public void execute() throws CommandException {
        boolean tracing = logger.isLogging(111);
        logger.entry(112, "execute");
        // Check whether we are ready to call execute (have all arguments)
        if (!isReadyToCallExecute()) {
            if (tracing) {
                logger.text(
                    111,
                    "execute",
                    "SlotListPortletAccesible: Not ready to call execute!");
            }
            throw new MissingParameterException(
                this,
                "Command is not ready to call execute!");
        }
        // Any exception from the vault becomes a CommandException that carries only its toString
        // text. The exit trace is skipped on that path.
        try {
            slots = Vault.listUserAccessibleVaultSlots(user, cpiid);
        }
        catch (Exception re) {
            if (tracing) {
                logger.text(
                    111,
                    "execute",
                    "Exception during execute of command credentialvault.SlotListPortletAccessible:",
                    re);
            }
            throw new CommandException(
                this,
                "Error during execute. Nested Exception is " + re.toString());
        }
        logger.exit(112, "execute");
    }

    /**
     * After the command has been executed, this method returns {@link Iterator} object
     * that contains the vault slots the specified user can access from the specified portlet.
     * @return iterator object containing all user accessible vault slots.
     */
    public Iterator getSlots() {
        return slots;
    }

    /**
     * @param user user who makes the command call
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * @param cpiid id of the portlet that makes the calls to the execute command
     */
    public void setCpiid(ObjectID cpiid) {
        this.cpiid = cpiid;
    }
    
    /**
     * Both inputs are required. If either is null, execute throws MissingParameterException before
     * the vault is called.
     */
    public boolean isReadyToCallExecute() {
        return ((cpiid != null && user != null));
    }

    /**
     * Only the result is cleared. user and cpiid keep their values, so the command stays ready to
     * execute with the same inputs.
     */
    public void reset() {
        super.reset();
        slots = null;
    }
}
