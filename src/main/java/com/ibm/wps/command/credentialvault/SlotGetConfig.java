package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.sso.credentialvault.CredentialSlot;

/**
 * Command that loads the configuration of one credential slot by its id. Call setSlotName, then
 * execute, then read getConfiguration.
 */
public class SlotGetConfig extends AbstractCommand implements PackageLogger {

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
        LogManager.getLogManager().getLogger(SlotGetConfig.class);

    private String slotId = null;

    /**
     * Result of the last successful execute. It is null until then and again after reset.
     */
    private CredentialSlotConfig configuration = null;

    /**
     * @see com.ibm.wps.command.Command#execute()
     */
    public void execute() throws CommandException {
        boolean tracing = logger.isLogging(111);
        logger.entry(112, "execute");

        // A null slot id is rejected here with MissingParameterException, before the vault is
        // touched.
        if (!isReadyToCallExecute()) {
            if (tracing) {
                logger.text(111, "execute", "SlotGetConfig: Not ready to call execute!");
            }
            throw new MissingParameterException(this, "Command is not ready to call execute!");
        }
        // Any exception from retrieve becomes a CommandException that carries only its toString
        // text. The exit trace is skipped on that path.
        try {
            configuration = CredentialSlot.retrieve(slotId);
        } catch (Exception re) {
            if (tracing) {
                logger.text(111, "execute", "Exception during execute of command credentialvault.SlotGetConfig:", re);
            }
            throw new CommandException(this, "Error during execute. Nested Exception is " + re.toString());
        }
        logger.exit(112, "execute");
        commandStatus = 1;
    }

    /**
     * Sets the credential slot id.
     * 
     * @param slotId The credential slot's id
     */
    public void setSlotName(String slotId) {
        this.slotId = slotId;
    }

    /**
     * After the command has been executed, returns the {@link CredentialSlotConfig} object
     * containing the configuration data of the specified vault slot.
     * 
     * @return {@link CredentialSlotConfig} object, containing the configuration data of the specified vault slot.
     */
    public CredentialSlotConfig getConfiguration() {
        return configuration;
    }

    public boolean isReadyToCallExecute() {
        return (slotId != null);
    }

    /**
     * Only the result is cleared. slotId keeps its value, so the command stays ready to execute
     * again.
     */
    public void reset() {
        super.reset();
        configuration = null;
    }
}
