package com.ibm.wps.pe.portletmodel.util;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.ExecuteUnrestrictedCommand;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.portlet.PortletDescriptorProvider;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.services.ac.AccessControl;

import java.security.PrivilegedExceptionAction;

/**
 * <p>
 * Support class for retrieving portlets using an unrestricted model.
 * </p>
 */
public class UnrestrictedPortletAccessor {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Each constructor sets exactly one model plus its lookup key. run() picks the lookup by
     * whichever model is non-null, checked in field order.
     */
    private static final class LookupPortletAction implements PrivilegedExceptionAction {
        private PortletModel portletModel = null;
        private AdminPortletModel adminPortletModel = null;
        private PortletDefinition portletDefinition = null;
        private SearchableTreeModel<? extends Identifiable> searchableTreeModel = null;
        private ObjectID portletObjectID = null;

        public LookupPortletAction(PortletModel portletModel, PortletDefinition portletDefinition) {
            this.portletModel = portletModel;
            this.portletDefinition = portletDefinition;
        }

        public LookupPortletAction(AdminPortletModel adminPortletModel, PortletDefinition portletDefinition) {
            this.adminPortletModel = adminPortletModel;
            this.portletDefinition = portletDefinition;
        }

        public LookupPortletAction(SearchableTreeModel<? extends Identifiable> searchableTreeModel, ObjectID portletObjectID) {
            this.searchableTreeModel = searchableTreeModel;
            this.portletObjectID = portletObjectID;
        }

        @Override
        public Object run() throws Exception {
            Portlet portlet;
            if (portletModel != null) {
                portlet = portletModel.getPortlet(portletDefinition);
            } else if (adminPortletModel != null) {
                portlet = adminPortletModel.getPortlet(portletDefinition);
            } else if (searchableTreeModel != null) {
                portlet = (Portlet) searchableTreeModel.getLocator().findByID(portletObjectID);
            } else {
                portlet = null;
            }
            return portlet;
        }

    }

    /**
     * Finds a portlet by its object id using unrestricted searchable model
     * 
     * @param model the searchable model to look up the portlet in
     * @param portId the object id of the portlet
     * @return the portlet we are looking for
     * @throws ModelException
     */
    public static final Portlet unrestrictedPortletLookup(SearchableTreeModel<? extends Identifiable> model, ObjectID portId)
            throws ModelException {
        // The lookup runs inside ExecuteUnrestrictedCommand as the domain admin user of
        // DatabaseDomain.DOMAIN_RELEASE, not as the calling user.
        ExecuteUnrestrictedCommand cmd = new ExecuteUnrestrictedCommand();
        cmd.setPrivilegedExceptionAction(new LookupPortletAction(model, portId));

        AccessControl accessControl = ACManager.getAccessControl();

        try {
            cmd.setUser(accessControl.createPrincipal(accessControl.getDomainAdminUser(DatabaseDomain.DOMAIN_RELEASE)));
            cmd.execute();
            Object result = cmd.getResult();
            // A null lookup result fails this assert only when assertions are enabled. Otherwise
            // the null cast succeeds and null is returned.
            assert (result instanceof Portlet); // only a Portlet is expected here
            return (Portlet) result;
        } catch (AuthorizationDataException ae) {
            throw new NlsObjectNotFoundException(PortletContainerMessages.NOTFOUND_2, new Object[] { Portlet.class, portId }, ae);
        } catch (CommandException e) {
            throw new NlsObjectNotFoundException(PortletContainerMessages.NOTFOUND_2, new Object[] { Portlet.class, portId }, e);
        }
    }

    /**
     * Finds a portlet by portlet definition
     * 
     * @param model the portlet model to look up the portlet in
     * @param def the definition of the portlet
     * @return the portlet we are looking for
     * @throws ModelException
     */
    public static final Portlet unrestrictedPortletLookup(final PortletModel model, PortletDefinition def) throws ModelException {
        // Same unrestricted flow as the lookup by object id, but resolved through
        // PortletModel.getPortlet.
        ExecuteUnrestrictedCommand cmd = new ExecuteUnrestrictedCommand();
        cmd.setPrivilegedExceptionAction(new LookupPortletAction(model, def));

        AccessControl accessControl = ACManager.getAccessControl();
        try {
            cmd.setUser(accessControl.createPrincipal(accessControl.getDomainAdminUser(DatabaseDomain.DOMAIN_RELEASE)));
            cmd.execute();
            Object result = cmd.getResult();
            assert (result instanceof Portlet); // only a Portlet is expected here
            return (Portlet) result;
        } catch (AuthorizationDataException ae) {
            // def must be a PortletDescriptorProvider. Otherwise this cast throws
            // ClassCastException, which replaces the not-found exception.
            ObjectID id = ((PortletDescriptorProvider) def).getPortletDescriptor().getServletDescriptorObjectID();
            throw new NlsObjectNotFoundException(PortletContainerMessages.NOTFOUND_2, new Object[] { Portlet.class, id }, ae);
        } catch (CommandException e) {
            ObjectID id = ((PortletDescriptorProvider) def).getPortletDescriptor().getServletDescriptorObjectID();
            throw new NlsObjectNotFoundException(PortletContainerMessages.NOTFOUND_2, new Object[] { Portlet.class, id }, e);
        }
    }

    /**
     * Finds a portlet by portlet definition using unrestricted model
     * 
     * @param model the admin portlet model to look up the portlet in
     * @param def the definition of the portlet
     * @return the portlet we are looking for
     * @throws ModelException
     */
    public static final Portlet unrestrictedPortletLookup(AdminPortletModel model, PortletDefinition def) throws ModelException {
        // Same unrestricted flow, resolved through AdminPortletModel.getPortlet.
        ExecuteUnrestrictedCommand cmd = new ExecuteUnrestrictedCommand();
        cmd.setPrivilegedExceptionAction(new LookupPortletAction(model, def));

        AccessControl accessControl = ACManager.getAccessControl();
        try {
            cmd.setUser(accessControl.createPrincipal(accessControl.getDomainAdminUser(DatabaseDomain.DOMAIN_RELEASE)));
            cmd.execute();
            Object result = cmd.getResult();
            assert (result instanceof Portlet); // only a Portlet is expected here
            return (Portlet) result;
        } catch (AuthorizationDataException ae) {
            // def must be a PortletDescriptorProvider here too. Otherwise a ClassCastException is
            // thrown instead of NlsObjectNotFoundException.
            ObjectID id = ((PortletDescriptorProvider) def).getPortletDescriptor().getServletDescriptorObjectID();
            throw new NlsObjectNotFoundException(PortletContainerMessages.NOTFOUND_2, new Object[] { Portlet.class, id }, ae);
        } catch (CommandException e) {
            ObjectID id = ((PortletDescriptorProvider) def).getPortletDescriptor().getServletDescriptorObjectID();
            throw new NlsObjectNotFoundException(PortletContainerMessages.NOTFOUND_2, new Object[] { Portlet.class, id }, e);
        }
    }

}
