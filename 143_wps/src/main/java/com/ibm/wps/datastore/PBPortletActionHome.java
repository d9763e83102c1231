package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Each create method here takes exactly one owner OID: a portlet descriptor, a servlet descriptor
 * or a portlet instance. The finders follow the same three owners. The single-result finders
 * return null when nothing matches, so check the result before use.
 */
public interface PBPortletActionHome extends ResourceHome<PBPortletAction>
{

    /**
     * Find a single PortletAction by name for a PortletDescriptor.
     * 
     * @param pdOID ObjectID of associated PortletDescriptor to look for.
     * @param name String name of PortletAction to look for.
     * 
     * @return PortletAction object, null if not found
     */
    public PBPortletAction findByActionNameAndPortletDescriptor(ObjectID pdOID, String name) throws DataBackendException;
    
    /**
     * Find a single PortletAction by name for a ServletDescriptor.
     * 
     * @param pdOID ObjectID of associated ServletDescriptor to look for.
     * @param name String name of PortletAction to look for.
     * 
     * @return PortletAction object, null if not found
     */
    public PBPortletAction findByActionNameAndServletDescriptor(ObjectID pdOID, String name) throws DataBackendException;

    /**
     * Find a single PortletAction by name for a PortletInstance.
     * 
     * @param piOID ObjectID of associated PortletInstance to look for.
     * @param name String name of PortletAction to look for.
     * 
     * @return PortletAction object, null if not found
     */
    public PBPortletAction findByActionNameAndPortletInstance(ObjectID piOID, String name) throws DataBackendException;
    
    /**
     * Returns every action owned by the given portlet descriptor, with no name filter.
     * findByActionNameAndPortletDescriptor is the lookup for one named action.
     */
    public List<PBPortletAction> findByPortletDescriptor(ObjectID oid) throws DataBackendException;
    
    /**
     * Servlet descriptor counterpart of findByPortletDescriptor.
     */
    public List<PBPortletAction> findByServletDescriptor(ObjectID oid) throws DataBackendException;

    /**
     * Portlet instance counterpart of findByPortletDescriptor.
     */
    public List<PBPortletAction> findByPortletInstance(ObjectID oid) throws DataBackendException;
    
    
    /**
     * Obtain all {@link PortletAction}s defined for a set of namespace type aliases. Versions of the {@link PortletAction} impl
     * classes are filtered out.
     * 
     * @param namespaceTypeAliases The namespace type aliases used to filter the {@link PortletAction}s.
     * @param actionName The name of the action.
     * @return The {@link PortletAction}s defined for the given namespace type aliases.
     * @throws DataBackendException
     */
    public Collection<ObjectID> getPortletActionOIDsByNamespaceTypeAliases(final Collection<QName> namespaceTypeAliases, final String actionName) throws DataBackendException;

    /**
     * Creates a blank PortletAction instance for a given PortletDescriptor.
     * 
     * @param descriptor The oid of the PortletDescriptor.
     * @param name The action name.
     * @param type The type of PortletAction.
     * @return A new PortletAction instance.
     */
    public PBPortletAction createForPortletDescriptor(ObjectID descriptor, String name, String type);

    /**
     * Creates a blank PortletAction instance for a given ServletDescriptor.
     * 
     * @param descriptor The oid of the ServletDescriptor.
     * @param name The action name.
     * @param type The type of PortletAction.
     * @return A new PortletAction instance.
     */
    public PBPortletAction createForServletDescriptor(ObjectID descriptor, String name, String type);

    /**
     * Creates a blank PortletAction instance for a given PortletInstance.
     * 
     * @param descriptor The oid of the PortletInstance.
     * @param name The action name.
     * @param type The type of PortletAction.
     * @return A new PortletAction instance.
     */
    public PBPortletAction createForPortletInstance(ObjectID descriptor, String name, String type);

}
