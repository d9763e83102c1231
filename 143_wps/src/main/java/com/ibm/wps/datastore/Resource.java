package com.ibm.wps.datastore;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * A resource in the data store.
 * Objects of classes implementing this interface are extracted from the 
 * data store by the corresponding home interface. Modifications on these
 * objects are not immediately flushed to the data store. An explicit call to
 * <code>store()</code> is required.
 */
public interface Resource extends Identifiable, TimeStamped {
    /**
     * Sets the object ID of this resource. This method is meant to be used
     * only by the portal.
     * Note: This method does not write any data to the data store.
     * @param baseId Object ID.
     */
    void setObjectID( ObjectID baseId );

    /**
     * Returns true if the resource is from a DB record.
     * Exception/failure cases (to be avoided if at all possible) when this return value should not be trusted include:
     * <ul>
     * <li>deleting resources</li>
     * <li>updating resouces in more than one transaction without a <code>flush()</code> at the beginning</li>
     * </ul>
     * @return True if it wa already persistent before.
     */
    boolean existsInDB();
    
    /**
     * Makes this resource persistent, i.e., store it in the backend database
     * along wth all dependent objects. If this resource is already persistent, it is updated.
     * 
     * This method should only be used by the portal itself.
     * @throws DataBackendException Creation of new date record failed due to a backend error.
     * @throws ConcurrentModificationException Resource has been changed
     *         by someone else in the mean time.
     */
    void store() throws DataBackendException, ConcurrentModificationException;

    /**
     * <p>Saves a resource to the data store without altering fields within it, except for the 
     * its modified date.
     *
     * @throws DataBackendException Creation of new date record failed due to a backend error.
     * @throws ConcurrentModificationException The resource has been modified by another user.
     */
    void touch() throws DataBackendException, ConcurrentModificationException;

    /**
     * Deletes this resource from the data store.
     * The object itself cannot be used any more. It is recommended
     * to set it to <code>null</code> instead.
     * @throws DataBackendException The physical deletion of the resource failed.
     * @throws ConcurrentModificationException Resource has been changed
     *         by someone else in the mean time.
     */
    void delete() throws DataBackendException, ConcurrentModificationException;

}
