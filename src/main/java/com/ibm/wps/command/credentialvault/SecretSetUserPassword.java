package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.wps.util.DataBackendException;
import com.ibm.portal.ObjectID;

/** 
 * Command which stores a user id and password credential for the given slot and user.
 */
public class SecretSetUserPassword extends AbstractCommand implements PackageLogger {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.command.credentialvault.SecretSetUserPassword.class);

    //input parameters
    private String slotName = null;

    private User user = null;

    private String userId = null;

    private char[] password = null;

    private ObjectID cpiid = null;

    /** 
     * Execute. 
     */
    public void execute() throws CommandException {
        boolean isLogging = logger.isLogging(111);
        final String mName = "execute";

        logger.entry(112, mName);

        if (!isReadyToCallExecute()) {
            if (isLogging)
                logger.text(111, mName, "SecretSetUserPassword: Not ready to call execute!");
            throw new MissingParameterException(this, "Command is not ready to call execute!");
        }

        try {
            CredentialSlot aSlot = CredentialSlot.retrieve(slotName);
            if (isLogging)
                logger.text(111, mName, "SecretSetUserPassword: Slot is: " + aSlot);

            try {
                Vault.modifyCredential(aSlot, new UserPasswordCredentialSecret(userId, password), user, cpiid);
            } catch (DataBackendException dbe) {
                //modifyCredential() did not find the credential. Now calling addCredential().
                if (isLogging)
                    logger.text(111, mName,
                            "SecretSetUserPassword: Credential not found for modifyCredential(), trying addCredential() now");
                Vault.addCredential(aSlot, new UserPasswordCredentialSecret(userId, password), user, cpiid);
            }

        } catch (Exception e) {
            if (isLogging)
                logger.text(111, mName, "Exception during execute of command credentialvault.SecretSetUserPassword:", e);
            throw new CommandException(this, "Error during execute. Nested Exception is " + e.toString());
        } finally {
            for (int i = 0; i < password.length; i++) {
                password[i] = '\u0000';
            }
            password = null;
        }
        logger.exit(112, mName);
    }

    /** 
     * Setter for the name of the slot 
     */
    public void setSlotName(String aSlotName) {
        slotName = aSlotName;
    }

    /** 
     * Setter for user object
     */
    public void setUser(User aUser) {
        user = aUser;
    }

    /** 
     * Setter for user id
     */
    public void setUserId(String aUserId) {
        userId = aUserId;
    }

    /** 
     * Setter for password
     */
    public void setPassword(char[] aPassword) {
        this.password = aPassword.clone();
    }

    /** 
     * Setter for cpiid
     */
    public void setCpiid(ObjectID aCpiid) {
        this.cpiid = aCpiid;
    }

    public boolean isReadyToCallExecute() {
        return ((slotName != null) && (userId != null) && (password != null));
    }

    public void reset() {
        super.reset();
    }

}
