/*
 * Internal home for PBPortletProperty that adds two bulk delete operations to its public and
 * find-all homes, each keyed by a collection of identifiers.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.portal.Identifiable;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.datastore.PBPortletPropertyHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface PBPortletPropertyInternalHome extends PBPortletPropertyHome,
    FindAllInternalHome<PBPortletProperty>
{
    /**
     * Accepts a collection of any Identifiable subtype, and backend failures surface as
     * DataBackendException.
     */
    public void deleteByPortletDescriptorOIDs( Collection<? extends Identifiable> portletDescriptorOIDs )
        throws DataBackendException;

    /**
     * Has the same contract as the portlet descriptor variant, but is keyed by servlet descriptor
     * identifiers.
     */
    public void deleteByServletDescriptorOIDs( Collection<? extends Identifiable> servletDescriptorOIDs )
        throws DataBackendException;
}
