/*
 * Changes the cache expiry and shared flag of the servlet behind a non-concrete portlet stub,
 * after checking the caller's caching-settings permission on every portlet definition that uses
 * that servlet. Callers set the stub and user, and optionally expiry and sharing, before execute;
 * isReadyToCallExecute requires both the stub and the user. Concrete stubs go to the
 * invalid-action path. Backend and concurrent-modification failures from the lookups or the store
 * are reported as command failures with the cause attached.
 */
package com.ibm.wps.command.portlets;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;

public class SetPortletCachingSettingsCommand extends AbstractPortletsCommand implements PortletCommandConstants {

    private static final Logger logger = LogManager.getLogManager().getLogger(
                                    SetPortletCachingSettingsCommand.class);

    /**
     * Expiry handed to the servlet descriptor; setExpires keeps it at -1 or above, and it stays 0
     * unless set.
     */
    private int expires = 0;
    private boolean cacheShared = false;
    private PortletStub descr;

    private User user = null; 

    // default command name to show in messages
    private String command = "SetPortletCachingSettings";

    public void execute() throws CommandException {
        if (logger.isLogging(111)) {logger.entry(111, "execute", new Object[]{((user==null) ? "" : user.getId()), descr});}
        if (!isReadyToCallExecute()) 
            throwMissingParameterException(
                PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                new Object[]{command}
            );

        try {
            // Only non-concrete stubs are meant to reach the servlet lookup; a concrete stub
            // triggers the invalid-action exception.
            if (descr.isConcrete()){
               //This command will not set caching setting for concrete stub.
               throwInvalidActionForObjectTypeException( 
                                PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
                                new Object[]{command}
                        );
            }
            ServletDescriptor sd = descr.getServletDescriptor();
            // the caching settings are the servlet's, so the user needs the right on each of its portlets
            Iterator portlets = ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null)).findByServletDescriptor(sd).iterator();
            // The permission is checked per portlet that shares this servlet, all before the
            // settings are touched; for example a servlet used by three portlets needs the right
            // on all three.
            while (portlets.hasNext()) {
                if (!hasPermission(user, getAC().getPortletDefinitionPermissionFactory().getSetPortletCachingeSettingsPermissions(((PortletDescriptor) portlets.next()).getObjectID()))) {
                    throwMissingAccessRightsException(
                                PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                new Object[]{((user==null) ? "" : user.getId()), command}
                        );
                }
            }
            // Both values are applied to the descriptor and then persisted together by the single
            // store call.
            sd.setExpires(expires);
            sd.setShared(cacheShared);
            sd.store();

            commandStatus = 1;

        } catch (DataBackendException e) {
            // The message arguments are the user id, or an empty string when no user is set, and
            // the command name, with the original exception chained.
            throwCommandFailedException( 
                PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, 
                new Object[]{((user==null) ? "" : user.getId()), command},
                e
            );
        } catch (ConcurrentModificationException cme) {
            throwCommandFailedException( 
                PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2, 
                new Object[]{((user==null) ? "" : user.getId()), command},
                cme
            );
        }
        if (logger.isLogging(111)) {logger.exit(111, "execute");}
    }

    public boolean isReadyToCallExecute() {
        if ((descr != null) && (user != null))
            return true;
        else
            return false;
    }

    /**
     * Only base-class state is cleared here; expires, cacheShared, the stub and the user keep
     * their values across reset.
     */
    public void reset() {
        super.reset();
    }

    public void setShared(boolean shared) {
        this.cacheShared = shared;
    }

    public void setExpires(int expireTime) {
        // Any negative input collapses to -1, for example -30 becomes -1, while zero and positive
        // values are kept as given.
        if (expireTime < 0)
            this.expires = -1;
        else
            this.expires = expireTime;
    }

    /**
     * Sets the portlet stub whose caching settings are changed.
     * @param newPortletStub The portlet stub to update.
     */
    public void setPortletStub(PortletStub newPortletStub){
        this.descr = newPortletStub;
    }

    /**
     * Set the caller of the command
     * @param newUser The caller of the command
     */
    public void setUser(User newUser) {
        user = newUser;
    }
}
