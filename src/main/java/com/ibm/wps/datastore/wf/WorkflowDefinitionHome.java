package com.ibm.wps.datastore.wf;

import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * <p>
 * Home interface for storing and managing WF definitions.
 * </p>
 * 
 */
public interface WorkflowDefinitionHome extends ResourceHome<WorkflowDefinition>
{
    /*
     * Lifecycle methods.
     */

    /**
     * <p>
     * Persist a new definition.
     * </p>
     * 
     * @param ID unique name of the definition
     * @param scope scope of the definition
     * @param deployed deployment flag
     * @return new task template definition
     */
    WorkflowDefinition create(String ID, String scope, boolean deployed);

    /**
     * <p>
     * Persist a new definition without a scope.
     * </p>
     * 
     * @param ID unique name of the definition
     * @param deployed deployment flag
     * @return new task template definition
     */
    WorkflowDefinition create(String ID, boolean deployed);
  
    /**
     * <p>
     * Retrieve a workflow definition using its ID.
     * </p>
     * 
     * @param ID unique name of the definition
     * @return workflow definition entry
     */
    public WorkflowDefinition findByID(String ID)
        throws DataBackendException;

    /*
     * Finder methods.
     */
    /**
     * <p>
     * Retrieve a list of WF definitions using their scope.
     * </p>
     * 
     * @param scope scope of the definitions
     * @return list of matching WF definitions
     */
    public List findByScope(String scope)
        throws DataBackendException;
    
    /**
     * Copyright notice.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, " +
    		"5724-E76, 5655-R17, and 5655-M44, (C) Copyright ExampleCo Corp. 2001, 2008 - " +
    		"All Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
    		"disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";    
}
