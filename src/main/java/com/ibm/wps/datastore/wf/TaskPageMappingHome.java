package com.ibm.wps.datastore.wf;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * <p>
 * Home interface for task page mapping entities.
 * </p>
 * 
 */
public interface TaskPageMappingHome extends ResourceHome<TaskPageMapping>
{
    /**
     * <p>
     * Create a task page mapping with the given unique name.
     * </p>
     * 
     * @param taskPageUniqueName key of the mapping entry
     * @return new task page mapping
     */
    public TaskPageMapping create(String taskPageUniqueName);

    /**
     * <p>
     * Create a task page mapping for the given page object id.
     * </p>
     * 
     * @param taskPageOID page object id of mapping entity
     * @return new task page mapping
     */
    public TaskPageMapping create(ObjectID taskPageOID);

    /**
     * <p>
     * Retrieve a list of task page mappings using the name of the application that contains them.
     * </p>
     * 
     * @param applicationName name of the application that the task page belongs to
     * @return list of task page mapping forms
     */
    public List findByApplicatioName(String applicationName)
        throws DataBackendException;

    /**
     * <p>
     * Retrieve a task page mapping using the application name, the namespace and the task template
     * name.
     * </p>
     * 
     * @param applicationName name of the application the page belongs to
     * @param namespace the namespace of the task template
     * @param taskTemplateName name of the task template
     * @return task page mapping
     */
    public TaskPageMapping findByTaskTemplateInfo(String applicationName, String namespace, String taskTemplateName)
        throws DataBackendException;

    /**
     * Returns one mapping rather than a List, unlike findByApplicatioName and findByTaskPageOID.
     * At most one mapping per task template ID can come back. Backend failures surface as
     * DataBackendException.
     */
    public TaskPageMapping findByTaskTemplateID(String taskTemplateID)
        throws DataBackendException;

    /**
     * <p>
     * Retrieve a list of task page mappings created for the task page with given page object id.
     * </p>
     * 
     * @param taskPageOID page object id
     * @return list of task page mapping forms
     */
    public List findByTaskPageOID(ObjectID taskPageOID)
        throws DataBackendException;
    
    /**
     * Copyright notice.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, " +
    		"5724-E76, 5655-R17, and 5655-M44, (C) Copyright ExampleCo Corp. 2001, 2008 - " +
    		"All Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
    		"disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";
}
