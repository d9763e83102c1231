/*
 * Moves every credential slot that a user has mapped for one portlet instance over to another
 * instance. The caller sets the user and the old and new instance IDs through the setters, then
 * calls execute. execute lists the matching slots from Vault, deletes each one, recreates it with
 * the new instance ID and collects the recreated slots. getConfiguration returns a copy of that
 * collection, and reset clears all state so the same command object can run again.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Associate all credential slots that belong to a User and a Portlet instance
 * (specified by its Concrete Portlet Instance ID) with a new Portlet Instance.
 */
public class ModifySlotCpiidCommand extends AbstractCredentialVaultCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5655-R17, (C) Copyright Sample Vendor 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor";

    /**
     * The class passed to the logger is looked up once through classForName and cached in the
     * static loggerClass, so later instances reuse it.
     */
    private final Logger logger = LogManager
            .getLogManager()
            .getLogger(
                    (ModifySlotCpiidCommand.loggerClass == null ? (ModifySlotCpiidCommand.loggerClass = classForName("com.ibm.wps.command.credentialvault.ModifySlotCpiidCommand"))
                            : ModifySlotCpiidCommand.loggerClass));

    private User user = null;

    private ObjectID cpiid = null;

    private ObjectID newCpiid = null;

    /**
     * Holds the slots as returned by Vault after recreation; it stays null until execute runs and
     * is null again after reset.
     */
    private List newConfigList = null;

    static /* synthetic */Class loggerClass;

    /**
     * @see com.ibm.wps.command.AbstractCommand#execute()
     */
    @Override
    public void execute() throws CommandException
    {
        logger.isLogging(111);

        if (logger.isLogging(112))
        {
            logger.entry(112, "execute", new Object[] { this.user, this.cpiid,
                    this.newCpiid });
        }

        // When any of the three inputs is missing, each one is checked by name, so the reported
        // parameter is the one actually unset.
        if (!isReadyToCallExecute())
        {
            checkParameterNotNull(this.user, "User");
            checkParameterNotNull(this.cpiid, "old Concrete Portlet Instance ID");
            checkParameterNotNull(this.newCpiid, "new Concrete Portlet Instance ID");
        }

        try
        {
            // A fresh list on every run keeps slots from an earlier execute out of this run's
            // result.
            newConfigList = new ArrayList();
            Iterator slots = Vault.listUserMappedVaultSlots(this.user,
                    this.cpiid);

            // With no slot iterator the command ends with status 1 and an empty list, the same
            // status a normal run ends with.
            if (slots == null)
            {
                super.commandStatus = 1;
                return;
            }

            CredentialSlot configSlot, newConfigSlot;

            while (slots.hasNext())
            {
                configSlot = (CredentialSlot) slots.next();

                if (logger.isLogging(112))
                {
                    logger.text(112, "execute", "Now modifying slot: "
                            + configSlot.getSlotId());
                }

                // The old slot is removed before its replacement is created with the same slot ID
                // and object ID, so two slots with that ID never exist at once; if the create step
                // then throws, the old slot stays deleted.
                Vault.deleteVaultSlot(configSlot);

                // Copies every attribute of the old slot unchanged except the portlet instance,
                // which becomes newCpiid.
                newConfigSlot = new CredentialSlot(
                        configSlot.getSlotId(),
                        configSlot.getResourceName(),
                        configSlot.getSegmentPortalObjectID(),
                        configSlot.getVaultSlotDescriptionsMap(),
                        configSlot.getVaultSlotKeywordsMap(),
                        configSlot.getSecretType(),
                        configSlot.referencesSystemCredential(),
                        configSlot.getUserObjectID(),
                        this.newCpiid, // the new portlet instance
                        configSlot.getActive(),
                        configSlot.getObjectID());

                // The slot returned by Vault replaces the locally built one, so the list holds
                // what the vault actually created.
                newConfigSlot = (CredentialSlot) Vault.createVaultSlot(
                        newConfigSlot, true);

                if (logger.isLogging(112))
                {
                    logger.text(112, "execute",
                            "Successfully created new slot: " + newConfigSlot);
                }

                newConfigList.add(newConfigSlot);
            }
        }
        catch (Exception e)
        {
            // Any failure, from listing, deleting or creating, is wrapped with the generic
            // execute-error message and the original cause.
            throwCommandFailedException(
                    CredentialVaultMessages.COMMAND_EXECUTE_ERROR_0, e);
        }

        if (logger.isLogging(112))
        {
            logger.exit(112, "execute", newConfigList);
        }

        super.commandStatus = 1;
    }

    /**
     * @param newUser The user to set.
     */
    public void setUser(User newUser)
    {
        user = newUser;
    }

    /**
     * @param newCpiid The newCpiid to set.
     */
    public void setNewCpiid(ObjectID newCpiid)
    {
        this.newCpiid = newCpiid;
    }

    /**
     * @param cpiid The cpiid to set.
     */
    public void setCpiid(ObjectID cpiid)
    {
        this.cpiid = cpiid;
    }

    /**
     * @return List of the CredentialSlot objects that were updated.
     */
    public List getConfiguration()
    {
        // Returns a copy, so callers cannot change the command's list; it must be called after
        // execute, because new ArrayList(null) throws NullPointerException.
        return new ArrayList(this.newConfigList);
    }

    public boolean isReadyToCallExecute()
    {
        // True only when all three inputs have been set.
        return (user != null && newCpiid != null && cpiid != null);
    }

    /**
     * Resets the command so it can be reused.
     */
    public void reset()
    {
        user = null;
        newCpiid = null;
        cpiid = null;
        newConfigList = null;
        // Status goes back to 0 before the superclass resets its own state.
        commandStatus = 0;
        super.reset();
    }

    static /* synthetic */Class classForName(String pClassName)
    {
        try
        {
            return Class.forName(pClassName);
        }
        catch (ClassNotFoundException ex)
        {
            // A missing class becomes an Error that keeps the ClassNotFoundException as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
