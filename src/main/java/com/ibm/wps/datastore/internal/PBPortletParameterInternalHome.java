/*
 * Internal home for PBPortletParameter that adds two bulk delete operations to its public and
 * find-all homes, each taking a collection of identifiers.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletParameterHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface PBPortletParameterInternalHome extends PBPortletParameterHome,
    FindAllInternalHome<PBPortletParameter>
{
    /**
     * The parameter is a raw Collection, so element types are not checked at compile time.
     */
    public void deleteByPBPortletActionOIDs( Collection pbPortletActionOIDs )
        throws DataBackendException;

    /**
     * This is also a raw Collection, so element types go unchecked.
     */
    public void deleteByPBPortletPropertyOIDs( Collection pbPortletPropertyOIDs )
        throws DataBackendException;
}
