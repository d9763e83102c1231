/*
 * Data-store home for typed portlet properties, each owned by a portlet descriptor, a servlet
 * descriptor or a portlet instance. For each owner kind there is a lookup for all properties of
 * one owner, a lookup of one property by owner and name, and a factory. Lookups go to the backend
 * and may throw DataBackendException. The factories declare no checked exception.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

import javax.xml.namespace.QName;

public interface PBPortletPropertyHome extends ResourceHome<PBPortletProperty> {

	public Collection<PBPortletProperty> findByPortletDescriptor (ObjectID portletDescriptorOID) throws DataBackendException;
    public Collection<PBPortletProperty> findByServletDescriptor (ObjectID servletDescriptorOID) throws DataBackendException;
    public Collection<PBPortletProperty> findByPortletInstance (ObjectID portletInstanceOID) throws DataBackendException;
    /**
     * Narrows the owner's properties to the single one with the given name, so the pair of owner
     * and name picks at most one property.
     */
    public PBPortletProperty findByPropertyNameAndPortletDescriptor
        (ObjectID portletDescriptorOID, String propertyName) 
		throws DataBackendException;
    public PBPortletProperty findByPropertyNameAndServletDescriptor
        (ObjectID portletDescriptorOID, String propertyName) 
        throws DataBackendException;
    public PBPortletProperty findByPropertyNameAndPortletInstance
        (ObjectID portletInstanceOID, String propertyName) 
        throws DataBackendException;
    /**
     * Builds a property from its name, QName type, direction string and XML binding type for the
     * given portlet descriptor.
     */
    public PBPortletProperty createForPortletDescriptor (ObjectID portletDescriptorOID, String propertyName,
		  QName propertyType, String direction, String xmlBindingType);
    public PBPortletProperty createForServletDescriptor (ObjectID portletDescriptorOID, String propertyName,
          QName propertyType, String direction, String xmlBindingType);
    public PBPortletProperty createForPortletInstance (ObjectID portletInstanceOID, String propertyName,
          QName propertyType, String direction, String xmlBindingType);

}
