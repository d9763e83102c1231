/*
 * Declares creation, lookup and bulk deletion of LocalizedDataInstance records, keyed by the
 * object ID of the resource they describe. The finders and the delete declare
 * DataBackendException; create does not.
 */
package com.ibm.wps.datastore.localizeddata;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface LocalizedDataInstanceHome extends ResourceHome<LocalizedDataInstance>
{
   public abstract LocalizedDataInstance create(ObjectID objectid);
   /**
    * Returns a List, so one resource ID can match several instances; findSingleByResourceID below
    * returns only one.
    */
   public abstract List<LocalizedDataInstance> findByResourceID(ObjectID objectid) throws DataBackendException;
   public abstract LocalizedDataInstance findSingleByResourceID(ObjectID objectid) throws DataBackendException;
   public abstract void deleteByResourceIDs(Collection<ObjectID> resourceIds) throws DataBackendException;
}
