/*
 * Declares the home that creates, lists and deletes application restore points, and defines the
 * State values a restore point carries. Creation takes an Application or its ObjectID, optionally
 * with an explicit creation Date.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * A home for a {@link RestorePoint restore point}.
 */
@SuppressWarnings("SpellCheckingInspection")
public interface RestorePointHome
extends ResourceHome<RestorePoint>
{
	List<RestorePoint> findByApplication( Application application )
	throws DataBackendException;

	List<RestorePoint> findByApplications( List<ObjectID> applicationObjectIDs )
	throws DataBackendException;

	List<ObjectID> getOIDsByApplication(ObjectID applicationObjectID )
	throws DataBackendException;

	/**
	 * Despite the find prefix, this returns application ObjectIDs, not restore points.
	 */
	List<ObjectID> findAllApplicationsHavingRestorePoints()
	throws DataBackendException;

	List<ObjectID> getOIDsOfApplicationsHavingRestorePoints( Collection<ObjectID> applicationObjectIDs )
	throws DataBackendException;

	RestorePoint create( Application application );

	RestorePoint create( ObjectID applicationOID );

    RestorePoint create(Application application, Date creationDate);

    RestorePoint create(ObjectID applicationOID, Date creationDate);

    /**
     * Deletes in bulk by restore point ObjectID and can fail with ConcurrentModificationException
     * as well as DataBackendException.
     */
    void delete( Set<ObjectID> restorePointOIDs )
    throws DataBackendException, ConcurrentModificationException;
    
    /**
     * These values are read and written through RestorePoint.getState and setState.
     */
    enum State
    {
    	WORKING,
    	COMPLETE,
    	PARTIAL,
    	FAILED;
    }
}
