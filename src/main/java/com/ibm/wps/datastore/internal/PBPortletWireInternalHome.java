/*
 * Internal home for PBPortletWire that adds three bulk delete operations to its public and
 * find-all homes, each keyed by a collection of Identifiable values.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.portal.Identifiable;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PBPortletWireHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface PBPortletWireInternalHome extends PBPortletWireHome,
    FindAllInternalHome<PBPortletWire>
{
    /**
     * Keyed by parameter identifiers, and failures surface as DataBackendException.
     */
    public void deleteByPBPortletParameterOIDs( Collection<? extends Identifiable> pbPortletParameterOIDs )
        throws DataBackendException;

    /**
     * Keyed by property identifiers instead of parameter identifiers.
     */
    public void deleteByPBPortletPropertyOIDs( Collection<? extends Identifiable> pbPortletPropertyOIDs )
        throws DataBackendException;

    /**
     * Keyed by portlet instance identifiers.
     */
    public void deleteByPortletInstanceOIDs( Collection<? extends Identifiable> portletInstanceOIDs )
        throws DataBackendException;
}
