/*
 * Command that writes a caller-supplied credential slot configuration back to the vault. The
 * caller sets a configuration with setConfiguration, then calls execute. Execute refuses to run
 * while no configuration is set; otherwise it passes the configuration to the vault's modify
 * operation. Every failure inside that update, including a rejected result, reaches the caller as
 * a CommandException.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.services.credentialvault.Vault;

public class SlotSetConfig extends AbstractCommand implements PackageLogger {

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
        LogManager.getLogManager().getLogger(SlotSetConfig.class);

    private CredentialSlotConfig configuration = null;

    /**
     * @see com.ibm.wps.command.Command#execute()
     */
    public void execute() throws CommandException {
        boolean tracing = logger.isLogging(111);
        logger.entry(112, "execute");

        // With no configuration set, this throws MissingParameterException before the vault is
        // touched.
        if (!isReadyToCallExecute()) {
            if (tracing) {
                logger.text(111, "execute", "SlotSetConfig: Not ready to call execute!");
            }
            throw new MissingParameterException(this, "Command is not ready to call execute!");
        }

        try {
            // The configuration must actually be a CredentialSlot. Any other implementation fails
            // the cast with a ClassCastException, which the handler below turns into a
            // CommandException.
            Object modificationResult = Vault.modifyVaultSlot((CredentialSlot) configuration);
            // Any non-null result from the vault counts as a failed update. The exception thrown
            // here is caught by the handler just below and rewrapped like any other failure.
            if (modificationResult != null) {
                throw new Exception("Didn't work...");
            }
        } catch (Exception e) {
            if (tracing) {
                logger.text(111, "execute", "Exception during execute of command credentialvault.SlotSetConfig:", e);
            }
            throw new CommandException(this, "Error during execute. Nested Exception is " + e.toString());
        }
        logger.exit(112, "execute");
    }

    /**
     * Sets the {@link CredentialSlotConfig} that will be used to
     * update the credential slot.
     * @param config Credential slot settings to be updated
     */
    public void setConfiguration(CredentialSlotConfig config) {
        // Passing null leaves the command not ready, so a later execute throws
        // MissingParameterException.
        configuration = config;
    }

    public boolean isReadyToCallExecute() {
        return (configuration != null);
    }

    public void reset() {
        super.reset();
    }
}
