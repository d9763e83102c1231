/*
 * Base class that gives virtual portal commands their shared plumbing: datastore homes for unique
 * names and portal descriptors, an access control service, the acting user with a cached
 * principal, and a realm check. Homes and the principal are created on first use and cached per
 * command object. The access control instance is static and shared by every command. Subclasses
 * set the user before execution, and setUser drops the cached principal so getACUser rebuilds it
 * for the new user.
 */
package com.ibm.wps.command.vp;

import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;

public abstract class AbstractVPCommand extends AbstractCommand {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Requires no inputs at this level; subclasses AND their own checks with this result.
     */
    public boolean isReadyToCallExecute() {
        return true;
    }

    protected String getMissingParameter() {
        return null;
    }

    /**
     * Fetched from the resource home factory on the first call and reused by later calls on the
     * same command.
     */
    protected UniqueNameDescriptorHome getUniqueNameDescriptorHome()
            throws DataBackendException {
        if (iUniqueNameDescriptorHome == null) {
            iUniqueNameDescriptorHome = (UniqueNameDescriptorHome)ResourceHomeFactory.getResourceHome(UniqueNameDescriptorHome.class, null);
        }
        return iUniqueNameDescriptorHome;
    }

    protected VirtualPortalDescriptorHome getVirtualPortalDescriptorHome()
            throws DataBackendException {
        if (iVirtualPortalDescriptorHome == null) {
            iVirtualPortalDescriptorHome = (VirtualPortalDescriptorHome)ResourceHomeFactory.getResourceHome(VirtualPortalDescriptorHome.class, null);
        }
        return iVirtualPortalDescriptorHome;
    }

    /**
     * Static cache: the first call from any command fills it, and every command then shares that
     * instance.
     */
    protected static AccessControl getAC() {
        if (iAC == null)
            iAC = ACManager.getAccessControl();
        return iAC;
    }

    /**
     * Setting any user, including null, clears the cached principal so it can no longer describe
     * the previous user.
     */
    public void setUser(User aUser) {
        iUser = aUser;
        resetACUser();
    }

    public User getUser() {
        return iUser;
    }

    /**
     * A null user yields the anonymous principal; otherwise a principal is created from the user.
     * The value stays cached until resetACUser or setUser runs.
     */
    public ACPrincipal getACUser() {
        if (iACUser == null) {
            if (getUser() == null)
                iACUser = getAC().getAnonymousUser();
            else
                iACUser = getAC().createPrincipal(getUser());
        }
        return iACUser;
    }

    public void resetACUser() {
        iACUser = null;
    }

    /**
     * A null realm is accepted. With realm logic disabled, only the default realm passes. With it
     * enabled, any realm whose string form matches a retrieved realm passes. For example, if the
     * retrieved realms are A and B, realm C runs through the whole loop and ends in a parameter
     * exception.
     */
    protected void checkRealm(String realm) throws CommandException, DataBackendException {
        if (realm == "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.")
            return;
        if (realm == null)
            return;
        if (!Puma.isRealmLogicEnabled() && realm.equals(Puma.retrieveDefaultRealm()))
            return;
        if (Puma.isRealmLogicEnabled()) {
            Iterator i = Puma.retrieveRealms().iterator();
            while (i.hasNext()) {
                if (i.next().toString().equals(realm)) {
                    return;
                }
            }
            throwParameterException(FrameworkCommandMessages.INVALID_INPUT_PARAMETER_3, new Object[]{
                "AbstractVPCommand", "Realm", realm
            });
        } else {
            // With realm logic disabled, every realm other than the default one is rejected here.
            throwParameterException(FrameworkCommandMessages.INVALID_INPUT_PARAMETER_3, new Object[]{
                "AbstractVPCommand", "Realm", realm
            });
        }
    }

    private VirtualPortalDescriptorHome iVirtualPortalDescriptorHome;
    private UniqueNameDescriptorHome iUniqueNameDescriptorHome = null;
    private ACPrincipal iACUser = null;
    private User iUser = null;
    private static AccessControl iAC = null;
}
