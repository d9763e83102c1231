/*
 * Serves portlets from the servlet registry as a list model and as its own locator, checking
 * access for one principal. iterator walks every servlet definition and keeps those whose web
 * module the principal may view. findByID accepts only servlet definition IDs. It applies the web
 * module check and then, if that fails, a delegated view check over the servlet's portlet
 * definitions, and maps the definition to a Portlet through PortletModelFactory. findByUniqueName
 * and getPortlet both go through findByID. getAllForWebApplication maps a web module's servlet
 * definitions without any access check. getLocator returns this instance, so lookups use the same
 * principal.
 */
package com.ibm.wps.pe.portletmodel.admin.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.WebApplication;
import com.ibm.portal.portletmodel.admin.PortletList;
import com.ibm.portal.portletmodel.admin.PortletLocator;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.exceptions.NlsDataException;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.portletmodel.impl.MappedListModel;
import com.ibm.wps.pe.portletmodel.impl.PortletModelFactory;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.services.registry.ServletRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * ListModel for Portlets based on ServletRegistry
 * 
 */
public class PortletListImpl implements PortletList<Portlet>, PortletLocator {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletListImpl.class);

    private final ACPrincipal acPrincipal;
    /**
     * Fetched once when the list is created and shared by every permission check of this instance.
     */
    private final AccessControl acControl = ACManager.getAccessControl();
    
    public PortletListImpl(ACPrincipal acPrincipal) {
        this.acPrincipal = acPrincipal;
    }

    /**
     * Grants access if the principal may view the web module that owns the servlet. Failing that,
     * it grants access if a delegated VIEW permission on the servlet definition holds via any of
     * its portlet definitions.
     */
    private boolean hasPermissionOnServletDefinition(ServletDefinition servletDefinition) throws AuthorizationDataException {
        boolean isTracing = LOGGER.isLogging(112);
        if( isTracing ) LOGGER.entry(112, "hasPermissionOnServletDefinition", servletDefinition);//$NON-NLS-1$
        final boolean hasPermission;

        // view permission on the web module first, then delegated view permission via the portlet definitions
        boolean allowed = acControl.hasPermission(acPrincipal, acControl.getWebModulePermissionFactory().getViewWebModulePermissions(servletDefinition.getWebApplicationDefinition().getObjectID()));
        if( isTracing ) LOGGER.text(112, "hasPermissionOnServletDefinition", "1. AC check for WebModule: [{0}]", new Object[] {Boolean.valueOf(allowed)});//$NON-NLS-1$//$NON-NLS-2$
        // The registry lookup and delegated check run only when the web module check denies, so a
        // web module viewer never reaches them.
        if ( !allowed ) {
            // The servlet definition's ID serves both as the key for looking up its portlet
            // definitions and as the target of the VIEW permission.
            ObjectID portletDefId = servletDefinition.getObjectID(); 
            Collection portletDefinitionCollectionOfServletDefinition = PortletRegistry.getInstance().getPortletDefinitionCollectionOfServletDefinition(portletDefId);
            Permission viewPermission = acControl.createPermission(Action.VIEW, portletDefId);
            // The delegated check needs object IDs, so the portlet definitions are turned into
            // their IDs; no portlet definitions gives an empty collection.
            Collection delegatingCOmponents = box(portletDefinitionCollectionOfServletDefinition);
            allowed = acControl.hasDelegatedPermission(acPrincipal, viewPermission, delegatingCOmponents);
            if( isTracing ) LOGGER.text(112, "hasPermissionOnServletDefinition", "2. AC check for Defintions: [{0}]", new Object[] {Boolean.valueOf(allowed)});//$NON-NLS-1$//$NON-NLS-2$
        }
        
        hasPermission = allowed;

        if( isTracing ) LOGGER.exit(112, "hasPermissionOnServletDefinition", hasPermission);//$NON-NLS-1$

        return allowed;
    }

    /**
     * Returns an immutable empty list for null or empty input and skips null elements. For
     * example, definitions A, null and B give the IDs of A and B, in that order.
     */
    private static Collection<ObjectID> box(Collection<? extends Identifiable> coll) {
        if(coll == null || coll.isEmpty() ) {
            return Collections.emptyList();
        }
        final List<ObjectID> ids = new ArrayList<ObjectID>();
        for (Identifiable o : coll) {
            if (o != null) {
                ids.add(o.getObjectID());
            }
        }
        return ids;
    }

    /**
     * A null web application raises IllegalArgumentException before anything is built.
     */
    public ListModel<Portlet> getAllForWebApplication(final WebApplication webApp) throws ModelException, DataException {
        if( LOGGER.isLogging(112) ) LOGGER.entry(112, "getAllForWebApplication()", webApp);//$NON-NLS-1$
        if (webApp == null) {
            throw new IllegalArgumentException();
        }
        // Each call to getBaseIterator asks the registry afresh for the module's servlet
        // definitions, and each one is mapped to a Portlet through the factory.
        return new MappedListModel<Portlet, ServletDefinition>() {
            public Iterator<ServletDefinition> getBaseIterator() {
                return ServletRegistry.getInstance().getServletDefinitionsOfWebModule(webApp.getObjectID());
            }
            protected Portlet mapObject(ServletDefinition object) {
                return PortletModelFactory.getPortlet(object);
            }
        };
    }

    /**
     * Returns null for any ID that is not a servlet definition, for an unknown definition, and for
     * a denied check. An AuthorizationDataException is logged at level 100 and also ends in null.
     * The objectID must not be null, since its type is read.
     */
    public Object findByID(ObjectID objectID) {
        boolean isTracing = LOGGER.isLogging(112);
        if( isTracing ) LOGGER.entry(112, "findByID", objectID );//$NON-NLS-1$
        Portlet portlet = null;
        try {
            if (ObjectTypeConstants.SERVLET_DEFINITION.getType().equals(objectID.getObjectType())) {
                ServletDefinition servletDef = ServletRegistry.getInstance().getServletDefinition(objectID);
                if( servletDef != null && hasPermissionOnServletDefinition(servletDef) ) {
                    portlet = PortletModelFactory.getPortlet(servletDef);
                }
            }
        } catch (AuthorizationDataException e) {
            if( LOGGER.isLogging(100) ) LOGGER.text(100, "findByID()", "Exception occurred", e);
        }
        if( isTracing ) LOGGER.exit(112, "findByID", portlet );//$NON-NLS-1$
        return portlet;
    }

    public Object findByUniqueName(String uniqueName) {
        Object portlet = null;
        // A unique name that does not resolve to an ID gives null without calling findByID.
        ObjectID objectID = IdentificationMgr.getIdentification().resolveUniqueName(uniqueName);
        if (objectID != null) {
            portlet = findByID(objectID);
        }
        return portlet;
    }

    /**
     * Turns every null from findByID into NlsObjectNotFoundException carrying the Portlet class
     * and the ID. This covers a wrong type, a missing definition or denied access.
     */
    public Portlet getPortlet(ObjectID objectID) throws ModelException, DataException, ObjectNotFoundException {
        Portlet portlet = (Portlet) findByID(objectID);
        if (portlet == null) {
            throw(new NlsObjectNotFoundException(PortletContainerMessages.NOTFOUND_2, new Object[] { Portlet.class, objectID }));
        }
        return portlet;
    }

    /**
     * Builds the whole filtered list eagerly and returns an iterator over that snapshot. It
     * applies only the web module view check, not the delegated check used by findByID. An
     * AuthorizationDataException on any definition aborts the iteration as NlsDataException with
     * the same message code and arguments.
     */
    public Iterator<Portlet> iterator() throws ModelException {
        Iterator servletDefinitionsIter = ServletRegistry.getInstance().getServletDefinitions();
        ArrayList portlets = new ArrayList();

        try {
            while (servletDefinitionsIter.hasNext()) {
                ServletDefinition servletDef = (ServletDefinition) servletDefinitionsIter.next();

                boolean allowed = acControl.hasPermission(acPrincipal, acControl.getWebModulePermissionFactory().getViewWebModulePermissions(servletDef.getWebApplicationDefinition().getObjectID()));

                if (allowed) {
                    portlets.add(PortletModelFactory.getPortlet(servletDef));
                }
            }
        } catch (AuthorizationDataException e) {
            throw new NlsDataException(e.getMessageCode(), e.getMessageArguments(), e);
        }

        return portlets.iterator();
    }
    
    public Locator<Portlet> getLocator() {
        return this;
    }
}
