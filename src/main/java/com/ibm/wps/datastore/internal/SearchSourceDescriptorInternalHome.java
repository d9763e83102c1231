package com.ibm.wps.datastore.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.SearchSourceDescriptorHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Unlike its sibling homes it has no findAll support. deleteByVP deletes without locking and can
 * throw ConcurrentModificationException.
 */
public interface SearchSourceDescriptorInternalHome extends
    SearchSourceDescriptorHome
{

    /**
     * Deletes all bound resources having the specified virtual Portal as
     * parent. No locking is done.
     */
    public void deleteByVP( ObjectID virtualPortalOID )
        throws DataBackendException, ConcurrentModificationException;

}
