package com.ibm.wps.datastore.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * The unbound creators and bind follow the ResourceHome contract. An instance from createUnbound
 * is passed to bind afterwards, and bind can fail with DataBackendException. The no-argument and
 * template-object variants exist next to the parent-and-name one. deleteByPortletDescriptorOID
 * removes every instance tied to one portlet descriptor.
 */
public interface ComponentInstanceInternalHome extends ComponentInstanceHome,
    FindAllInternalHome<ComponentInstance>
{
    /**
     * Deletes the component instances belonging to a portlet descriptor.
     *
     * @param porletDescriptorOID
     *            The OID that should be used when trying to determine the
     *            component instances to be deleted.
     * @throws DataBackendException
     *             Trouble finding or deleting the instances specified.
     */
    public void deleteByPortletDescriptorOID( ObjectID porletDescriptorOID )
        throws DataBackendException;

    /**
     * @param portletDescriptorOID
     * @return list of component instances with the given descriptor OID
     * @throws DataBackendException
     */
    public List getOIDsByPortletDescriptorOID( ObjectID portletDescriptorOID )
        throws DataBackendException;

    /**
     * copy of ResourceHome
     */
    public ComponentInstance createUnbound( PageInstance parentInstance, String name );

    /**
     * copy of ResourceHome
     */
    public ComponentInstance createUnbound( PageInstance parentInstance, String name,
                                            ComponentInstance object );

    /**
     * copy of ResourceHome
     */
    public ComponentInstance createUnbound();

    /**
     * copy of ResourceHome
     */
    public void bind( ComponentInstance instance ) throws DataBackendException;
}
