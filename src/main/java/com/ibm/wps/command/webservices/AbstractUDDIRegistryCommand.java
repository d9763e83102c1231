/*
 * Holds the settings shared by the UDDI registry commands and the two steps they reuse. Subclasses
 * set the fields through the setters and call checkPermission with the permissions their action
 * needs. They then call store, which writes the given settings into a registry descriptor and
 * persists it. A null field means the setting was not given, and store keeps the descriptor's
 * existing value, except for the publish URL and the credential slot.
 */
package com.ibm.wps.command.webservices;

import com.ibm.portal.puma.User;
import com.ibm.portal.portlet.service.credentialvault.CredentialSlotConfig;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UDDIRegistryDescriptor;
import com.ibm.wps.datastore.VaultSlotHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Locale;

/**
 * What the UDDI registry commands share: the user and his permissions, and the registry's
 * settings (name, inquiry and publish URLs, tModel key, credential slot) that the add and modify
 * commands store in the registry's descriptor.
 */
public abstract class AbstractUDDIRegistryCommand extends AbstractCommand {

    /** the name the registry's one tModel key is kept under */
    static final String TMODEL = "tModelKey";

    /**
     * Null until setUser is called. checkPermission and its error message both read it, so it must
     * be set before checkPermission is called.
     */
    protected User user = null;
    protected String uddiName = null;
    protected String inquiryURL = null;
    protected String publishURL = null;
    protected String tModelKey = null;
    protected CredentialSlotConfig credentialSlot = null;

    public void setUser(User newUser) {
        user = newUser;
    }

    public void setUddiName(String name) {
        uddiName = name;
    }

    public void setInquiryURL(String url) {
        inquiryURL = url;
    }

    public void setPublishURL(String url) {
        publishURL = url;
    }

    public void setTModelKey(String key) {
        tModelKey = key;
    }

    public void setUddiCredentialSlot(CredentialSlotConfig slot) {
        credentialSlot = slot;
    }

    /** Fails unless the user has the permissions. */
    protected void checkPermission(PermissionCollection permissions, String command) throws CommandException {
        boolean access = false;
        try {
            // An AuthorizationDataException counts as no access, so a lookup failure ends in the
            // same missing-rights error as a denial.
            access = ACManager.getAccessControl().hasPermission(ACManager.getAccessControl().createPrincipal(user), permissions);
        } catch (AuthorizationDataException e) {
            access = false;
        }
        if (!access) {
            // The user's ID and the command name are joined with a space: ID u1 and
            // AddUDDIRegistry give 'u1 AddUDDIRegistry'.
            throwMissingAccessRightsException(CommandMessages.MISSING_ACCESS_RIGHTS_1, new Object[] { user.getId() + " " + command });
        }
    }

    /** Stores the settings that were given in the descriptor. */
    protected void store(UDDIRegistryDescriptor descriptor) throws CommandException {
        try {
            if (uddiName != null) {
                // All existing locale entries are removed first, so the name ends up as the only
                // entry, in English.
                descriptor.removeLocales();
                descriptor.addLocale(Locale.ENGLISH, uddiName, null);
            }
            if (inquiryURL != null) {
                descriptor.setInquiryURL(inquiryURL);
            }
            // Unlike the other settings, the publish URL is written even when it is null.
            descriptor.setPublishURL(publishURL);
            if (tModelKey != null) {
                descriptor.setTModelKey(TMODEL, tModelKey);
            }
            // Without a credential slot, the vault slot is set to null. Otherwise the slot with
            // the config's slot ID is looked up.
            descriptor.setVaultSlot(credentialSlot == null ? null
                : ((VaultSlotHome) ResourceHomeFactory.getResourceHome(VaultSlotHome.class, null)).findBySlotId(credentialSlot.getSlotId()));
            descriptor.store();
        } catch (DataBackendException e) {
            throwCommandFailedException(e);
        } catch (ConcurrentModificationException e) {
            throwCommandFailedException(e);
        }
    }
}
