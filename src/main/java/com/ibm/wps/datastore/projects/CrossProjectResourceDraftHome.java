package com.ibm.wps.datastore.projects;

import com.ibm.wps.datastore.Resource;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Enumerates drafts of project-aware resources which have been marked as cross-project.
 *
 */
public interface CrossProjectResourceDraftHome {

    /**
     * Searches for project aware resources (draft instances) which have been marked as cross project.
     * @return A list of resources which have been marked as cross project.
     * @throws DataBackendException
     */
    public List<? extends Resource> findAllCrossProject() throws DataBackendException;
    
}
