/*
 * Acts as the home for portlet properties, which belong to portlet descriptors. Each lookup first
 * checks that the given ID is of type PORTLET_DEFINITION and then asks the shared
 * PBPortletPropertyPersister. create builds a new property in memory from checked arguments, and
 * the bulk delete removes rows by PORT_DESC_OID. Requests by servlet descriptor or portlet
 * instance return an empty list or do nothing.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.PBPortletPropertyInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public class PBPortletPropertyHomeImpl extends ResourceHomeImpl implements PBPortletPropertyInternalHome {
    /**
     Copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, " +
                                            "5724-E76, 5724-E77, and 5655-M44, " +
                                            "(C) Copyright Acme Software 2001, 2005 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with Acme Software.";
    
    public PBPortletPropertyHomeImpl(DomainDataStore dataStore) {
        // The persister is fetched once here and cast to PBPortletPropertyPersister wherever its
        // specific finders are needed.
        persister = PBPortletPropertyPersister.getPersister();
    }


    public Collection findAll(ObjectID aPortletDescriptorObjectID) 
        throws DataBackendException {
        // Rejects IDs that are not portlet definitions before any query runs.
        ResourceImpl.checkResourceType (aPortletDescriptorObjectID, ResourceType.PORTLET_DEFINITION);
        return ((PBPortletPropertyPersister)persister)
                 .findAllByPortletDescriptorOID(aPortletDescriptorObjectID);
    }

    public PBPortletProperty findByPropertyName(ObjectID aPortletDescriptorObjectID, String aName) 
        throws DataBackendException {
        ResourceImpl.checkResourceType (aPortletDescriptorObjectID, ResourceType.PORTLET_DEFINITION);
        if (aName == null || aName.length() == 0)
            throw new IllegalArgumentException("Name must not be null or empty String!");
            
        // Once the name is known to be non-empty, the persister looks up the property with this
        // descriptor and name.
        return ((PBPortletPropertyPersister)persister).find(aPortletDescriptorObjectID, aName);
    }

    public PBPortletProperty create(ObjectID aPortletDescriptorObjectID, String aName, String aType, String aDirection, String aXmlBindingType) {
        PBPortletPropertyImpl portletProperty = new PBPortletPropertyImpl((PBPortletPropertyPersister)persister);
        // Only the descriptor ID, name and type are checked; direction and XML binding type may be
        // null.
        ResourceImpl.checkResourceType (aPortletDescriptorObjectID, ResourceType.PORTLET_DEFINITION);
        if (aName == null || aName.length() == 0)
            throw new IllegalArgumentException("Name must not be null or empty String!");
        if (aType == null || aType.length() == 0)
            throw new IllegalArgumentException("Type must not be null or empty String!");
        
        // The fields are assigned directly, and this method does not write the returned property
        // to the table.
        portletProperty.portletDescriptorObjectID = (ObjectIDImpl)aPortletDescriptorObjectID;
        portletProperty.propertyName = aName;
        portletProperty.propertyType = aType;
        portletProperty.direction = aDirection;
        portletProperty.xmlBindingType = aXmlBindingType;
        return portletProperty;
    }

    public void deleteByPortletDescriptorOIDs(Collection<? extends Identifiable> portletDescriptorOIDs)
        throws DataBackendException {
        // Deletes every property row whose PORT_DESC_OID column holds one of the given descriptor
        // IDs.
        deleteByForeignOIDs(COLUMN_PORT_DESC_OID, portletDescriptorOIDs);
    }

    /** Properties are created for portlet descriptors only (see create), so none belongs to a servlet descriptor. */
    public void deleteByServletDescriptorOIDs(Collection<? extends Identifiable> servletDescriptorOIDs) {
    }

    public Collection findByPortletDescriptor(ObjectID portletDescriptorObjectID) throws DataBackendException {
        // Applies the same type check and returns the same result as findAll for the descriptor.
        return findAll(portletDescriptorObjectID);
    }

    /** Properties are created for portlet descriptors only, so a servlet descriptor or portlet instance has none. */
    public Collection findByServletDescriptor(ObjectID servletDescriptorObjectID) {
        return EMPTY_LIST;
    }

    /**
     * Returns the shared EMPTY_LIST for any instance ID.
     */
    public Collection findByPortletInstance(ObjectID portletInstanceObjectID) {
        return EMPTY_LIST;
    }

    /**
     * Foreign-key column naming the owning portlet descriptor, used by the bulk delete.
     */
    private static final String COLUMN_PORT_DESC_OID = "PORT_DESC_OID";
}
