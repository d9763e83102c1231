/*
 * Declares the home for workflow definitions. Definitions are created from an ID and a deployed
 * flag, optionally with a site context ID. Finders work by ID, by exact scope, by scope plus ID,
 * or by scope prefix.
 */
package com.ibm.wps.datastore.wf;

import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface WorkflowDefinitionHome extends ResourceHome<WorkflowDefinition> {
    WorkflowDefinition create(String id, String siteContextID, boolean deployed);

    WorkflowDefinition create(String id, boolean deployed);

    WorkflowDefinition findByID(String id) throws DataBackendException;

    List<WorkflowDefinition> findByScope(String scope) throws DataBackendException;

    WorkflowDefinition findByScopeAndId(String scope, String id) throws DataBackendException;

    List<WorkflowDefinition> findByScopePrefix(String scopePrefix) throws DataBackendException;
}
