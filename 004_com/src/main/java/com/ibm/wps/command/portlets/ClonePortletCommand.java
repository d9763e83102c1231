package com.ibm.wps.command.portlets;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;

/**
 * Duplicate a Portlet into a given Application. The clone gets a new portlet
 * name derived from the original one and the calling user as owner.
 *
 * The caller is required to have the permissions for duplicating the portlet
 * definition into the Application. The portlet needs to be valid, the
 * Application too.
 *
 */

public class ClonePortletCommand extends AbstractPortletsCommand
{
    /**
     * Source portlet key, used for the permission check. A successful execute replaces it with the
     * clone's key, which getPortletStub then returns.
     */
    private ObjectKey          portletID = null;
    private ObjectKey          applicationID = null;
    private User               user = null;
    private PortletStub        descr;
    private ApplicationDescriptorStub appDescr;

    /**
     * The trigger is resolved once per command instance. execute fires created() on it only after
     * the clone is stored and the registry is refreshed.
     */
    private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker
            .getTrigger(classPortletAdministrationEventListener == null ? (classPortletAdministrationEventListener = loadClass("com.ibm.portal.events.PortletAdministrationEventListener")) : classPortletAdministrationEventListener);

    private static final Logger    logger = LogManager.getLogManager().getLogger(
            ClonePortletCommand.classClonePortletCommand == null ? (ClonePortletCommand.classClonePortletCommand = loadClass("com.ibm.wps.command.portlets.ClonePortletCommand")) : ClonePortletCommand.classClonePortletCommand);

    private String command = "ClonePortlet";

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
        " (C) Copyright Example Corp. 2001, 2003" +
        " - All Rights reserved." +
        " US Government Users Restricted Rights" +
        " - Use, duplication or disclosure restricted" +
        " by GSA ADP Schedule Contract with Example Corp.";

    // Active state of the target application, inherited by the clone.
    private boolean parentActiveState = false;

/**
 * Execute the command. The Portlet is duplicated into the target Application.
 * An exception may be thrown during execution in case of a problem.
 * <p>
 * @exception CommandException when attempting to clone the Portlet fails
 * @exception CommandException when caller is not authorized to clone the
 *            Portlet
 */
    public void execute() throws CommandException
    {
        // The entry trace array is built only when this logging level is on. The user ID falls
        // back to an empty string when no user is set.
        if (logger.isLogging(111))
            logger.entry(111,
                        "execute",
                        new Object[]
                                {
                                user==null?"":((com.ibm.wps.puma.Principal)user).getId(),
                                descr,
                                portletID,
                                applicationID,
                                appDescr
                                });

        // Each of source and target may be given as a key or a stub, and a user is always
        // required.
        if (!isReadyToCallExecute()) {
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                                           new Object[]{ command });
        }

        try {
            // The permissions are built from the keys, not the stubs, so both stub setters also
            // fill portletID and applicationID.
            PermissionCollection perCol =
                getAC()
                .getPortletDefinitionPermissionFactory()
                .getDuplicatePortletDefinitionPermissions(portletID,
                                                          applicationID);

            // Authorization check
            if (!hasPermission(user, perCol)) {
                throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                                  new Object[] {
                                                      user==null?"":((com.ibm.wps.puma.Principal)user).getId(),
                                                      command });
            }

            // get Portlet Descriptor from descr or portletID
            com.ibm.wps.datastore.PortletDescriptor pd = null;
            if (descr == null) {
                pd = com.ibm.wps.datastore.PortletDescriptor.find(portletID);
                if (pd == null) {
                    throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
                                                     new Object[]{ command });
                }
            } else {
                // A non-concrete stub is rejected before anything is duplicated or stored.
                if (!descr.isConcrete()) {
                    throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
                                                             new Object[]{ command });
                }
                pd = descr.getPortletDescriptor();
            }

            // get Application Descriptor from appDescr or applicationID
            com.ibm.wps.datastore.ApplicationDescriptor ad = null;
            // A target stub takes precedence over applicationID. Either way the descriptor is
            // looked up again by key.
            if (appDescr == null) {
                ad = com.ibm.wps.datastore.ApplicationDescriptor.find(applicationID);
            } else {
                ad = com.ibm.wps.datastore.ApplicationDescriptor.find(appDescr.getObjectKey());
            }

            // assertions
            if (pd==null) {
                throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
                                                 new Object[]{ command });
            }
            if (ad==null) {
                throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1,
                                                 new Object[]{ command });
            }

            // make sure the portlet is not already part of the target application
            com.ibm.wps.datastore.PortletDescriptor appPortlets[] = com.ibm.wps.datastore.PortletDescriptor.findAll(ad);
            // Fails if the target application already lists the source portlet's object ID, for
            // example when the target is the source's own application.
            for (int i = 0; i < appPortlets.length; i++) {
                if ( appPortlets[i].getObjectID().equals( pd.getObjectID()) ) {
                    throwPortletAlreadyExistsException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_ALREADY_EXISTS_ERROR_1,
                                                       new Object[] {portletID});
                }
            }

            // duplicate the portlet into the target application
            com.ibm.wps.datastore.PortletDescriptor npd = pd.duplicate( ad );

            // Retrieve the current active state of the parent application.
            parentActiveState = ad.isActive();

            // Inherit parent state of newly created child.
            npd.setActive( parentActiveState );

            // store the entry the first time, to make sure it is in the database before
            // setting its AC information
            npd.store();

            // give the clone a unique portlet name
            int index = pd.getPortletName().lastIndexOf(".$cloned.");
            // The name embeds the clone's object ID. For example, "Foo" with a clone ID printing
            // as 42 becomes "Foo.$cloned.42".
            if (index == -1) {
                npd.setPortletName(new String(pd.getPortletName() + ".$cloned." + npd.getObjectID()));
            } else {
                StringBuffer portletName = new StringBuffer(pd.getPortletName());
                // Everything from the last ".$cloned." on is dropped. So cloning "Foo.$cloned.17"
                // into ID 42 gives "Foo.$cloned.42", not a stacked suffix.
                String newName = portletName.substring(0, index);
                npd.setPortletName(new String(newName + ".$cloned." + npd.getObjectID() ));
            }

            
            // The second store persists the derived name, which could only be built once the clone
            // existed.
            npd.store();

            // AC (Owner, User)
            ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(user);
            // The calling user becomes both user and owner of the clone's protected resource. This
            // runs after both stores, so the descriptor is already in the database.
            CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
            cprc.setResource(npd.getObjectID());
            cprc.setUser(acPrincipal);
            cprc.setOwner(acPrincipal);
            cprc.execute();

            // give proper ID information
            portletID = ObjectKey.getObjectKey(npd.getObjectID());

            // Rebuild registry
            PortletRegistry.getInstance().refreshPortlet(npd.getObjectID());

            // trigger the event
            portletAdminEventTrigger.created(user, portletID);

            // The command was successful
            commandStatus = 1;
        } catch (com.ibm.wps.util.DataBackendException ex) {
            // Backend and concurrency failures are reported as command failures, with the user ID
            // and command name as message arguments and the cause attached.
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                                        new Object[]{
                                                     user==null?"":((com.ibm.wps.puma.Principal)user).getId(),
                                                     command },
                                        ex);
        } catch (com.ibm.wps.util.ConcurrentModificationException ex) {
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
                                        new Object[]{
                                                     user==null?"":((com.ibm.wps.puma.Principal)user).getId(),
                                                     command },
                                        ex);
        }

        if (logger.isLogging(111))
            logger.exit(111,"execute");
    }



/**
 * Retrieve the stub of the newly created Portlet.
 * <p>
 * @return PortletStub - the stub of the newly created Portlet
 * @exception CommandException when the stub cannot be created
 */
    public PortletStub getPortletStub() throws CommandException
    {
        // Before a successful execute this wraps the source key. Afterwards it wraps the clone's
        // key.
        return new PortletStub(portletID);
    }



/**
 * Check whether the command is properly initialized.
 * <p>
 * @return boolean - whether the command is properly initialized
 */
    public boolean isReadyToCallExecute()
    {
        // The user is required both for the permission check and as owner of the clone.
        return  ((portletID != null || descr != null) &&
                 (applicationID!=null || appDescr!=null) &&
                 (user != null));
    }



/**
 * Reset the command to the initialized, but not executed state.
 */
    public void reset()
    {
        // Only portletID is cleared. The stubs, the target key and the user keep their values.
        super.reset();

        portletID = null;
    }


/**
 * Sets the application on which the new portlet should reside.
 * <p>
 * @param targetApplicationDescriptorStub - Descriptor of the Application on
 *                    which the new Portlet should reside
 * @see #setPortletStub
 */
    public void setApplicationStub(ApplicationDescriptorStub targetApplicationDescriptorStub)
    {
        // A null stub throws NullPointerException here, because its key is read at once.
        appDescr = targetApplicationDescriptorStub;
        applicationID = appDescr.getObjectKey();
    }



/**
 * Sets a stub of the Portlet which has to be cloned.
 * <p>
 * @param sourcePortletStub - stub of a Portlet which has to be cloned
 */
    public void setPortletStub(PortletStub sourcePortletStub)
    {
        // A null stub throws NullPointerException here. The key is copied so that the permission
        // check has a portletID.
        descr = sourcePortletStub;
        portletID = descr.getPortletKey();
    }



/**
 * Set the user executing the command; the user becomes owner of the clone.
 * <p>
 * @param newUser - user executing the command
 */
    public void setUser(User newUser)
    {
        user = newUser;
    }

    /**
     * Resolves the classes cached in the static fields. A missing class becomes
     * NoClassDefFoundError, which is unchecked and so can be thrown from field initializers.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className); }
        catch (java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Null until first needed by a field initializer, then reused.
     */
    static Class classClonePortletCommand;
    static Class classPortletAdministrationEventListener;
}
