package com.ibm.wps.datastore.internal;

import com.ibm.portal.Identifiable;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.PBPortletActionHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * INTERNAL API. UNSUPPORTED.
 */
public interface PBPortletActionInternalHome extends PBPortletActionHome, FindAllInternalHome<PBPortletAction> { // NO_UCD

    /**
     * Deletes all actions with portletDescriptorOIDs included in the specified collection.
     *
     * @param oids oids of the portlet descriptor
     * @throws DataBackendException data backend exception
     */
    void deleteByPortletDescriptorOIDs(Collection<? extends Identifiable> oids) throws DataBackendException; // NO_UCD

    /**
     * Deletes all actions with servletDescriptorOIDs included in the specified collection.
     *
     * @param oids oids of the servlet descriptor
     * @throws DataBackendException data backend exception
     */
    void deleteByServletDescriptorOIDs(Collection<? extends Identifiable> oids) throws DataBackendException; // NO_UCD

    /**
     * Deletes all actions with portletInstanceOIDs included in the specified collection.
     *
     * @param oids oids of the portlet instance
     * @throws DataBackendException data backend exception
     */
    void deleteByPortletInstanceOIDs(Collection<? extends Identifiable> oids) throws DataBackendException; // NO_UCD
}
