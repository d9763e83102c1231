package com.ibm.wps.datastore.projects;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Lets project handling find which projects this home's entities reference, and remove one
 * project's dependencies in a single call.
 */
public interface ProjectAwareHome
    {
    /**
     * Returns a collection of Object IDs of the projects which reference 
     * entities on behalf of this home.
     * 
     * @return A list of ObjectIDs referenced by the entities managed by this home
     */
    public List<ObjectID> getProjectOIDs() throws DataBackendException;

    /**
     * Removes from the back end all one to many dependencies of the target project.
     * 
     * @param projectId the object id of the project for which the dependencies should be removed
     */
    public void deleteByProjectOID(ObjectID projectId) throws DataBackendException, ConcurrentModificationException;
    }
