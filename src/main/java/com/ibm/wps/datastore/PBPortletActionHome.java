/*
 * Portlet actions belong to a portlet descriptor or a servlet descriptor, so the finders and
 * factory methods come in matching pairs keyed by the owner's ObjectID. Beyond those pairs,
 * actions can also be listed by portlet instance, or their ObjectIDs found by namespace and type.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

public interface PBPortletActionHome extends ResourceHome<PBPortletAction>
{
    /**
     * Returns one action by name within a single owner, unlike the list finders below.
     */
    public PBPortletAction findByActionNameAndPortletDescriptor(ObjectID portletDescriptorObjectID, String actionName) throws DataBackendException;

    public PBPortletAction findByActionNameAndServletDescriptor(ObjectID servletDescriptorObjectID, String actionName) throws DataBackendException;

    public List<PBPortletAction> findByPortletDescriptor(ObjectID portletDescriptorObjectID) throws DataBackendException;

    public List<PBPortletAction> findByServletDescriptor(ObjectID servletDescriptorObjectID) throws DataBackendException;

    public List<PBPortletAction> findByPortletInstance(ObjectID portletInstanceObjectID) throws DataBackendException;

    /**
     * Returns a raw Collection with no declared element type, unlike the ObjectID collection of
     * the next method.
     */
    public Collection getPortletActionOIDsByType(String namespace, String type, String actionName) throws DataBackendException;

    /**
     * Accepts many QName aliases in one call, where the method above takes one namespace and one
     * type as strings.
     */
    public Collection<ObjectID> getPortletActionOIDsByNamespaceTypeAliases(Collection<QName> eventNamespaceTypeAliases, String actionName) throws DataBackendException;

    public PBPortletAction createForPortletDescriptor(ObjectID portletDescriptorObjectID, String actionName, String actionType);

    public PBPortletAction createForServletDescriptor(ObjectID servletDescriptorObjectID, String actionName, String actionType);
}
