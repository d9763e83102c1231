/*
 * Finds, creates and deletes portlet actions through the shared PBPortletActionPersister. An
 * action belongs either to a portlet descriptor or to a servlet descriptor, and each entry point
 * checks the descriptor ID's resource type. The creating methods and the name-based portlet finder
 * also reject a null or empty name. The create methods only build and fill a new
 * PBPortletActionImpl and run no query. The type-based lookup walks from actions with a given name
 * to their parameters, then to the properties those parameters reference, matching property types
 * by qualified name or alias.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.PBPortletActionInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

public class PBPortletActionHomeImpl extends ResourceHomeImpl<PBPortletAction> implements PBPortletActionInternalHome
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public PBPortletActionHomeImpl(DomainDataStore dataStore)
    {
        // Uses the singleton persister, so every home works against the same persister object.
        persister = PBPortletActionPersister.getPersister();
    }

    public PBPortletAction findByActionNameAndPortletDescriptor(ObjectID aPortletDescriptorObjectID, String aName)
            throws DataBackendException
    {
        ResourceImpl.checkResourceType(aPortletDescriptorObjectID, ResourceType.PORTLET_DEFINITION);
        // Empty names are refused as well as null, and this happens before any query runs.
        if (aName == null || aName.length() == 0)
        {
            throw new IllegalArgumentException("Name must not be null or empty String!");
        }

        // Lookup by descriptor and name is done by the persister's own find method; the cast
        // requires an ObjectIDImpl.
        return ((PBPortletActionPersister) persister).find((ObjectIDImpl) aPortletDescriptorObjectID,
                aName);
    }

    public List findByPortletDescriptor(ObjectID aPortletDescriptorObjectID) throws DataBackendException
    {
        checkResourceType(aPortletDescriptorObjectID, ResourceType.PORTLET_DEFINITION);
        return ((PBPortletActionPersister) persister).findAllByPortletDescriptorOID(
                (ObjectIDImpl) aPortletDescriptorObjectID);
    }

    public PBPortletAction createForPortletDescriptor(final ObjectID aPortletDescriptorObjectID, final String aName,
            final String aType)
    {
        // The object is constructed before the checks run, so if a check fails the object is
        // simply discarded.
        PBPortletActionImpl portletAction = new PBPortletActionImpl(
                (PBPortletActionPersister) persister);

        ResourceImpl.checkResourceType(aPortletDescriptorObjectID, ResourceType.PORTLET_DEFINITION);
        if (aName == null || aName.length() == 0)
        {
            throw new IllegalArgumentException("Name must not be null or empty String!");
        }

        // The setter checks the ID's type a second time, this time against the portlet-descriptor
        // persister's mapping.
        portletAction.setPortletDescriptorObjectID(aPortletDescriptorObjectID);
        portletAction.setActionName(aName);
        portletAction.setActionType(aType);
        return portletAction;
    }

    public PBPortletAction findByActionNameAndServletDescriptor(ObjectID aServletDescriptorObjectID, String aName)
            throws DataBackendException
    {
        checkResourceType(aServletDescriptorObjectID, ResourceType.SERVLET_DEFINITION);
        // Loads every action of the servlet descriptor and scans them in memory. The first action
        // with an equal name is returned, and null is returned when none matches, which includes
        // the case where aName is null.
        for (Object action : findByServletDescriptor(aServletDescriptorObjectID))
            if (((PBPortletAction) action).getActionName().equals(aName))
                return (PBPortletAction) action;
        return null;
    }

    public List findByServletDescriptor(ObjectID aServletDescriptorObjectID) throws DataBackendException
    {
        checkResourceType(aServletDescriptorObjectID, ResourceType.SERVLET_DEFINITION);
        // Queries through the inherited findInternal, using the SERV_DESC_OID foreign-key column.
        return persister.findInternal(Conditions.foreignOIDCondition("SERV_DESC_OID", aServletDescriptorObjectID));
    }

    /** Actions are created for portlet and servlet descriptors only, so a portlet instance has none. */
    public List findByPortletInstance(ObjectID aPortletInstanceObjectID)
    {
        return EMPTY_LIST;
    }

    /** The actions named actionName with a parameter bound to a property of the given type. */
    public Collection getPortletActionOIDsByType(String namespace, String type, String actionName)
            throws DataBackendException
    {
        // A null namespace becomes the empty string, the same rule the property side follows
        // below. So (null, "date") matches a property whose namespace is null and whose type is
        // "date".
        return getPortletActionOIDsByNamespaceTypeAliases(
                java.util.Collections.singleton(new QName(namespace == null ? "" : namespace, type)), actionName);
    }

    public Collection<ObjectID> getPortletActionOIDsByNamespaceTypeAliases(Collection<QName> types, String actionName)
            throws DataBackendException
    {
        // Keeps the order in which the query returns actions; the break below ensures each action
        // is added at most once.
        List<ObjectID> result = new ArrayList<ObjectID>();
        for (Object o : persister.findInternal(Conditions.stringValueCondition("ACTION_NAME", actionName)))
        {
            PBPortletAction action = (PBPortletAction) o;
            // Checks each parameter of an action named actionName, one at a time, against the
            // wanted types.
            for (Object parameter : PBPortletParameterPersister.getPersister().findAllByPortletActionOID(action.getObjectID()))
            {
                PBPortletProperty property = (PBPortletProperty) PBPortletPropertyPersister.getPersister().find(
                        (ObjectIDImpl) ((PBPortletParameter) parameter).getPortletPropertyObjectID());
                // A parameter whose property cannot be found is skipped. A property matches when
                // its own namespace and type, with a null namespace read as empty, form one of the
                // wanted QNames, or when its alias collection shares any element with types.
                if (property != null && (types.contains(new QName(property.getNamespace() == null ? ""
                        : property.getNamespace(), property.getPropertyType()))
                        || !java.util.Collections.disjoint(types, property.getNamespaceTypeAliases())))
                {
                    result.add(action.getObjectID());
                    // One matching parameter is enough, so scanning of this action's parameters
                    // stops here.
                    break;
                }
            }
        }
        return result;
    }

    public PBPortletAction createForServletDescriptor(ObjectID aServletDescriptorObjectID, String aName, String aType)
    {
        checkResourceType(aServletDescriptorObjectID, ResourceType.SERVLET_DEFINITION);
        if (aName == null || aName.length() == 0)
            throw new IllegalArgumentException("Name must not be null or empty String!");
        PBPortletActionImpl portletAction = new PBPortletActionImpl((PBPortletActionPersister) persister);
        // Written to the public field directly, because PBPortletActionImpl offers only a getter
        // for the servlet descriptor ID.
        portletAction.servletDescriptorObjectID = aServletDescriptorObjectID;
        portletAction.setActionName(aName);
        portletAction.setActionType(aType);
        return portletAction;
    }

    public void deleteByPortletDescriptorOIDs(Collection<? extends Identifiable> oids) throws DataBackendException
    {
        // Deletes every action whose PORT_DESC_OID refers to one of the given objects.
        deleteByForeignOIDs("PORT_DESC_OID", oids);
    }

    public void deleteByServletDescriptorOIDs(Collection<? extends Identifiable> oids) throws DataBackendException
    {
        // Same as the portlet-descriptor delete, but keyed on the SERV_DESC_OID column.
        deleteByForeignOIDs("SERV_DESC_OID", oids);
    }
}
