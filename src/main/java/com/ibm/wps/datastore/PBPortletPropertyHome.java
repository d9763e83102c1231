/*
 * Declares creation of PBPortletProperty objects and lookups by descriptor or instance ObjectID.
 * findAll and findByPropertyName take a portlet descriptor ObjectID and use raw types, while the
 * three finders that follow return Collection<PBPortletProperty>. Every lookup declares
 * DataBackendException and create declares none.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface PBPortletPropertyHome extends ResourceHome {
    Collection findAll(ObjectID portletDescriptorObjectID) throws DataBackendException;
    PBPortletProperty findByPropertyName(ObjectID portletDescriptorObjectID, String propertyName)
        throws DataBackendException;

    /** The properties of a portlet descriptor, of a servlet descriptor, of a portlet instance. */
    Collection<PBPortletProperty> findByPortletDescriptor(ObjectID portletDescriptorObjectID) throws DataBackendException;

    Collection<PBPortletProperty> findByServletDescriptor(ObjectID servletDescriptorObjectID) throws DataBackendException;

    Collection<PBPortletProperty> findByPortletInstance(ObjectID portletInstanceObjectID) throws DataBackendException;

    PBPortletProperty create(ObjectID portletDescriptorOID, String propertyName,
        String propertyType, String defaultValue, String javaClass);
}
