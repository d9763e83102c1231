/*
 * Command that reads one credential from the vault. Callers set the slot ID and type, and
 * optionally a configuration map, user and cpiid, then call execute and read the result with
 * getCredential. Only slot ID and type are checked before Vault.getCredential is called, and any
 * exception from that call becomes a command-failed exception. reset clears all inputs and the
 * result so the object can be reused.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.credentialvault.credentials.Credential;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.util.ObjectID;

import java.util.Map;

public class RetrieveCredentialCommand extends AbstractCredentialVaultCommand {

    /**
     * Constructor
     */
    public RetrieveCredentialCommand() {
    }

    public void execute() throws CommandException {

        boolean isLogging = logger.isLogging(111);
        if (isLogging) {
            logger.entry(112, "execute", new Object[] {
                    this.slotId, this.type, this.config, this.cpiid, this.user });
        }

        // If slot ID or type is null, each missing value is passed to checkParameterNotNull, slot
        // ID first.
        if (!isReadyToCallExecute()) {
            if (isLogging) {
                logger.text(111, "execute", "Not ready to call execute due to null value!");
            }

            checkParameterNotNull(this.slotId, "Slot ID");
            checkParameterNotNull(this.type, "Type");
        }

        try {
            // The user is cast to the wps User subtype. A user of another class raises
            // ClassCastException inside the try, so it is reported as a command failure like any
            // vault error.
            this.credential = Vault.getCredential(this.slotId, this.type, this.config, (com.ibm.wps.puma.User) this.user, this.cpiid);
            // Status is set only after the vault call returns; on failure the credential field
            // keeps its earlier value.
            this.commandStatus = 1;
        } catch (Exception e) {
            if (isLogging) {
                logger.text(111, "execute", "Exception during execute of command credentialvault.SegmentCreate:", e);
            }

            throwCommandFailedException(CredentialVaultMessages.COMMAND_EXECUTE_ERROR_0, e);
        }

        if (isLogging) {
            logger.exit(112, "execute");
        }
    }

    /**
     * config, user and cpiid may stay null; this check does not require them.
     */
    public boolean isReadyToCallExecute() {
        boolean ready = (this.slotId != null) && (this.type != null);

        return (ready);
    }

    public void setCredentialSlotID(String id) {
        this.slotId = id;
    }

    public void setCredentialType(String type) {
        this.type = type;
    }

    public void setCredentialConfiguration(Map map) {
        this.config = map;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setCpiid(ObjectID cpiid) {
        this.cpiid = cpiid;
    }

    public void setCpiid(com.ibm.portal.ObjectID cpiid) {
        this.cpiid = cpiid;
    }

    public Credential getCredential() {
        return this.credential;
    }

    public void reset() {
        super.reset();
        this.slotId = null;
        this.type = null;
        this.config = null;
        this.user = null;
        this.cpiid = null;
        this.credential = null;
    }

    private String slotId;

    private String type;

    private Map config;

    private User user;

    private com.ibm.portal.ObjectID cpiid;

    private Credential credential;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.command.credentialvault.CreateSegmentCommand.class);

}
